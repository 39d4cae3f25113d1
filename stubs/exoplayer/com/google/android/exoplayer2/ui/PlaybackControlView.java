// Stand-in for ExoPlayer 2.8's PlaybackControlView (com.google.android.exoplayer2.ui): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The player's controls: the views that the layout holding it gives it as children. */
public class PlaybackControlView extends FrameLayout {

    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
