package com.android.activity.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.daoway.R;

import cn.jzvd.JzvdStd;

/**
 * Player of a chat video (R.layout.dw_chat_video_layout_std). Its full-screen button
 * (getFullScreen) is left to the screen, which turns the whole screen instead.
 */
public class MyChatVideoJzvdStd extends JzvdStd {

    private View btnFullScreen;

    public MyChatVideoJzvdStd(Context context) {
        super(context);
    }

    public MyChatVideoJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dw_chat_video_layout_std;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        btnFullScreen = findViewById(R.id.video_full_screen);
    }

    /**
     * The full-screen button, or null when the layout has none.
     */
    public View getFullScreen() {
        return btnFullScreen;
    }
}
