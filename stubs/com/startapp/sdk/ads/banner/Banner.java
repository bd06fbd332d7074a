/* Stand-in for StartApp's Banner (not served here): the standard banner view; loads nothing. */
package com.startapp.sdk.ads.banner;

import android.content.Context;

public class Banner extends BannerBase {

    public Banner(Context context) {
        super(context);
    }
}
