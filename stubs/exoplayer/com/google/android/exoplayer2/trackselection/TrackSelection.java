// Stand-in for ExoPlayer 2.8's TrackSelection (com.google.android.exoplayer2.trackselection): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.trackselection;

/** A choice among a group's tracks; the stand-in's media has one track each, so none is made. */
public interface TrackSelection {

    interface Factory {
    }
}
