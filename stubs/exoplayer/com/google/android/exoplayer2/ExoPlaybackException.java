// Stand-in for ExoPlayer 2.8's ExoPlaybackException (com.google.android.exoplayer2): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure; here always of the source (the media could not be read). */
public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }
}
