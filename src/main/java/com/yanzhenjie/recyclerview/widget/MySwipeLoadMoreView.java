package com.yanzhenjie.recyclerview.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Footer of a SwipeRecyclerView that shows the load-more state: a spinner while a page loads,
 * "no more" at the end, an error text, or a tap-to-load text when loading waits for the user.
 * Nothing shows while more pages can load automatically.
 */
public class MySwipeLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView {

    private final ProgressBar mProgressBar;
    private final TextView mTvMessage;
    private SwipeRecyclerView.LoadMoreListener mLoadMoreListener;

    public MySwipeLoadMoreView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(size, size));

        mTvMessage = new TextView(context);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvMessage.setTextColor(0xFF999999);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding / 2;
        addView(mTvMessage, textParams);

        // A tap loads the next page only while the footer waits for the user or shows an error.
        setOnClickListener(v -> {
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        });
        setVisibility(GONE);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText("正在加载...");
        mLoadMoreListener = null;
    }

    /**
     * dataEmpty: the list has no rows at all; hasMore: further pages exist. An empty list shows
     * nothing here (the screen has its own empty view); the end of a non-empty list says so.
     */
    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        mLoadMoreListener = null;
        mProgressBar.setVisibility(GONE);
        if (hasMore || dataEmpty) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mTvMessage.setVisibility(VISIBLE);
            mTvMessage.setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText("点击加载更多");
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        mTvMessage.setVisibility(VISIBLE);
        mTvMessage.setText(errorMessage);
    }
}
