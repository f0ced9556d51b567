/*
 * Tracks one touch gesture at a time across three overrides, using the down point, the last x,
 * mSliding and mFinishing as shared state. onInterceptTouchEvent takes the gesture from the
 * children once it passes the slop test. onTouchEvent then shifts the content by scrolling this
 * layout to negative scrollX values. On release it starts the Scroller, and computeScroll applies
 * it frame by frame. When a slide-out ends, computeScroll finishes the Activity found by
 * unwrapping the context.
 */
package com.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * Root layout of a screen that closes with a swipe to the right. Dragging right moves the whole
 * content with the finger; letting go after more than a third of the width slides it out and
 * finishes the activity, otherwise it slides back.
 */
public class SildingFinishLayout extends RelativeLayout {

    /**
     * System touch slop for this display, in pixels; a drag must pass it before sliding starts, so
     * taps and small jitter still reach the children.
     */
    private final int mTouchSlop;
    /**
     * Drives the release animation; computeScroll reads its position on each frame.
     */
    private final Scroller mScroller;
    /**
     * Raw screen coordinates of the down point; both the slop test and the direction test measure
     * from here.
     */
    private float mDownX;
    private float mDownY;
    /**
     * X of the previous handled move; each move scrolls by the difference from it.
     */
    private float mLastX;
    private boolean mSliding;
    /**
     * Set when a release passes the threshold; computeScroll finishes the activity once the
     * Scroller stops.
     */
    private boolean mFinishing;

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mLastX is reset too, so the first move's step is measured from the down point.
                mDownX = mLastX = ev.getRawX();
                mDownY = ev.getRawY();
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is positive only for a drag to the right. For example, dx 30 with dy 14
                // passes (14 < 15), but dy 16 does not.
                float dx = ev.getRawX() - mDownX;
                float dy = Math.abs(ev.getRawY() - mDownY);
                // Only a mostly horizontal drag to the right is taken from the children.
                if (dx > mTouchSlop && dy < dx / 2) {
                    mSliding = true;
                    mLastX = ev.getRawX();
                    // Returning true takes the rest of the gesture from the children; they get a
                    // cancel, and later events come to onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when no child consumed the down, so later moves still arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Same test as in interception, for gestures that came straight here because no
                // child took the down.
                if (!mSliding) {
                    float dx = event.getRawX() - mDownX;
                    float dy = Math.abs(event.getRawY() - mDownY);
                    if (dx > mTouchSlop && dy < dx / 2) {
                        mSliding = true;
                        mLastX = event.getRawX();
                    }
                }
                if (mSliding) {
                    float x = event.getRawX();
                    // Content shifted right means a negative scrollX, so a 20 px finger move right
                    // takes scrollX from 0 to -20.
                    int scrollX = getScrollX() - (int) (x - mLastX);
                    // The content never moves left of its resting place.
                    scrollTo(Math.min(0, scrollX), 0);
                    mLastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSliding) {
                    mSliding = false;
                    // Integer third of the width: at 1080 px the threshold is 360, so a release at
                    // scrollX -400 slides out and one at -300 slides back.
                    if (-getScrollX() > getWidth() / 3) {
                        mFinishing = true;
                        // Ends at scrollX = -width, with the content just off the right edge; from
                        // -400 at width 1080 the distance is -680.
                        mScroller.startScroll(getScrollX(), 0, -getWidth() - getScrollX(), 0, 250);
                    } else {
                        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
                    }
                    // Requests a frame so computeScroll starts stepping the Scroller.
                    postInvalidateOnAnimation();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mFinishing) {
            mFinishing = false;
            Activity activity = findActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private Activity findActivity() {
        Context context = getContext();
        // The view's context may wrap the Activity, so base contexts are followed until an
        // Activity appears or the chain leaves ContextWrapper, giving null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
