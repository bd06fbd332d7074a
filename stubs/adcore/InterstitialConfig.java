/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): the interstitial listener wrapper a loader is given; the app only passes it on. */
package adcore;

public interface InterstitialConfig {
}
