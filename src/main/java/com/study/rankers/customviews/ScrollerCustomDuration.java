/*
 * A Scroller that multiplies the duration of every timed scroll it starts by a stored factor,
 * leaving start positions and distances unchanged.
 */
package com.study.rankers.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

@SuppressWarnings("deprecation")
public class ScrollerCustomDuration extends Scroller {
    /**
     * 1.0 keeps durations as given; values above 1 slow scrolls down and values below 1 speed them
     * up.
     */
    private double mScrollFactor = 1.0;

    public ScrollerCustomDuration(Context context)
    {
        super(context);
    }

    public ScrollerCustomDuration(Context context, Interpolator interpolator)
    {
        super(context, interpolator);
    }

    @SuppressLint("NewApi")
    public ScrollerCustomDuration(Context context, Interpolator interpolator,
                                  boolean flywheel)
    {
        super(context, interpolator, flywheel);
    }

    /**
     * Set the factor by which the duration will change
     *
     * @param scrollFactor double
     *            Multiplier to change duration of scroller
     * */
    public void setScrollDurationFactor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // The product is truncated to int, e.g. 333 ms with factor 0.5 gives 166.
        super.startScroll(startX, startY, dx, dy,
                (int) (duration * mScrollFactor));
    }
}
