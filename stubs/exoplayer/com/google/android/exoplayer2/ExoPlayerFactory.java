// Stand-in for ExoPlayer 2.8's ExoPlayerFactory (com.google.android.exoplayer2): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /** A player whose events arrive on the calling thread's looper. */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        // All three arguments are ignored, unlike the library's factory, which uses them to build
        // the player.
        return new SimpleExoPlayer();
    }
}
