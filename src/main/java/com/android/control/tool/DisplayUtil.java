package com.android.control.tool;

import android.content.Context;
import android.util.DisplayMetrics;

import com.android.application.DaowayApplication;

/**
 * Converts dp and sp to pixels. The _scale variants also scale with the screen width, taking a
 * 375dp wide screen as the design size.
 */
public class DisplayUtil {

    /** Width in dp of the screen the designs were made for. */
    private static final float DESIGN_WIDTH_DP = 375f;

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            context = DaowayApplication.getContext();
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * dp to whole pixels, rounded: 10dp at density 3 is 30.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    /**
     * dp to pixels without rounding.
     */
    public static float dip2px_f(Context context, float dpValue) {
        return dpValue * metrics(context).density;
    }

    /**
     * dp to pixels, scaled by screen width / 375dp, so a layout keeps its proportions on wider
     * phones.
     */
    public static int dip2px_scale(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density * widthScale(context) + 0.5f);
    }

    /**
     * sp to whole pixels, rounded, following the user's font scale.
     */
    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * metrics(context).scaledDensity + 0.5f);
    }

    /**
     * sp to pixels, scaled by screen width / 375dp.
     */
    public static int sp2px_scale(Context context, float spValue) {
        return (int) (spValue * metrics(context).scaledDensity * widthScale(context) + 0.5f);
    }

    /**
     * Height of a picture shown across the whole screen width: three quarters of that width.
     */
    public static int getPictureHeight(Context context) {
        return metrics(context).widthPixels * 3 / 4;
    }

    private static float widthScale(Context context) {
        DisplayMetrics dm = metrics(context);
        float widthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
        return widthDp / DESIGN_WIDTH_DP;
    }
}
