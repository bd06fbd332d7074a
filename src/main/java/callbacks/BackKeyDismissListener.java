package callbacks;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes every key event; only KEYCODE_BACK dismisses, so other keys never reach the dialog.
 */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public static final BackKeyDismissListener INSTANCE =
            new BackKeyDismissListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        // Returning true even for non-back keys blocks them from the dialog.
        return true;
    }
}
