/*
 * Closes the app from a dialog: whichever button this listener is set on, onClick ignores which
 * button it was and hands the stored activity to App.exitApp.
 */
package ads;

import android.app.Activity;
import android.content.DialogInterface;

import com.cyvolor.streamz.App;

/**
 * Dialog button that closes the app.
 */
public class ExitListener implements DialogInterface.OnClickListener {

    public final App app;
    public final Activity activity;

    public ExitListener(App app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        app.exitApp(activity);
    }
}
