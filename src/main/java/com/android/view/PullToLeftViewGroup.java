package com.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a horizontal list and a "more" view at its right. When the list is at its end and the
 * finger keeps pulling left, the list follows at half speed and the "more" view slides in from
 * its start offset (setMoveViews). Let go after pulling at least the given distance, the
 * listener's onReleaseFingerToUpload is called; either way everything springs back and onAnEnd
 * follows. Only with setShowLoadMore(true) can it be pulled.
 */
public class PullToLeftViewGroup extends FrameLayout {

    public interface OnPullToLeftListener {
        /**
         * The pull moved; dx is how far, in px.
         */
        void onStartToUpload(int dx);

        /**
         * Let go after a long enough pull.
         */
        void onReleaseFingerToUpload();

        /**
         * The spring back finished.
         */
        void onAnEnd();
    }

    private OnPullToLeftListener mListener;
    private SlidingChangeScrollView mScrollView;
    private View mMoveView;
    private int mMoveOrigin;
    private int mMoveDistance;
    private boolean isShowLoadMore;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mPull;
    private boolean isPulling;

    public PullToLeftViewGroup(Context context) {
        this(context, null);
    }

    public PullToLeftViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * @param moveView     the "more" view that slides in
     * @param moveOrigin   how far right of its place it starts, in px
     * @param moveDistance how far the pull must go to load, in px
     */
    public void setMoveViews(View moveView, int moveOrigin, int moveDistance) {
        mMoveView = moveView;
        mMoveOrigin = moveOrigin;
        mMoveDistance = moveDistance;
        applyPull(0);
    }

    public void setOnPullToLeftListener(OnPullToLeftListener listener) {
        mListener = listener;
    }

    public void setScrollView(SlidingChangeScrollView scrollView) {
        mScrollView = scrollView;
    }

    public void setShowLoadMore(boolean showLoadMore) {
        isShowLoadMore = showLoadMore;
        if (mMoveView != null) {
            mMoveView.setVisibility(showLoadMore ? VISIBLE : GONE);
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mMoveView) {
                return child;
            }
        }
        return null;
    }

    private void applyPull(float pull) {
        mPull = pull;
        View content = getContentView();
        if (content != null) {
            content.setTranslationX(-pull);
        }
        if (mMoveView != null) {
            mMoveView.setTranslationX(Math.max(0, mMoveOrigin - pull));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mScrollView != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mScrollView.setViewPagerControlScroll(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mScrollView.setViewPagerControlScroll(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                View content = getContentView();
                if (isShowLoadMore && dx < -mTouchSlop && Math.abs(dx) > Math.abs(dy)
                        && content != null && !content.canScrollHorizontally(1)) {
                    isPulling = true;
                    mDownX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isPulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float pull = Math.max(0, (mDownX - ev.getX()) / 2);
                applyPull(pull);
                if (mListener != null) {
                    mListener.onStartToUpload((int) pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPulling = false;
                if (mPull >= mMoveDistance && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && mListener != null) {
                    mListener.onReleaseFingerToUpload();
                }
                springBack();
                return true;
        }
        return true;
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofFloat(mPull, 0);
        animator.setDuration(200);
        animator.addUpdateListener(a -> applyPull((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.onAnEnd();
                }
            }
        });
        animator.start();
    }
}
