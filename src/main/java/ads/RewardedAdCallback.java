package ads;

import androidx.fragment.app.Fragment;

import com.cyvolor.streamz.App;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity load listener for the interstitial and rewarded placements: records in
 * App.interstitialLoaded whether the placement loaded.
 */
public class RewardedAdCallback implements IUnityAdsLoadListener {

    public final App app;
    public final Fragment fragment;

    public RewardedAdCallback(App app, Fragment fragment) {
        this.app = app;
        this.fragment = fragment;
    }

    /**
     * Both placements share one flag, and placementId is not checked, so the flag holds the
     * outcome of whichever load reported last.
     */
    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        app.interstitialLoaded = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        app.interstitialLoaded = false;
    }
}
