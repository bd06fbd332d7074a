/*
 * Groups the callbacks a rewarded ad needs: a load callback read by RewardedAdLoader.loadAd and a
 * reward listener whose handler ignores the reward item. Both are final fields, so a single
 * holder, built once per loader in its constructor, supplies the same objects to every load.
 */
package ads;

import adcore.RewardedConfig;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import common.AdCallbackHolder;

public class RewardedCallbacks extends AdCallbackHolder {

    public final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

    };
    public final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
        }
    };

    public RewardedCallbacks(RewardedConfig rewardedConfig, RewardedAdLoader loader) {
        super(5);
        new FullScreenContentCallback() {

        };
    }
}
