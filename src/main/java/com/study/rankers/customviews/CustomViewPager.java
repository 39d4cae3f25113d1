/*
 * A ViewPager whose swiping can be switched off and whose page-change animation length can be
 * scaled. Both constructors swap the pager's internal scroller for a ScrollerCustomDuration by
 * reflection, reusing the pager's own interpolator. Touch handling checks the disable flag before
 * passing events to ViewPager.
 */
package com.study.rankers.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
    /**
     * When true, both touch callbacks return false without reaching ViewPager, so dragging does
     * nothing; page changes made from code are not blocked here.
     */
    private Boolean disable=false;

    public CustomViewPager(Context context) {
        super(context);
        postInitViewPager();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !disable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disable && super.onTouchEvent(ev);
    }

    public void disableScroll(Boolean state){
        disable=state;
    }

    private ScrollerCustomDuration  mScroller = null;

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    private void postInitViewPager() {
        try {
            // The private scroller field and the static interpolator are looked up by name; if any
            // step throws, the exception is ignored, the pager keeps its own scroller and
            // mScroller stays null.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            mScroller = new ScrollerCustomDuration(getContext(),
                    (Interpolator)interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {}
    }

    /**
     * Set the factor by which the duration will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        // Relies on the reflective swap in the constructor having succeeded, since it writes
        // through mScroller.
        mScroller.setScrollDurationFactor(scrollFactor);
    }
}
