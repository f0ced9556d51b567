/*
 * Gives subclass activities the share flows for a VIP invite image and for a service price. The
 * price can go out as a link card or as a rendered QR poster. Taps in the price dialog reach
 * MyShareOnClickListener, which calls share(). share() dispatches on shareType either to link
 * sharing through sharePrice or to image sharing, where an off-screen layout is filled, its images
 * loaded, and the layout turned into a Bitmap on a worker thread that ShareManager shares or
 * save2StorageCard writes to the gallery. The fields shareType, mPrice and strQRUrl are shared
 * state, set by showShareDialog_0_price, changeShareStatus and loadQRCodeUrl, and they must hold
 * values before share() can produce anything. mProgressDialog is shown during network and render
 * steps and cancelled by their callbacks and in onStart and onStop.
 */
package com.android.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.Price;
import com.android.bean.Promotion;
import com.android.bean.ShareData;
import com.android.bean.User;
import com.android.control.MyImageLoader;
import com.android.control.ShareManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.BitmapUtil;
import com.android.control.tool.MD5Util;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * 分享基类。分享内容包含：会员分享、详情卡券0元分享、卡券详情二维码分享。
 */
abstract class MyShareBaseActivity extends MyBaseActivity {

    /**
     * The three values of shareType that share() and loadQRCodeUrl branch on.
     * showShareDialog_0_price starts in SHARE_TYPE_PRICE, and the save button in that dialog moves
     * it to SHARE_TYPE_PRICE_QR through changeShareStatus.
     */
    private static final int SHARE_TYPE_VIP_QR = 1;      //会员界面二维码分享
    private static final int SHARE_TYPE_PRICE = 2;       //服务详情卡券0元二维码分享
    private static final int SHARE_TYPE_PRICE_QR = 3;    //服务详情二维码分享
    /**
     * Set to true by loadVipShareData. Once it is true, loadQRCodeUrl refuses to build a request
     * without a user: it first logs in from local state and calls itself again on success.
     */
    private boolean isMustLogin = false;                 //会员二维码强制登录
    /**
     * Assigned in showShareDialog_0_price and then read by setPriceViewData, sharePrice,
     * loadShareWXImage, loadQRCodeUrl and createPriceShareImageView, so the price flows expect it
     * to be set first.
     */
    private Price mPrice;                                //服务详情，卡券0元分享
    private ShareData vipShareData;                      //会员分享界面
    private int shareType;                               //分享类型
    /**
     * Filled by the loadQRCodeUrl response ("shareUrl" or "detailUrl", chosen by shareType). While
     * it is empty, toShareVipQRBitmap only requests it. save2StorageCard also hashes it into the
     * saved file name.
     */
    private String strQRUrl;                             //分享二维码
    private Dialog mShareQRDialog;
    private View sharePriceLayout;                       //服务详情分享布局
    private ImageView ivQRCode;                          //二维码
    private TextView tvSaveLoc;                          //保存到相册按钮
    private View priceShareClose;                        //关闭按钮
    private View bCloseLayout;                           //关闭按钮布局
    /**
     * Counts how many of the two images in createPriceShareImageView have finished loading. When
     * the count reaches 2, rendering continues.
     */
    private int loadImageCount;
    private MyProgressBarDialog mProgressDialog;         //进度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, but toShareVipQRBitmap recreates it if it is null. Every other use checks
        // for null first.
        mProgressDialog = new MyProgressBarDialog(this);
    }

    @Override
    protected void onStart() {
        // Cancelling on start and on stop keeps a spinner that was left showing when the user
        // switched to another app from still being visible when they return.
        super.onStart();
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    /**
     * 分享
     */
    private void share(SHARE_MEDIA media) {
        // Both QR types take the rendered-image path. SHARE_TYPE_PRICE shares a link card instead.
        // Any other shareType value does nothing.
        if (shareType == SHARE_TYPE_VIP_QR || shareType == SHARE_TYPE_PRICE_QR) {
            //会员二维码
            toShareVipQRBitmap(media);
        } else if (shareType == SHARE_TYPE_PRICE) {
            if (media == SHARE_MEDIA.WEIXIN) {
                // For WEIXIN, a price whose root category id is not "22" first fetches a share URL
                // and app id from the server, and loadShareWXImage then calls sharePrice with
                // them.
                if (mPrice != null && !TextUtils.equals(mPrice.getRootcategoryid(), "22")) {
                    loadShareWXImage(media);
                    return;
                }
            }
            // Other media, and category "22" on WEIXIN, share straight away with a null url and
            // appId. sharePrice then uses the price picture as the card image.
            sharePrice(media, null, null);
        }
    }

    /**
     * VIP会员二维码&详情页卡券二维码分享
     */
    private void toShareVipQRBitmap(SHARE_MEDIA media) {
        // With no QR URL yet, this only starts loadQRCodeUrl and returns. Its callback does not
        // resume the share, so the user has to tap again once the code has loaded.
        if (TextUtils.isEmpty(strQRUrl)) {
            MyToast.showToast(this, "正在加载二维码...");
            loadQRCodeUrl();
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressBarDialog(this);
        }
        mProgressDialog.show();
        // Each branch builds its own poster layout. Both branches finish in
        // continueShareImageView, which cancels the progress dialog shown just above.
        if (shareType == SHARE_TYPE_VIP_QR) {
            createShareImageView(media);
        } else if (shareType == SHARE_TYPE_PRICE_QR) {
            createPriceShareImageView(media);
        }
    }

    /**
     * 继续分享
     */
    private void continueShareImageView(SHARE_MEDIA media, View shareView) {
        // Drawing the view to a Bitmap runs on a new thread. Every toast, dialog change and share
        // SDK call is posted back with runOnUiThread.
        new Thread(() -> {
            final Bitmap bitmap = BitmapUtil.viewConversionBitmap(shareView);
            // SHARE_MEDIA.MORE is used here to mean "save to the gallery". It comes from the save
            // button in SHARE_TYPE_PRICE_QR and from a granted permission result with request code
            // 104.
            if (SHARE_MEDIA.MORE == media) {
                runOnUiThread(() -> {
                    save2StorageCard(bitmap);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                });
            } else {
                runOnUiThread(() -> {
                    if (bitmap == null) {
                        MyToast.showToast(MyShareBaseActivity.this, "生成图片失败");
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    } else {
                        // The full bitmap becomes the shared image and a copy compressed with the
                        // value 60 becomes its thumbnail. Both are scaled and sent as PNG.
                        Bitmap bitmap2 = BitmapUtil.compressImage(bitmap, 60);
                        final UMImage image = new UMImage(MyShareBaseActivity.this, bitmap);//微信分享主体信息
                        image.setThumb(new UMImage(MyShareBaseActivity.this, bitmap2));
                        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        image.compressFormat = Bitmap.CompressFormat.PNG;
                        ShareManager.getInstance().shareImageToFriend(MyShareBaseActivity.this, media, image, new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }
                                if (mShareQRDialog != null) {
                                    mShareQRDialog.dismiss();
                                }
                                // Success toasts are skipped for WEIXIN and WEIXIN_CIRCLE only.
                                // For every media type, success and cancel also dismiss the share
                                // dialog.
                                if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    //微信不显示
                                    MyToast.showToast(MyShareBaseActivity.this, "分享成功");
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                // On error only the spinner is cancelled. mShareQRDialog stays
                                // open, so the user can choose another target.
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }
                                MyToast.showToast(MyShareBaseActivity.this, "分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }
                                if (mShareQRDialog != null) {
                                    mShareQRDialog.dismiss();
                                }
                                MyToast.showToast(MyShareBaseActivity.this, "分享取消了");
                            }

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * 卡券0元二维码分享
     */
    private void sharePrice(SHARE_MEDIA media, String url, String appId) {
        // Nothing happens without a price. sharePrice is only reached after
        // showShareDialog_0_price has stored one.
        if (mPrice != null) {
            Config config = UserManager.getInstance(this).getConfig();
            String shareH5Url = null;
            // With no cached config, a config load is started and shareH5Url stays null. This call
            // then shares nothing, and a later tap can use the loaded config.
            if (config != null) {
                shareH5Url = config.getShare_price_h5_url();
            } else {
                UserManager.getInstance(this).loadGeneralConfig(this);
            }
            if (!MyTextUtil.isEmptyString(shareH5Url)) {
                showProgressDialog();  //显示加载
                // The template's {priceId} placeholder is replaced and, for a logged-in user,
                // "&inviter=<userId>" is appended. For example, a template ending in id={priceId}
                // with price id 42 and user u7 ends in id=42&inviter=u7, so the template is
                // expected to already carry a query part.
                shareH5Url = shareH5Url.replace("{priceId}", mPrice.getId());
                User user = UserManager.getInstance(this).getUser();
                String shareUrl;
                if (user != null) {
                    shareUrl = shareH5Url + "&inviter=" + user.getUserId();
                } else {
                    shareUrl = shareH5Url;
                }
                // WEIXIN gets the longer guarantee wording. Every other media type gets the
                // shorter title. Both titles start with the price name.
                String shareTitle = media == SHARE_MEDIA.WEIXIN ?
                        String.format("%s - 直约上门，平台保障，不满意包退", mPrice.getName()) :
                        String.format("%s - 到位直约上门服务 ", mPrice.getName());
                // An image URL from loadShareWXImage takes priority. Otherwise the price's own
                // picture URL is used.
                UMImage image = !TextUtils.isEmpty(url) ?
                        new UMImage(MyShareBaseActivity.this, url) :
                        new UMImage(MyShareBaseActivity.this, mPrice.getPicUrl());
                String sharePath = "detailId=" + mPrice.getId();
                // sharePath and isWxMin are passed to ShareManager.startShare together with appId.
                // isWxMin is true only for root category id "22", which is the same case that
                // skips loadShareWXImage in share().
                boolean isWxMin = TextUtils.equals(mPrice.getRootcategoryid(), "22");
                ShareManager.getInstance().startShare(this, shareTitle,
                        "我在「到位」发现一个很有意思的服务，服务真到位，强烈推荐！",
                        image, shareUrl, media, sharePath, isWxMin, appId,
                        new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                if (mShareQRDialog != null) {
                                    mShareQRDialog.dismiss();
                                }
                                cancelProgressDialog();
                                if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
                                    //微信不显示
                                    MyToast.showToast(MyShareBaseActivity.this, "分享成功");
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                cancelProgressDialog();
                                MyToast.showToast(MyShareBaseActivity.this, "分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                cancelProgressDialog();
                                if (mShareQRDialog != null) {
                                    mShareQRDialog.dismiss();
                                }
                                MyToast.showToast(MyShareBaseActivity.this, "分享取消了");
                            }

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }
                        });
            }
        }
    }

    /**
     * 保存到相册
     */
    public void save2StorageCard(Bitmap bmp) {
        // When no QR URL exists, the current time in milliseconds becomes the seed and is written
        // back into strQRUrl. Later saves in this activity then reuse that name.
        try {
            if (strQRUrl == null) {
                strQRUrl = String.valueOf(System.currentTimeMillis());
            }
            // The file name is the MD5 of strQRUrl plus ".png". The same QR URL therefore always
            // maps to the same name, and on the legacy path the FileOutputStream rewrites the
            // existing file.
            String fileName = MD5Util.MD5(strQRUrl);
            String appDir = fileName + ".png";
            // From Android Q the image goes through MediaStore into Pictures/winetalk. Older
            // versions write a file directly into DCIM.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                long date = System.currentTimeMillis();
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "winetalk");
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, appDir);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                // MediaStore date columns take seconds, hence the division by 1000. For example,
                // 1,700,000,000,123 ms becomes 1,700,000,000.
                values.put(MediaStore.MediaColumns.DATE_ADDED, date / 1000L);
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, date / 1000L);
                // While the entry is pending it is given an expiry one day later (86,400 s after
                // DATE_ADDED). If the write never completes, the row is not kept indefinitely. The
                // expiry is cleared after the write succeeds.
                values.put(MediaStore.MediaColumns.DATE_EXPIRES, ( date + DateUtils.DAY_IN_MILLIS ) / 1000L);
                // IS_PENDING = 1 keeps the half-written image out of other apps' view until the
                // update below sets it to 0.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                final ContentResolver resolver = getContentResolver();
                final Uri collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Uri uri = resolver.insert(collectionUri, values);

                try {
                    try (OutputStream stream = resolver.openOutputStream(uri)) {
                        // A false result from compress is turned into an IOException, so the
                        // pending row goes through the same cleanup as a stream failure.
                        if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                            throw new IOException("Failed to compress");
                        }
                    }

                    // Clearing first makes the update change only the pending flag and the expiry,
                    // and leaves the name, path and dates as they were inserted.
                    values.clear();
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                    resolver.update(uri, values, null, null);
                } catch (IOException e) {
                    // The two-argument ContentResolver.delete(Uri, Bundle) overload exists only
                    // from API R. On Q the failed row is left to its DATE_EXPIRES.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Don't leave an orphan entry in the MediaStore
                        resolver.delete(uri, null);
                    }
                    // The rethrow reaches the outer catch, which shows "保存失败" instead of the
                    // success toast.
                    throw e;
                }
            } else {
                // Legacy path: the folder is created when it is missing, the PNG is written at
                // full quality, and a media-scan broadcast makes it appear in the gallery.
                String savePath = Environment.getExternalStorageDirectory() + "/DCIM/daoway/";
                File filePath = new File(savePath);
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                File file = new File(savePath + appDir);
                if (!file.exists()) {
                    file.createNewFile();
                }
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    bos.flush();
                }
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(savePath + appDir));// 通知图库更新
                intent.setData(uri);
                sendBroadcast(intent);
            }

            // The share dialog is dismissed only after a successful save. On failure it stays
            // open.
            MyToast.showToast(this, "保存成功");
            if (mShareQRDialog != null) {
                mShareQRDialog.dismiss();
            }
        } catch (Exception e) {
            // Any exception in either branch, including I/O and MediaStore errors, ends here as a
            // failure toast.
            MyToast.showToast(this, "保存失败");
        }
    }

    /**
     * 分享弹框
     */
    protected void showVipShareDialog() {
        // VIP share data is fetched once and then cached in vipShareData. Later calls open the
        // share view without a network request.
        if (vipShareData != null) {
            openVipShareView();
        } else {
            loadVipShareData();
        }
    }

    private void loadVipShareData() {
        // Setting isMustLogin here makes loadQRCodeUrl require a login as well. Without a user,
        // only a local login is attempted and the dialog is not opened, so the user has to call
        // again.
        isMustLogin = true;
        if (UserManager.getInstance(this).getUser() == null) {
            UserManager.getInstance(this).loginFromLocal(null);
            return;
        }
        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/vip/share";
        DownloadTask item = new DownloadTask();
        item.mUrl = url;
        item.mTag = "loadVipShareData";
        item.mId = item.mTag;
        item.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(item, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // If the response lacks a "data" object, nothing is opened and the spinner is
                // still cancelled below.
                JSONObject jsonData = data.optJSONObject("data");
                if (jsonData != null) {
                    String mainTitle = jsonData.optString("mainTitle");
                    String subTitle = jsonData.optString("subTitle");
                    String image = jsonData.optString("image");
                    String qrUrl = jsonData.optString("url");
                    // ShareData is filled from the response fields mainTitle, subTitle, image and
                    // url, which openVipShareView later reads back as title, content, image URL
                    // and link.
                    vipShareData = new ShareData(mainTitle, subTitle, image, qrUrl);
                    openVipShareView();
                }
                cancelProgressDialog();
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                cancelProgressDialog();
                MyToast.showToast(MyShareBaseActivity.this, error, isError);
            }
        });
    }

    private void openVipShareView() {
        if (vipShareData != null) {
            // The VIP path shares through ShareManager's own share view with a link and an image
            // URL. It does not use mShareQRDialog or shareType.
            UMImage image = new UMImage(MyShareBaseActivity.this, vipShareData.getImgUrl());
            ShareManager.getInstance().openShareView(MyShareBaseActivity.this, vipShareData.getTitle(),
                    vipShareData.getContent(), image, vipShareData.getUrl());
        }
    }

    /**
     * 卡券0元分享
     */
    protected void showShareDialog_0_price(Price mPrice) {
        // Each call builds a new dialog and rebinds every view field (sharePriceLayout, ivQRCode,
        // tvSaveLoc, priceShareClose, bCloseLayout) that changeShareStatus and loadQRCodeUrl use
        // later.
        this.mPrice = mPrice;
        mShareQRDialog = new Dialog(this, R.style.dialog_share);
        mShareQRDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mShareQRDialog.setContentView(R.layout.dialog_price_share_0_price);
        mShareQRDialog.setCanceledOnTouchOutside(true);      //点击外部可取消
        //屏幕宽高
        int screenWidth = Util.getScreenWidth(this);
        int screenHeight = Util.getScreenHeight(this);
        // The card width is 75% of the screen width. On a 1080 px wide screen, iconSize is 810 and
        // the picture is 810×810.
        int iconSize = (int) (screenWidth * 0.75);
        sharePriceLayout = mShareQRDialog.findViewById(R.id.dialog_price_share_layout_bg);
        //设置大小及位置
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sharePriceLayout.getLayoutParams();
        layoutParams.width = iconSize;
        // The aspect ratio selects the bottom margin. For 2340/1080 ≈ 2.17, which is not below
        // 1.80, the margin is 0.12×1080 = 129 px. A 1920/1080 ≈ 1.78 screen gets 0.085×1080 = 91
        // px.
        if (((float) screenHeight / screenWidth) < 1.80) {
            layoutParams.bottomMargin = (int) (screenWidth * 0.085);
        } else {
            layoutParams.bottomMargin = (int) (screenWidth * 0.12);
        }
        sharePriceLayout.setLayoutParams(layoutParams);
        //图片
        ImageView ivBitmap = (ImageView) mShareQRDialog.findViewById(R.id.dialog_price_share_iv_pic);
        ViewGroup.LayoutParams params = ivBitmap.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        ivBitmap.setLayoutParams(params);

        TextView tvTitle = (TextView) mShareQRDialog.findViewById(R.id.dialog_price_share_tv_title);
        TextView tvPrice = (TextView) mShareQRDialog.findViewById(R.id.dialog_price_share_tv_price);
        TextView tvPriceUnit = (TextView) mShareQRDialog.findViewById(R.id.dialog_price_share_tv_price_unit);
        TextView tvVipPrice = (TextView) mShareQRDialog.findViewById(R.id.dialog_price_share_tv_vip_price);
        TextView ivXyhf = (TextView) mShareQRDialog.findViewById(R.id.dialog_price_share_iv_xyhf);
        TextView tvFirstReduce = (TextView) mShareQRDialog.findViewById(R.id.dialog_price_share_tv_first_reduce);
        TextView tvTotalReduce = (TextView) mShareQRDialog.findViewById(R.id.dialog_price_share_tv_total_reduce);
        TextView tvShopName = (TextView) mShareQRDialog.findViewById(R.id.dialog_price_share_tv_shop_name);
        ivQRCode = (ImageView) mShareQRDialog.findViewById(R.id.dialog_price_share_iv_qr_code);

        priceShareClose = mShareQRDialog.findViewById(R.id.dialog_price_share_view_close);
        // Three separate controls dismiss the dialog. changeShareStatus disables priceShareClose
        // and hides bCloseLayout while in the QR mode.
        priceShareClose.setOnClickListener((view) -> mShareQRDialog.dismiss());
        View bClose = mShareQRDialog.findViewById(R.id.dialog_price_share_btn_close);
        bClose.setOnClickListener((view) -> mShareQRDialog.dismiss());

        View bCloseLayout2 = mShareQRDialog.findViewById(R.id.dialog_price_share_btn_colse2);
        bCloseLayout2.setOnClickListener((view) -> mShareQRDialog.dismiss());
        bCloseLayout = mShareQRDialog.findViewById(R.id.dialog_price_share_colse2_layout);

        // One listener instance serves all four buttons and branches on the view id.
        MyShareOnClickListener listener = new MyShareOnClickListener();
        mShareQRDialog.findViewById(R.id.share_btn_wx).setOnClickListener(listener);
        mShareQRDialog.findViewById(R.id.share_btn_pyq).setOnClickListener(listener);
        mShareQRDialog.findViewById(R.id.share_btn_qq).setOnClickListener(listener);
        //保存二维码
        tvSaveLoc = (TextView) mShareQRDialog.findViewById(R.id.share_btn_save_loc);
        tvSaveLoc.setOnClickListener(listener);

        MyImageLoader.getInstance().loadGranularRoundTopImage(this, mPrice.getPicUrl(), 8, ivBitmap);
        setPriceViewData(tvTitle, tvPrice, tvPriceUnit, tvVipPrice, ivXyhf, tvFirstReduce, tvTotalReduce, tvShopName);
        // The dialog opens in SHARE_TYPE_PRICE mode: the price card is hidden and the save button
        // reads "二维码".
        changeShareStatus(SHARE_TYPE_PRICE);

        Window window = mShareQRDialog.getWindow();
        if (window != null) {
            // The window fills the screen, sits at the bottom and hides the navigation bar in
            // sticky immersive mode, so the dialog covers the whole display.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
            window.setWindowAnimations(R.style.shareDialogWindowAnim);
        }
        mShareQRDialog.show();
    }

    private void setPriceViewData(TextView tvTitle, TextView tvPrice, TextView tvPriceUnit, TextView tvVipPrice, View ivXyhf,
                                  TextView tvFirstReduce, TextView tvTotalReduce, TextView tvShopName) {
        // setPriceViewData fills the same set of price views for both the on-screen dialog and the
        // off-screen poster in createPriceShareImageView, so the two layouts show the same values.
        DecimalFormat format = Util.getDecimalFormat();
        tvTitle.setText(mPrice.getName());
        //预约协议合风
        double xyhf = mPrice.getAppointmentMinBill();
        // The mark is shown only when appointment is supported (value 1) and the rounded VIP check
        // price is at least the minimum bill. For example, 50 against 30 gives 20 ≥ 0, so the mark
        // shows and xyFlag later hides both promotion lines.
        boolean xyFlag = mPrice.getSupportAppointment() == 1;
        if (xyFlag && ArithTool.round(mPrice.getVipPriceCheck() - xyhf) >= 0) {
            ivXyhf.setVisibility(View.VISIBLE);
            xyFlag = true;
        } else {
            ivXyhf.setVisibility(View.GONE);
            xyFlag = false;
        }
        //普通价格
        double price = mPrice.getSkuPrice();
        if (price <= 0) {
            price = mPrice.getPrice();
        }
        if (price > 0.009) {
            tvPrice.setText(format.format(price));
            tvPriceUnit.setText(mPrice.getSkuUnit());
            // The VIP price is shown only when the price says so. The VIP mark drawable is given
            // bounds first because setCompoundDrawables does not size drawables itself.
            if (mPrice.isCheckShowVipPrice()) {
                tvVipPrice.setVisibility(View.VISIBLE);
                tvVipPrice.setText(format.format(mPrice.getVipPrice()) + "元");
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.img_price_vip_mark);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                tvVipPrice.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvVipPrice.setVisibility(View.GONE);
            }
            tvPrice.setVisibility(View.VISIBLE);
            tvPriceUnit.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
            tvPriceUnit.setVisibility(View.GONE);
            tvVipPrice.setVisibility(View.GONE);
        }
        //优惠
        Promotion mPromotion = mPrice.getPromotion();
        // Promotions show only when the appointment mark is hidden and a Promotion exists.
        // Otherwise both promotion lines are hidden.
        if (!xyFlag && mPromotion != null) {
            List<Promotion.TotalReduceEntity> reduceList = mPromotion.getTotal_reduce();
            List<Promotion.TotalReduceEntity> firstList = mPromotion.getFirst_reduction();
            if (firstList != null && firstList.size() > 0) {
                // ArithTool.getReduceEntity picks one entry from the list for this price. An empty
                // or null list hides the line instead.
                Promotion.TotalReduceEntity firstEntity = ArithTool.getReduceEntity(mPrice, firstList);
                tvFirstReduce.setVisibility(View.VISIBLE);
                // The "spend X get Y off" text needs the threshold to exceed both the reduction
                // and the base price. With total 100, reduce 20 and price 80, both checks are
                // positive and it reads 首单满100减20. With price 120, 100−120 < 0, so it reads
                // 首单立减20.
                if (ArithTool.round(firstEntity.getTotal() - firstEntity.getReduce()) > 0
                        && ArithTool.round(firstEntity.getTotal() - mPrice.getPrice()) > 0) {
                    tvFirstReduce.setText(String.format("首单满%s减%s",
                            format.format(firstEntity.getTotal()),
                            format.format(firstEntity.getReduce())));
                } else {
                    tvFirstReduce.setText(String.format("首单立减%s",
                            format.format(firstEntity.getReduce())));
                }
            } else {
                tvFirstReduce.setVisibility(View.GONE);
            }
            if (reduceList != null && reduceList.size() > 0) {
                Promotion.TotalReduceEntity entity = ArithTool.getReduceEntity(mPrice, reduceList);
                tvTotalReduce.setVisibility(View.VISIBLE);
                tvTotalReduce.setText(String.format("满%s减%s",
                        format.format(entity.getTotal()),
                        format.format(entity.getReduce())));
            } else {
                tvTotalReduce.setVisibility(View.GONE);
            }
        } else {
            tvFirstReduce.setVisibility(View.GONE);
            tvTotalReduce.setVisibility(View.GONE);
        }
        //服务提供商
        tvShopName.setText(mPrice.getServiceTitle());
    }

    private void changeShareStatus(int status) {
        if (status == SHARE_TYPE_PRICE) {
            shareType = SHARE_TYPE_PRICE;
            // Price mode hides the card and lets the dialog be cancelled. The save button is
            // relabelled so a tap switches modes instead of saving.
            sharePriceLayout.setVisibility(View.GONE);
            priceShareClose.setEnabled(true);
            tvSaveLoc.setText("二维码");
            setTextViewTopDrawable(tvSaveLoc, R.mipmap.btn_share_qr_code);
            mShareQRDialog.setCanceledOnTouchOutside(true);
            mShareQRDialog.setCancelable(true);
            bCloseLayout.setVisibility(View.VISIBLE);
        } else {
            // QR mode shows the card, removes the outside-touch cancel and the second close row,
            // and starts loading the QR code into ivQRCode. A later save tap then calls
            // share(SHARE_MEDIA.MORE).
            shareType = SHARE_TYPE_PRICE_QR;
            sharePriceLayout.setVisibility(View.VISIBLE);
            bCloseLayout.setVisibility(View.GONE);
            priceShareClose.setEnabled(false);
            tvSaveLoc.setText("保存到相册");
            setTextViewTopDrawable(tvSaveLoc, R.mipmap.btn_share_save_loc);
            mShareQRDialog.setCanceledOnTouchOutside(false);
            loadQRCodeUrl();
        }
    }

    /**
     * 分享
     */
    private void createShareImageView(final SHARE_MEDIA media) {
        // The view is inflated without a parent and never attached. It exists only to be measured,
        // laid out and turned into a bitmap.
        final View inviteView = View.inflate(this, R.layout.invite_bitmap_share_view, null);
        View rootView = inviteView.findViewById(R.id.share_invite_bitmap_rootview);
        ImageView ivBg = (ImageView) inviteView.findViewById(R.id.share_invite_bitmap_iv_bg);
        final ImageView ivQR = (ImageView) inviteView.findViewById(R.id.share_invite_bitmap_iv_eqcode);
        //屏幕宽高
        int screenWidth = Util.getScreenWidth(this);
        int screenHeight = Util.getScreenHeight(this);
        //分享图显示大小设置
        int iconSize = (int) (screenWidth * 0.85);
        ivBg.getLayoutParams().width = iconSize;
        ivBg.getLayoutParams().height = (int) (iconSize * 1.80);
        int qrSize = (int) (iconSize / 3.01);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivQR.getLayoutParams();
        layoutParams.width = qrSize;
        layoutParams.height = qrSize;
        layoutParams.bottomMargin = (int) (iconSize / 6.36);
        ivQR.setLayoutParams(layoutParams);
        //重绘
        rootView.layout(0, 0, screenWidth, screenHeight);
        // Measuring with EXACTLY the screen size and then laying out at the measured size gives
        // the detached view real dimensions. Without this, viewConversionBitmap would have nothing
        // sized to draw.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());

        // Activity 已不可用时直接返回
        if (!ActivityCompatHelper.assertValidRequest(this)) {
            return;
        }

        try {
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            Glide.with(this)
                    .load(strQRUrl)
                    .placeholder(R.mipmap.img_pic_default)
                    .listener(new RequestListener<Drawable>() {
                        // On a load failure the render step is not called, so no image is shared
                        // or saved from this request.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Rendering starts only once the circle-cropped QR drawable is ready.
                            // Returning false still lets Glide place the drawable into ivQR.
                            continueShareImageView(media, inviteView);
                            return false;
                        }
                    })
                    .transform(new CircleCrop())
                    .into(ivQR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卡券分享
     */
    private void createPriceShareImageView(final SHARE_MEDIA media) {
        // The counter is reset for each poster, and each of the two loads below adds one.
        // Whichever load finishes second triggers rendering, so completion order does not matter.
        loadImageCount = 0;
        final View shareView = View.inflate(this, R.layout.bitmap_share_price_view, null);
        View rootView = shareView.findViewById(R.id.bitmap_share_price_rootview);
        View layoutBg = shareView.findViewById(R.id.bitmap_share_price_layout_bg);
        ImageView topLogoIv = (ImageView) shareView.findViewById(R.id.bitmap_share_price_top_logo);
        ImageView ivPic = (ImageView) shareView.findViewById(R.id.bitmap_share_price_iv_pic);
        TextView tvTitle = (TextView) shareView.findViewById(R.id.bitmap_share_price_tv_title);
        TextView tvPrice = (TextView) shareView.findViewById(R.id.bitmap_share_price_tv_price);
        TextView tvPriceUnit = (TextView) shareView.findViewById(R.id.bitmap_share_price_tv_price_unit);
        TextView tvVipPrice = (TextView) shareView.findViewById(R.id.bitmap_share_price_tv_vip_price);
        TextView ivXyhf = (TextView) shareView.findViewById(R.id.bitmap_share_price_iv_xyhf);
        TextView tvFirstReduce = (TextView) shareView.findViewById(R.id.bitmap_share_price_tv_first_reduce);
        TextView tvTotalReduce = (TextView) shareView.findViewById(R.id.bitmap_share_price_tv_total_reduce);
        TextView tvShopName = (TextView) shareView.findViewById(R.id.bitmap_share_price_tv_shop_name);
        // This local ivQRCode belongs to the off-screen poster and hides the field of the same
        // name, which refers to the dialog's view.
        ImageView ivQRCode = (ImageView) shareView.findViewById(R.id.bitmap_share_price_iv_qr_code);
        //屏幕宽高
        int screenWidth = Util.getScreenWidth(this);
        int screenHeight = Util.getScreenHeight(this);
        //分享图显示大小设置
        int iconSize = (int) (screenWidth * 0.795);
        layoutBg.getLayoutParams().width = iconSize;
        ivPic.getLayoutParams().height = iconSize;
        //头部logo
        int topLogoSize = (int) (screenWidth / 1.78);
        LinearLayout.LayoutParams toplayoutParams = (LinearLayout.LayoutParams) topLogoIv.getLayoutParams();
        toplayoutParams.width = topLogoSize;
        toplayoutParams.height = (int) (topLogoSize / 3.315);
        topLogoIv.setLayoutParams(toplayoutParams);
        //二维码设置
        int qrSize = (int) (screenWidth / 4.14);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivQRCode.getLayoutParams();
        layoutParams.width = qrSize;
        layoutParams.height = qrSize;
        ivQRCode.setLayoutParams(layoutParams);
        //设置
        setPriceViewData(tvTitle, tvPrice, tvPriceUnit, tvVipPrice, ivXyhf, tvFirstReduce, tvTotalReduce, tvShopName);
        //重绘
        rootView.layout(0, 0, screenWidth, screenHeight);
        rootView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY));
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        //第一张图
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        // Clearing both images first keeps stale bitmaps out of the poster if the view is reused
        // before the loads finish.
        ivQRCode.setImageBitmap(null);
        MyImageLoader.getInstance().loadBitmap(MyShareBaseActivity.this, strQRUrl, (bitmap) -> {
            ivQRCode.setImageBitmap(bitmap);
            loadImageCount++;
            if (loadImageCount == 2) {
                continueShareImageView(media, shareView);
            }
        });
        //第二张图
        ivPic.setImageBitmap(null);
        MyImageLoader.getInstance().loadBitmap(MyShareBaseActivity.this, mPrice.getPicUrl(), (bitmap) -> {
            ivPic.setImageBitmap(bitmap);
            loadImageCount++;
            if (loadImageCount == 2) {
                continueShareImageView(media, shareView);
            }
        });
    }

    private void loadShareWXImage(SHARE_MEDIA media) {
        // The response's url and appId feed sharePrice. The "data" object is optional, and when it
        // is missing both values stay empty strings.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/servicePrice/tuiguang/" + mPrice.getId();
        DownloadTask item = new DownloadTask();
        item.mUrl = url;
        item.mTag = "loadShareWXImage";
        item.mId = item.mTag;
        item.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(item, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONObject jsonData = data.optJSONObject("data");
                String shareUrl = "";
                String appId = "";
                if (jsonData != null) {
                    shareUrl = jsonData.optString("url");
                    appId = jsonData.optString("appId");
                }
                // A literal "null" text is turned into a real null, so sharePrice falls back to
                // the price picture instead of loading an image from the string "null".
                if ("null".equals(shareUrl)) {
                    shareUrl = null;
                }
                // sharePrice shows its own spinner and manages it through its listener. The cancel
                // below only hides any dialog that was showing before.
                sharePrice(media, shareUrl, appId);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String error, int errorCode, boolean isError) {
                MyToast.showToast(MyShareBaseActivity.this, error, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    private void loadQRCodeUrl() {
        User user = UserManager.getInstance(this).getUserInfo();
        // The login only happens when isMustLogin is set. Its success callback re-enters this
        // method and builds the request, and a failed login ends the attempt silently.
        if (isMustLogin && user == null) {
            UserManager.getInstance(this).loginFromLocal(new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    loadQRCodeUrl();
                }

                @Override
                public void onFail(String error, int errorCode, boolean realFail) {

                }
            });
            return;
        }
        StringBuilder url = new StringBuilder();
        url.append(DaowayApplication.BASE_URL).append("/daoway/rest/vip/getQR");
        // The request type follows shareType. For example, for price 42 and user u7 the path ends
        // in getQR?type=detail&priceId=42&userId=u7. SHARE_TYPE_PRICE, or an unset type, returns
        // without a request.
        if (shareType == SHARE_TYPE_VIP_QR) {
            url.append("?type=share");
        } else if (shareType == SHARE_TYPE_PRICE_QR) {
            url.append("?type=detail");
            url.append("&priceId=").append(mPrice.getId());
        } else {
            return;
        }
        if (user != null) {
            url.append("&userId=").append(user.getUserId());
        }
        String loadUrl = url.toString();
        DownloadTask item = new DownloadTask();
        item.mUrl = loadUrl;
        item.mTag = "loadQRCodeUrl";
        item.mId = item.mTag;
        item.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(item, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The response key is chosen by shareType at callback time, not at request time.
                if (shareType == SHARE_TYPE_VIP_QR) {
                    strQRUrl = jsonObject.optString("shareUrl");
                } else if (shareType == SHARE_TYPE_PRICE_QR) {
                    strQRUrl = jsonObject.optString("detailUrl");
                }
                // The code is shown in the dialog's ivQRCode, which exists only after
                // showShareDialog_0_price. The VIP type draws it circular, and the price type
                // draws it as loaded.
                if (!TextUtils.isEmpty(strQRUrl) && ivQRCode != null) {
                    if (shareType == SHARE_TYPE_VIP_QR) {
                        MyImageLoader.getInstance().loadCircleImage(MyShareBaseActivity.this, strQRUrl, ivQRCode);
                    } else {
                        MyImageLoader.getInstance().loadImage(MyShareBaseActivity.this, strQRUrl, ivQRCode);
                    }
                } else {
                    MyToast.showToast(MyShareBaseActivity.this, "获取二维码失败");
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }

            @Override
            public void onFail(String errorText, int errorKind, boolean isError) {
                MyToast.showToast(MyShareBaseActivity.this, errorText, isError);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the share SDK finish callbacks for platforms
        // that return through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // closePermissionFloatWindow runs on every result, before the request code is checked.
        closePermissionFloatWindow();
        switch (requestCode) {
            // Request code 104 retries the save (share with MORE) once all requested permissions
            // are granted. Otherwise a dialog explains how to enable storage access.
            case 104:
                if (hasAllPermissionsGranted(grantResults)) {
                    share(SHARE_MEDIA.MORE);
                } else {
                    showMissingPermissionDialog("您未开启存储权限", "点击“去开启” -> 权限 -> 开启存储即可保存图片");
                }
                break;
            default:
                break;
        }
    }

    private class MyShareOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            UMShareAPI mUMShareAPI = UMShareAPI.get(MyShareBaseActivity.this);
            // The WEIXIN and WEIXIN_CIRCLE buttons both check for the WEIXIN app, and the QQ
            // button checks for QQ. A missing app only produces a toast.
            if (v.getId() == R.id.share_btn_wx/*分享到微信好友*/) {
                //检测是否安装微信
                boolean result = mUMShareAPI.isInstall(MyShareBaseActivity.this, SHARE_MEDIA.WEIXIN);
                if (!result) {
                    MyToast.showToast(MyShareBaseActivity.this, "请先安装微信");
                } else {
                    share(SHARE_MEDIA.WEIXIN);
                }
            } else if (v.getId() == R.id.share_btn_pyq/*分享到朋友圈*/) {
                if (!mUMShareAPI.isInstall(MyShareBaseActivity.this, SHARE_MEDIA.WEIXIN)) {
                    MyToast.showToast(MyShareBaseActivity.this, "请先安装微信");
                } else {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            } else if (v.getId() == R.id.share_btn_qq) {
                //检测用户是否安装QQ
                boolean result = mUMShareAPI.isInstall(MyShareBaseActivity.this, SHARE_MEDIA.QQ);
                if (!result) {
                    MyToast.showToast(MyShareBaseActivity.this, "请先安装QQ");
                } else {
                    share(SHARE_MEDIA.QQ);
                }
            } else if (v.getId() == R.id.share_btn_save_loc) {
                // The save button does two jobs: in price mode it switches to the QR poster mode,
                // and in QR mode it saves the rendered poster through share(SHARE_MEDIA.MORE).
                if (shareType == SHARE_TYPE_PRICE) {
                    changeShareStatus(SHARE_TYPE_PRICE_QR);
                } else {
                    share(SHARE_MEDIA.MORE);
                }
            }
        }
    }

}
