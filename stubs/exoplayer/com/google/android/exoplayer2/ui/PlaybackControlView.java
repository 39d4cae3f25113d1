// Stand-in for ExoPlayer 2.8's PlaybackControlView (com.google.android.exoplayer2.ui): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * The player's controls, laid out by the layout that holds it (its children). Its children with
 * the ids exo_play and exo_pause, if any, start and pause the player.
 */
public class PlaybackControlView extends FrameLayout {

    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPlayer(final Player player) {
        bind("exo_play", player, true);
        bind("exo_pause", player, false);
    }

    private void bind(String idName, final Player player, final boolean playWhenReady) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View button = id == 0 ? null : findViewById(id);
        if (button != null) {
            button.setOnClickListener(player == null ? null : new OnClickListener() {
                @Override
                public void onClick(View view) {
                    player.setPlayWhenReady(playWhenReady);
                }
            });
        }
    }
}
