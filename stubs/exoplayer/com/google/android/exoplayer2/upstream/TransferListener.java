// Stand-in for ExoPlayer 2.8's TransferListener (com.google.android.exoplayer2.upstream): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.upstream;

/** Told of a data source's transfers (2.8 form: typed by the source). */
public interface TransferListener<S> {

    void onTransferStart(S source, DataSpec dataSpec);

    void onBytesTransferred(S source, int bytesTransferred);

    void onTransferEnd(S source);
}
