/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): base of an ad provider: holds the error handler and the cache loader; subclasses load the
   two ad formats. */
package adapter;

import android.content.Context;

import adapi.AdConfig;

import adcore.ErrorHandler;
import adcore.InterstitialConfig;
import adcore.RewardedConfig;

import cache.CacheLoader;

public abstract class BaseCacheProvider {
    public final ErrorHandler errorHandler;
    public CacheLoader cacheLoader;

    public BaseCacheProvider(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public abstract void loadRewardedAd(Context context, AdConfig config, RewardedConfig callback);

    public abstract void loadInterstitialAd(Context context, AdConfig config, InterstitialConfig callback);
}
