package com.android.activity.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.android.daoway.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Player of a "live photo" (R.layout.dw_layout_live_photo_std): a short video over its still
 * picture, without controls. videoFullPlay covers the video; the page taps it to pause or play
 * on (changePlayingOrPause). The thin bottom progress bar can be turned off.
 */
public class MyLivePhotoJzvdStd extends JzvdStd {

    public ImageView videoFullPlay;
    private View ivPause;
    private boolean isHideBottomProgressBar;

    public MyLivePhotoJzvdStd(Context context) {
        super(context);
    }

    public MyLivePhotoJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dw_layout_live_photo_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        videoFullPlay = findViewById(R.id.video_full_play);
        if (videoFullPlay == null) {
            videoFullPlay = new ImageView(context);
        }
        ivPause = findViewById(R.id.video_iv_pause);
    }

    /**
     * Plays this url from the start in the normal (not full) screen with this engine.
     */
    public void setUp(String url, Class mediaInterfaceClass) {
        setUp(url, "", SCREEN_NORMAL, mediaInterfaceClass);
    }

    public void setShowBottomProgressBar(boolean show) {
        isHideBottomProgressBar = !show;
        bottomProgressBar.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Pauses a playing video, plays on a paused one.
     */
    public void changePlayingOrPause() {
        if (mediaInterface == null) {
            return;
        }
        if (state == Jzvd.STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
        } else if (state == Jzvd.STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (ivPause != null) {
            ivPause.setVisibility(GONE);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (ivPause != null) {
            ivPause.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // No controls: only the loading spinner, the picture and (if wanted) the progress line.
        super.setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, loadingPro, posterImg,
                isHideBottomProgressBar ? GONE : bottomPro, GONE);
    }
}
