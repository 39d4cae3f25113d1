// Stand-in for AdMob's RewardedAdLoadCallback (com.google.android.gms.ads.rewarded), which needs Play services and the ad service.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
