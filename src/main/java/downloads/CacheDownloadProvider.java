/*
 * Loads rewarded and interstitial ads from a shared CacheStore. Each request looks up the cache
 * for its ad unit and builds the matching loader with the provider's error handler and the
 * caller's callback. It then posts the load to TaskRunner, so the load runs later rather than
 * inside the call. The CacheLoader created in the constructor reads from the same store.
 */
package downloads;

import android.content.Context;

import store.CacheStore;

import adcache.AdCache;
import cache.CacheLoader;

import adapter.BaseCacheProvider;
import adcore.ErrorHandler;
import adcore.InterstitialConfig;
import adcore.RewardedConfig;

import adapi.AdConfig;
import adapi.AdLoadListener;

import ads.InterstitialAdLoader;
import ads.RewardedAdLoader;

import util.TaskRunner;

public class CacheDownloadProvider extends BaseCacheProvider {
    /**
     * One store is shared by both load methods and by cacheLoader.
     */
    public CacheStore dataStore = new CacheStore(1);

    public CacheDownloadProvider(ErrorHandler errorHandler) {
        super(errorHandler);
        cacheLoader = new CacheLoader(dataStore);
    }


    @Override
    public void loadRewardedAd(final Context context, final AdConfig config, final RewardedConfig callback) {
        // The cache is looked up by ad unit id; a unit not in the store passes a null cache
        // to the loader.
        AdCache cache = dataStore.caches.get(config.adUnitId);
        // The loader is final so the posted Runnable can reach it after this method returns.
        final RewardedAdLoader loader = new RewardedAdLoader(context, cache, config, errorHandler, callback);

        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                // The listener passed here is empty, so results reach the caller only through the
                // callback given to the loader.
                loader.load(new AdLoadListener() {});
            }

        });
    }

    @Override
    public void loadInterstitialAd(final Context context, final AdConfig config, final InterstitialConfig callback) {
        // Same lookup as the rewarded path: an ad unit missing from the store gives the loader a
        // null cache.
        AdCache cache = dataStore.caches.get(config.adUnitId);
        final InterstitialAdLoader loader = new InterstitialAdLoader(context, cache, config, errorHandler, callback);
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadListener() {});
            }

        });
    }
}
