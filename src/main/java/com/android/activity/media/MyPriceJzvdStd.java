package com.android.activity.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.daoway.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Video player of a service's picture pager (R.layout.dw_layout_price_std). The page itself shows
 * the video full screen: the player's own full-screen button (btnFullScreen) only asks for it
 * through MyOnFullScreenStatusListener (2 to go full screen in landscape, 0 to leave), and
 * setFullScreen tells the player which it is. The listener also hears whether the still picture
 * should be shown over the player (not while the video plays).
 */
public class MyPriceJzvdStd extends JzvdStd {

    public interface MyOnFullScreenStatusListener {
        /**
         * 0 leaves full screen; any other status enters it (2: landscape).
         */
        void onFullScreenStatusListener(int status);

        void onImageShowin(boolean isShowImg);
    }

    public ImageView btnFullScreen;
    private MyOnFullScreenStatusListener mFullScreenStatusListener;
    private boolean isFullScreen;
    private boolean isHideRealNote;

    public MyPriceJzvdStd(Context context) {
        super(context);
    }

    public MyPriceJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dw_layout_price_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        btnFullScreen = findViewById(R.id.video_full_screen);
        if (btnFullScreen == null) {
            btnFullScreen = new ImageView(context);
        }
        btnFullScreen.setOnClickListener(v -> {
            if (mFullScreenStatusListener != null) {
                mFullScreenStatusListener.onFullScreenStatusListener(isFullScreen ? 0 : 2);
            }
        });
    }

    public void setFullScreenStatusListener(MyOnFullScreenStatusListener listener) {
        mFullScreenStatusListener = listener;
    }

    /**
     * Tells the player whether its page shows it full screen; the button shows the way back.
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        btnFullScreen.setSelected(fullScreen);
    }

    public void setIsShowRealNote(boolean isShowRealNote) {
        isHideRealNote = !isShowRealNote;
        titleTextView.setVisibility(isShowRealNote ? VISIBLE : INVISIBLE);
    }

    /**
     * Starts the video from the cover: plays on a paused one, starts any other that is not
     * already playing.
     */
    public void clickMyStart() {
        if (state == Jzvd.STATE_PLAYING || state == Jzvd.STATE_PREPARING
                || state == Jzvd.STATE_PREPARING_PLAYING) {
            return;
        }
        if (state == Jzvd.STATE_PAUSE && mediaInterface != null) {
            mediaInterface.start();
            onStatePlaying();
        } else {
            startVideo();
        }
    }

    private void notifyImageShow(boolean show) {
        if (mFullScreenStatusListener != null) {
            mFullScreenStatusListener.onImageShowin(show);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        notifyImageShow(true);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        notifyImageShow(false);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        notifyImageShow(false);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        notifyImageShow(true);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        notifyImageShow(true);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        notifyImageShow(true);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        if (isHideRealNote) {
            titleTextView.setVisibility(INVISIBLE);
        }
    }
}
