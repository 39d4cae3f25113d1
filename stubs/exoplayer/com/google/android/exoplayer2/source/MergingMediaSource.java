// Stand-in for ExoPlayer 2.8's MergingMediaSource (com.google.android.exoplayer2.source): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.text.subrip.SubripSubtitle;

import java.io.IOException;

/** Plays its sources together (a video and its subtitle); it fails if any of them fails. */
public final class MergingMediaSource implements MediaSource {

    private final MediaSource[] mSources;

    public MergingMediaSource(MediaSource... sources) {
        mSources = sources;
    }

    @Override
    public SubripSubtitle load() throws IOException {
        SubripSubtitle subtitle = null;
        for (MediaSource source : mSources) {
            SubripSubtitle loaded = source.load();
            // Only the first subtitle found is kept, while ExoPlayer exposes every merged text
            // track.
            if (subtitle == null) {
                subtitle = loaded;
            }
        }
        return subtitle;
    }
}
