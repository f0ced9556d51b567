// Stand-in for XRecyclerView's ArrowRefreshHeader (com.jcodecraeer:xrecyclerview, no longer served by
// any registry): the pull-to-refresh header row, a status text and an optional last-refresh time.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Header shown above the list while it is pulled down or refreshing. Its height is the pulled
 * distance; 0 hides it.
 */
public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final TextView statusView;
    private final TextView timeView;
    private int state = STATE_NORMAL;
    private int measuredHeight;
    private long lastRefreshTime;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        addView(statusView);
        timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        timeView.setVisibility(GONE);
        addView(timeView);
        measuredHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        setState(STATE_NORMAL);
    }

    /**
     * Shows or hides the line with the time of the last refresh.
     */
    public void setRefreshTimeVisible(boolean show) {
        timeView.setVisibility(show ? VISIBLE : GONE);
    }

    int getState() {
        return state;
    }

    /** Height at which a release starts a refresh. */
    int getRefreshHeight() {
        return measuredHeight;
    }

    void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                statusView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                statusView.setText("正在刷新...");
                setVisibleHeight(measuredHeight);
                break;
            case STATE_DONE:
                statusView.setText("刷新完成");
                lastRefreshTime = System.currentTimeMillis();
                break;
            default:
                statusView.setText("下拉刷新");
                break;
        }
        if (lastRefreshTime > 0) {
            timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastRefreshTime)));
        }
    }

    int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : Math.max(lp.height, 0);
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    /**
     * Follows a pull by delta pixels; past the refresh height it offers to refresh on release.
     */
    void onMove(float delta) {
        if (state == STATE_REFRESHING) {
            return;
        }
        setVisibleHeight(getVisibleHeight() + (int) delta);
        setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
    }

    /**
     * Ends a pull: true when it went far enough to refresh, which then starts.
     */
    boolean releaseAction() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            return true;
        }
        if (state != STATE_REFRESHING) {
            setVisibleHeight(0);
        }
        return false;
    }

    /**
     * Ends a refresh and hides the header.
     */
    void refreshComplete() {
        setState(STATE_DONE);
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
