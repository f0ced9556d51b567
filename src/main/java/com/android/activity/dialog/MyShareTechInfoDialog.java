/*
 * Shows a bottom sheet with a preview of the given bitmap and buttons that share it as an image to
 * WeChat chats or Moments through ShareManager, plus an optional search button reported through
 * MySearchListener. The constructor builds the sheet and wires all buttons to one click listener;
 * hasSearch decides which of two button rows is visible. During a share, a progress dialog stays
 * up until any share callback cancels it. A finished or cancelled share closes the sheet, while a
 * failed one leaves it open for another try.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.android.control.ShareManager;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

//分享技师信息
public class MyShareTechInfoDialog {
    private MySearchListener mListener;
    private MyProgressBarDialog mProgressDialog;
    private MyBottomSheetDialog mDialog;

    private Activity activity;
    private Bitmap bmp;

    public MyShareTechInfoDialog(Activity context, Bitmap b, boolean hasSearch, MySearchListener listener) {
        // With a null or finishing activity, mDialog stays null; showDialog and isShowing check
        // for that and do nothing.
        if (context == null || context.isFinishing()) {
            return;
        }

        this.activity = context;
        this.bmp = b;
        this.mListener = listener;

        mDialog = new MyBottomSheetDialog(context);
        mDialog.setContentView(R.layout.dialog_share_tech_info_layout);

        initView(hasSearch);
    }

    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShowing()
    {
        return mDialog != null && mDialog.isShowing();
    }


    private void initView(boolean hasSearch) {
        MyOnClickListener mClickListener = new MyOnClickListener();
        mDialog.findViewById(R.id.share_btn_search_2).setOnClickListener(mClickListener);
        mDialog.findViewById(R.id.share_btn_wx_2).setOnClickListener(mClickListener);
        mDialog.findViewById(R.id.share_btn_pyq_2).setOnClickListener(mClickListener);
        mDialog.findViewById(R.id.share_btn_wx_1).setOnClickListener(mClickListener);
        mDialog.findViewById(R.id.share_btn_pyq_1).setOnClickListener(mClickListener);
        mDialog.findViewById(R.id.dialog_share_btn_colse).setOnClickListener(mClickListener); //关闭

        ImageView ivPic = mDialog.findViewById(R.id.dialog_share_iv_pic);
        if (bmp != null) {
            // The preview is 0.599 of the bitmap's pixel size, so 1000×1600 becomes 599×958 px.
            // These params are set before the sheet is first shown.
            ivPic.getLayoutParams().width = (int) ((bmp.getWidth() * 0.599));
            ivPic.getLayoutParams().height = (int) ((bmp.getHeight() * 0.599));
            ivPic.setImageBitmap(bmp);
        }

        // The search variant swaps row 1 for row 2, which holds the search button. It also lifts
        // the preview 180 dp above the bottom and gives the bottom spacer a weight of 17.
        if (hasSearch) {
            mDialog.findViewById(R.id.share_layout_1).setVisibility(View.GONE);
            mDialog.findViewById(R.id.share_layout_2).setVisibility(View.VISIBLE);

            //修改底部间距
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDialog.findViewById(R.id.dialog_share_pic_layout).getLayoutParams();
            lp.bottomMargin = DisplayUtil.dip2px(activity, 180);

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mDialog.findViewById(R.id.dialog_share_bottom_weight).getLayoutParams();
            lp1.weight = 17f;
        }

        Window window = mDialog.getWindow();
        if (window != null) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, R.color.view_bg_2)); //导航栏颜色
        }
    }

    private void share(SHARE_MEDIA shareMedia) {
        // Without a bitmap, a share tap does nothing and shows no message.
        if (bmp == null) {
            return;
        }

        // The progress dialog is created on first use and reused for later shares.
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressBarDialog(activity);
        }
        mProgressDialog.show();

        // The full bitmap is what gets shared; the compressed copy is only its thumbnail. SCALE
        // and PNG set how the main image is compressed.
        Bitmap smallBmp = BitmapUtil.compressImage(bmp, 60);
        UMImage image = new UMImage(activity, bmp);
        image.setThumb(new UMImage(activity, smallBmp));
        image.compressStyle = UMImage.CompressStyle.SCALE;
        image.compressFormat = Bitmap.CompressFormat.PNG;

        ShareManager.getInstance().shareImageToFriend(activity, shareMedia, image, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                //关闭分享那一行view
                if (mDialog != null) {
                    closeDialog();
                }

                // For both WeChat targets, no success toast is shown.
                if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
                    MyToast.showToast(activity, "分享成功");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // On error the sheet stays open, so the user can pick a target again.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                MyToast.showToast(activity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }

                //关闭分享那一行view
                if (mDialog != null) {
                    closeDialog();
                }

                MyToast.showToast(activity, "分享取消了");
            }
        });
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped, which keeps one tap from starting two shares.
            if (Util.isFastDoubleClick()) {
                return;
            }

            int id = v.getId();
            if (id == R.id.dialog_share_btn_colse) {
                closeDialog();
            } else if (id == R.id.share_btn_search_2) {
                if (mListener != null) {
                    mListener.onSearch();
                }
                closeDialog();
            } else if (id == R.id.share_btn_wx_1 || id == R.id.share_btn_wx_2) {
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    share(SHARE_MEDIA.WEIXIN);
                } else {
                    MyToast.showToast(activity, "请先安装微信");
                }
            } else if (id == R.id.share_btn_pyq_1 || id == R.id.share_btn_pyq_2) {
                // Moments is part of the WeChat app, so this checks for the WEIXIN install as
                // well.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    MyToast.showToast(activity, "请先安装微信");
                }
            }
        }
    }

    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    public interface MySearchListener {
         void onSearch();
    }
}
