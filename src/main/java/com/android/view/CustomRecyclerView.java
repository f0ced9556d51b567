package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal photo list inside a horizontal pager. With setScrollInterceptTouchEvent(true) the
 * list keeps a sideways drag as long as it can still scroll that way; at its first or last photo
 * the drag goes on to the pager. The touch listener hears true when a touch starts on the list
 * and false when the finger is lifted on it (a drag taken over by the pager keeps true).
 */
public class CustomRecyclerView extends RecyclerView {

    public interface MyOnTouchListener {
        void onTouch(boolean isTouch);
    }

    private MyOnTouchListener mMyOnTouchListener;
    private boolean mScrollInterceptTouchEvent;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMyOnTouchListener(MyOnTouchListener listener) {
        mMyOnTouchListener = listener;
    }

    public void setScrollInterceptTouchEvent(boolean intercept) {
        mScrollInterceptTouchEvent = intercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (mMyOnTouchListener != null) {
                    mMyOnTouchListener.onTouch(true);
                }
                if (mScrollInterceptTouchEvent && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollInterceptTouchEvent && getParent() != null) {
                    float dx = ev.getX() - mDownX;
                    float dy = ev.getY() - mDownY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        // Finger to the left scrolls toward the end (direction 1).
                        boolean canScroll = canScrollHorizontally(dx < 0 ? 1 : -1);
                        getParent().requestDisallowInterceptTouchEvent(canScroll);
                    } else if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mMyOnTouchListener != null) {
                    mMyOnTouchListener.onTouch(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
