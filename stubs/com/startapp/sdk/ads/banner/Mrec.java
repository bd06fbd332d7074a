/* Stand-in for StartApp's Mrec (not served here): the medium-rectangle banner view; loads nothing. */
package com.startapp.sdk.ads.banner;

import android.content.Context;

public class Mrec extends BannerBase {

    public Mrec(Context context) {
        super(context);
    }
}
