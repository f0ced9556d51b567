package com.android.activity.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.daoway.R;

import cn.jzvd.JzvdStd;

/**
 * Video player of the card lists (R.layout.dw_layout_std). Lists can hide its title
 * (setIsShowRealNote(false)), keep it from going full screen (setCanFullScreen(false)) and hide
 * its bottom control bar (hideControlLayout).
 */
public class MyJzvdStd extends JzvdStd {

    private View controlLayout;
    // Both false by default: set before the fields' initializers would run (the player lays
    // itself out from the super constructor).
    private boolean isHideRealNote;
    private boolean isFullScreenOff;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dw_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        controlLayout = findViewById(R.id.video_control_layout);
    }

    /**
     * Shows or hides the title over the video.
     */
    public void setIsShowRealNote(boolean isShowRealNote) {
        isHideRealNote = !isShowRealNote;
        titleTextView.setVisibility(isShowRealNote ? VISIBLE : INVISIBLE);
    }

    /**
     * With false the full-screen button is hidden and does nothing.
     */
    public void setCanFullScreen(boolean canFullScreen) {
        isFullScreenOff = !canFullScreen;
        fullscreenButton.setVisibility(canFullScreen ? VISIBLE : GONE);
    }

    /**
     * Hides the bottom control bar; the video is then only played or paused by taps.
     */
    public void hideControlLayout() {
        if (controlLayout != null) {
            controlLayout.setVisibility(GONE);
        }
        bottomContainer.setVisibility(GONE);
    }

    @Override
    protected void clickFullscreen() {
        if (!isFullScreenOff) {
            super.clickFullscreen();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        // The player shows its bars again on every state change; the choices above stay.
        if (isHideRealNote) {
            titleTextView.setVisibility(INVISIBLE);
        }
        if (controlLayout != null && controlLayout.getVisibility() == GONE) {
            bottomContainer.setVisibility(GONE);
        }
        if (isFullScreenOff) {
            fullscreenButton.setVisibility(GONE);
        }
    }
}
