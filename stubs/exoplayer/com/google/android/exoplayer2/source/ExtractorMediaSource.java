// Stand-in for ExoPlayer 2.8's ExtractorMediaSource (com.google.android.exoplayer2.source): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.text.subrip.SubripSubtitle;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** A progressive media file (a video), read whole through its data source. */
public final class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri mUri;
    private final DataSource.Factory mDataSourceFactory;

    /** The app passes no event handler and listener: load errors reach it through the player. */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        mUri = uri;
        mDataSourceFactory = dataSourceFactory;
    }

    @Override
    public SubripSubtitle load() throws IOException {
        // The whole file is buffered in memory and then dropped, whereas ExoPlayer streams it
        // through extractors as it plays.
        readAll(mDataSourceFactory, mUri);
        return null;
    }

    /** All the bytes at uri, read through a data source of the factory. */
    static byte[] readAll(DataSource.Factory factory, Uri uri) throws IOException {
        DataSource source = factory.createDataSource();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            source.open(new DataSpec(uri));
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            source.close();
        }
        return out.toByteArray();
    }
}
