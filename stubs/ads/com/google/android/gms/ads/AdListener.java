// Stand-in for AdMob's AdListener (com.google.android.gms.ads), which needs Play services and the ad service.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
