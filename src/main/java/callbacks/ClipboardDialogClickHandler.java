/*
 * Handles dialog button clicks in one of two ways chosen by type. Type 0 copies a wallet address
 * from the MainActivity's prefs to the clipboard and shows a toast. Any other type stores a false
 * isShowDialog flag in the PREFERENCE shared preferences and dismisses the dialog.
 */
package callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.cyvolor.streamz.Activates.MainActivity;

public final class ClipboardDialogClickHandler implements DialogInterface.OnClickListener {
    public final int type;
    public final Object context;

    public ClipboardDialogClickHandler(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(type == 0){
            MainActivity activity = (MainActivity)context;
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Falls back to a built-in address when prefs has no btc entry.
            ClipData clip = ClipData.newPlainText("Wallet", activity.prefs.getString("btc", "bc1qexamplewalletaddress000000000000000000"));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, "Wallet address copied!", Toast.LENGTH_SHORT).show();
        }else{
            Context context = (Context)this.context;
            SharedPreferences prefs = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putBoolean("isShowDialog", false).apply();
            dialog.dismiss();
        }
    }
}
