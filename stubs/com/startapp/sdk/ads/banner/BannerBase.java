/* Stand-in for StartApp's BannerBase (not served here): an empty view; loadAd() loads nothing, so
   the view stays empty. */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BannerBase extends RelativeLayout {

    public BannerBase(Context context) {
        super(context);
    }

    public void loadAd() {
        // no ad service: nothing to load
    }
}
