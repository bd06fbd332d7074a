package ads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.cyvolor.streamz.App;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity show listener. A started ad is recorded in App.interstitialShown and counted in the prefs
 * App.shouldShowAd reads: "lastTimeUI"/"triesUI" for the interstitial, "lastTimeUR"/
 * "triesUR" for the rewarded placement. A failed show records nothing.
 */
public class UnityAdsShowListener implements IUnityAdsShowListener {

    public final App app;
    public final Fragment fragment;
    public final boolean isInterstitial;

    public UnityAdsShowListener(App app, Fragment fragment, boolean isInterstitial) {
        this.app = app;
        this.fragment = fragment;
        this.isInterstitial = isInterstitial;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        // Set on start, not on completion, so an ad the user closes early still counts toward the
        // limit.
        app.interstitialShown = true;

        SharedPreferences prefs = App.appContext.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        String lastTimeKey = isInterstitial ? "lastTimeUI" : "lastTimeUR";
        String triesKey = isInterstitial ? "triesUI" : "triesUR";
        // A missing count reads as 0, so the first ad stored in a window writes tries 1.
        int tries = prefs.getInt(triesKey, 0) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        // Two ads per window, as in MainActivity: the second one stamps lastTime and resets tries,
        // so shouldShowAd waits three days before the next.
        if (tries < 2) {
            editor.putInt(triesKey, tries).apply();
        } else {
            // Example: with triesUI at 1, the next interstitial start makes tries 2, stamps
            // lastTimeUI with the current time and stores 0.
            editor.putLong(lastTimeKey, System.currentTimeMillis()).apply();
            editor.putInt(triesKey, 0).apply();
        }
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
    }
}
