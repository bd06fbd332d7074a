/* Stand-in for StartApp's StartAppSDK (not served here): init has no ad service to start. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
