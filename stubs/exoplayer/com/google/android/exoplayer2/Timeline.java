// Stand-in for ExoPlayer 2.8's Timeline (com.google.android.exoplayer2): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2;

/** The structure of the prepared media: here one progressive item. */
public final class Timeline {

    Timeline() {
    }
}
