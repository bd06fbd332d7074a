package app.player;

import android.content.DialogInterface;

/**
 * The quality dialog was closed: the quality button may open it again.
 */
public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final PlayerFragment fragment;

    public PlayerDismissListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any dismissal, whether by a choice, back or an outside tap, clears the flag.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.isQualityDialogShown = false;
    }
}
