package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * The first page of a two-page detail screen: a ScrollView that reports its scroll offset (to fade
 * the title bar) and decides whether a pull up at its bottom may go on to the outer page view.
 * With setAllowPageChange(true), once scrolled to the bottom the outer view gets the drag and can
 * turn to the next page; otherwise the drag stays here.
 */
public class PullPushLayout extends ScrollView {

    public interface OnTouchEventMoveListenre {
        /**
         * The content moved up: the offset now and how far it moved.
         */
        void onSlideUp(int slideTop, int slideUp);

        /**
         * The content moved down: the offset now and how far it moved.
         */
        void onSlideDwon(int slideTop, int slideUp);

        /**
         * The scroll offset now, in px.
         */
        void onSlide(int slideTop);
    }

    private OnTouchEventMoveListenre mListener;
    private boolean isAllowPageChange;
    private float mLastY;

    public PullPushLayout(Context context) {
        super(context);
    }

    public PullPushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchEventMoveListenre(OnTouchEventMoveListenre listener) {
        mListener = listener;
    }

    public void setAllowPageChange(boolean allowPageChange) {
        isAllowPageChange = allowPageChange;
    }

    private boolean isAtBottom() {
        return getChildCount() == 0 || getScrollY() + getHeight() >= getChildAt(0).getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = ev.getY();
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - mLastY;
                    mLastY = ev.getY();
                    // Pulling up (finger going up) at the bottom hands over to the outer view.
                    boolean handOver = isAllowPageChange && dy < 0 && isAtBottom();
                    parent.requestDisallowInterceptTouchEvent(!handOver);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) {
            return;
        }
        if (t > oldt) {
            mListener.onSlideUp(t, t - oldt);
        } else if (t < oldt) {
            mListener.onSlideDwon(t, oldt - t);
        }
        mListener.onSlide(t);
    }
}
