package com.android.view.simpletouchimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.android.view.SlidingChangeScrollView;

/**
 * Picture pager of zoomable photos. Swiping can be turned off (setCanScroll(false), e.g. while a
 * photo is shown full screen). Inside a SlidingChangeScrollView (setScrollView) a sideways drag
 * keeps the scroll view from taking the touch or turning its page. Broken multi-touch events
 * from a zoom gesture are dropped instead of crashing.
 */
public class MyViewPager extends ViewPager {

    private boolean isCanScroll = true;
    private SlidingChangeScrollView mScrollView;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    public void setScrollView(SlidingChangeScrollView scrollView) {
        mScrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mScrollView != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mScrollView.setViewPagerControlScroll(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mScrollView.setViewPagerControlScroll(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isCanScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isCanScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
