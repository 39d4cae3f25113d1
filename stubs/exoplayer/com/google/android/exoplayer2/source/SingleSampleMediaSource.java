// Stand-in for ExoPlayer 2.8's SingleSampleMediaSource (com.google.android.exoplayer2.source): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.subrip.SubripSubtitle;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** A file that is one sample of the given format, such as a SubRip subtitle. */
public final class SingleSampleMediaSource implements MediaSource {

    private final Uri mUri;
    private final DataSource.Factory mDataSourceFactory;
    private final Format mFormat;

    public SingleSampleMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Format format, long durationUs) {
        mUri = uri;
        mDataSourceFactory = dataSourceFactory;
        mFormat = format;
    }

    @Override
    public SubripSubtitle load() throws IOException {
        byte[] sample = ExtractorMediaSource.readAll(mDataSourceFactory, mUri);
        // Only a SubRip sample is decoded, any other format yields no subtitle, and durationUs is
        // ignored.
        return MimeTypes.APPLICATION_SUBRIP.equals(mFormat.sampleMimeType)
                ? SubripSubtitle.decode(new String(sample, StandardCharsets.UTF_8)) : null;
    }
}
