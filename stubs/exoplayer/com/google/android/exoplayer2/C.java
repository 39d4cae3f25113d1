// Stand-in for ExoPlayer 2.8's C (com.google.android.exoplayer2): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2;

public final class C {

    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final long LENGTH_UNSET = -1;
    public static final int RESULT_END_OF_INPUT = -1;
    public static final int SELECTION_FLAG_DEFAULT = 1;

    private C() {
    }
}
