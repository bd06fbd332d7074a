/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): the errors a loader reports to its ErrorHandler. */
package adcore;

import adapi.AdConfig;

public class AdErrors {
    public final String message;
    public final AdConfig adConfig;

    public AdErrors(String message, AdConfig adConfig) {
        this.message = message;
        this.adConfig = adConfig;
    }

    public static AdErrors loadUnavailable(AdConfig adConfig) {
        return new AdErrors("Missing cached query info for ad " + adConfig.adUnitId, adConfig);
    }

    public static AdErrors showUnavailable(AdConfig adConfig) {
        return new AdErrors("Ad " + adConfig.adUnitId + " is not loaded", adConfig);
    }
}
