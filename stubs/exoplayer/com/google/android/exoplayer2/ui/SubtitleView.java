// Stand-in for ExoPlayer 2.8's SubtitleView (com.google.android.exoplayer2.ui): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

/** Shows the current cues' text at the bottom of the player. */
public final class SubtitleView extends TextView {

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setTextColor(Color.WHITE);
    }

    /**
     * Only joins the cues' text with line breaks, unlike ExoPlayer's SubtitleView, which lays out
     * each cue's position and style.
     */
    public void onCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        for (Cue cue : cues) {
            text.append(text.length() > 0 ? "\n" : "").append(cue.text);
        }
        setText(text);
    }
}
