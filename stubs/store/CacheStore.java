/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): the cached query data per ad unit id; no ad service fills it, so it stays empty. */
package store;

import adcache.AdCache;

import java.util.HashMap;
import java.util.Map;

public class CacheStore {
    public final Map<String, AdCache> caches = new HashMap<>();

    public CacheStore(int kind) {
        // the app passes 0 or 1; the value selects nothing here
    }
}
