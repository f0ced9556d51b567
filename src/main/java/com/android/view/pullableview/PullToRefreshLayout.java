package com.android.view.pullableview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.daoway.R;

/**
 * Pull to refresh and pull up to load more around one content view (the child with id
 * pullable_center_view, or else the first other child). The content is pulled down when it is at
 * its top and up when it is at its bottom (a Pullable content decides itself; any other view by
 * whether it can scroll further). Pulled down past the header's height and let go, the header
 * stays open showing the refreshing text and OnRefreshListener.onRefresh is called; the caller
 * ends it with refreshFinish(SUCCEED or FAIL), after which the layout closes and goes back to
 * INIT. Load more works the same with the footer, onLoadMore and loadmoreFinish. A shorter pull
 * springs back. While refreshing or loading, a second pull is not started.
 */
public class PullToRefreshLayout extends FrameLayout {

    /**
     * Result codes for refreshFinish and loadmoreFinish.
     */
    public static final int SUCCEED = 10;
    public static final int FAIL = 11;
    /**
     * Load more found nothing further.
     */
    public static final int NO_MORE = 13;

    /**
     * States of the layout.
     */
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    /**
     * How long the result stays shown before the layout closes, in ms.
     */
    private static final int FINISH_DELAY = 300;
    private static final int BACK_DURATION = 200;

    public interface OnRefreshListener {
        /**
         * The user pulled down and let go (or autoRefresh was called).
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * The user pulled up and let go.
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);

        /**
         * The content moved by the pull: positive while pulled down, negative while pulled up,
         * 0 when back in place.
         */
        void onScroll(float scrollValue);
    }

    private int state = INIT;
    private OnRefreshListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Distance the content is moved down (positive) by the pull. */
    private float pullDownY;
    /** Distance the content is moved up (negative) by the pull. */
    private float pullUpY;
    private float refreshDist;
    private float loadmoreDist;
    private float lastY;
    /** Finger distance over moved distance; grows as the pull gets longer. */
    private float radio = 2;
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    private boolean isCanPullRefresh = true;
    private boolean isCanLoadMore = true;
    private int mStatusBarHeight;
    private boolean isShadeVisible;
    private int mStatusAndTitleBarHeight;

    private String pullToRefreshText;
    private String releaseToRefreshText;
    private String refreshingText;
    private String pullUpToLoadText;
    private String releaseToLoadText;
    private String loadingText;

    private View refreshView;
    private View pullIcon;
    private View refreshingIcon;
    private View stateIcon;
    private TextView refreshStateTextView;
    private View loadmoreView;
    private ProgressBar loadingIcon;
    private TextView loadStateTextView;
    private View pullableView;
    private ValueAnimator mBackAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullToRefreshText = context.getString(R.string.pull_to_refresh);
        releaseToRefreshText = context.getString(R.string.release_to_refresh);
        refreshingText = context.getString(R.string.refreshing);
        pullUpToLoadText = pullToRefreshText;
        releaseToLoadText = releaseToRefreshText;
        loadingText = refreshingText;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Finds the content and adds the header (R.layout.refresh_head) and the footer.
     */
    private void initViews() {
        if (refreshView != null) {
            return;
        }
        pullableView = findViewById(R.id.pullable_center_view);
        if (pullableView == null || pullableView.getParent() != this) {
            pullableView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof Pullable) {
                    pullableView = child;
                    break;
                }
            }
            if (pullableView == null && getChildCount() > 0) {
                pullableView = getChildAt(0);
            }
        }

        FrameLayout header = new FrameLayout(getContext());
        View head = LayoutInflater.from(getContext()).inflate(R.layout.refresh_head, header, false);
        header.addView(head);
        pullIcon = head.findViewById(R.id.pull_icon);
        refreshingIcon = head.findViewById(R.id.refreshing_icon);
        refreshStateTextView = head.findViewById(R.id.state_tv);
        stateIcon = head.findViewById(R.id.state_iv);
        refreshView = header;
        applyShade();
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // The footer: a spinner and a line of text under the content.
        android.widget.LinearLayout footer = new android.widget.LinearLayout(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, dp(12), 0, dp(12));
        loadingIcon = new ProgressBar(getContext());
        loadingIcon.setVisibility(GONE);
        footer.addView(loadingIcon, new android.widget.LinearLayout.LayoutParams(dp(20), dp(20)));
        loadStateTextView = new TextView(getContext());
        loadStateTextView.setPadding(dp(8), 0, 0, 0);
        footer.addView(loadStateTextView);
        loadmoreView = footer;
        addView(loadmoreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        changeState(INIT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (refreshView == null) {
            return;
        }
        refreshDist = refreshView.getMeasuredHeight();
        loadmoreDist = loadmoreView.getMeasuredHeight();
        applyOffsets();
    }

    /**
     * Moves content, header and footer by the current pull, without a new layout.
     */
    private void applyOffsets() {
        if (refreshView == null) {
            return;
        }
        float offset = pullDownY + pullUpY;
        int headerTop = mStatusAndTitleBarHeight > 0 ? mStatusAndTitleBarHeight : mStatusBarHeight;
        refreshView.setTranslationY(headerTop + pullDownY - refreshView.getMeasuredHeight());
        refreshView.setVisibility(pullDownY > 0 ? VISIBLE : INVISIBLE);
        if (pullableView != null) {
            pullableView.setTranslationY(offset);
        }
        loadmoreView.setTranslationY(loadmoreView.getMeasuredHeight() + pullUpY);
        loadmoreView.setVisibility(pullUpY < 0 ? VISIBLE : INVISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setCanPullRefresh(boolean canPullRefresh) {
        isCanPullRefresh = canPullRefresh;
    }

    public void setCanLoadMoer(boolean canLoadMore) {
        isCanLoadMore = canLoadMore;
    }

    public void setPullToRefreshText(String text) {
        pullToRefreshText = text;
        changeState(state);
    }

    public void setReleaseToRefreshText(String text) {
        releaseToRefreshText = text;
        changeState(state);
    }

    public void setRefreshingText(String text) {
        refreshingText = text;
        changeState(state);
    }

    /**
     * Shows or hides the shade behind the header (a page with a light header area shows it).
     */
    public void setRefreshViewShadeVisibility(int visibility) {
        isShadeVisible = visibility == VISIBLE;
        applyShade();
    }

    private void applyShade() {
        if (refreshView == null) {
            return;
        }
        if (isShadeVisible) {
            refreshView.setBackgroundResource(R.drawable.view_bg_shade);
        } else {
            refreshView.setBackground(null);
        }
    }

    /**
     * The header opens under the status bar of this height.
     */
    public void setStatusBarHeight(int height) {
        mStatusBarHeight = height;
        applyOffsets();
    }

    /**
     * The header opens under a status bar plus title bar of this height (wins over
     * setStatusBarHeight).
     */
    public void setStatusAndTitleBarHeight(int height) {
        mStatusAndTitleBarHeight = height;
        applyOffsets();
    }

    public int getState() {
        return state;
    }

    /**
     * Opens the header and starts a refresh as if the user had pulled. Returns false when a
     * refresh or load is already running or refreshing is turned off.
     */
    public boolean autoRefresh() {
        if (state != INIT || !isCanPullRefresh) {
            return false;
        }
        initViews();
        cancelBackAnimation();
        if (refreshDist <= 0) {
            refreshView.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            refreshDist = refreshView.getMeasuredHeight();
        }
        pullDownY = refreshDist;
        applyOffsets();
        changeState(REFRESHING);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Ends a refresh with SUCCEED or FAIL (any other code just ends it). The header closes after
     * a short moment and the layout goes back to INIT.
     */
    public void refreshFinish(int refreshResult) {
        if (state != REFRESHING && pullDownY <= 0) {
            // Nothing is open (e.g. a load that was not started by a pull).
            return;
        }
        finish(refreshResult);
    }

    /**
     * Ends a load more with SUCCEED, FAIL or NO_MORE. The footer closes after a short moment and
     * the layout goes back to INIT.
     */
    public void loadmoreFinish(int refreshResult) {
        if (state != LOADING && pullUpY >= 0) {
            return;
        }
        finish(refreshResult);
    }

    /**
     * Shows the end for a moment, then goes back to INIT and closes.
     */
    private void finish(int result) {
        setVisible(refreshingIcon, false);
        if (stateIcon != null && pullDownY > 0) {
            // The state icon's selector shows success when selected and failure otherwise.
            stateIcon.setSelected(result == SUCCEED);
            stateIcon.setVisibility(VISIBLE);
        }
        loadingIcon.setVisibility(GONE);
        changeState(DONE);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            changeState(INIT);
            animateBack();
        }, FINISH_DELAY);
    }

    /**
     * Same as loadmoreFinish.
     */
    public void loadMoreFinish(int refreshResult) {
        loadmoreFinish(refreshResult);
    }

    private void changeState(int to) {
        state = to;
        if (refreshStateTextView == null) {
            return;
        }
        switch (state) {
            case INIT:
                refreshStateTextView.setText(pullToRefreshText);
                setVisible(pullIcon, true);
                setVisible(refreshingIcon, false);
                setVisible(stateIcon, false);
                loadStateTextView.setText(pullUpToLoadText);
                loadingIcon.setVisibility(GONE);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateTextView.setText(releaseToRefreshText);
                break;
            case REFRESHING:
                refreshStateTextView.setText(refreshingText);
                setVisible(pullIcon, false);
                setVisible(refreshingIcon, true);
                break;
            case RELEASE_TO_LOAD:
                loadStateTextView.setText(releaseToLoadText);
                break;
            case LOADING:
                loadStateTextView.setText(loadingText);
                loadingIcon.setVisibility(VISIBLE);
                break;
            case DONE:
                break;
        }
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void cancelBackAnimation() {
        if (mBackAnimator != null) {
            mBackAnimator.cancel();
            mBackAnimator = null;
        }
    }

    /**
     * Moves the content back: to the open header or footer while refreshing or loading, else to
     * its place.
     */
    private void animateBack() {
        cancelBackAnimation();
        final float fromDown = pullDownY;
        final float fromUp = pullUpY;
        final float toDown = state == REFRESHING ? refreshDist : 0;
        final float toUp = state == LOADING ? -loadmoreDist : 0;
        if (fromDown == toDown && fromUp == toUp) {
            notifyScroll();
            return;
        }
        mBackAnimator = ValueAnimator.ofFloat(0f, 1f);
        mBackAnimator.setDuration(BACK_DURATION);
        mBackAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            pullDownY = fromDown + (toDown - fromDown) * f;
            pullUpY = fromUp + (toUp - fromUp) * f;
            applyOffsets();
            notifyScroll();
        });
        mBackAnimator.start();
    }

    private void notifyScroll() {
        if (mListener != null) {
            mListener.onScroll(pullDownY + pullUpY);
        }
    }

    private boolean contentCanPullDown() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullDown();
        }
        return pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullUp();
        }
        return pullableView != null && !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                cancelBackAnimation();
                canPullDown = true;
                canPullUp = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger would make the pull jump; the next move starts from here.
                lastY = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0
                        ? ev.getY(1) : ev.getY();
                canPullDown = false;
                canPullUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean pulling = false;
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && canPullDown && isCanPullRefresh
                        && state != LOADING && contentCanPullDown())) {
                    pullDownY = Math.max(0, Math.min(getMeasuredHeight(), pullDownY + dy / radio));
                    pulling = pullDownY > 0 || dy > 0;
                } else if (pullUpY < 0 || (dy < 0 && canPullUp && isCanLoadMore
                        && state != REFRESHING && contentCanPullUp())) {
                    pullUpY = Math.min(0, Math.max(-getMeasuredHeight(), pullUpY + dy / radio));
                    pulling = pullUpY < 0 || dy < 0;
                }
                if (pulling) {
                    // Longer pulls get harder to stretch.
                    radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / Math.max(1, getMeasuredHeight())
                            * (pullDownY + Math.abs(pullUpY))));
                    if (pullDownY > 0 && state != REFRESHING && state != DONE) {
                        changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                    } else if (pullUpY < 0 && state != LOADING && state != DONE) {
                        changeState(-pullUpY >= loadmoreDist ? RELEASE_TO_LOAD : INIT);
                    }
                    applyOffsets();
                    notifyScroll();
                    if (pullDownY > 0 || pullUpY < 0) {
                        // The children lose the gesture once the content is pulled.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                radio = 2;
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                if (pullDownY > 0 || pullUpY < 0) {
                    animateBack();
                    super.dispatchTouchEvent(ev);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A layout built in code (not inflated) gets its header and footer here.
        initViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        cancelBackAnimation();
    }
}
