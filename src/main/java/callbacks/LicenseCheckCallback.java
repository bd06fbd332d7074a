/*
 * Acts on the license check result for the Splash screen. A failed check navigates with code 4. A
 * passed check records in preferences whether an update is available and subscribes to the
 * matching messaging topic. It then either navigates with code 5 or opens the main screen. Checker
 * errors are ignored, so Splash stays where it is.
 */
package callbacks;

import android.content.Context;

import com.cyvolor.streamz.Activates.Splash;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;
import com.google.firebase.messaging.FirebaseMessaging;

public class LicenseCheckCallback extends PiracyCheckerCallback {

    public final Splash splash;
    /**
     * Fixed at construction time; it decides which branch allow() takes.
     */
    public final boolean updateAvailable;

    public LicenseCheckCallback(Splash splash, boolean updateAvailable) {
        this.splash = splash;
        this.updateAvailable = updateAvailable;
    }

    @Override
    public void doNotAllow(PiracyCheckerError error, PirateApp pirateApp) {
        splash
                .navigator
                .navigate(4);
    }

    @Override
    public void allow() {
        if (updateAvailable) {
            FirebaseMessaging.getInstance().subscribeToTopic("oldVersion");

            // Stored under "isUpdateAvailable" in the "PREFERENCE" file, the same file App reads
            // for ad timing; apply() writes it in the background.
            splash.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("isUpdateAvailable", true)
                    .apply();

            splash.navigator.navigate(5);
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("latestVersion");

            splash.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("isUpdateAvailable", false)
                    .apply();

            // Without an update, the flag is reset to false before the main screen opens.
            splash.launchMainScreen();
        }
    }

    @Override
    public void onError(PiracyCheckerError error) {
    }
}
