package com.android.view.pullableview;

/**
 * Content of a PullToRefreshLayout: tells whether it may be pulled down (to refresh) or up (to
 * load more) now, which is when it is scrolled to its top or bottom end.
 */
public interface Pullable {

    boolean canPullDown();

    boolean canPullUp();
}
