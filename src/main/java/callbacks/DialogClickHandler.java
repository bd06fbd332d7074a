/*
 * Handles a dialog button click in one of two ways, chosen by kind. Kind 0 asks the system to
 * uninstall a package whose name is derived from the Splash activity's own package name. Any other
 * kind opens a store listing page. Both paths dismiss the dialog after starting the activity.
 */
package callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyvolor.streamz.Activates.Splash;

public final class DialogClickHandler
        implements DialogInterface.OnClickListener {

    public final int kind;

    public final Object target;

    public DialogClickHandler(Activity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // The default label is written before case 0, but a kind of 0 still matches case 0.
            default:
                Activity activity = (Activity) target;
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.castplayer")));
                dialog.dismiss();
                break;

            case 0:
                // Kind 0 needs a Splash target, or this cast throws.
                Splash splash = (Splash) target;

                // The package name has every "2" removed, so "a.b2.c" becomes "a.b.c".
                Uri packageURI = Uri.fromParts(
                        "package",
                        splash.getPackageName()
                                .replace("2", ""),
                        null
                );

                Intent uninstallIntent = new Intent(
                        Intent.ACTION_DELETE,
                        packageURI
                );

                // The outcome of the uninstall screen comes back to Splash with request code 1002.
                splash.startActivityForResult(uninstallIntent, 1002);
                dialog.dismiss();
                break;
        }
    }
}
