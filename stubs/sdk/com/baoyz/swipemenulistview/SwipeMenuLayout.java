// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry), in the
// customised form the app calls (the list extends the app's RefreshListView; 4-argument item listener).
package com.baoyz.swipemenulistview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * One row: the menu at the right end, the row's own view over it. Opening slides the row's view
 * left by the menu's width.
 */
class SwipeMenuLayout extends FrameLayout {

    private final SwipeMenuView mMenuView;
    private View mContentView;
    private boolean mOpen;

    SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(menuView.getContext());
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mMenuView = menuView;
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        setContentView(contentView);
    }

    View getContentView() {
        return mContentView;
    }

    void setContentView(View contentView) {
        if (mContentView == contentView) {
            return;
        }
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = contentView;
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    SwipeMenuView getMenuView() {
        return mMenuView;
    }

    boolean isOpen() {
        return mOpen;
    }

    /** Follows a horizontal drag of dx pixels (negative = left) from the closed or open state. */
    void swipe(float dx) {
        int menuWidth = mMenuView.getMenuWidth();
        float base = mOpen ? -menuWidth : 0;
        float x = Math.max(-menuWidth, Math.min(0, base + dx));
        mContentView.setTranslationX(x);
    }

    /** Ends a drag: opens when more than half the menu shows, else closes. */
    void settle() {
        if (-mContentView.getTranslationX() > mMenuView.getMenuWidth() / 2f) {
            open();
        } else {
            close();
        }
    }

    void open() {
        mOpen = true;
        mContentView.setTranslationX(-mMenuView.getMenuWidth());
    }

    void close() {
        mOpen = false;
        if (mContentView != null) {
            mContentView.setTranslationX(0);
        }
    }
}
