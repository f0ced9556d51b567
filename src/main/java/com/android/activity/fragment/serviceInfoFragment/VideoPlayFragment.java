/*
 * Shows a product's media header: a square video player when a video URL is set, otherwise a cover
 * image that can be opened full screen as a zoomable photo. setData stores the URLs and
 * refreshVideoViewStatus applies them; onCreateView calls the latter once, so data set earlier is
 * shown right away. The fields isFullScreen and isVolumeMute are shared by the click, full-screen
 * and volume methods. Full-screen changes go to the ServiceFragment listener as status codes: 0
 * means exit, any other value means full screen, and 2 also rotates to landscape. Volume changes
 * act on the static Jzvd.CURRENT_JZVD rather than on this fragment's player.
 */
package com.android.activity.fragment.serviceInfoFragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.android.activity.BaseFragment;
import com.android.activity.media.MyPriceJzvdStd;
import com.android.activity.media.player.JZMediaExo;
import com.android.control.MyImageLoader;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.simpletouchimageview.MyPhotoView;

/**
 * 包价商品详情_视频信息fragment
 */
public class VideoPlayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity, set in onCreate; null before then.
     */
    private Context mContext;
    private View rootView;
    private String mPicUrl;
    private String videoUrl;
    private MyPhotoView ivPic_2;
    private ImageView ivPic, btnVolume;
    private MyPriceJzvdStd videoPlayer;
    private ImageView ivPlay;
    private boolean isFullScreen = false;
    /**
     * Starts true; only the volume button toggles it, and leaving full screen restores the volume
     * from it.
     */
    private boolean isVolumeMute = true;

    /**
     * Null when built through the no-arg constructor; every call site checks for null, so status
     * changes are then not reported.
     */
    private ServiceFragment.MyOnVideoViewFullScreenListener mVideoFullScreenListener;

    public VideoPlayFragment() {
    }

    public VideoPlayFragment(ServiceFragment.MyOnVideoViewFullScreenListener listener) {
        mVideoFullScreenListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and the player are set up only on the first inflate; later calls return the cached
        // tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_service_video, container, false);
            ivPic = (ImageView) rootView.findViewById(R.id.video_iv_img);
            ivPic_2 = (MyPhotoView) rootView.findViewById(R.id.video_iv_img_2);
            ivPlay = (ImageView) rootView.findViewById(R.id.video_iv_play);
            btnVolume = (ImageView) rootView.findViewById(R.id.video_btn_volume);

            ivPic.setOnClickListener(this);
            ivPic_2.setOnClickListener(this);
            btnVolume.setOnClickListener(this);

            initVideoViews();
        }

        return rootView;
    }

    private void initVideoViews() {
        videoPlayer = (MyPriceJzvdStd) rootView.findViewById(R.id.videoplayer);
        // Player height is set to the screen width, making the video area square.
        int videoHeight = Util.getScreenWidth(mContext);
        videoPlayer.getLayoutParams().height = videoHeight;
        // Sets a static Jzvd flag, which applies to every player in the process.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        // Runs with whatever setData stored; if it has not been called, the no-video branch runs
        // with null URLs.
        refreshVideoViewStatus();

        // 全屏监听
        videoPlayer.setFullScreenStatusListener(new MyPriceJzvdStd.MyOnFullScreenStatusListener() {
            @Override
            public void onFullScreenStatusListener(int i) {
                // Player callbacks are ignored when there is no video; a nonzero status enters
                // full screen with that status and 0 exits.
                if (MyTextUtil.isEmptyString(videoUrl)) return;
                if (i != 0) {
                    showFullVideoView(i);
                } else {
                    hideFullVideoView();
                }
            }

            @Override
            public void onImageShowin(boolean isShowImg) {
                if (MyTextUtil.isEmptyString(videoUrl)) return;
                // 6：播放完成
                boolean isComplete = videoPlayer.state == 6;
                // The cover and play icon are hidden in full screen; otherwise they show when the
                // player asks for the image or playback has finished.
                ivPic.setVisibility(isFullScreen ? View.GONE : (isShowImg || isComplete) ? View.VISIBLE : View.GONE);
                ivPlay.setVisibility(isFullScreen ? View.GONE : (isShowImg || isComplete) ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setData(String image, String video) {
        // Only stores the values; call refreshVideoViewStatus for them to appear.
        mPicUrl = Util.getImageUrlRemoveThumb(image);
        videoUrl = video;
    }

    /**
     * 刷新视频状态
     */
    public void refreshVideoViewStatus() {
        try {
            // Without video, both image views are loaded so switching between normal and full
            // screen needs no reload; which one is visible follows isFullScreen.
            if (MyTextUtil.isEmptyString(videoUrl)) {
                if (isFullScreen) {
                    ivPic_2.setVisibility(View.VISIBLE);
                    ivPic.setVisibility(View.GONE);
                } else {
                    ivPic_2.setVisibility(View.GONE);
                    ivPic.setVisibility(View.VISIBLE);
                }
                ivPlay.setVisibility(View.GONE);
                btnVolume.setVisibility(View.GONE);
                MyImageLoader.getInstance().loadImagePH(mContext, mPicUrl, R.mipmap.img_pic_default, ivPic);
                MyImageLoader.getInstance().loadImagePH(mContext, mPicUrl, R.mipmap.img_pic_default, ivPic_2);
            } else {
                videoPlayer.setIsShowRealNote(true);
                // Binds the URL with the JZMediaExo engine, an empty title and mode 0; any
                // exception here or below is logged and swallowed.
                videoPlayer.setUp(videoUrl, "", 0, JZMediaExo.class);
                MyImageLoader.getInstance().loadImagePH(mContext, mPicUrl, R.mipmap.img_pic_default, videoPlayer.posterImageView);
                MyImageLoader.getInstance().loadImagePH(mContext, mPicUrl, R.mipmap.img_pic_default, ivPic);
                ivPic.setVisibility(View.VISIBLE);
                ivPic_2.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
                btnVolume.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void pausePlaying() {
        // Releases every Jzvd player, not only this fragment's.
        Jzvd.releaseAllVideos();
    }


    @Override
    public void onClick(View v) {
        if (Util.isFastDoubleClick()) return;
        switch (v.getId()) {
            // With a video, a tap starts playback and mutes the current player; without one, it
            // toggles the full-screen photo using status 1.
            case R.id.video_iv_img:
            case R.id.video_iv_img_2:
                if (!MyTextUtil.isEmptyString(videoUrl)) {
                    if (videoPlayer != null) {
                        videoPlayer.clickMyStart();
                    }
                    refreshVolumeStatus(true);
                } else {
                    if (isFullScreen) {
                        hideFullVideoView();
                    } else {
                        showFullVideoView(1);
                    }
                }
                break;
            case R.id.video_btn_volume:
                // Flips the stored mute state and applies it to the current player.
                isVolumeMute = !isVolumeMute;
                refreshVolumeStatus(isVolumeMute);
                break;
        }
    }

    /**
     * 设置音量按钮透明度
     *
     * @param alpha 音量按钮透明度
     */
    public void setVolumeViewAlpha(float alpha) {
        if (btnVolume != null) {
            btnVolume.setAlpha(alpha);
        }
    }

    /**
     * 刷新音量状态
     */
    private void refreshVolumeStatus(boolean isMute) {
        // Uses the static current player; if none is set, the resulting exception is caught and
        // the icon is not changed. Volume values are left and right channel levels.
        try {
            if (isMute) {
                Jzvd.CURRENT_JZVD.mediaInterface.setVolume(0, 0);
                btnVolume.setImageResource(R.mipmap.img_video_volume_close);
            } else {
                Jzvd.CURRENT_JZVD.mediaInterface.setVolume(1, 1);
                btnVolume.setImageResource(R.mipmap.img_video_volume_open);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickBtnBack() {
        // In landscape, back only returns to portrait and reports status 1, so the view stays full
        // screen; in portrait it leaves full screen.
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setDisplayOrientationPortrait();
            if (mVideoFullScreenListener != null) {
                mVideoFullScreenListener.onChangeStatusListener(1);
            }
        } else {
            hideFullVideoView();
        }
    }

    /**
     * 刷新全屏状态
     */
    public void refreshVideoFullScreenStatus(boolean fullScreenStatus) {
        // Acts only on an actual change; entering always uses status 1, never landscape.
        if (isFullScreen != fullScreenStatus) {
            if (fullScreenStatus) {
                showFullVideoView(1);
            } else {
                hideFullVideoView();
            }
        }
    }

    /**
     * 显示全屏视频
     */
    private void showFullVideoView(int status) {
        // isFullScreen is set first so the player callbacks fired by later steps read the new
        // state.
        try {
            //全屏时，无视频则展示全屏图片
            isFullScreen = true;
            if (mVideoFullScreenListener != null) {
                // Rotation to landscape happens only when a listener is present.
                if (status == 2) {
                    setDisplayOrientationLandscape();
                }
                mVideoFullScreenListener.onChangeStatusListener(status);
            }
            if (!MyTextUtil.isEmptyString(videoUrl)) {
                // Unmutes while full screen without changing isVolumeMute, so exiting restores the
                // earlier choice.
                refreshVolumeStatus(false);
            } else {
                ivPic_2.setVisibility(View.VISIBLE);
                ivPic.setVisibility(View.GONE);
            }
            btnVolume.setVisibility(View.GONE);
            ivPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            videoPlayer.setFullScreen(isFullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态为1时恢复竖屏，否则关闭全屏视频
     *
     * @param status 当前状态
     */
    public void hideFullVideoView(int status) {
        // Status 1 only rotates back to portrait and keeps full screen; any other value exits full
        // screen.
        if (status == 1) {
            setDisplayOrientationPortrait();
        } else {
            hideFullVideoView();
        }
    }

    /**
     * 关闭全屏视频
     */
    private void hideFullVideoView() {
        try {
            //退出全屏时，无视频则展示普通图片
            isFullScreen = false;
            if (mVideoFullScreenListener != null) {
                mVideoFullScreenListener.onChangeStatusListener(0);
            }
            if (!MyTextUtil.isEmptyString(videoUrl)) {
                btnVolume.setVisibility(View.VISIBLE);
                refreshVolumeStatus(isVolumeMute);
            } else {
                btnVolume.setVisibility(View.GONE);
                ivPic_2.setVisibility(View.GONE);
                // Resets any pinch zoom on the full-screen photo so it opens unzoomed next time.
                ivPic_2.setScale(1.0f);
                ivPic.setVisibility(View.VISIBLE);
            }
            ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoPlayer.setFullScreen(isFullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置屏幕显示方向，竖向
     */
    private void setDisplayOrientationPortrait() {
        try {
            // If the fragment is detached, getActivity() is null and the exception is caught and
            // logged.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoPlayer.btnFullScreen.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置屏幕显示方向，竖向全屏
     */
    private void setDisplayOrientationPortraitMaxScreen() {
        try {
            // Hides the status bar and the player's full-screen button without changing
            // orientation.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoPlayer.btnFullScreen.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置屏幕显示方向，横向
     */
    private void setDisplayOrientationLandscape() {
        try {
            // Forces landscape, hides the status bar and hides the player's own full-screen
            // button.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoPlayer.btnFullScreen.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public String currentPageName() {
        return "VideoPlayFragment";
    }
}
