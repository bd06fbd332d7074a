/* Stand-in for Google Mobile Ads' rewarded.RewardedAd (not served here): no ad service, so load
   reports "no fill" to the callback's onAdFailedToLoad. */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        // Fails at once, inside load; the SDK calls back later.
        loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
    }
}
