/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): collects query data into a CacheStore; with no ad service it collects nothing. */
package cache;

import store.CacheStore;

public class CacheLoader {
    public final CacheStore store;

    public CacheLoader(CacheStore store) {
        this.store = store;
    }
}
