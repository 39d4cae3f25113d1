// Stand-in for ExoPlayer 2.8's DefaultHttpDataSource (com.google.android.exoplayer2.upstream): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Reads an http(s) URL, asking for the DataSpec's byte range. */
public final class DefaultHttpDataSource implements DataSource {

    private final String mUserAgent;
    private HttpURLConnection mConnection;
    private InputStream mStream;
    private Uri mUri;
    private long mBytesRemaining;

    /**
     * Takes only a user agent, with no timeouts or listener, unlike ExoPlayer's public
     * constructors.
     */
    DefaultHttpDataSource(String userAgent) {
        mUserAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        mUri = dataSpec.uri;
        mConnection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        mConnection.setRequestProperty("User-Agent", mUserAgent);
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
            mConnection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        int code = mConnection.getResponseCode();
        if (code < 200 || code > 299) {
            close();
            // A plain IOException here, where ExoPlayer throws InvalidResponseCodeException.
            throw new IOException("Response code: " + code);
        }
        mStream = mConnection.getInputStream();
        long contentLength = mConnection.getContentLengthLong();
        mBytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                : contentLength >= 0 ? contentLength : C.LENGTH_UNSET;
        return mBytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (mBytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int toRead = mBytesRemaining == C.LENGTH_UNSET ? readLength : (int) Math.min(readLength, mBytesRemaining);
        int read = mStream.read(buffer, offset, toRead);
        // A stream that ends before the expected length just ends input here, where ExoPlayer
        // throws EOFException.
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        if (mBytesRemaining != C.LENGTH_UNSET) {
            mBytesRemaining -= read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return mUri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (mStream != null) {
                mStream.close();
            }
        } finally {
            mStream = null;
            if (mConnection != null) {
                mConnection.disconnect();
                mConnection = null;
            }
        }
    }
}
