package helpers;

import android.content.DialogInterface;

/**
 * Dialog button that only closes its dialog (the cast dialog's Cancel).
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
