package com.android.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: pages of a BannerAdapter side by side (BannerLayoutManager), one page per
 * swipe, wrapping around from the last page to the first. With setAutoRun(true) it turns to the
 * next page every few seconds while not touched. Page listeners get the adapter position of the
 * page that came to rest.
 */
public class BannerPager extends RecyclerView {

    /**
     * Time a page is shown before auto run turns to the next, in ms.
     */
    private static final int AUTO_RUN_INTERVAL = 4000;
    /**
     * Number of times the pages are repeated so the carousel can wrap both ways.
     */
    private static final int LOOP_COUNT = 1000;

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /**
     * Supplies the banner pages.
     */
    public abstract static class BannerAdapter<VH extends BannerViewHolder> {

        public abstract VH onCreateView(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private BannerAdapter<BannerViewHolder> mBannerAdapter;
    private final List<OnPageChangeListener> mPageListeners = new ArrayList<>();
    private boolean isAutoRun;
    private int mCurrentPage = -1;

    private final Runnable mAutoRunTask = new Runnable() {
        @Override
        public void run() {
            int count = mBannerAdapter == null ? 0 : mBannerAdapter.getItemCount();
            if (isAutoRun && count > 1) {
                int current = getCurrentPosition();
                if (current != NO_POSITION) {
                    smoothScrollToPosition(current + 1);
                }
            }
            scheduleAutoRun();
        }
    };

    private final Adapter<BannerViewHolder> mLoopAdapter = new Adapter<BannerViewHolder>() {
        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return mBannerAdapter.onCreateView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            mBannerAdapter.onBindViewHolder(holder, position % mBannerAdapter.getItemCount());
        }

        @Override
        public int getItemCount() {
            int count = mBannerAdapter == null ? 0 : mBannerAdapter.getItemCount();
            return count > 1 ? count * LOOP_COUNT : count;
        }
    };

    public BannerPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    dispatchPageSelected();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void setBannerAdapter(BannerAdapter<? extends BannerViewHolder> adapter) {
        mBannerAdapter = (BannerAdapter<BannerViewHolder>) adapter;
        setAdapter(mLoopAdapter);
        scrollToStart();
    }

    public BannerAdapter<? extends BannerViewHolder> getBannerAdapter() {
        return mBannerAdapter;
    }

    /**
     * Shows the adapter's data again, from its first page.
     */
    public void notifyDataSetChanged() {
        mLoopAdapter.notifyDataSetChanged();
        scrollToStart();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mPageListeners.add(listener);
    }

    public void setAutoRun(boolean autoRun) {
        isAutoRun = autoRun;
        scheduleAutoRun();
    }

    private void scheduleAutoRun() {
        removeCallbacks(mAutoRunTask);
        if (isAutoRun && isAttachedToWindow()) {
            postDelayed(mAutoRunTask, AUTO_RUN_INTERVAL);
        }
    }

    /**
     * Starts in the middle of the repeated pages, on a first page, so it can wrap both ways.
     */
    private void scrollToStart() {
        int count = mBannerAdapter == null ? 0 : mBannerAdapter.getItemCount();
        mCurrentPage = -1;
        if (count > 1) {
            scrollToPosition(count * (LOOP_COUNT / 2));
        } else {
            scrollToPosition(0);
        }
        post(this::dispatchPageSelected);
    }

    private int getCurrentPosition() {
        LayoutManager lm = getLayoutManager();
        if (lm == null || lm.getChildCount() == 0) {
            return NO_POSITION;
        }
        // The page whose middle is nearest to the pager's middle.
        int center = getWidth() / 2;
        int best = NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (child == null) {
                continue;
            }
            int childCenter = (child.getLeft() + child.getRight()) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }

    private void dispatchPageSelected() {
        int count = mBannerAdapter == null ? 0 : mBannerAdapter.getItemCount();
        int position = getCurrentPosition();
        if (count == 0 || position == NO_POSITION) {
            return;
        }
        int page = position % count;
        if (page != mCurrentPage) {
            mCurrentPage = page;
            for (OnPageChangeListener listener : mPageListeners) {
                listener.onPageSelected(page);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No page turns by itself while a finger is on the banner.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mAutoRunTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleAutoRun();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoRun();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mAutoRunTask);
    }
}
