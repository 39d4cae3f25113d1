// Stand-in for ExoPlayer 2.8's MimeTypes (com.google.android.exoplayer2.util): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.util;

/**
 * Holds only the SubRip type of ExoPlayer's many constants.
 */
public final class MimeTypes {

    public static final String APPLICATION_SUBRIP = "application/x-subrip";

    private MimeTypes() {
    }
}
