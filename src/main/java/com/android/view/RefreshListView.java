/*
 * A ListView with a pull-down refresh header and a load-more footer, both hidden by negative
 * padding equal to their measured height and revealed by reducing that padding. onTouchEvent moves
 * the header and steps currentState through Pull_Down_Refresh, Release_Refresh and Refreshing,
 * calling OnRefreshListener.onRefresh on release; onScroll and onScrollStateChanged detect the end
 * of the list and call onLoadMoreData. The caller ends each cycle with onRefreshFinish or
 * onLoadFinish, which restore the padding and clear the isLoadMoring guard. dispatchTouchEvent can
 * also tell a parent scroll view whether to intercept, and a one-second handler poll reports when
 * sliding stops.
 */
package com.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.control.tool.DisplayUtil;
import com.android.daoway.R;
import com.android.view.pullableview.PullableScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    private View headerView;//顶部布局文件
    private View footerView;//底部布局文件
    private ImageView ivArrow;//箭头
    private TextView tvState;//刷新状态
    private TextView tvLastUpdateTime;//最后一次更新时间
    private ImageView pbProgress;//刷新进度条
    private ImageView footerProgressbar;
    /**
     * Receives onSlide once a drag passes 50 px and onStop once the polled scroll offset stops
     * changing; it is kept apart from the AbsListView scroll listener the list registers for
     * itself.
     */
    private PullableScrollView.OnScrollSlideListener mOnScrollListener;
    private OnScrollYListener mOnScrollYListener;

    /**
     * Y of the current touch-down, or -1 when no gesture is in progress; autoRefresh and
     * startRefresh reuse it as their step counter.
     */
    private int downY = -1;
    private int downX = -1;
    /**
     * Copied in onScroll; the header can be pulled only while this is 0.
     */
    private int firstVisibleItem;
    /**
     * Measured in initHeaderView; its negative is the top padding that keeps the header just out
     * of view.
     */
    private int headerViewHeight;
    /**
     * Measured in initFooterView or set by setFooterViewHeight; its negative is the bottom padding
     * that hides the footer.
     */
    private int footerViewHeight;


    private float xDistance, yDistance, xLast, yLast;
    /**
     * Start and latest Y of the drag, read only by dispatchTouchEvent to decide whether a parent
     * may intercept.
     */
    private float mLastMotionY;
    private float mStartMotionY;
    private int mTouchSlop;
    /**
     * Value passed to the parent's requestDisallowInterceptTouchEvent on each event; true keeps
     * the gesture in this list.
     */
    boolean mDisallow;

    private AnimationDrawable headerAnimator;
    private AnimationDrawable footerAnimator;
    private RotateAnimation upAnimation;//向上的旋转动画
    private RotateAnimation downAnimation;//向下的旋转动画

    private DisplayMode currentState = DisplayMode.Pull_Down_Refresh;//当前状态
    /**
     * Set in onScroll when the last item is visible and the list holds more items than fit on
     * screen.
     */
    private boolean isScroll2Bottom = false;//是否滚动到底,
    /**
     * Set when onLoadMoreData is called and cleared only by onLoadFinish, so one page is requested
     * at a time.
     */
    private boolean isLoadMoring = false;//是否正在加载下一页
    private boolean isMoreData = true;//是否还有更多数据，会影响加载下一页
    private boolean isShowBottomBtn;
    /**
     * When set, the footer rests fully visible (padding 0) instead of hidden when no more data is
     * loading.
     */
    private boolean isOverShowMoreView;
    /**
     * When set, onScroll asks for the next page before the end of the list is reached.
     */
    private boolean isPreloadMore;
    /**
     * True from the first drag over 50 px until the handler poll sees the offset stop changing;
     * prevents repeated onSlide calls.
     */
    private boolean isSlide;//是否开始滑动

    /**
     * Month-day hour:minute stamp shown as the header's last update time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
    private TextView footText;
    private LinearLayout footBtn;
    private boolean isAllowRefresh = true;//是否允许刷新
    private boolean mDragging = false;
    /**
     * Enables the parent-intercept logic in dispatchTouchEvent; false by default.
     */
    private boolean isAllowListViewScroll;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header is created and added at construction; the footer only when initFooterView or
        // enableLoadMore is called.
        initHeaderView();
        // Resolves to the AbsListView overload, registering this list for its own onScroll and
        // onScrollStateChanged; the slide-listener overload below stores a different listener.
        setOnScrollListener(this);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Minimum movement in pixels before dispatchTouchEvent treats a drag as deliberate.
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * 初始化底部加载布局
     */
    public void initFooterView() {
        // Defaults to no click listener on the footer button and the list background color.
        initFooterView(null, true);
    }

    /**
     * 初始化底部加载布局
     */
    public void initFooterView(View.OnClickListener listener, boolean isList) {
        // Inflated without a parent, so it has no layout params until measureView supplies
        // defaults.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.listview_footer, null);

        footText = (TextView) footerView.findViewById(R.id.listview_footer_textview);
        footBtn = (LinearLayout) footerView.findViewById(R.id.listview_footer_btn);
        footerProgressbar = (ImageView) footerView.findViewById(R.id.listview_footer_progressbar);
        // The progress image's drawable must be an AnimationDrawable or this cast throws.
        footerAnimator = (AnimationDrawable) footerProgressbar.getDrawable();
        footText.setText(this.getResources().getString(R.string.load_bottom_text));
        // Text and button start hidden; onLoadFinish later decides which of text, button or
        // progress image shows.
        footText.setVisibility(View.GONE);
        footBtn.setVisibility(View.GONE);

        // Measured before layout so its height is known and it can be hidden at once.
        measureView(footerView);

        // With a click listener the button is in use, and 15 dp of padding (a third of it above
        // the text) spaces the progress image and text.
        if (listener != null) {
            footBtn.setOnClickListener(listener);
            int padding = DisplayUtil.dip2px(getContext(), 15);
            footerProgressbar.setPadding(0, 0, 0, padding);
            footText.setPadding(0, (int) ((float) padding / 3), 0, padding);
        }
        footerViewHeight = footerView.getMeasuredHeight();
        // A negative bottom padding of the full height collapses the footer out of sight;
        // onScrollStateChanged reveals it with padding 0.
        footerView.setPadding(0, 0, 0, -footerViewHeight);
        // isList only chooses whether the footer gets the list background color.
        if (isList) {
            footerView.setBackgroundColor(getResources().getColor(R.color.view_bg_6));
        }
        //添加底部加载
        this.addFooterView(footerView);
    }

    public void setHeaderViewBackgroundColor(int color) {
        if (headerView != null) {
            headerView.setBackgroundColor(color);
        }
    }

    /**
     * 初始化头布局文件
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.listview_header, null);
        ivArrow = (ImageView) headerView.findViewById(R.id.iv_listview_header_arrow);
        pbProgress = (ImageView) headerView.findViewById(R.id.pb_progress);
        tvState = (TextView) headerView.findViewById(R.id.tv_refresh_state);
        tvLastUpdateTime = (TextView) headerView.findViewById(R.id.tv_last_update_time);
        headerAnimator = (AnimationDrawable) pbProgress.getDrawable();
        ivArrow.setMinimumWidth(50);

        //设置最后一次更新时间为当前时间
        tvLastUpdateTime.setText(this.getResources().getString(R.string.last_update_text) + getLastUpdateTime());

        // Measured before layout so the height is known; e.g. a 120 px header is then given top
        // padding -120 and sits entirely above the list.
        measureView(headerView);
        headerViewHeight = headerView.getMeasuredHeight();
        headerView.setBackgroundColor(getResources().getColor(R.color.view_bg_6));
        headerView.setPadding(0, -headerViewHeight, 0, 0);
        this.addHeaderView(headerView);

        initAnimation();
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        // Turns the arrow from 0 to -180 degrees about its centre and holds the end pose; played
        // on entering Release_Refresh.
        upAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        upAnimation.setDuration(500);
        upAnimation.setFillAfter(true);

        // Continues from -180 to -360, back to the original direction, played on returning to
        // Pull_Down_Refresh; both last 500 ms.
        downAnimation = new RotateAnimation(-180, -360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        downAnimation.setDuration(500);
        downAnimation.setFillAfter(true);

    }

    private String getLastUpdateTime() {
        return sdf.format(new Date());
    }

    /**
     * 测量视图的宽高
     */
    private void measureView(View view) {
        // A view inflated without a parent has no layout params, so width falls back to
        // MATCH_PARENT and height to WRAP_CONTENT.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The parent spec of 0 is an unspecified size, so the width places no real limit on the
        // view.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int childHeightSpec;
        int lpHeight = lp.height;
        // A fixed positive height is measured exactly; MATCH_PARENT or WRAP_CONTENT, both
        // negative, let the view report its natural content height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading fires when scrolling goes idle or flings while the last item shows and no load
        // runs; e.g. 25 items with the last 5 visible and idle reveals the footer and starts its
        // spinner.
        if ((AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState || AbsListView.OnScrollListener.SCROLL_STATE_FLING == scrollState) && isScroll2Bottom && !isLoadMoring) {
            footerView.setPadding(0, 0, 0, 0);
            if (footerAnimator != null) {
                footerAnimator.start();
            }
            if (isMoreData) {
                // Jumps to the end so the newly revealed footer is on screen during the load;
                // isLoadMoring blocks further requests until onLoadFinish.
                this.setSelection(getCount());
                isLoadMoring = true;
                if (this.mOnRefreshListener != null) {
                    mOnRefreshListener.onLoadMoreData();
                }
            } else {
                // With no more data and no bottom button the footer shows only briefly:
                // footerPaddingTask restores its resting padding after 500 ms, and removing any
                // pending run first keeps just one scheduled.
                if (!isShowBottomBtn) {
                    mHandler.removeCallbacks(footerPaddingTask);
                    mHandler.postDelayed(footerPaddingTask, 500);
                }
            }
        } else if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            // Drops focus from any focused row once a finger scroll begins.
            View focusView = this.getFocusedChild();
            if (focusView != null) {
                focusView.clearFocus();
            }
        }

    }

    //记录首个item
    //记录item的数量
    //记录item总数量
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored for onTouchEvent, which lets the header be pulled only at position 0.
        this.firstVisibleItem = firstVisibleItem;
        View firstChild = view.getChildAt(0);
        // Approximate offset assuming equal row heights: rows above times the first row's height
        // plus the part of it scrolled off, e.g. first 3, row 100 px, top -40 gives 340; the
        // handler poll compares it to detect a stop.
        moveY = firstChild == null ? 0 : firstVisibleItem * firstChild.getHeight() - firstChild.getTop();
        // Example: 20 items, first 15, 5 visible gives 20 == 20 and 20 > 5, so true; a list that
        // fits on screen never counts as at the bottom.
        isScroll2Bottom = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > visibleItemCount;
        if (mOnScrollYListener != null) {
            View c = view.getChildAt(0);
            if (c != null) {
                // Same offset estimate plus the list's top padding, passed to the Y listener along
                // with the first visible child.
                int scrollY = -c.getTop() + view.getPaddingTop() + (firstVisibleItem * c.getHeight());
                mOnScrollYListener.onScroll(scrollY);
                mOnScrollYListener.onScrollView(c);
            }
        }

        if (isPreloadMore) {
            // Preload asks once the remaining rows fit within three screens, e.g. 30 items, 5
            // visible, first 15 gives 15 + 15 >= 30; lists of 10 or fewer items never preload, and
            // isLoadMoring and isMoreData stop duplicate or needless requests.
            if (totalItemCount > 10 && firstVisibleItem + (visibleItemCount * 3) >= totalItemCount && !isLoadMoring && isMoreData && mOnRefreshListener != null) {
                isLoadMoring = true;
                mOnRefreshListener.onLoadMoreData();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Active only after setAllowListViewScroll(true); it then tells mParentScrollView on every
        // event whether it may intercept.
        if (isAllowListViewScroll) {
            mDisallow = true;
            if (mDragging) {
                // Uses Y values stored by earlier events, since this event's are recorded only in
                // the switch below; a negative delta means the finger moved down.
                final float deltaY = mStartMotionY - mLastMotionY;
                // If we're dragging down while the list is at its top,
                // then we want the parent to intercept touch events
                if (Math.abs(deltaY) > mTouchSlop) {
                    // Only a downward drag beyond touch slop with the list scrolled fully to its
                    // top hands the gesture to the parent; anything else keeps it in the list.
                    if (deltaY < 0 && getFirstVisiblePosition() == 0) {
                        final View topView = getChildAt(0);
                        if (topView != null && topView.getTop() == 0) {
                            mDisallow = false;
                        }
                    }
                }
            }
            // Down fixes the start point, each move updates the last Y and marks dragging, and up
            // or cancel ends dragging.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastMotionY = ev.getY();
                    mStartMotionY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mLastMotionY = ev.getY();
                    if (!mDragging) {
                        mDragging = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    break;
            }
            if (mParentScrollView != null) {
                mParentScrollView.requestDisallowInterceptTouchEvent(mDisallow);
            }
        }
        // The event always goes on to normal ListView dispatch, whatever the parent was told.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start of a pull; if no down was seen, downY is still -1 and the first move fills
                // it in.
                downY = (int) ev.getY();
                downX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY == -1) {
                    downY = (int) ev.getY();
                }

                int moveY = (int) ev.getY();
                if (!isSlide) {
                    if (mOnScrollListener != null) {
                        // onSlide fires once per gesture when vertical movement passes 50 px;
                        // isSlide stays true until the poll sees scrolling stop.
                        if (Math.abs(moveY - downY) > 50) {
                            isSlide = true;
                            mOnScrollListener.onSlide();
                        }
                    }
                }
                int diffY = moveY - downY;
                // The header follows half the finger distance: header 100 px, drag 250 px down
                // gives -100 + 125 = 25; drag 150 px gives -25.
                int currentPaddingTop = -headerViewHeight + diffY / 2;
                int currentPaddingBottom = 0;
                // Bottom padding tracks half the upward drag from the footer's resting offset:
                // full height when the button shows, 0 for isOverShowMoreView, otherwise minus its
                // height.
                if (isShowBottomBtn) {
                    currentPaddingBottom = footerViewHeight + (downY - moveY) / 2;
                } else {
                    if (isOverShowMoreView) {
                        currentPaddingBottom = (downY - moveY) / 2;
                    } else {
                        currentPaddingBottom = -footerViewHeight + (downY - moveY) / 2;
                    }
                }
                // While refreshing, moves leave the header alone; the event still reaches ListView
                // at the end.
                if (currentState == DisplayMode.Refreshing) {
                    break;
                }

                // Pulling applies only at the top row and only when the drag has gone downward,
                // lifting padding above minus the header height.
                if (firstVisibleItem == 0
                        && currentPaddingTop > -headerViewHeight) {
                    if (isAllowRefresh) {
                        // Crossing padding 0 switches state: 25 in Pull_Down_Refresh becomes
                        // Release_Refresh, -25 in Release_Refresh goes back; the arrow animates
                        // only on these changes.
                        if (currentState == DisplayMode.Pull_Down_Refresh
                                && currentPaddingTop > 0) {
                            currentState = DisplayMode.Release_Refresh;
                            refreshHeaderViewState();
                        } else if (currentState == DisplayMode.Release_Refresh
                                && currentPaddingTop < 0) {
                            currentState = DisplayMode.Pull_Down_Refresh;
                            refreshHeaderViewState();
                        }
                        headerView.setPadding(0, currentPaddingTop, 0, 0);
                    }
                    // Returns here so ListView handles the move once; an exception from it ends in
                    // false.
                    try {
                        return super.onTouchEvent(ev);
                    } catch (Exception e) {
                        return false;
                    }
                } else if (!isScroll2Bottom) {

                } else if (isLoadMoring) {
                    break;
                } else {
                    // At the bottom with no load running, the footer stretches with the upward
                    // drag.
                    footerView.setPadding(0, 0, 0, currentPaddingBottom);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ends the gesture so the next move, or autoRefresh, starts from -1.
                downY = -1;
                if (isSlide) {
                    if (mOnScrollListener != null) {
                        // Starts the one-second poll in handler that reports onStop once the
                        // scroll offset stops changing.
                        handler.sendMessageDelayed(handler.obtainMessage(0), 1000);
                    }
                }

                // A pull released short of the threshold snaps the header back out of view; one
                // released past it pins the header open, enters Refreshing and asks the listener
                // to refresh.
                if (currentState == DisplayMode.Pull_Down_Refresh) {
                    headerView.setPadding(0, -headerViewHeight, 0, 0);
                } else if (currentState == DisplayMode.Release_Refresh) {
                    headerView.setPadding(0, 0, 0, 0);
                    currentState = DisplayMode.Refreshing;
                    refreshHeaderViewState();

                    if (this.mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                }

                // After a footer stretch the footer returns to its resting padding unless a load
                // is running.
                if (!isScroll2Bottom) {
                } else if (isLoadMoring) {
                    break;
                } else {
                    if (isOverShowMoreView) {
                        footerView.setPadding(0, 0, 0, 0);
                    } else {
                        footerView.setPadding(0, 0, 0, -footerViewHeight);
                    }
                }
                break;

            default:
                break;
        }
        // Every other path ends in normal ListView handling; an exception it throws is swallowed
        // and reported as not handled.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    private Handler mHandler = new Handler();
    /**
     * Restores the footer's resting padding after the short reveal scheduled in
     * onScrollStateChanged; mHandler posts it on the thread that created the view.
     */
    private Runnable footerPaddingTask = new Runnable() {
        @Override
        public void run() {
            if (isOverShowMoreView) {
                footerView.setPadding(0, 0, 0, 0);
            } else {
                footerView.setPadding(0, 0, 0, -footerViewHeight);
            }
        }
    };

    public void setFooterViewEnabled() {
        footerView.setEnabled(true);
    }

    /**
     * 上拉加载数据完成，关闭加载提示
     */
    public void onLoadFinish(boolean isMoreData) {
        // Same as onLoadFinish with no bottom button.
        onLoadFinish(isMoreData, false);
    }

    /**
     * 加载完成，根据设值进行处理加载提示信息
     *
     * @param isMoreData     是否还有更多数据
     * @param isShowBottomBtn 是否显示提示按钮
     */
    public void onLoadFinish(boolean isMoreData, boolean isShowBottomBtn) {
        // Clears the loading guard first, so the next end-of-list scroll can request again while
        // isMoreData is true.
        try {
            isLoadMoring = false;
            this.isMoreData = isMoreData;
            this.isShowBottomBtn = isShowBottomBtn;

            // More data: the footer is hidden again and reset to its running progress image, ready
            // for the next reveal.
            if (isMoreData) {
                //重置底部加载
                footerView.setPadding(0, 0, 0, -footerViewHeight);
                footText.setVisibility(View.GONE);
                footBtn.setVisibility(View.GONE);
                footerProgressbar.setVisibility(View.VISIBLE);
                footerAnimator.start();
            } else {
                // No more data with a button: the footer stays open showing only the button, and
                // onScrollStateChanged no longer schedules the re-hide.
                if (isShowBottomBtn) {
                    footBtn.setVisibility(View.VISIBLE);
                    footerProgressbar.setVisibility(View.GONE);
                    footerAnimator.stop();
                    footText.setVisibility(View.GONE);
                    footerView.setPadding(0, 0, 0, 0);

                } else {
                    // No more data without a button: the footer rests per isOverShowMoreView and
                    // shows the text set in initFooterView in place of the progress image.
                    if (isOverShowMoreView) {
                        footerView.setPadding(0, 0, 0, 0);
                    } else {
                        footerView.setPadding(0, 0, 0, -footerViewHeight);
                    }
                    footText.setVisibility(View.VISIBLE);
                    footBtn.setVisibility(View.GONE);
                    footerProgressbar.setVisibility(View.GONE);
                    footerAnimator.stop();
                }
            }
        } catch (Exception e) {
            // Any exception from the footer views is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 下拉刷新数据完成，关闭刷新提示
     */
    public void onRefreshFinish() {
        // Hides the header and returns to Pull_Down_Refresh without the arrow animation, swaps the
        // progress image back to the arrow and stamps the current time as the last update.
        headerView.setPadding(0, -headerViewHeight, 0, 0);
        currentState = DisplayMode.Pull_Down_Refresh;
        ivArrow.setVisibility(View.VISIBLE);
        pbProgress.setVisibility(View.GONE);
        headerAnimator.stop();
        tvLastUpdateTime.setText(this.getResources().getString(R.string.last_update_text) + getLastUpdateTime());//改变最后一次更新时间
        tvState.setText(pullToRefreshText);
    }

    /**
     * Same as onRefreshFinish.
     */
    public void onRefreshComplete() {
        onRefreshFinish();
    }

    /**
     * Same as onLoadFinish(hasMore).
     */
    public void onLoadMoreComplete(boolean hasMore) {
        onLoadFinish(hasMore);
    }

    /**
     * Adds the load-more footer if there is none yet and allows loading the next page.
     */
    public void enableLoadMore() {
        if (footerView == null) {
            initFooterView();
        }
        setLoadMoreEnabled(true);
    }

    /**
     * Whether scrolling near the end asks for the next page.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Sets the same flag onLoadFinish sets, so disabling acts like having no more data:
        // end-of-list scrolls reveal the footer but call no listener.
        isMoreData = enabled;
    }

    /**
     * Shows the header in its refreshing state, for a load started by the screen itself; close
     * it with onRefreshComplete.
     */
    public void showRefreshHeader() {
        // Pins the header open in Refreshing without calling onRefresh.
        headerView.setPadding(0, 0, 0, 0);
        currentState = DisplayMode.Refreshing;
        refreshHeaderViewState();
    }

    /**
     * 根据当前的状态来更新下拉刷新控件
     */
    private void refreshHeaderViewState() {
        // Called only on state changes; the pull and release states rotate the arrow, and
        // Refreshing replaces it with the running progress animation.
        if (currentState == DisplayMode.Pull_Down_Refresh) {
            ivArrow.startAnimation(downAnimation);
            tvState.setText(pullToRefreshText);
        } else if (currentState == DisplayMode.Release_Refresh) {
            ivArrow.startAnimation(upAnimation);
            tvState.setText(releaseToRefreshText);
        } else if (currentState == DisplayMode.Refreshing) {
            // Drops the held rotation before hiding the arrow, so it is unrotated when
            // onRefreshFinish shows it again.
            ivArrow.clearAnimation();
            ivArrow.setVisibility(View.GONE);
            pbProgress.setVisibility(View.VISIBLE);
            headerAnimator.start();
            tvState.setText(refreshingText);
        }
    }

    private OnRefreshListener mOnRefreshListener;

    /**
     * 设置滑动监听器
     *
     * @param listener OnScrollListener
     */
    public void setOnScrollListener(PullableScrollView.OnScrollSlideListener listener) {
        // Overload for the slide and stop listener; it leaves the list's own AbsListView scroll
        // listener in place.
        this.mOnScrollListener = listener;
    }

    /**
     * 设置刷新监听器
     *
     * @param listener OnRefreshListener
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    /**
     * 设置滑动监听器
     *
     * @param listener OnScrollYListener
     */
    public void setOnScrollYListener(OnScrollYListener listener) {
        this.mOnScrollYListener = listener;
    }

    /**
     * 下拉刷新监听器
     */
    public interface OnRefreshListener {
        //上拉加载更多
        void onLoadMoreData();

        //下拉刷新数据
        void onRefresh();
    }

    /**
     * 滑动监听器
     */
    public interface OnScrollYListener {
        //滑动距离
        void onScroll(int distance);

        //首个可见子视图
        void onScrollView(View view);
    }

    public interface OnScroll2TopListener {
        void onScroll2Top();
    }

    public enum DisplayMode {
        Pull_Down_Refresh,//正常状态
        Release_Refresh,//释放刷新状态
        Refreshing//正在刷新状态
    }

    /**
     * Default header texts, applied at the next state change; the setters below replace them.
     */
    private String pullToRefreshText = "下拉刷新";
    private String releaseToRefreshText = "松开刷新";
    private String refreshingText = "正在刷新";

    /**
     * 设置 下拉刷新 文本
     *
     * @param pullToRefreshText String
     */
    public void setPullToRefreshText(String pullToRefreshText) {
        this.pullToRefreshText = pullToRefreshText;
    }

    /**
     * 设置 释放刷新 文本
     *
     * @param releaseToRefreshText String
     */
    public void setReleaseToRefreshText(String releaseToRefreshText) {
        this.releaseToRefreshText = releaseToRefreshText;
    }

    /**
     * 设置 正在刷新 文本
     *
     * @param refreshingText String
     */
    public void setRefreshingText(String refreshingText) {
        this.refreshingText = refreshingText;
    }

    /**
     * 设置是否允许刷新
     *
     * @param isAllowRefresh boolean
     */
    public void setAllowRefresh(boolean isAllowRefresh) {
        this.isAllowRefresh = isAllowRefresh;
    }

    /**
     * 设置是否超出布局显示更多
     *
     * @param isOverShowMoreView boolean
     */
    public void setOverShowMoreView(boolean isOverShowMoreView) {
        this.isOverShowMoreView = isOverShowMoreView;
    }

    /**
     * Parent told in dispatchTouchEvent whether it may intercept; may be null, in which case
     * nothing is told.
     */
    ViewGroup mParentScrollView;

    public void setParentScrollView(ViewGroup scrollView) {
        mParentScrollView = scrollView;
    }

    public void setAllowListViewScroll(boolean allow) {
        isAllowListViewScroll = allow;
    }

    public boolean isMoreData() {
        return isMoreData;
    }

    public void setPreloadMore(boolean preloadMore) {
        this.isPreloadMore = preloadMore;
    }

    /**
     * 设置底部布局高度
     *
     * @param footerViewHeight
     */
    public void setFooterViewHeight(int footerViewHeight) {
        // Updates both the stored height used for hiding and the footer's fixed layout height;
        // footerView must already exist.
        this.footerViewHeight = footerViewHeight;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = footerViewHeight;
        footerView.setLayoutParams(params);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void autoRefresh() {
        downY = -1;
        // Starts the header animation with downY at -1, which startRefresh uses as its counter.
        startRefresh(0);
    }

    private void startRefresh(final long delay) {
        // Each step adds 10 to downY and shows that much more header, posting the next step after
        // downY / 100 ms; with a 100 px header, paddings go -91, -81 ... -1, then downY 109 ends
        // the loop.
        new Handler().postDelayed(() -> {
            //设置顶部初始拉伸状态
            if (downY < headerViewHeight) {
                downY = downY + 10;
                if (downY < headerViewHeight) {
                    int diffY = headerViewHeight - downY;
                    headerView.setPadding(0, -diffY, 0, 0);
                    currentState = DisplayMode.Refreshing;
                    refreshHeaderViewState();
                    startRefresh(downY / 100);
                } else {
                    startRefresh(0);
                }
            } else {
                // Final step ends like a released pull: header fully open, Refreshing, onRefresh
                // called, and downY reset for the next touch.
                downY = -1;
                if (isSlide) {
                    if (mOnScrollListener != null) {
                        handler.sendMessageDelayed(handler.obtainMessage(0), 1000);
                    }
                }
                headerView.setPadding(0, 0, 0, 0);
                currentState = DisplayMode.Refreshing;
                refreshHeaderViewState();

                if (RefreshListView.this.mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        }, delay);
    }

    /**
     * Offset seen at the previous poll, compared with moveY from onScroll.
     */
    private int lastY = 0;
    private int moveY = 0;
    /**
     * Polls every second after a slide: an unchanged offset means scrolling stopped, so onStop
     * fires and isSlide clears; otherwise it reposts and records the offset.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (lastY == moveY) {
                    //停止滑动，执行代码
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onStop();
                    }
                    isSlide = false;
                    return;
                } else {
                    handler.sendMessageDelayed(handler.obtainMessage(0), 1000);
                    lastY = moveY;
                }
            }
        }
    };
}
