// Stand-in for AdMob's banner AdView (com.google.android.gms.ads), which needs Play services and the ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner slot, set up from the layout's ads:adSize (BANNER, LARGE_BANNER, MEDIUM_RECTANGLE,
 * FULL_BANNER, LEADERBOARD, SMART_BANNER or WIDTHxHEIGHT in dp) and ads:adUnitId. loadAd shows a
 * plain placeholder banner of that size once the ad has loaded, on the main looper.
 */
public class AdView extends FrameLayout {

    private final int mWidthDp;
    private final int mHeightDp;
    private final String mAdUnitId;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAdUnitId = readAttr(context, attrs, "adUnitId");
        int[] size = parseSize(readAttr(context, attrs, "adSize"));
        mWidthDp = size == null ? 0 : size[0];
        mHeightDp = size == null ? 0 : size[1];
    }

    public void loadAd(AdRequest adRequest) {
        if (mHeightDp == 0 || mAdUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                TextView banner = new TextView(getContext());
                banner.setText("Ad");
                banner.setGravity(Gravity.CENTER);
                banner.setTextColor(Color.DKGRAY);
                banner.setBackgroundColor(Color.LTGRAY);
                addView(banner, new LayoutParams(mWidthDp < 0 ? LayoutParams.MATCH_PARENT : dp(mWidthDp), dp(mHeightDp)));
            }
        });
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /** An attribute of the app's own res (values/attrs_ads.xml), looked up by name. */
    private static String readAttr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return null;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[] {id});
        try {
            return values.getString(0);
        } finally {
            values.recycle();
        }
    }

    /** {width, height} in dp, width -1 for the full width; null for no or an unknown size. */
    private static int[] parseSize(String size) {
        if (size == null) {
            return null;
        }
        switch (size) {
            case "BANNER": return new int[] {320, 50};
            case "LARGE_BANNER": return new int[] {320, 100};
            case "MEDIUM_RECTANGLE": return new int[] {300, 250};
            case "FULL_BANNER": return new int[] {468, 60};
            case "LEADERBOARD": return new int[] {728, 90};
            case "SMART_BANNER": return new int[] {-1, 50};
            default:
                String[] parts = size.split("x");
                try {
                    return parts.length == 2 ? new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[1])} : null;
                } catch (NumberFormatException e) {
                    return null;
                }
        }
    }
}
