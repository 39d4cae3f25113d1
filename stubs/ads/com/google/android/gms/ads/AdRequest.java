// Stand-in for AdMob's AdRequest (com.google.android.gms.ads), which needs Play services and the ad service.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
