/*
 * Rewarded counterpart of InterstitialAdLoader. The constructor installs a RewardedCallbacks
 * holder, and loadAd passes the request with that holder's load callback to the rewarded load
 * call. show only reports a show-unavailable error.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import adapi.AdConfig;
import adapi.AdLoadListener;

import adcache.AdCache;

import adcore.AdErrors;
import adcore.ErrorHandler;
import adcore.RewardedConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdLoader extends AdLoader<RewardedAd> {


    public RewardedAdLoader(Context context, AdCache cache,
                            AdConfig adConfig, ErrorHandler errorHandler, RewardedConfig rewardedConfig) {
        super(context, adConfig, cache, errorHandler);
        this.callbackHolder = new RewardedCallbacks(rewardedConfig, this);
    }

    @Override
    public void show(Activity activity) {
        errorHandler.handleError(AdErrors.showUnavailable(adConfig));
    }

    @Override
    public void loadAd(AdRequest request, AdLoadListener listener) {
        // This cast relies on the constructor having stored a RewardedCallbacks holder.
        RewardedCallbacks callbacks = (RewardedCallbacks) callbackHolder;
        RewardedAd.load(context, adConfig.adUnitId, request, callbacks.loadCallback);
    }
}
