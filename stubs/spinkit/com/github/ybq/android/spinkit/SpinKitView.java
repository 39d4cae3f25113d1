// Stand-in for Android-SpinKit's SpinKitView (com.github.ybq.android.spinkit), which can't be had here.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A plain indeterminate progress view in place of the animated spinner. */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // Style and color attributes are ignored here, unlike SpinKit.
        super(context, attrs);
        setIndeterminate(true);
    }
}
