package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal scroll row inside an item of a vertical list. The row takes every touch it gets, so
 * a tap on it (no drag) is passed on as a click of the list item that holds it (setRecyclerView
 * gives that list).
 */
public class MyNestedHorizontalScrollView extends HorizontalScrollView {

    private RecyclerView mRecyclerView;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;

    public MyNestedHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyNestedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - mDownX) > mTouchSlop
                        || Math.abs(ev.getRawY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mRecyclerView != null) {
                    View itemView = mRecyclerView.findContainingItemView(this);
                    if (itemView != null) {
                        boolean handled = super.dispatchTouchEvent(ev);
                        itemView.performClick();
                        return handled;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
