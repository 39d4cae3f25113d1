// Stand-in for ExoPlayer 2.8's TrackSelectionArray (com.google.android.exoplayer2.trackselection): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.trackselection;

/** The selected tracks of each renderer; none is selected by the stand-in. */
public final class TrackSelectionArray {

    public TrackSelectionArray() {
    }
}
