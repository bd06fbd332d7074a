/* Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here): the app only
   creates empty ones; no ad ever calls it. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
}
