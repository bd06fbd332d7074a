/* Stand-in for Google Mobile Ads' rewarded.RewardItem (not served here): no reward is ever made. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
