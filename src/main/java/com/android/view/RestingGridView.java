/*
 * A GridView that swallows every move event before dispatch: ACTION_MOVE returns true without
 * reaching the grid or its items, so it never scrolls, while down, up and other events pass
 * through and taps still work.
 */
package com.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 拦截移动事件，禁止自身滑动
 */
public class RestingGridView extends GridView {

    public RestingGridView(Context context) {
        super(context);
    }

    public RestingGridView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    public RestingGridView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
