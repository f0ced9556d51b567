/*
 * Lays out one drawer child, found by the id layout_drawer_detail, at a stored top mCurTop and
 * moves it vertically with ViewDragHelper. Touches that start on the bar view, in a small zone
 * just above it, or on the drawer itself are intercepted once they move. When the helper moves the
 * child, onViewPositionChanged turns the new top into a 0..1 drag offset and requests a layout
 * that places the child at that top. After each drag or slide goes idle, a delayed handler message
 * slides any in-between position to offset 0 or 1. Listeners are told of each offset change.
 */
package com.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.android.control.tool.DisplayUtil;
import com.android.daoway.R;

public class OrderInfoDrawerLayout extends ViewGroup {
    // 拖动帮助类
    private ViewDragHelper mDragHelper;
    // 拖动距离百分比
    private float mDragOffset;
    // 手指按下的位置
    private float mInitialX, mInitialY;
    // 手指按下的view
    private View mRotateView, mDrawerBarView, mDrawerContentView;
    // 当前Y轴顶部坐标
    private int mCurTop;
    // 手指按下,抬起标示
    private boolean isPointerDown;
    // 是否是拉动底部按钮区域
    private boolean isUnderBottomView;
    // 是否是拉动内容区域
    private boolean isUnderDrawerView;
    // 滑动最小阈值
    private int mTouchSlop;
    // 父类控件的高度
    private int mParentHeight;
    /**
     * Drawer height used for layout and offsets; frozen while isDrawing so a resize during a slide
     * does not shift the target.
     */
    private int mDrawerHeight;
    /**
     * Set through setCanDrawerAction; while false, moves never start a drag intercept.
     */
    private boolean isListTop;
    /**
     * Bar height subtracted from the drawer travel; taken from the bar once in onLayout, later
     * only from setDrawerBarHeight via tempBottomHeight.
     */
    private int mBottomHeight;
    /**
     * Handler message that snaps the drawer after the drag helper goes idle; message 0 applies a
     * pending bar height.
     */
    private final int CHECK = 1;
    private int tempBottomHeight;
    /**
     * True while a slide runs or the offset lies strictly between 0 and 1.
     */
    private boolean isDrawing;

    /**
     * Only read through their getters in this class.
     */
    private boolean touchBottomViewEnabled = true;
    private boolean touchDrawerViewEnabled = true;

    private OnDrawerStatusChanged onDrawerStatusChanged;

    public OrderInfoDrawerLayout(Context context) {
        super(context);
        // -1 marks a top not yet laid out; onLayout turns it into 0.
        mCurTop = -1;
        mDragOffset = 0;
        isUnderBottomView = false;
        isUnderDrawerView = false;
        isListTop = true;
        init(context);
    }

    public OrderInfoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurTop = -1;
        mDragOffset = 0;
        isUnderBottomView = false;
        isUnderDrawerView = false;
        isListTop = true;
        init(context);
    }

    public OrderInfoDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCurTop = -1;
        mDragOffset = 0;
        isUnderBottomView = false;
        isUnderDrawerView = false;
        isListTop = true;
        init(context);
    }

    private void init(Context context) {
        // Sensitivity 1 keeps the helper's standard touch slop; the callback lets only the drawer
        // child be captured.
        mDragHelper = ViewDragHelper.create(this, 1f, new DragerCallBack());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDrawerStatusChanged(OnDrawerStatusChanged onDrawerStatusChanged) {
        this.onDrawerStatusChanged = onDrawerStatusChanged;
    }

    public void switchDrawer() {
        // Toggles: offsets below 0.95 slide to offset 1, and all others slide to 0.
        if (mDragOffset < 0.95) {
            minimize();
        } else {
            maximize();
        }
    }

    public boolean isOpen() {
        // Offset 1 is the position whose top is the drawer height minus the bar height, so this
        // reports that end, not top 0.
        return mDragOffset > 0.95;
    }

    public float getDragOffset() {
        return mDragOffset;
    }

    // 直接改变抽屉的状态,无滑动过程
    public void changeDrawerOpenStatus(boolean open) {
        mDragOffset = open ? 1 : 0;
        int minusHeight = open ? mBottomHeight : 0;
        // Example: a drawer of 800 px and a bar of 100 px give top 700 when open is true and 0
        // when false.
        mCurTop = (int) (mDragOffset * mDrawerHeight - minusHeight);
        requestLayout();
        if (onDrawerStatusChanged != null) {
            onDrawerStatusChanged.onChanged(mDragOffset);
        }
    }

    public void maximize() {
        smoothSlideTo(0f);
    }

    public void minimize() {
        smoothSlideTo(1f);
    }

    private boolean smoothSlideTo(float slideOffset) {
        // Callers pass only 0 and 1, giving target tops 0 and drawer height minus bar height.
        int minusHeight = slideOffset < 1 ? 0 : mBottomHeight;
        final int topBound = (int) (slideOffset * mDrawerHeight - minusHeight);

        // Returns false when the child is already at the target; otherwise computeScroll keeps the
        // slide running frame by frame.
        if (mDragHelper.smoothSlideViewTo(mDrawerContentView, mDrawerContentView.getLeft(), topBound)) {
            isDrawing = true;
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 抽屉正在拉动中间状态时,不再往下走
                if (mDragOffset < 0.9 && mDragOffset > 0.1) {
                    return false;
                }
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                // 在底部条上
                if (mDrawerBarView.isEnabled()) {
                    final int[] location = new int[2];
                    mDrawerBarView.getLocationOnScreen(location);
                    final int[] parentLocation = new int[2];
                    getLocationOnScreen(parentLocation);
                    // Converts the bar's screen top into this layout's coordinates, while x is
                    // compared with the bar's left and right within its own parent.
                    final int top = location[1] - parentLocation[1];
                    final int bottom = top + mDrawerBarView.getMeasuredHeight();
                    isUnderBottomView = mInitialX >= mDrawerBarView.getLeft() && mInitialX < mDrawerBarView.getRight()
                            && mInitialY >= top && mInitialY < bottom;
                    // 在底部条的外部
                    if (!isUnderBottomView) {
                        // 打开抽屉的时候,底部条向上偏移量
                        final int swellHeight = DisplayUtil.dip2px(getContext(), 20.0F);
                        // Zone above the bar: x within swell of half the bar's right edge, y above
                        // top - 2*swell and up to top - swell. Example: swell 60 and bar top 1000
                        // accept y above 880 up to 940.
                        isUnderBottomView = mInitialX >= (mDrawerBarView.getRight() / 2.0F - swellHeight)
                                && mInitialX < (mDrawerBarView.getRight() / 2.0F + swellHeight)
                                && mInitialY <= top - swellHeight && mInitialY > (top - swellHeight * 2);
                        if (isUnderBottomView) {
                            if (onDrawerStatusChanged != null)
                                onDrawerStatusChanged.onEventIsDownView(true);
                            // Returns before the drag helper sees this down event.
                            return super.onInterceptTouchEvent(ev);
                        }
                    }
                } else {
                    isUnderBottomView = false;
                }
                // 在内容view上
                isUnderDrawerView = mDragHelper.isViewUnder(mDrawerContentView, (int) mInitialX, (int) mInitialY);
                // Feeding the down event lets the helper record the pointer, so a later
                // intercepted move can capture the drawer.
                mDragHelper.processTouchEvent(ev);
                if (onDrawerStatusChanged != null) {
                    onDrawerStatusChanged.onEventIsDownView(isOpen() && isUnderBottomView);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                int yDiff = (int) Math.abs(y - mInitialY);
                // Needs more than 5 px of vertical travel; while isOpen is false only a downward
                // move is taken, while it is true any direction is.
                if (yDiff > 5) {
                    if ((isUnderBottomView || isUnderDrawerView) && isListTop
                            && (((!isOpen()) && y > mInitialY) || isOpen())) {
                        return true;
                    }
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action;
        try {
            // Every event reaches the helper; its exceptions are printed and ignored.
            mDragHelper.processTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:// 底部条处理滑动事件
            case MotionEvent.ACTION_UP:
                // Down and up events are left unconsumed.
                return false;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                final int dy = (int) Math.abs(y - mInitialY);
                final int dx = (int) Math.abs(x - mInitialX);
                // Past touch slop, moves that began on the bar, or on the drawer while isOpen is
                // true, are consumed; any other move falls through to ViewGroup's handling.
                if ((dy > mTouchSlop || dx > mTouchSlop) && (isUnderBottomView || (isOpen() && isUnderDrawerView))) {
                    return true;
                }
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 当xml中的view被inflater后执行
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up among descendants; the touch and layout code dereference both without null
        // checks.
        mDrawerBarView = findViewById(R.id.layout_drawer_bar);
        mDrawerContentView = findViewById(R.id.layout_drawer_detail);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the parent's specs as they are, and this layout's own size then comes from
        // the same specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mParentHeight = getHeight();
        if (mBottomHeight == 0) {
            // Read only while still 0, so a height set by setDrawerBarHeight is not overwritten by
            // later layouts.
            mBottomHeight = mDrawerBarView.getMeasuredHeight();
        }
        if (!isDrawing) {
            // 动画过程中保持抽屉高度不变
            mDrawerHeight = mDrawerContentView.getMeasuredHeight();
        }
        if (mCurTop == -1) {
            mCurTop = 0;
        }
        // Only the drawer child is placed, across the full width at mCurTop; onViewPositionChanged
        // keeps mCurTop equal to the helper's position.
        mDrawerContentView.layout(l, mCurTop, r, mCurTop + mDrawerHeight);
    }

    public void setDrawerBarHeight(int height) {
        tempBottomHeight = height;
        // Drops any pending update so only the latest height is applied.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    private class DragerCallBack extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mDrawerContentView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return super.clampViewPositionHorizontal(child, left, dx);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            //这里getHeight()获取的是OrderInfoDrawerLayout的高度
            int topBound = getHeight() - mDrawerContentView.getMeasuredHeight();
            //这里mDrawerBarView.getHeight()获取的是滑动条的高度
            int bottomBound = getHeight() - mDrawerBarView.getHeight();
            // Example: a layout of 800 px, a drawer of 800 px and a bar of 100 px keep the top
            // within 0..700.
            int newTop = Math.min(Math.max(top, topBound), bottomBound);
            return newTop;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Settle to the closed or open position depending on the fling
            // direction and, without a fling, on the current drag offset.
            final int top = yvel > 0 || yvel == 0 && mDragOffset > 0.5f ? mParentHeight - mDrawerHeight + (mDrawerHeight - mBottomHeight) : (mParentHeight - mDrawerHeight);
            mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            invalidate();
        }

        //当ViewDragHelper状态发生变化时回调（IDLE,DRAGGING,SETTING[自动滚动时]）
        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            if (state == ViewDragHelper.STATE_IDLE) {
                mHandler.removeMessages(CHECK);
                // The snap check is delayed by 100 ms and restarts if the helper goes idle again
                // first.
                mHandler.sendEmptyMessageDelayed(CHECK, 100);
            }
        }

        //当captureView的位置发生改变时回调,后两个参数是坐标改变量。可以在这个回调里实现对其它View的跟随
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mCurTop = top;
            if (mCurTop > 10) {
                // Example: top 350, drawer 800 and bar 100 give 0.5; tops of 10 px or less count
                // as 0.
                mDragOffset = (float) mCurTop / (mDrawerHeight - mBottomHeight);
            } else {
                mDragOffset = 0;
            }
            if (mDragOffset < 0) {
                mDragOffset = 0;
            } else if (mDragOffset > 0.99) {
                mDragOffset = 1;
            }
            // Caps the stored top at the travel limit, so onLayout never places the child lower
            // than that.
            if (mCurTop > (mDrawerHeight - mBottomHeight)) {
                mCurTop = mDrawerHeight - mBottomHeight;
            }
            // The ends of travel clear isDrawing, so onLayout resumes reading the drawer height.
            isDrawing = !(mDragOffset == 1 || mDragOffset == 0);
            // Re-layout places the child at mCurTop so later layouts agree with the helper's
            // position.
            requestLayout();
            if (onDrawerStatusChanged != null) {
                onDrawerStatusChanged.onChanged(mDragOffset);
            }
        }

        @Override
        public int getOrderedChildIndex(int index) {
            // Keeps plain child index order for the helper's hit search.
            return index;
        }
    }

    public void setCanDrawerAction(boolean isListTop) {
        // Feeds isListTop, which onInterceptTouchEvent requires before taking over a move.
        this.isListTop = isListTop;
    }

    public boolean isTouchBottomViewEnabled() {
        return touchBottomViewEnabled;
    }

    public boolean isTouchDrawerViewEnabled() {
        return touchDrawerViewEnabled;
    }

    public interface OnDrawerStatusChanged {
        void onChanged(float dragOffset);

        void onEventIsDownView(boolean isDown);
    }

    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (isDrawing) {
                    // While isDrawing is set this message repeats every 50 ms, and each run copies
                    // the pending bar height.
                    mHandler.sendEmptyMessageDelayed(0, 50);
                }
                mBottomHeight = tempBottomHeight;
            } else if (msg.what == CHECK) {
                // Offsets above 0.5 slide to 1 and offsets at or below 0.5 slide to 0; an end that
                // is already reached is left alone.
                if (mDragOffset > 0.5) {
                    if (mDragOffset != 1) {
                        minimize();
                    }
                } else {
                    if (mDragOffset != 0) {
                        maximize();
                    }
                }
            }
            return false;
        }
    });

    @Override
    public void computeScroll() {
        // Advances a slide started by smoothSlideTo or by a release settle, asking for another
        // frame until it ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
