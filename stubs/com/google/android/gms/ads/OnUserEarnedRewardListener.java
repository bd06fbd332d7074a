/* Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (not served here): never called, as
   nothing is rewarded. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
