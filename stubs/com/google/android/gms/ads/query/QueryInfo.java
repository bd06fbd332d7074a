/* Stand-in for Google Mobile Ads' query.QueryInfo (not served here): only the type AdInfo takes;
   the app passes null. */
package com.google.android.gms.ads.query;

public class QueryInfo {
}
