/*
 * Claims every gesture for the list at ACTION_DOWN, then lets the first move past the touch slop
 * decide, once per gesture, whether to keep it or hand it back to the outer
 * SlidingChangeScrollView. A release is always two calls made together: allowing the parent to
 * intercept again and clearing the scroll view's page-control flag. With no scroll view set,
 * touches go straight to RecyclerView.
 */
package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView inside a SlidingChangeScrollView. While the finger drags it sideways,
 * the scroll view neither takes the touch nor turns its page; a vertical drag is left to the
 * scroll view.
 */
public class MyRecyclerView extends RecyclerView {

    private SlidingChangeScrollView mScrollView;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * True once this gesture has moved past the slop, so the direction is judged only once and a
     * later diagonal move cannot undo a horizontal claim.
     */
    private boolean mDecided;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollView(SlidingChangeScrollView scrollView) {
        mScrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mScrollView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mDecided = false;
                    // The claim comes before any movement is known, so the parent cannot take the
                    // first moves while the direction is still open.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mScrollView.setViewPagerControlScroll(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mDecided) {
                        float dx = Math.abs(ev.getX() - mDownX);
                        float dy = Math.abs(ev.getY() - mDownY);
                        if (dx > mTouchSlop || dy > mTouchSlop) {
                            mDecided = true;
                            // Ties stay horizontal: with a slop of 8, dx 20 and dy 20 keeps the
                            // claim, while dx 5 and dy 20 gives the drag back.
                            if (dy > dx) {
                                // A vertical drag belongs to the scroll view.
                                getParent().requestDisallowInterceptTouchEvent(false);
                                mScrollView.setViewPagerControlScroll(false);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Both are reset when every gesture ends, so the scroll view is not left
                    // blocked after this list lets go.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mScrollView.setViewPagerControlScroll(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
