/*
 * Plays one video whose path comes from the url intent extra, or from the saved state when the
 * activity is recreated, and closes at once if that path is empty. HTTP paths are played with
 * JZMediaExo and other paths with JZMediaSystem. Meanwhile a background thread pulls the first
 * frame with MediaMetadataRetriever and posts to mHandler, which scales that frame to the screen
 * and sets it as the poster. The back button, the back key and the full-screen button move between
 * portrait, portrait full screen and landscape, tracked by isFullScreen and by the full-screen
 * button's visibility.
 */
package com.android.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.android.activity.media.MyChatVideoJzvdStd;
import com.android.activity.media.player.JZMediaExo;
import com.android.application.DaowayApplication;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.util.HashMap;

public class InternetVideoActivity extends MyBaseActivity {
    private MyChatVideoJzvdStd mVideoView;
    /**
     * True while the activity is in one of its full-screen modes; setDisplayOrientationLandscape
     * sets it and setDisplayOrientationPortraitMaxScreen flips it.
     */
    private boolean isFullScreen;
    private View btnFullScreen;
    private String mVideoPath;
    /**
     * First video frame, written by the background thread started in onCreate, then read and
     * replaced on the main thread in mHandler.
     */
    private Bitmap mBitmap;
    /**
     * Target area for the poster: the screen width, and the screen height minus the status bar
     * height.
     */
    private int currDisplayWidth;
    private int currDisplayHeight;
    /**
     * Created during construction on the main thread, so the callback runs there; any message
     * triggers it, and it does nothing when frame extraction left mBitmap null.
     */
    private final Handler mHandler = new Handler(msg -> {
        if (mBitmap != null) {
            setVideoViewSize(mBitmap.getWidth(), mBitmap.getHeight());
            mVideoView.posterImageView.setImageBitmap(mBitmap);
        }
        return false;
    });

    @Override
    protected String currentActivityName() {
        return "InternetVideoActivity";
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saved under the same url key as the intent extra, so onCreate restores the path by the
        // same name from either source.
        outState.putString("url", mVideoPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view);

        setStatusbarStatus(false, R.color.translucent, false, R.color.view_bg_black);
        if (savedInstanceState != null) {
            mVideoPath = savedInstanceState.getString("url");
        } else {
            mVideoPath = getIntent().getStringExtra("url");
        }
        // An empty or missing path finishes the activity before any view is wired up, and the
        // return skips the rest of onCreate.
        if (TextUtils.isEmpty(mVideoPath)) {
            finish();
            return;
        }
        initviews();
        currDisplayWidth = Util.getScreenWidth(this);
        currDisplayHeight = Util.getScreenHeight(this) - DaowayApplication.getStatusHeight();
        // Frame extraction runs on a separate thread, and the message is sent only after the
        // retriever is released, whether or not a frame was obtained.
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mVideoPath, new HashMap<>());
                mBitmap = retriever.getFrameAtTime(0);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mHandler.sendEmptyMessage(0);
        }).start();
        // Util.checkIsHttpPath picks the media engine: true uses JZMediaExo, otherwise
        // JZMediaSystem.
        if (Util.checkIsHttpPath(mVideoPath)) {
            mVideoView.setUp(mVideoPath, "", 0, JZMediaExo.class);
        } else {
            mVideoView.setUp(mVideoPath, "", 0, JZMediaSystem.class);
        }
        mVideoView.setBackgroundResource(R.color.view_bg_black);
        mVideoView.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        btnFullScreen = mVideoView.getFullScreen();
        // getFullScreen may return null, in which case no listener is attached.
        if (btnFullScreen != null) {
            btnFullScreen.setOnClickListener(this);
        }
        mVideoView.startVideo();
    }

    private void initviews() {
        View btnBack = findViewById(R.id.video_back);
        mVideoView = findViewById(R.id.surface_view);
        findViewById(R.id.video_layout);
        btnBack.setOnClickListener(this);

        FrameLayout.LayoutParams backLayout = (FrameLayout.LayoutParams) btnBack.getLayoutParams();
        // Pushes the back button down by the status bar height, since the layout is drawn edge to
        // edge at the top.
        backLayout.topMargin = DaowayApplication.getStatusHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scales mBitmap, not the view. Both sides are divided by the larger of width/screenWidth and
     * height/screenHeight, so the frame fits inside the target area with its aspect ratio kept,
     * growing or shrinking as needed. Example: a 1920×1080 frame on a 1080×2000 area gives ratios
     * 1.78 and 0.54, so the divisor is 1.78 and the result is 1080×608 (607.5 rounded up).
     */
    private void setVideoViewSize(int videoWidth, int videoHeight) {
        float radio = (float) videoWidth / currDisplayWidth;
        radio = Math.max(radio, (float) videoHeight / currDisplayHeight);
        // A zero ratio means both frame sides are zero; skipping avoids dividing by zero.
        if (radio != 0) {
            int newWidth = (int) Math.ceil((float) videoWidth / radio);
            int newHeight = (int) Math.ceil((float) videoHeight / radio);
            mBitmap = Bitmap.createScaledBitmap(mBitmap, newWidth, newHeight, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd player when the screen leaves the foreground; onResume does not
        // restart playback, since startVideo is only called in onCreate.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is intercepted only in landscape or while the full-screen button is hidden,
            // which are the full-screen states; there it returns toward portrait instead of
            // leaving, and otherwise the default handling applies.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    || btnFullScreen.getVisibility() != View.VISIBLE) {
                setDisplayOrientationPortraitMaxScreen();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void myOnClick(View v) {
        if (v.getId() == R.id.video_back) {
            // The on-screen back button follows the same rule as the back key and finishes only
            // from normal portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    || btnFullScreen.getVisibility() != View.VISIBLE) {
                setDisplayOrientationPortraitMaxScreen();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.video_full_screen) {
            int orientation = getResources().getConfiguration().orientation;
            // Portrait goes to landscape full screen; landscape returns through the portrait
            // method, which then restores normal mode because the landscape switch set
            // isFullScreen.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setDisplayOrientationLandscape();
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setDisplayOrientationPortraitMaxScreen();
            }
        }
    }

    /**
     * Toggles by isFullScreen. When true it clears FLAG_FULLSCREEN, shows the full-screen button
     * and restores the normal bars; when false it hides the button and enters portrait full
     * screen. Example: after the device is rotated to landscape without the button, isFullScreen
     * is false, so back gives portrait full screen; a second back, seeing the hidden button,
     * returns to normal.
     */
    private void setDisplayOrientationPortraitMaxScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (isFullScreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            btnFullScreen.setVisibility(View.VISIBLE);
            setNormalScreen();
        } else {
            btnFullScreen.setVisibility(View.GONE);
            setFullScreen(true);
        }
        isFullScreen = !isFullScreen;
    }

    private void setDisplayOrientationLandscape() {
        isFullScreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        btnFullScreen.setVisibility(View.GONE);
        setFullScreen(false);
    }

    /** 全屏显示效果 */
    private void setFullScreen(boolean isPortrait) {
        // Cutout mode exists from API 28; portrait full screen lets content extend into the
        // short-edge cutout, while landscape uses the default mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (isPortrait) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            } else {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            }
        }
        // Hides the status and navigation bars and lays content out behind them; IMMERSIVE keeps
        // them hidden until the user swipes them back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void setNormalScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Dropping the hide flags brings the status and navigation bars back, while on API 28+
        // content may still use the short-edge cutout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
