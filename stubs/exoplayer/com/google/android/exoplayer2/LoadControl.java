// Stand-in for ExoPlayer 2.8's LoadControl (com.google.android.exoplayer2): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2;

/** Decides how much media to buffer; the stand-in player loads the whole media. */
public interface LoadControl {
}
