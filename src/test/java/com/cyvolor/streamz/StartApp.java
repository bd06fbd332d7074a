/*
 * Runs the app's start-up and prints each screen it reaches, with no assertions. Splash gets a
 * plain MAIN intent, or a VIEW intent when a slug is given. With start.main set, the test loads
 * app.php itself, calls launchMainScreen and builds MainActivity from the intent Splash started.
 * print and playing read shared static state: the latest dialog and PlayerFragment.instance.
 */
package com.cyvolor.streamz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvolor.streamz.Activates.MainActivity;
import com.cyvolor.streamz.Activates.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import api.ApiCallback;
import app.player.PlayerFragment;
import util.ViewBinder;

/**
 * The start (see README): App, then the launcher activity Splash, with the API replacement
 * answering; prints the screen reached. -Dstart.slug=SLUG delivers the deep link baseUrl + SLUG.
 * -Dstart.main=true then goes on behind the device checks: app.php into onAppDataReceived, and
 * MainActivity started by Splash.launchMainScreen.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // An unset property gives an empty slug, which means a launch without a deep link.
        String slug = System.getProperty("start.slug", "");
        Intent launch = slug.isEmpty() ? new Intent(Intent.ACTION_MAIN)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(ViewBinder.baseUrl + slug));
        launch.setClass(App.appContext, Splash.class);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // The wait's result is ignored, so after 15 s with neither condition met the screen is
        // printed anyway.
        Support.waitFor(() -> splash.navigator.binding.root.isShown() || App.getInstance().dataLoaded);
        print("screen: Splash", splash);
        // Boolean.getBoolean is true only when the property equals true, ignoring case.
        if (!Boolean.getBoolean("start.main")) {
            return;
        }
        System.out.println("behind the device checks: app.php into Splash.onAppDataReceived");
        // A new ApiCallback for app.php with empty parameters replaces Splash's own loader.
        splash.dataLoader = new ApiCallback(splash, "app.php", new HashMap<>(), splash);
        splash.dataLoader.execute();
        Support.waitFor(() -> App.getInstance().dataLoaded);
        print("screen: Splash", splash);
        System.out.println("then Splash.launchMainScreen");
        splash.launchMainScreen();
        // Robolectric only records the started intent, so MainActivity is built from it by hand
        // and keeps its extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // && binds before ||, so the wait ends either when loading is gone and, for a deep link, a
        // stream is playing, or as soon as the error view shows.
        Support.waitFor(() -> main.binding.loadingLayout.getVisibility() == View.GONE
                && (slug.isEmpty() || playing() != null) || main.binding.errorBinding.root.isShown());
        print("screen: MainActivity " + next.getExtras(), main);
    }

    /**
     * Gives null when there is no player fragment, no player, or no media item loaded.
     */
    static Uri playing() {
        PlayerFragment player = PlayerFragment.instance;
        if (player == null || player.exoPlayer == null || player.exoPlayer.getCurrentMediaItem() == null) {
            return null;
        }
        return player.exoPlayer.getCurrentMediaItem().localConfiguration.uri;
    }

    static void print(String title, Activity activity) {
        System.out.println(title);
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Names under com. are skipped, the app's own package included; fragments in other
            // packages, such as app.player, are printed.
            if (!fragment.getClass().getName().startsWith("com.")) {
                System.out.println("  fragment: " + fragment.getClass().getSimpleName() + " tag=" + fragment.getTag());
            }
        }
        System.out.println("  texts: " + Support.texts(activity.getWindow().getDecorView()));
        // The latest dialog may belong to an earlier screen, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + Support.texts(dialog.getWindow().getDecorView()));
        }
        if (playing() != null) {
            System.out.println("  playing: " + playing());
        }
    }
}
