/*
 * Hosts a panel (the view with id layout_drawer_detail) that ViewDragHelper slides vertically
 * between top 0 and a lower position where only mBottomHeight of it stays visible.
 * onInterceptTouchEvent sorts each down point: it may be on the bar, in a band or x spans above
 * the bar, in a registered rectangle, or on the panel. It then takes over a later vertical move
 * when the direction fits the current offset, and onTouchEvent feeds those events to the drag
 * helper. Drag callbacks write mCurTop and a 0 to 1 offset, requestLayout lets onLayout place the
 * panel at mCurTop, and computeScroll keeps animated settles running.
 */
package com.android.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.android.control.tool.DisplayUtil;
import com.android.daoway.R;

import java.util.ArrayList;

public class TechInfoDrawerLayout extends ViewGroup {
    private ViewDragHelper mDragHelper;
    private View mRotateView;
    private View mDrawerBarView;
    private View mDrawerContentView;

    /**
     * Visible height at the lower position; the first layout takes it from the bar's measured
     * height unless setDrawerBarHeight already set a nonzero value.
     */
    private int mBottomHeight;
    private int mDrawerHeight;
    /**
     * Panel top used by onLayout; -1 means no position yet and becomes 0 on the first layout.
     */
    private int mCurTop = -1;

    private int mParentHeight;
    /**
     * 0 with the panel at top 0, 1 at its lowest top (mDrawerHeight - mBottomHeight); isOpen and
     * switchDrawer compare against it.
     */
    private float mDragOffset = 0;

    private float mInitialX;
    private float mInitialY;
    private int mTouchSlop;
    private ArrayList<RectF> rectList;

    /**
     * Refreshed on ACTION_DOWN and read by the later MOVE handling in both touch methods for the
     * rest of the gesture.
     */
    private boolean isUnderBottomView = false;
    private boolean isUnderDrawerView = false;
    private boolean isPointerDown;

    private OnDrawerStatusChanged onDrawerStatusChanged;
    /**
     * Changed only through setCanDrawerAction; while false, onInterceptTouchEvent never takes over
     * a move.
     */
    private boolean isListTop = true;
    private int aiRestoreLeftX;
    private boolean touchDrawerViewEnabled = true;

    public TechInfoDrawerLayout(Context context) {
        super(context);
        init(context);
    }

    public TechInfoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TechInfoDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragerCallBack());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDrawerStatusChanged(OnDrawerStatusChanged onDrawerStatusChanged) {
        this.onDrawerStatusChanged = onDrawerStatusChanged;
    }

    /**
     * Anything short of offset 0.95 slides down to the lowest position, otherwise the panel slides
     * up to top 0, so repeated calls alternate.
     */
    public void switchDrawer() {
        if (mDragOffset < 0.95) {
            minimize();
        } else {
            maximize();
        }
    }

    /**
     * True only in the last 5% of travel toward the lowest position, since offset 1 is the lowest
     * top.
     */
    public boolean isOpen() {
        return isOpen(0.95f);
    }

    public boolean isOpen(float f) {
        return mDragOffset > f;
    }

    /**
     * Moves without animation: true gives offset 1 and top mDrawerHeight - mBottomHeight, false
     * gives offset 0 and top 0; the listener gets the new offset at once.
     */
    public void changeDrawerOpenStatus(boolean z) {
        mDragOffset = z ? 1 : 0;
        int i = 0;
        if (z) {
            i = mBottomHeight;
        }
        mCurTop = (int) (mDragOffset * mDrawerHeight - i);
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

    // slideOffset 0~1
    private boolean smoothSlideTo(float slideOffset) {
        // Only target offset 1 subtracts the bar height, so with mDrawerHeight 1000 and
        // mBottomHeight 120 minimize aims at top 880 and maximize at 0. A false return means the
        // helper had nothing to move; otherwise computeScroll drives the animation after the
        // invalidate.
        int bottomBound = slideOffset < 1.0f ? 0 : mBottomHeight;

        int y = (int) (slideOffset * mDrawerHeight - bottomBound);
        if (mDragHelper.smoothSlideViewTo(mDrawerContentView, mDrawerContentView.getLeft(), y)) {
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
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();

                if (mDrawerContentView.isEnabled()) {
                    int[] location = new int[2];
                    // The bar's top is converted to this layout's coordinates from the two screen
                    // locations, while its left and right are used as they are.
                    mDrawerBarView.getLocationOnScreen(location);
                    int[] parentLocation = new int[2];
                    getLocationOnScreen(parentLocation);
                    int barTop = location[1] - parentLocation[1];
                    int barBottom = barTop + mDrawerBarView.getMeasuredHeight();
                    isUnderBottomView = mInitialX >= mDrawerBarView.getLeft() && mInitialX < mDrawerBarView.getRight()
                            && mInitialY >= barTop && mInitialY < barBottom;
                    if (!isUnderBottomView) {
                        // value is 20dp in pixels. At density 3 it is 60, so with barTop 1500 a
                        // point with x of at least 360 counts only if 1380 < y <= 1440. Left of x
                        // 360 the band's upper limit rises by the larger of photoFrameBottomY and
                        // livePhotoBottomY.
                        int value = DisplayUtil.dip2px(getContext(), 20f);
                        boolean isUnder = false;

                        if (mInitialX < 6 * value) {
                            isUnder = mInitialY <= barTop - value;
                            if (isUnder) {
                                if (mInitialY > barTop - 2 * value - photoFrameBottomY
                                        || mInitialY > barTop - 2 * value - livePhotoBottomY) {
                                    isUnder = true;
                                } else {
                                    isUnder = false;
                                }
                            }
                        } else {
                            isUnder = mInitialY <= barTop - value && mInitialY > barTop - 2 * value;
                        }
                        boolean isAI = false;
                        // A band hit only stays a hit inside one x span: within value of half the
                        // bar's right edge, aiRestoreLeftX to aiRestoreLeftX + 6.7 value when that
                        // is positive, value to 1.5 value when photoFrameBottomY is at least 0, or
                        // value to 6 value when livePhotoBottomY is at least 0.
                        if (isUnder) {
                            //ai help
                            isAI = mInitialX >= mDrawerBarView.getRight() / 2. - value && mInitialX < mDrawerBarView.getRight() / 2. + value;
                            if (!isAI) {
                                //已经ai强化过
                                isAI = aiRestoreLeftX > 0 && mInitialX > aiRestoreLeftX && mInitialX < (aiRestoreLeftX + 6.7 * value);
                                if (!isAI) {
                                    //相框选择过
                                    isAI = photoFrameBottomY >= 0 && mInitialX > value && mInitialX < 1.5 * value;
                                    if (!isAI) {
                                        //动图过
                                        isAI = livePhotoBottomY >= 0 && mInitialX > value && mInitialX < 6 * value;
                                    }
                                }
                            }
                            isUnder = isAI;
                        }

                        isUnderBottomView = isUnder;
                        //剪裁
                        if (rectList != null) {
                            for (RectF rectF : rectList) {
                                if (rectF != null && rectF.contains(mInitialX, mInitialY)) {
                                    isUnderBottomView = true;
                                    break;
                                }
                            }
                        }

                        // A hit is reported and returns without passing this down to the drag
                        // helper and without refreshing isUnderDrawerView.
                        if (isUnderBottomView) {
                            if (onDrawerStatusChanged != null) {
                                onDrawerStatusChanged.onEventIsDownView(true);
                            }
                            return super.onInterceptTouchEvent(ev);
                        }
                    }
                } else {
                    isUnderBottomView = false;
                }

                isUnderDrawerView = mDragHelper.isViewUnder(mDrawerContentView, (int) mInitialX, (int) mInitialY);
                // The helper needs the down to record the starting pointer before any later
                // capture; an exception it throws is printed and ignored.
                try {
                    mDragHelper.processTouchEvent(ev);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (onDrawerStatusChanged != null) {
                    boolean bool = true;
                    // Reports true only when the offset is above 0.95 and the down was a hit.
                    if (!(isOpen()) || !(isUnderBottomView)) {
                        bool = false;
                    }
                    onDrawerStatusChanged.onEventIsDownView(bool);
                }
                break;
            // While a second pointer is down, moves never trigger interception.
            case MotionEvent.ACTION_POINTER_DOWN:
                isPointerDown = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                isPointerDown = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (!isPointerDown) {
                    float curY = ev.getY();
                    int diffY = (int) Math.abs(curY - mInitialY);
                    // Takes over a move that passes the touch slop when it started on a hit area
                    // or the panel, touch is enabled and isListTop holds. At offset 0.95 or below
                    // it must go downward, above it upward. Returning true sends the rest of the
                    // gesture to onTouchEvent.
                    if (diffY > mTouchSlop) {
                        if ((isUnderBottomView || isUnderDrawerView)
                                && touchDrawerViewEnabled) {
                            if (isListTop && ((!isOpen() && curY > mInitialY) || (isOpen() && curY < mInitialY))) {
                                // take over the vertical drag
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Every event reaches the drag helper first; an exception it throws is printed and
            // ignored.
            mDragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            case MotionEvent.ACTION_UP:
                return false;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                int diffY = (int) Math.abs(y - mInitialY);
                int diffX = (int) Math.abs(x - mInitialX);
                // A move past the slop on either axis is consumed when it started on a hit area,
                // or on the panel while the offset is above 0.95. Otherwise the MOVE case falls
                // through to default.
                if (touchDrawerViewEnabled) {
                    if ((diffY > mTouchSlop || diffX > mTouchSlop)
                            && (isUnderBottomView || (isOpen() && isUnderDrawerView))) {
                        return true;
                    }
                }
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Touch, layout and drag code use both views without null checks, so the inflated content
        // must contain both ids.
        mDrawerBarView = findViewById(R.id.layout_drawer_bar);
        mDrawerContentView = findViewById(R.id.layout_drawer_detail);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this layout's own specs, and super then sets this view's size
        // from the same specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        mParentHeight = getHeight();
        if (mBottomHeight == 0) {
            mBottomHeight = mDrawerBarView.getMeasuredHeight();
        }
        mDrawerHeight = mDrawerContentView.getMeasuredHeight();
        if (mCurTop == -1) {
            mCurTop = 0;
        }
        // Only the panel is placed, at mCurTop with this layout's left and right. A drag only
        // holds because onViewPositionChanged updates mCurTop before requesting layout.
        mDrawerContentView.layout(i, mCurTop, i2, mCurTop + mDrawerHeight);
    }

    public void setDrawerBarHeight(int i) {
        mBottomHeight = i;
    }

    @Override
    public void computeScroll() {
        // Requests another frame while settleCapturedViewAt or smoothSlideViewTo still has
        // distance to cover.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Only the panel can be captured, and only its vertical movement is limited.
     */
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
            // Allowed tops run from parent height minus panel height to parent height minus bar
            // height; with 1000, 1000 and 120 that is 0 to 880.
            final int minTop = getHeight() - mDrawerContentView.getMeasuredHeight();
            final int maxTop = getHeight() - mDrawerBarView.getHeight();
            return Math.min(Math.max(top, minTop), maxTop);
        }

        @Override
        public int getOrderedChildIndex(int index) {
            return index;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A downward fling, or a release without vertical speed past offset 0.5, settles at
            // the lower position (mDrawerHeight - mBottomHeight further down). Any other release
            // settles at parentHeight - mDrawerHeight.
            int top = mParentHeight - mDrawerHeight;
            if (yvel > 0 || (yvel == 0 && mDragOffset > 0.5f)) {
                top += mDrawerHeight - mBottomHeight;
            }
            mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // With mDrawerHeight 1000, mBottomHeight 120 and top 440 the offset is 0.5. The offset
            // is kept within 0 to 1 and mCurTop capped at 880 before requestLayout makes onLayout
            // use it.
            mCurTop = top;
            mDragOffset = (float) top / (mDrawerHeight - mBottomHeight);
            if (mDragOffset < 0) {
                mDragOffset = 0;
            } else if (mDragOffset > 1) {
                mDragOffset = 1;
            }
            if (mCurTop > mDrawerHeight - mBottomHeight) {
                mCurTop = mDrawerHeight - mBottomHeight;
            }
            requestLayout();
            if (onDrawerStatusChanged != null) {
                onDrawerStatusChanged.onChanged(mDragOffset);
            }
        }
    }

    public void setCanDrawerAction(boolean z) {
        isListTop = z;
    }

    public boolean isTouchDrawerViewEnabled() {
        return touchDrawerViewEnabled;
    }

    public void setTouchDrawerViewEnabled(boolean touchDrawerViewEnabled) {
        this.touchDrawerViewEnabled = touchDrawerViewEnabled;
    }

    public void setAiRestoreLeftX(int aiRestoreLeftX) {
        this.aiRestoreLeftX = aiRestoreLeftX;
    }

    private int livePhotoBottomY = -1;
    private int photoFrameBottomY = -1;

    public void setLivePhotoBottomY(int livePhotoBottomY) {
        this.livePhotoBottomY = livePhotoBottomY;
    }

    public void setPhotoFrameBottomY(int photoFrameBottomY) {
        this.photoFrameBottomY = photoFrameBottomY;
    }

    /**
     * Keeps the caller's list object, so a later appendRectList adds into that same list.
     */
    public void setRectList(ArrayList<RectF> rectList) {
        this.rectList = rectList;
    }

    /**
     * Creates a list on first use; the argument must not be null because addAll reads it.
     */
    public void appendRectList(ArrayList<RectF> rectList) {
        if (this.rectList == null) {
            this.rectList = new ArrayList<>();
        }
        this.rectList.addAll(rectList);
    }

    /**
     * onChanged gets the 0 to 1 offset after each drag or settle step and each
     * changeDrawerOpenStatus call; onEventIsDownView gets the down-point hit result.
     */
    public interface OnDrawerStatusChanged {
        void onChanged(float f);

        void onEventIsDownView(boolean z);
    }
}
