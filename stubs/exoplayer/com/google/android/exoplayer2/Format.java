// Stand-in for ExoPlayer 2.8's Format (com.google.android.exoplayer2): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2;

/** The format of a sample stream; here a text (subtitle) format. */
public final class Format {

    public final String id;
    public final String sampleMimeType;
    public final int selectionFlags;
    public final String language;

    private Format(String id, String sampleMimeType, int selectionFlags, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags, String language) {
        return new Format(id, sampleMimeType, selectionFlags, language);
    }
}
