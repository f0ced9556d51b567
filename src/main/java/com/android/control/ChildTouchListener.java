package com.android.control;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener for a list inside a clickable row (e.g. the tag list of a technician row): a tap
 * on the list counts as a click on the row, while a drag still scrolls the list.
 */
public class ChildTouchListener implements View.OnTouchListener {
    private final View clickTarget;
    private float downX, downY;
    private boolean moved;

    public ChildTouchListener(View clickTarget) {
        this.clickTarget = clickTarget;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && clickTarget != null) {
                    clickTarget.performClick();
                }
                break;
            default:
                break;
        }
        // The list still gets every event, so it can scroll.
        return false;
    }
}
