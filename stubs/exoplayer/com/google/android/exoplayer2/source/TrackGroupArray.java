// Stand-in for ExoPlayer 2.8's TrackGroupArray (com.google.android.exoplayer2.source): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.source;

/** The media's track groups; the stand-in reads no tracks. */
public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    private TrackGroupArray() {
    }
}
