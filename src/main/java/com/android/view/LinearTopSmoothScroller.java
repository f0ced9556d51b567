package com.android.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target item at the top (start) of the list, where the
 * default one stops as soon as the item is visible. With isSlow it moves at a quarter of the
 * default speed.
 */
public class LinearTopSmoothScroller extends LinearSmoothScroller {

    private final boolean isSlow;

    public LinearTopSmoothScroller(Context context, boolean isSlow) {
        super(context);
        this.isSlow = isSlow;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        float speed = super.calculateSpeedPerPixel(displayMetrics);
        return isSlow ? speed * 4 : speed;
    }
}
