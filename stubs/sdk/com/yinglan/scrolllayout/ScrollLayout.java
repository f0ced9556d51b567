// Stand-in for ScrollLayout (com.yinglan.scrolllayout, no longer served by any registry): a drawer
// that slides up from the bottom of the screen. Opened, its top is minOffset below the screen top;
// closed, maxOffset of it shows at the bottom; exited, exitOffset of it shows. A vertical drag moves
// it between open and closed (or exit), and on release it settles on the nearer one.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Bottom drawer with open, closed and exit positions.
 */
public class ScrollLayout extends FrameLayout {

    /**
     * Where the drawer rests.
     */
    public enum Status {
        EXIT,
        OPENED,
        CLOSED
    }

    /**
     * Told as the drawer moves and when it settles.
     */
    public interface OnScrollChangedListener {

        /** 0 when closed, 1 when opened, below 0 towards exit. */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean isSupportExit;
    private boolean isAllowHorizontalScroll = true;
    private boolean isEnable = true;
    private Status currentStatus = Status.CLOSED;
    private OnScrollChangedListener listener;
    private float lastY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        super(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean isAllowHorizontalScroll) {
        this.isAllowHorizontalScroll = isAllowHorizontalScroll;
    }

    /**
     * Whether the user can drag the drawer.
     */
    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Height of the screen in pixels.
     */
    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void setToOpen() {
        moveTo(openedScroll(), Status.OPENED);
    }

    public void setToClosed() {
        moveTo(closedScroll(), Status.CLOSED);
    }

    public void setToExit() {
        moveTo(exitScroll(), Status.EXIT);
    }

    private int openedScroll() {
        return -minOffset;
    }

    private int closedScroll() {
        return -(getScreenHeight() - maxOffset);
    }

    private int exitScroll() {
        return -(getScreenHeight() - exitOffset);
    }

    private void moveTo(int scrollY, Status status) {
        scrollTo(0, scrollY);
        currentStatus = status;
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        int range = closedScroll() - openedScroll();
        if (range != 0) {
            listener.onScrollProgressChanged((float) (closedScroll() - t) / range);
        }
        listener.onChildScroll(-t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnable) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > 10) {
            dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                int lowest = isSupportExit ? exitScroll() : closedScroll();
                int target = (int) (getScrollY() - (ev.getY() - lastY));
                lastY = ev.getY();
                target = Math.max(Math.min(target, openedScroll()), Math.min(lowest, closedScroll()));
                scrollTo(0, target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Moves to the nearest of open, closed and (when supported) exit. */
    private void settle() {
        int y = getScrollY();
        int toOpen = Math.abs(y - openedScroll());
        int toClosed = Math.abs(y - closedScroll());
        int toExit = isSupportExit ? Math.abs(y - exitScroll()) : Integer.MAX_VALUE;
        if (toOpen <= toClosed && toOpen <= toExit) {
            setToOpen();
        } else if (toClosed <= toExit) {
            setToClosed();
        } else {
            setToExit();
        }
    }
}
