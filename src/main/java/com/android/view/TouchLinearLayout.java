package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout whose children can be made untappable as a group (setChildClickEnabled(false)),
 * e.g. while the bar is faded out; touches then go to what lies under it.
 */
public class TouchLinearLayout extends LinearLayout {

    private boolean isChildClickEnabled = true;

    public TouchLinearLayout(Context context) {
        super(context);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildClickEnabled(boolean enabled) {
        isChildClickEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isChildClickEnabled) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
