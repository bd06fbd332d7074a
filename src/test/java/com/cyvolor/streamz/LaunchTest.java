/*
 * Tests starting the app through Splash: the remote config values it applies, and how
 * onAppDataReceived routes the app data. serverAppData fetches the real app.php answer with the
 * app's own ApiCallback. Each routing test edits that JSON and feeds it straight to the splash, so
 * every routing case runs from known data.
 */
package com.cyvolor.streamz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyvolor.streamz.Activates.MainActivity;
import com.cyvolor.streamz.Activates.Splash;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import api.ApiCallback;
import util.ViewBinder;

/** App and Splash, and the routing of the app data behind the device checks. */
public class LaunchTest extends AppTestBase {

    /**
     * Builds Splash with the given launch intent and waits until its state screen shows or the app
     * data has loaded. The wait's result is not asserted, so on a timeout the splash is still
     * returned.
     */
    private Splash splash(Intent launch) {
        launch.setClass(App.appContext, Splash.class);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        Support.waitFor(() -> splash.navigator.binding.root.isShown() || App.getInstance().dataLoaded);
        return splash;
    }

    /** The app data as the replacement server answers app.php, through the app's own request. */
    private JSONObject serverAppData(Splash splash) throws Exception {
        // A one-element array lets the anonymous listener hand back the answer. A failure is
        // stored as text, so the wait still ends and the JSON parse then throws.
        String[] answer = new String[1];
        new ApiCallback(splash, "app.php", new HashMap<>(), new ApiCallback.ConfigListener() {
            public void onAppDataReceived(String data) {
                answer[0] = data;
            }

            public void onLoadFailed(int code) {
                answer[0] = "failed " + code;
            }
        }).execute();
        assertTrue(Support.waitFor(() -> answer[0] != null));
        return new JSONObject(answer[0]);
    }

    @Test
    public void splashAppliesRemoteConfigAndReachesTheDeviceChecks() {
        Splash splash = splash(new Intent(Intent.ACTION_MAIN));
        // Both values come from the remote config applied during start, and both point at the
        // local server.
        assertEquals("http://127.0.0.1:8089/api/", App.getInstance().apiBaseUrl);
        assertEquals("http://127.0.0.1:8089/apk/streamz.apk", App.getInstance().apkUrl);
        // the app's own package is no old install: no uninstall dialog stops the start
        assertNull(ShadowDialog.getLatestDialog());
        // this machine's honest result: the root checks refuse, or app.php was loaded
        boolean rooted = Support.texts(splash.getWindow().getDecorView())
                .contains(splash.getResources().getStringArray(R.array.state_messages)[7]);
        assertTrue(rooted || App.getInstance().dataLoaded);
    }

    @Test
    public void signatureCheckRefusesTheServersAppData() throws Exception {
        Splash splash = splash(new Intent(Intent.ACTION_MAIN));
        // The server's unchanged data is still marked as loaded and its message can be read, but
        // routing stops on state message 4 and no activity starts.
        splash.onAppDataReceived(serverAppData(splash).toString());
        assertTrue(App.getInstance().dataLoaded);
        assertEquals("Welcome to Streamz (local test server).", App.getInstance().getAppData().getMessage());
        assertTrue(Support.texts(splash.navigator.binding.root)
                .contains(splash.getResources().getStringArray(R.array.state_messages)[4]));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void uncheckedCurrentVersionOpensMainWithTheDeepLinkSlug() throws Exception {
        Splash splash = splash(new Intent(Intent.ACTION_VIEW, Uri.parse(ViewBinder.baseUrl + "news-24")));
        // With enabled set to false, routing reaches MainActivity. The slug that follows baseUrl
        // in the deep link is passed as "slug", parentActivity is "Player", and the app subscribes
        // to the latestVersion topic.
        JSONObject data = serverAppData(splash).put("enabled", false);
        splash.onAppDataReceived(data.toString());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Player", next.getStringExtra("parentActivity"));
        assertEquals("news-24", next.getStringExtra("slug"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("latestVersion"));
    }

    @Test
    public void versionAboveEightShowsTheUpdateState() throws Exception {
        Splash splash = splash(new Intent(Intent.ACTION_MAIN));
        // Version 9 is above 8, so state message 5 shows, isUpdateAvailable is stored as true and
        // no activity starts.
        JSONObject data = serverAppData(splash).put("enabled", false).put("version", 9);
        splash.onAppDataReceived(data.toString());
        assertTrue(Support.texts(splash.navigator.binding.root)
                .contains(splash.getResources().getStringArray(R.array.state_messages)[5]));
        assertTrue(splash.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .getBoolean("isUpdateAvailable", false));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void missingKeyStopsTheRoutingOnTheStateScreen() throws Exception {
        Splash splash = splash(new Intent(Intent.ACTION_MAIN));
        JSONObject data = serverAppData(splash).put("enabled", false);
        // Without "hash", routing stops on the state screen with message 2 and starts nothing.
        data.remove("hash");
        splash.navigator.binding.root.setVisibility(android.view.View.GONE);
        splash.onAppDataReceived(data.toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(Support.texts(splash.navigator.binding.root)
                .contains(splash.getResources().getStringArray(R.array.state_messages)[2]));
    }
}
