// Stand-in for ExoPlayer 2.8's PlayerView (com.google.android.exoplayer2.ui): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Where the video would show: a plain black area (nothing is decoded). Its subtitle view and
 * controls are the children that its layout gives it (SubtitleView @id/exo_subtitles,
 * PlaybackControlView @id/exo_controller); setPlayer hands the player to the controls.
 */
public class PlayerView extends FrameLayout {

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(Player player) {
        setPlayer(this, player);
    }

    private static void setPlayer(ViewGroup group, Player player) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PlaybackControlView) {
                ((PlaybackControlView) child).setPlayer(player);
            } else if (child instanceof ViewGroup) {
                setPlayer((ViewGroup) child, player);
            }
        }
    }
}
