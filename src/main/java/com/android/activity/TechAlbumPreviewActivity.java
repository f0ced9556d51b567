/*
 * Plays one video full screen in a Jzvd player, with a poster image shown over it. The video and
 * image URLs come from the "extra_url" and "extra_img" Intent extras, or from saved state after
 * recreation. When the image path is remote, the poster is loaded asynchronously and reshaped to
 * fit the screen. Playback is started from a task posted after onCreate and released in onStop.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import cn.jzvd.Jzvd;

import com.android.activity.media.FullScreenJzvdStd;
import com.android.activity.media.player.JZMediaExo;
import com.android.control.MyImageLoader;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;

/**
 * describe: 视频图集预览
 */
public class TechAlbumPreviewActivity extends MyBaseActivity {

    private String imageUrl;
    private String videoUrl;

    private MyProgressBarDialog mProgressDialog;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys match the Intent extra names, so onCreate restores the URLs with the same
        // keys it reads from the Intent.
        outState.putString("extra_img", imageUrl);
        outState.putString("extra_url", videoUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.isModifyStutusbar = false;
        this.edgeToEdgeStatus = EDGE_TO_EDGE_TOP;

        super.onCreate(savedInstanceState);
        setStatusbarStatus(false, R.color.translucent, false, R.color.view_bg_black);
        setContentView(R.layout.activity_tech_album_preview);

        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("extra_img");
            videoUrl = savedInstanceState.getString("extra_url");
        } else {
            imageUrl = getIntent().getStringExtra("extra_img");
            videoUrl = getIntent().getStringExtra("extra_url");
        }

        findViewById(R.id.photo_big_pic_btn_back).setOnClickListener(this);

        FullScreenJzvdStd mJzvd = findViewById(R.id.photo_big_pic_my_jzvd);
        mProgressDialog = new MyProgressBarDialog(this);
        mProgressDialog.setAutoDismiss(false);

        mJzvd.setUp(videoUrl, "", 0, JZMediaExo.class);

        // The poster is loaded only when imageUrl passes Util.checkIsHttpPath; any other path
        // leaves the player's poster untouched.
        if (Util.checkIsHttpPath(imageUrl)) {
            imageUrl = Util.getImageUrlRemoveThumb(imageUrl);

            // Clearing the poster first means nothing stale shows while the async load is in
            // flight.
            mJzvd.posterImageView.setImageBitmap(null);

            MyImageLoader.getInstance().loadBitmap(this, imageUrl, bitmap -> {
                if (bitmap != null) {
                    int screenWidth = Util.getScreenWidth(TechAlbumPreviewActivity.this);
                    // The target height is the screen width divided by 0.75. For example, a width
                    // of 1080 gives 1440, a 3:4 portrait poster.
                    Bitmap originBitmap = BitmapUtil.toSquareRoundCornerBitmap(TechAlbumPreviewActivity.this,
                            bitmap, screenWidth, (int) (screenWidth / 0.75), 1);

                    // A null result from either the loader or the conversion leaves the poster
                    // blank rather than failing.
                    if (originBitmap != null) {
                        mJzvd.posterImageView.setImageBitmap(originBitmap);
                    }
                }
            });
        }

        // The task is posted to run after onCreate returns. Any exception from starting or going
        // full screen is only printed, leaving the player idle.
        new Handler().post(() -> {
            try {
                mJzvd.startVideo();
                mJzvd.gotoFullscreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every Jzvd player is released when the activity stops. Because onStart does nothing
        // extra, playback does not resume on its own when the user returns.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.photo_big_pic_btn_back:
                setResultData();
                finish();
                break;
        }
    }

    @Override
    protected String currentActivityName() {
        return "TechAlbumPreviewActivity";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setResultData() {

    }

}
