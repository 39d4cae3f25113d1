/*
 * Converts dp to pixels by screen density, rounding to the nearest: 10 dp at density 1.5 gives 15.
 */
package com.study.rankers.utils;

import android.content.Context;

public class GeneralUtils {

    /**
     * Density-independent pixels to whole pixels on context's screen.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
