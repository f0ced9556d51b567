package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView with an elastic edge: pulled past its top or bottom it follows the finger a short way
 * and springs back when let go.
 */
public class MyFlexibleListView extends ListView {

    /**
     * How far past an edge the list may be pulled, in dp.
     */
    private static final int MAX_OVERSCROLL_DP = 60;

    private int mMaxOverScrollY;

    public MyFlexibleListView(Context context) {
        super(context);
        init(context);
    }

    public MyFlexibleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyFlexibleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mMaxOverScrollY = (int) (density * MAX_OVERSCROLL_DP);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // Only a drag by the finger goes past the edge; a fling stops at it, while a list
        // already past the edge keeps its range so it can spring back smoothly.
        int maxY = (isTouchEvent || scrollY != 0) ? mMaxOverScrollY : 0;
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxY, isTouchEvent);
    }
}
