package com.android.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.daoway.R;

/**
 * A row of dots, one per banner page; the dot of the current page is selected (the dot drawable,
 * attr indicatorDrawableRes, is a selector). attr indicatorMargin is the space between dots.
 */
public class BannerIndicator extends LinearLayout {

    private int mIndicatorDrawableRes;
    private int mIndicatorMargin;
    private int mCurrent = -1;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mIndicatorMargin = (int) (4 * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
            mIndicatorDrawableRes = a.getResourceId(R.styleable.BannerIndicator_indicatorDrawableRes, 0);
            mIndicatorMargin = a.getDimensionPixelSize(R.styleable.BannerIndicator_indicatorMargin, mIndicatorMargin);
            a.recycle();
        }
    }

    /**
     * Shows this many dots, the first one selected. One page or none shows no dots.
     */
    public void setIndicatorCount(int count) {
        removeAllViews();
        mCurrent = -1;
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            if (mIndicatorDrawableRes != 0) {
                dot.setImageResource(mIndicatorDrawableRes);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                lp.leftMargin = mIndicatorMargin;
            }
            addView(dot, lp);
        }
        setCurrentIndicator(0);
    }

    /**
     * The number of dots.
     */
    public int getCount() {
        return getChildCount();
    }

    public void setCurrentIndicator(int position) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        position = ((position % count) + count) % count;
        if (mCurrent >= 0 && mCurrent < count) {
            getChildAt(mCurrent).setSelected(false);
        }
        getChildAt(position).setSelected(true);
        mCurrent = position;
    }
}
