package com.android.view.pullableview;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The home list: an XRecyclerView (its own load-more footer and bottom image) that can also be
 * the content of a PullToRefreshLayout, pulled down when it shows its first row at the top.
 * Pulling up is left to the list's own load more.
 */
public class PullableRecyclerView extends XRecyclerView implements Pullable {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return false;
    }
}
