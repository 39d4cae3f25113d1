// Stand-in for AdMob's InterstitialAd (com.google.android.gms.ads), which needs Play services and the ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** A full-screen ad: loadAd loads it on the main looper and tells the listener; it shows once. */
public class InterstitialAd {

    private static final String TAG = "Ads";

    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (mAdUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        // No request is made, so loading always succeeds.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * Unlike AdMob, which opens a full-screen activity, show here only logs and clears mLoaded.
     */
    public void show() {
        if (!mLoaded) {
            Log.w(TAG, "The interstitial has not loaded yet.");
            return;
        }
        mLoaded = false;
        Log.d(TAG, "Interstitial " + mAdUnitId + " shown");
    }
}
