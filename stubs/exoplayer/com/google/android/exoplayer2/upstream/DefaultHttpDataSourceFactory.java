// Stand-in for ExoPlayer 2.8's DefaultHttpDataSourceFactory (com.google.android.exoplayer2.upstream): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private final String mUserAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        mUserAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource(mUserAgent);
    }
}
