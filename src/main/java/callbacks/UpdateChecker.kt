/*
 * Copies remote-config values into the App singleton once a fetch task completes, then hands
 * control back to the splash screen through checkInstallAndStart. checkUpdates takes one of three
 * paths. When installed is true, it runs a PiracyChecker against the given signing certificate and
 * lets LicenseCheckCallback continue with the forced flag. Otherwise it subscribes to a messaging
 * topic, stores isUpdateAvailable in the PREFERENCE file and moves the splash screen on.
 */
package callbacks

import android.content.Context
import android.util.Log
import com.cyvolor.streamz.Activates.Splash
import com.cyvolor.streamz.App
import com.github.javiersantos.piracychecker.PiracyChecker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

class UpdateChecker(
    val splash: Splash
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        splash.apply {
            App.getInstance().apiBaseUrl =
                remoteConfig.getString("main_api_url")
            App.getInstance().configBaseUrl =
                remoteConfig.getString("second_api_url")
            App.getInstance().ready =
                remoteConfig.getBoolean("main_api")
            // The task result is not checked, and if current_version does not parse as an integer,
            // toInt throws and checkInstallAndStart is never reached.
            App.getInstance().appVersion =
                remoteConfig.getString("current_version").toInt()
            App.getInstance().apkUrl =
                remoteConfig.getString("update_url")
            checkInstallAndStart()
        }
    }

    fun checkUpdates(hasNewUpdate: String, isForcedUpdate: Boolean, installed: Boolean) {
        if (installed) {
            Log.d("splashdbg", "checkUpdates: $hasNewUpdate")

            val context: Context = splash

            val piracyChecker = PiracyChecker(context)

            // The incoming string is used as the expected signing certificate.
            val signature = hasNewUpdate

            piracyChecker.run {
                enableSigningCertificates(signature)
            }

            piracyChecker.callback(LicenseCheckCallback(splash, isForcedUpdate))

            piracyChecker.start()
        } else if (isForcedUpdate) {
            // Forced update: the preference records a pending update and the screen navigates
            // instead of opening the main screen.
            FirebaseMessaging.getInstance().subscribeToTopic("oldVersion")
            splash.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean(
                "isUpdateAvailable",
                true
            ).apply()
            splash.navigator.navigate(5)
        } else {
            // Otherwise the preference records no pending update and the main screen opens.
            FirebaseMessaging.getInstance().subscribeToTopic("latestVersion")
            splash.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean(
                "isUpdateAvailable",
                false
            ).apply()
            splash.launchMainScreen()
        }
    }

}
