// Stand-in for ExoPlayer 2.8's DataSource (com.google.android.exoplayer2.upstream): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** Reads the data that a DataSpec names: open, read until C.RESULT_END_OF_INPUT, close. */
public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /** Returns the number of bytes that can be read, or C.LENGTH_UNSET if unknown. */
    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
