/* Stand-in for StartApp's StartAppAd (not served here): no ad service behind it; showAd shows
   nothing and disableSplash has no splash ad to disable. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static boolean showAd(Context context) {
        // nothing loaded, so nothing is shown
        return false;
    }

    public static void disableSplash() {
    }
}
