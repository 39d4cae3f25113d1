// Stand-in for ExoPlayer 2.8's PlayerView (com.google.android.exoplayer2.ui): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Where the video would show: a plain black area, since nothing is decoded. Its subtitle view and
 * controls are the children that its layout gives it (SubtitleView @id/exo_subtitles,
 * PlaybackControlView @id/exo_controller).
 */
public class PlayerView extends FrameLayout {

    private Player mPlayer;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(Player player) {
        // The player is only stored, while ExoPlayer's PlayerView also links it to its subtitles
        // and controls.
        mPlayer = player;
    }
}
