// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, no longer served by any registry), in the
// customised form the app calls: a RecyclerView with a pull-to-refresh header row at position 0, a
// load-more footer row after the items, and a picture at the bottom of the footer
// (setShowHomeBootomImageView/getHomeBottomImageView). Notifications of the app's adapter are passed
// on with their positions unchanged, so callers add 1 for the header themselves.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * RecyclerView with pull to refresh and load more.
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    private static final float DRAG_RATE = 2f;

    /**
     * Receives the list's requests to reload and to load the next page.
     */
    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    private ArrowRefreshHeader mRefreshHeader;
    private LinearLayout mFootView;
    private TextView mFootTextView;
    private ImageView mHomeBottomImageView;
    private Adapter mAdapter;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private boolean showNoMoreTextView = true;
    private boolean showHomeBottomImageView;
    private int limitNumberToCallLoadMore = 1;
    private int refreshProgressStyle = ProgressStyle.SysProgress;
    private int loadingMoreProgressStyle = ProgressStyle.SysProgress;
    private float mLastY = -1;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LinearLayout(context);
        mFootView.setOrientation(LinearLayout.VERTICAL);
        mFootView.setGravity(Gravity.CENTER_HORIZONTAL);
        mFootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootTextView = new TextView(context);
        mFootTextView.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mFootTextView.setPadding(0, padding, 0, padding);
        mFootView.addView(mFootTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mHomeBottomImageView = new ImageView(context);
        mHomeBottomImageView.setVisibility(View.GONE);
        mFootView.addView(mHomeBottomImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            if (!enabled) {
                isLoadingData = false;
            }
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }
        updateFooter();
    }

    /**
     * The style is only stored and never applied to any indicator, unlike the XRecyclerView
     * library, which passes it on to the refresh header's progress view.
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /**
     * The style is only stored and never applied, unlike the XRecyclerView library, which passes
     * it on to the load-more footer's progress view.
     */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /**
     * Load more starts when no more than this many rows are left below the last visible one.
     */
    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    /**
     * The picture at the bottom of the footer; shown while setShowHomeBootomImageView(true).
     */
    public ImageView getHomeBottomImageView() {
        return mHomeBottomImageView;
    }

    public void setShowHomeBootomImageView(boolean show) {
        showHomeBottomImageView = show;
        updateFooter();
    }

    /**
     * Whether the footer says "no more" once there is nothing left to load.
     */
    public void setShowNoMoreTextView(boolean show) {
        showNoMoreTextView = show;
        updateFooter();
    }

    /**
     * Starts a refresh as if the list had been pulled down, when pulling is enabled.
     */
    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            mRefreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
            mLoadingListener.onRefresh();
        }
    }

    /**
     * Ends a refresh: hides the header and allows loading more again.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    /**
     * Ends a page load.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        updateFooter();
    }

    /**
     * Whether every page is loaded; then the footer stops asking for more.
     */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        updateFooter();
    }

    private void updateFooter() {
        if (isLoadingData) {
            mFootTextView.setText("正在加载...");
            mFootTextView.setVisibility(View.VISIBLE);
        } else if (isNoMore) {
            mFootTextView.setText("没有更多了");
            mFootTextView.setVisibility(showNoMoreTextView && !showHomeBottomImageView ? View.VISIBLE : View.GONE);
        } else {
            mFootTextView.setText("");
            mFootTextView.setVisibility(View.GONE);
        }
        mHomeBottomImageView.setVisibility(showHomeBottomImageView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    /**
     * The app's own adapter, not the wrapper with the header and footer rows (so
     * LayoutManager.getItemCount() counts the app's rows only).
     */
    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mWrapAdapter != null && mWrapAdapter.isHeaderOrFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled || isLoadingData
                || isNoMore || mWrapAdapter == null
                || mRefreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible = lastVisiblePosition(layoutManager);
        int total = mWrapAdapter.getItemCount();
        if (layoutManager.getChildCount() > 0 && lastVisible >= total - 1 - limitNumberToCallLoadMore
                && total > layoutManager.getChildCount()) {
            isLoadingData = true;
            updateFooter();
            mLoadingListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = last.length > 0 ? last[0] : -1;
            for (int value : last) {
                max = Math.max(max, value);
            }
            return max;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (pullRefreshEnabled && isOnTop() && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null && !canScrollVertically(-1);
    }

    /**
     * Wraps the app's adapter with the refresh header (position 0) and the load-more footer (last).
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        boolean isHeaderOrFooter(int position) {
            return position == 0 || (loadingMoreEnabled && position == getItemCount() - 1);
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (loadingMoreEnabled && position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            if (isHeaderOrFooter(position)) {
                return NO_ID;
            }
            return adapter.getItemId(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(detach(mRefreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(detach(mFootView));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isHeaderOrFooter(position)) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isHeaderOrFooter(position)) {
                adapter.onBindViewHolder(holder, position - 1, payloads);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof SimpleViewHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
