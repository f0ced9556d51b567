package com.android.view.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView content of a PullToRefreshLayout: pulled down when its first item is fully shown at
 * the top, pulled up when its last item is fully shown at the bottom.
 */
public class PullableHeaderGridView extends GridView implements Pullable {

    public PullableHeaderGridView(Context context) {
        super(context);
    }

    public PullableHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableHeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        if (getLastVisiblePosition() == getCount() - 1) {
            View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
            return last != null && last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
        }
        return false;
    }
}
