/*
 * An EditText whose text can scroll inside an enclosing ScrollView or NestedScrollView. When its
 * content has more lines than maxLines, a move asks the parent not to intercept, so the drag
 * scrolls the text, and lifting the finger lets the parent intercept again. The parent is given
 * through setScrollView or setNestedScrollView; with neither set, touches behave as in a plain
 * EditText.
 */
package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

/**
 * 可滚动EditText
 */
public class ScrollEditTextView extends EditText {

    private ScrollView mScrollView;
    private NestedScrollView mNestedScrollView;
    private boolean canScroll;

    public ScrollEditTextView(Context context) {
        super(context);
    }

    public ScrollEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollEditTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触摸事件
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下时，判断输入框是否可滚动
                //行数大于最大行数，则输入框内容可滚动
                canScroll = getLineCount() > getMaxLines();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canScroll) {
                    // A ScrollView that is set takes precedence over a NestedScrollView.
                    if (mScrollView != null) {
                        //类型为ScrollView，屏蔽父滚动视图竖直方向触摸事件
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    } else if (mNestedScrollView != null) {
                        //类型为NestedScrollView，屏蔽父滚动视图竖直方向触摸事件
                        mNestedScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Released on up whether or not the text could scroll, so the parent regains its
                // scrolling.
                if (mScrollView != null) {
                    //类型为ScrollView，允许父滚动视图竖直方向触摸事件
                    mScrollView.requestDisallowInterceptTouchEvent(false);
                } else if (mNestedScrollView != null) {
                    //类型为NestedScrollView，允许父滚动视图竖直方向触摸事件
                    mNestedScrollView.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The text always receives the event for the cursor, selection and its own scrolling.
        return super.onTouchEvent(event);
    }

    public void setScrollView(ScrollView scrollView) {
        mScrollView = scrollView;
    }

    public void setNestedScrollView(NestedScrollView nestedScrollView) {
        mNestedScrollView = nestedScrollView;
    }
}
