/* Stand-in for Unity Ads' UnityAds (not served here): no ad service behind it. initialize records
   nothing, load reports "no fill" to the load listener, show reports "not ready" to the show
   listener; nothing is ever shown or rewarded. */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {

    /**
     * This holds only the error these stubs report. The real enum has more, such as TIMEOUT.
     */
    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId) {
        // no ad service to initialise
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for placement " + placementId);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
        showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready");
    }
}
