// Stand-in for ExoPlayer 2.8's AdaptiveTrackSelection (com.google.android.exoplayer2.trackselection): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {

        /**
         * The bandwidth meter is ignored, so no track is adapted.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
