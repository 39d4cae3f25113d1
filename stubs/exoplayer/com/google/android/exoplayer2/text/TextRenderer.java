// Stand-in for ExoPlayer 2.8's TextRenderer (com.google.android.exoplayer2.text): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.text;

import java.util.List;

/** Renders the text track; its Output is told the cues to show as playback passes them. */
public final class TextRenderer {

    private TextRenderer() {
    }

    public interface Output {
        void onCues(List<Cue> cues);
    }
}
