// Stand-in for ExoPlayer 2.8's DefaultLoadControl (com.google.android.exoplayer2): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
