// Stand-in for ExoPlayer 2.8's DefaultTrackSelector (com.google.android.exoplayer2.trackselection): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
