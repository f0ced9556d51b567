package com.android.view.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView content of a PullToRefreshLayout that also reports its scrolling to fade a title
 * bar: onSlide gets 0 at the top rising to 255 once scrolled by setRange pixels (and, unless
 * setScrollBottom255Range(false), 255 at the bottom even when the range is not reached);
 * onSlideUp/onSlideDwon get the scroll offset and the largest possible offset when the content
 * moves up or down. Scrolling by touch can be locked (setNotAllowedScroll) and the touches can be
 * kept from the children (setIntercept).
 */
public class PullableScrollView extends NestedScrollView implements Pullable {

    public interface OnTouchEventMoveListenre {
        void onSlideUp(int scrollY, int maxScrollY);

        void onSlideDwon(int scrollY, int maxScrollY);

        /**
         * @param alpha 0 to 255, how far the range has been scrolled
         */
        void onSlide(int alpha);
    }

    /**
     * Told when a list starts sliding and when it stops.
     */
    public interface OnScrollSlideListener {
        void onSlide();

        void onStop();
    }

    private OnTouchEventMoveListenre mOnTouchEventMoveListenre;
    private int mRange;
    private boolean isScrollBottom255Range = true;
    private boolean isNotAllowedScroll;
    private boolean isIntercept;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchEventMoveListenre(OnTouchEventMoveListenre listener) {
        mOnTouchEventMoveListenre = listener;
    }

    /**
     * The scroll distance, in px, over which onSlide goes from 0 to 255.
     */
    public void setRange(int range) {
        mRange = range;
    }

    public void setScrollBottom255Range(boolean scrollBottom255Range) {
        isScrollBottom255Range = scrollBottom255Range;
    }

    public void setNotAllowedScroll(boolean notAllowedScroll) {
        isNotAllowedScroll = notAllowedScroll;
    }

    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    private int getMaxScrollY() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getHeight() - getHeight());
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        return getChildCount() == 0 || getScrollY() >= getMaxScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isIntercept) {
            return true;
        }
        if (isNotAllowedScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isNotAllowedScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnTouchEventMoveListenre == null) {
            return;
        }
        int maxScrollY = getMaxScrollY();
        if (t > oldt) {
            mOnTouchEventMoveListenre.onSlideUp(t, maxScrollY);
        } else if (t < oldt) {
            mOnTouchEventMoveListenre.onSlideDwon(t, maxScrollY);
        }
        int alpha;
        if (t <= 0) {
            alpha = 0;
        } else if (mRange <= 0 || t >= mRange || (isScrollBottom255Range && t >= maxScrollY)) {
            alpha = 255;
        } else {
            alpha = t * 255 / mRange;
        }
        mOnTouchEventMoveListenre.onSlide(alpha);
    }
}
