package com.android.view.simpletouchimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.view.SlidingChangeScrollView;

/**
 * Picture pager of zoomable photos: the app's MyViewPager, whose swiping can be turned off
 * (setCanScroll(false), e.g. while a photo is shown full screen). Inside a SlidingChangeScrollView
 * (setScrollView) a sideways drag keeps the scroll view from taking the touch or turning its page.
 */
public class MyViewPager extends com.android.view.MyViewPager {

    private SlidingChangeScrollView mScrollView;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean isCanScroll) {
        setScanScroll(isCanScroll);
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
}
