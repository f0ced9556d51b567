package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that grows with its content up to a maximum height (setHeightMeasureSpec, in px)
 * and scrolls beyond it. Without a maximum it measures like a plain ScrollView.
 */
public class MyMaxHeightScrollView extends ScrollView {

    private int mMaxHeight;

    public MyMaxHeightScrollView(Context context) {
        super(context);
    }

    public MyMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightMeasureSpec(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
