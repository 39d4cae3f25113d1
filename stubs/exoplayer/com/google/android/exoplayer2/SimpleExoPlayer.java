// Stand-in for ExoPlayer 2.8's SimpleExoPlayer (com.google.android.exoplayer2): the served ExoPlayer versions lack the 2.8 API.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.text.subrip.SubripSubtitle;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player that decodes nothing. prepare() loads the source on the player's looper (its data is
 * read whole through its data source) and then reports loading, timeline, tracks and READY to the
 * listeners, or the load error and IDLE. While ready and playWhenReady, the position runs at the
 * playback speed, and the subtitle's cues go to the text output as the position passes them. The
 * media's length is not known without decoding, so playback does not end by itself.
 */
public class SimpleExoPlayer implements Player {

    private final Handler mHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private final Object mToken = new Object();
    private TextRenderer.Output mTextOutput;
    private MediaSource mSource;
    private SubripSubtitle mSubtitle;
    private List<Cue> mCues = Collections.emptyList();
    private boolean mPlayWhenReady;
    private int mState = STATE_IDLE;
    private PlaybackParameters mParameters = PlaybackParameters.DEFAULT;
    private long mPositionMs;
    private long mPositionSetAt;
    private boolean mReleased;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    public void setTextOutput(TextRenderer.Output output) {
        mTextOutput = output;
    }

    public void prepare(final MediaSource source) {
        if (mReleased) {
            return;
        }
        mHandler.removeCallbacksAndMessages(mToken);
        mSource = source;
        mSubtitle = null;
        mPositionMs = 0;
        setState(STATE_BUFFERING);
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // The whole source is read here on the player's looper, often the main thread,
                // whereas ExoPlayer loads on its own background threads.
                load(source);
            }
        }, mToken, SystemClock.uptimeMillis());
    }

    private void load(MediaSource source) {
        for (EventListener listener : mListeners) {
            listener.onLoadingChanged(true);
        }
        try {
            mSubtitle = source.load();
        } catch (IOException e) {
            mSource = null;
            for (EventListener listener : mListeners) {
                listener.onLoadingChanged(false);
                listener.onPlayerError(ExoPlaybackException.createForSource(e));
            }
            setState(STATE_IDLE);
            return;
        }
        for (EventListener listener : mListeners) {
            listener.onTimelineChanged(new Timeline(), null, TIMELINE_CHANGE_REASON_PREPARED);
            listener.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray());
            listener.onLoadingChanged(false);
        }
        setState(STATE_READY);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) {
            return;
        }
        mPositionMs = getCurrentPositionMs();
        mPositionSetAt = SystemClock.uptimeMillis();
        mPlayWhenReady = playWhenReady;
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(mPlayWhenReady, mState);
        }
        updateCues();
    }

    @Override
    public void setPlaybackParameters(final PlaybackParameters playbackParameters) {
        mPositionMs = getCurrentPositionMs();
        mPositionSetAt = SystemClock.uptimeMillis();
        mParameters = playbackParameters != null ? playbackParameters : PlaybackParameters.DEFAULT;
        final PlaybackParameters parameters = mParameters;
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : mListeners) {
                    listener.onPlaybackParametersChanged(parameters);
                }
            }
        }, mToken, SystemClock.uptimeMillis());
        updateCues();
    }

    @Override
    public void stop() {
        mHandler.removeCallbacksAndMessages(mToken);
        mSource = null;
        mSubtitle = null;
        mPositionMs = 0;
        setState(STATE_IDLE);
    }

    /** Frees the player: nothing is reported after this. */
    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(mToken);
        mListeners.clear();
        mSource = null;
        mSubtitle = null;
        mTextOutput = null;
        mReleased = true;
    }

    private void setState(int state) {
        mPositionMs = getCurrentPositionMs();
        mPositionSetAt = SystemClock.uptimeMillis();
        if (mState != state) {
            mState = state;
            for (EventListener listener : mListeners) {
                listener.onPlayerStateChanged(mPlayWhenReady, mState);
            }
        }
        updateCues();
    }

    private long getCurrentPositionMs() {
        if (mState != STATE_READY || !mPlayWhenReady) {
            return mPositionMs;
        }
        // The position follows elapsed uptime scaled by speed, not rendered media as in ExoPlayer;
        // for example, 2000 ms at speed 1.5 adds 3000 ms.
        return mPositionMs + (long) ((SystemClock.uptimeMillis() - mPositionSetAt) * mParameters.speed);
    }

    /** Shows the cues at the current position and, while playing, waits for the next change. */
    private void updateCues() {
        mHandler.removeCallbacks(mCueUpdate, mToken);
        long position = getCurrentPositionMs();
        List<Cue> cues = mSubtitle == null || mState != STATE_READY
                ? Collections.<Cue>emptyList() : mSubtitle.getCues(position);
        if (!cues.equals(mCues)) {
            mCues = cues;
            if (mTextOutput != null) {
                mTextOutput.onCues(cues);
            }
        }
        long next = mSubtitle == null ? C.TIME_UNSET : mSubtitle.nextEventTime(position);
        if (mState == STATE_READY && mPlayWhenReady && next != C.TIME_UNSET) {
            long delay = (long) Math.ceil((next - position) / mParameters.speed);
            mHandler.postAtTime(mCueUpdate, mToken, SystemClock.uptimeMillis() + delay);
        }
    }

    private final Runnable mCueUpdate = new Runnable() {
        @Override
        public void run() {
            updateCues();
        }
    };
}
