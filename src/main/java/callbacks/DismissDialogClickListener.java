/*
 * Provides shared dialog button listeners that close the dialog they are attached to; every type
 * reaches a dismiss call, so the three constants behave the same.
 */
package callbacks;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DismissDialogClickListener(int type){
        this.type = type;
    }

    /**
     * Used by the donate dialog's OK button.
     */
    public static final DismissDialogClickListener DISMISS_MAIN_A =
            new DismissDialogClickListener(0);
    public static final DismissDialogClickListener DISMISS_MAIN_B =
            new DismissDialogClickListener(1);
    public static final DismissDialogClickListener DISMISS_APP =
            new DismissDialogClickListener(2);

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(type == 0){
            dialog.dismiss();
        }else if(type == 1){
            dialog.dismiss();
        }else {
            dialog.dismiss();
        }
    }
}
