// Stand-in for ExoPlayer 2.8's MediaSource (com.google.android.exoplayer2.source): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.text.subrip.SubripSubtitle;

import java.io.IOException;

/** Media the player prepares. */
public interface MediaSource {

    /**
     * The stand-in player's preparing step: reads the media through its data source (nothing is
     * decoded) and returns the subtitle it carries, or null.
     */
    SubripSubtitle load() throws IOException;
}
