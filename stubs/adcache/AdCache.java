/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): the cached query data for one ad unit; nothing ever stores one, so loaders find none. */
package adcache;

public class AdCache {
}
