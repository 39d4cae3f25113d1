// Stand-in for ExoPlayer 2.8's DefaultBandwidthMeter (com.google.android.exoplayer2.upstream): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.upstream;

/**
 * Estimates the bandwidth from the transfers it is told of, for adaptive track selection; the
 * stand-in's media have one track each, so no estimate is kept.
 */
public final class DefaultBandwidthMeter implements TransferListener<Object> {

    @Override
    public void onTransferStart(Object source, DataSpec dataSpec) {
    }

    @Override
    public void onBytesTransferred(Object source, int bytesTransferred) {
    }

    @Override
    public void onTransferEnd(Object source) {
    }
}
