// Stand-in for AdMob's RewardedAdCallback (com.google.android.gms.ads.rewarded), which needs Play services and the ad service.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public static final int ERROR_CODE_AD_REUSED = 1;
    public static final int ERROR_CODE_NOT_READY = 2;

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
