/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): the ad unit an ad is loaded for and the ad string its request carries. */
package adapi;

public class AdConfig {
    public String adUnitId;
    public String adString;
}
