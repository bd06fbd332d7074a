/* Stand-in for Google Mobile Ads' AdLoadCallback (not served here): load results; both do nothing
   unless overridden. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
