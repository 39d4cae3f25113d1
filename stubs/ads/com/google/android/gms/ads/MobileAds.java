// Stand-in for AdMob's MobileAds (com.google.android.gms.ads), which needs Play services and the ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /** There is no ad service to reach: the ads here are made on the device. */
    public static void initialize(Context context, String applicationCode) {
    }
}
