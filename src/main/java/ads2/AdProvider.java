package ads2;

import android.content.Context;

import ads.config.AdConfig;
import ads.config.AdLoadListener;
import ads.core.AdFactory;
import ads.core.AdRegistry;
import ads.loader.AdBaseLoader;
import ads.loader.ErrorHandler;
import ads.loader.InterstitialConfig;
import ads.loader.RewardedConfig;
import ads.request.AdRequest;
import ads.request.AdRequestWithContext;

import util.ThreadUtils;

public class AdProvider extends AdBaseLoader {

    public AdRegistry registry;

    public AdProvider(ErrorHandler errorHandler) {
        super(errorHandler);
        // The factory is given this same registry that the load methods read units from.
        this.registry = new AdRegistry(0);
        this.adFactory = new AdFactory(registry);
    }

    @Override
    public void loadRewarded(Context context, AdConfig config, RewardedConfig rewardedConfig) {
        // The unit is looked up by adUnitId now, on the calling thread, not when load runs.
        AdRequestWithContext request = new AdRequestWithContext(
                context,
                registry.units.get(config.adUnitId),
                config,
                errorHandler,
                rewardedConfig
        );

        // Only the load call is posted through ThreadUtils; building the request happens
        // synchronously.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // The listener overrides nothing, so only its default methods react to results.
                request.load(new AdLoadListener() {});
            }
        });
    }

    @Override
    public void loadInterstitial(Context context, AdConfig config, InterstitialConfig interstitialConfig) {
        AdRequest request = new AdRequest(
                context,
                registry.units.get(config.adUnitId),
                config,
                errorHandler,
                interstitialConfig
        );

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {

                request.load(new AdLoadListener() {});
            }
        });
    }
}
