// Stand-in for AdMob's RewardItem (com.google.android.gms.ads.rewarded), which needs Play services and the ad service.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants. */
public interface RewardItem {
}
