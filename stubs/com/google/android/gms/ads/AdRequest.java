/* Stand-in for Google Mobile Ads' AdRequest (not served here): carries the ad info it was built
   with; no ad service reads it. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.query.AdInfo;

public class AdRequest {

    private final AdInfo adInfo;

    protected AdRequest(Builder builder) {
        this.adInfo = builder.adInfo;
    }

    public static class Builder {
        private AdInfo adInfo;

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
