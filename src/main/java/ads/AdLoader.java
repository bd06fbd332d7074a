/*
 * Base for ad loaders. load builds one ad request from the configured ad string and passes it to
 * the subclass's loadAd. When there is no cache, it reports a load-unavailable error and sends no
 * request. Subclass constructors must assign callbackHolder, because load writes the listener into
 * it before delegating.
 */
package ads;

import android.content.Context;

import adapi.AdConfig;
import adapi.AdLoadListener;
import adapi.AdLoaderContract;

import adcache.AdCache;

import adcore.AdErrors;
import adcore.ErrorHandler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import common.AdCallbackHolder;

public abstract class AdLoader<T> implements AdLoaderContract {

    public Context context;
    public AdConfig adConfig;
    public AdCallbackHolder callbackHolder;
    public AdCache cache;
    public ErrorHandler errorHandler;

    /**
     * Leaves callbackHolder unset; each subclass fills it in its own constructor.
     */
    public AdLoader(Context context, AdConfig adConfig, AdCache cache, ErrorHandler errorHandler) {
        this.context = context;
        this.adConfig = adConfig;
        this.cache = cache;
        this.errorHandler = errorHandler;
    }

    public void load(AdLoadListener listener) {
        if (cache != null) {
            // the request carries the configured ad string without query info
            String adString = adConfig.adString;
            AdInfo adInfo = new AdInfo(null, adString);
            AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
            // Stored before loadAd so that callbacks fired by the load can reach the listener.
            callbackHolder.listener = listener;
            loadAd(adRequest, listener);
        } else {
            errorHandler.handleError(AdErrors.loadUnavailable(adConfig));
        }
    }

    public abstract void loadAd(AdRequest request, AdLoadListener listener);
}
