// Stand-in for ExoPlayer 2.8's Cue (com.google.android.exoplayer2.text): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.text;

/** A piece of timed text to show. */
public class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
