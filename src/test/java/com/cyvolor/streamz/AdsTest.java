/*
 * Tests the app's own ad and the ad SDK paths under Robolectric. The first two tests check the ad
 * screen built from ad.json and the gate in openPlayerFragment that starts it. The last two check
 * that requesting an interstitial with nothing loaded keeps the player running, and that the
 * loader reports an error carrying its config.
 */
package com.cyvolor.streamz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolor.streamz.Activates.AdActivity;
import com.cyvolor.streamz.Activates.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import adapi.AdConfig;
import adcore.AdErrors;
import app.player.PlayerFragment;
import downloads.CacheDownloadProvider;

/** The app's own ad from ad.json, its gate, and the ad SDKs' stand-ins reporting nothing. */
public class AdsTest extends AppTestBase {

    private static SharedPreferences prefs() {
        return App.appContext.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
    }

    @Test
    public void adActivityShowsTheAdFromAdJsonAndCloses() throws Exception {
        // Waits for the "ad" preference, which is written once the ad.json request started by App
        // answers, before the ad screen is built.
        assertTrue(Support.waitFor(() -> prefs().contains("ad")));
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertEquals(new JSONObject(Support.get("live/ad.json")).getString("url"), activity.ad.getUrl());
        activity.findViewById(R.id.ad_visit).performClick();
        // Visit starts an activity whose data string is the ad's URL, as recorded on the App's
        // shadow.
        assertEquals(activity.ad.getUrl(), shadowOf(App.getInstance()).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ad_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openingChannelsShowsTheAdTwicePerThreeDays() {
        MainActivity activity = MainScreenTest.main();
        for (int i = 0; i < 3; i++) {
            // After three openings of the same channel, the queue of started activities holds
            // exactly two ad screens and nothing else.
            activity.openPlayerFragment("news-24", 0, false, 0);
        }
        assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // After the second ad, "tries" is reset to 0 and "lastTime" is stamped. A fourth opening
        // right after shows no ad, because it falls inside the wait.
        assertEquals(0, prefs().getInt("tries", -1));
        assertTrue(prefs().getLong("lastTime", 0) > 0);
        activity.openPlayerFragment("news-24", 0, false, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void interstitialReachesTheStandInAndTheAppGoesOn() throws Exception {
        MainActivity activity = MainScreenTest.main();
        PlayerFragment player = PlayerTest.open(activity, "news-24", 0);
        App app = App.getInstance();
        app.adsEnabled = true;
        app.adsAllowed = true;
        app.adConfig = new JSONObject().put("ad2", true);
        // With ads enabled and allowed and ad2 set, the request still ends with nothing loaded or
        // shown, and the player keeps its ExoPlayer.
        app.showInterstitialAd(player);
        assertFalse(app.interstitialLoaded);
        assertFalse(app.interstitialShown);
        assertNotNull(PlayerFragment.instance.exoPlayer);
    }

    @Test
    public void interstitialLoaderReportsNothingLoaded() {
        AdErrors[] reported = new AdErrors[1];
        AdConfig config = new AdConfig();
        config.adUnitId = "unit";
        // The callback stores the reported error. Its adConfig must equal the config that was
        // passed in.
        new CacheDownloadProvider(error -> reported[0] = error).loadInterstitialAd(App.appContext, config, null);
        assertTrue(Support.waitFor(() -> reported[0] != null));
        assertEquals(config, reported[0].adConfig);
    }
}
