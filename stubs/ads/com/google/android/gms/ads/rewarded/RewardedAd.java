// Stand-in for AdMob's RewardedAd (com.google.android.gms.ads.rewarded), which needs Play services and the ad service.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded ad: loadAd loads it on the main looper; show plays it once, on the main looper: the
 * ad opens, is watched to its end (the reward is granted) and is closed.
 */
public class RewardedAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLoaded;
    private boolean mShown;

    public RewardedAd(Context context, String adUnitId) {
    }

    /**
     * Loading always succeeds without a request, unlike AdMob, which can call
     * onRewardedAdFailedToLoad.
     */
    public void loadAd(AdRequest adRequest, final RewardedAdLoadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded && !mShown;
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!isLoaded()) {
            final int errorCode = mShown ? RewardedAdCallback.ERROR_CODE_AD_REUSED : RewardedAdCallback.ERROR_CODE_NOT_READY;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRewardedAdFailedToShow(errorCode);
                }
            });
            return;
        }
        mShown = true;
        // Unlike AdMob, no screen is shown; all three callbacks fire in one main-looper task.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            }
        });
    }
}
