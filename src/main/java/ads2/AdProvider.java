/*
 * Builds rewarded and interstitial ad loaders for an ad unit and starts their loads through
 * TaskRunner. The constructor creates one CacheStore and shares it with the CacheLoader. Each load
 * method looks up that registry's cache by the config's adUnitId and passes it to a new loader,
 * along with the config, the error handler and the format-specific config. It then posts the
 * loader's load call.
 */
package ads2;

import android.content.Context;

import adapi.AdConfig;
import adapi.AdLoadListener;
import cache.CacheLoader;
import store.CacheStore;
import adapter.BaseCacheProvider;
import adcore.ErrorHandler;
import adcore.InterstitialConfig;
import adcore.RewardedConfig;
import ads.InterstitialAdLoader;
import ads.RewardedAdLoader;

import util.TaskRunner;

public class AdProvider extends BaseCacheProvider {

    /**
     * Caches are keyed by adUnitId and read by both load methods; it is the same store given to
     * cacheLoader.
     */
    public CacheStore registry;

    public AdProvider(ErrorHandler errorHandler) {
        super(errorHandler);
        // The cache loader is given this same registry that the load methods read caches from.
        this.registry = new CacheStore(0);
        this.cacheLoader = new CacheLoader(registry);
    }

    @Override
    public void loadRewardedAd(Context context, AdConfig config, RewardedConfig rewardedConfig) {
        RewardedAdLoader loader = new RewardedAdLoader(
                context,
                registry.caches.get(config.adUnitId),
                config,
                errorHandler,
                rewardedConfig
        );

        // Only the load call is posted through TaskRunner; building the loader happens
        // synchronously.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                // The listener overrides no methods, so this provider adds no handling of the load
                // outcome.
                loader.load(new AdLoadListener() {});
            }
        });
    }

    @Override
    public void loadInterstitialAd(Context context, AdConfig config, InterstitialConfig interstitialConfig) {
        InterstitialAdLoader loader = new InterstitialAdLoader(
                context,
                registry.caches.get(config.adUnitId),
                config,
                errorHandler,
                interstitialConfig
        );

        TaskRunner.post(new Runnable() {
            @Override
            public void run() {

                loader.load(new AdLoadListener() {});
            }
        });
    }
}
