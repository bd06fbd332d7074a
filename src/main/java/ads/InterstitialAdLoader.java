/*
 * Interstitial flavour of AdLoader. Its constructor wires an InterstitialCallbacks holder, and
 * loadAd hands the shared request and that holder's load callback to the interstitial load call.
 * Showing is not provided: show always reports a show-unavailable error.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import adapi.AdConfig;
import adapi.AdLoadListener;

import adcache.AdCache;

import adcore.AdErrors;
import adcore.ErrorHandler;
import adcore.InterstitialConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdLoader extends AdLoader<InterstitialAd> {


    public InterstitialAdLoader(Context context, AdCache cache,
                                AdConfig adConfig, ErrorHandler errorHandler, InterstitialConfig interstitialConfig) {
        super(context, adConfig, cache, errorHandler);
        this.callbackHolder = new InterstitialCallbacks(interstitialConfig, this);
    }

    @Override
    public void show(Activity activity) {
        errorHandler.handleError(AdErrors.showUnavailable(adConfig));
    }

    @Override
    public void loadAd(AdRequest request, AdLoadListener listener) {
        // The cast holds because the constructor always assigns an InterstitialCallbacks instance.
        InterstitialCallbacks callbacks = (InterstitialCallbacks) callbackHolder;
        InterstitialAd.load(context, adConfig.adUnitId, request, callbacks.loadCallback);
    }
}
