/* Stand-in for Google Mobile Ads' query.AdInfo (not served here): the query info and ad string an
   AdRequest carries. */
package com.google.android.gms.ads.query;

public class AdInfo {
    private final QueryInfo queryInfo;
    private final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }
}
