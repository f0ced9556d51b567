/*
 * Shows a bottom-sheet share panel, or shares straight to WeChat, WeChat Moments or QQ, through
 * the Umeng social SDK. Depending on the inputs it sends a web link card, a WeChat mini program
 * card or a bare image. One process-wide instance holds the latest share request in its fields.
 * Each public entry point stores its arguments first, and shareToFriend, onClick and the shared
 * callback read them later, so those fields must be set before a share runs. Results go to
 * umShareListener, which forwards them to the listener stored in mListener or, if there is none,
 * shows a toast.
 */
package com.android.control;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.android.activity.MyGeneralizeActivity;
import com.android.activity.dialog.LoginDialog;
import com.android.activity.dialog.MyBottomSheetDialog;
import com.android.bean.Config;
import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * Registered as the click listener for every button of the share sheet, so onClick dispatches on
 * the view id.
 */
public class ShareManager implements View.OnClickListener {

    /**
     * Created lazily by getInstance. Since all state lives on this single object, each new share
     * request overwrites the data of the previous one.
     */
    private static ShareManager instance;

    private Activity activity; //上下文
    private MyProgressBarDialog mProgressBarDialog; //加载中的弹框
    private MyBottomSheetDialog mDialog;
    private String title;
    private String content;
    private UMImage image;
    private String targetUrl;
    private String appId;
    private String detailId;       //详情的id，即detail?serviceId=xxx&supperId=xxx
    private boolean isIgnoreWXMini;//是忽略进入小程序页面，直接进入普通的webview界面。
    /**
     * Caller's listener. When it is non-null, umShareListener forwards every result, error and
     * cancel to it instead of toasting. openShareView1 does not change it, so a listener stored by
     * an earlier call stays in effect.
     */
    private UMShareListener mListener;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shares the app itself with a fixed title, description and link, and the drawable id becomes
     * the thumbnail. No target id is passed, so WeChat gets a web card, never a mini program.
     */
    public void shareOfficialApp(Activity context, int ic_launcher) {
        openShareView(context, "速约 - 上门服务大平台", "好服务来的快！家政、按摩、维修、美容、搬家、养车、外卖...轻松预约，即刻上门。",
                new UMImage(context, ic_launcher), "https://www.homeservice.example/app?share=1");
    }

    public void openShareView(Activity context, String title, String content, UMImage image, String url) {
        openShareView(context, title, content, image, url, null, null);
    }

    /**
     * serviceId is passed on as the target id, which turns a WeChat friend share into a mini
     * program card. The recommendation text stays hidden.
     */
    public void openShareView(Activity context, String title, String content, UMImage image, String url, String serviceId, String me) {
        openShareView1(context, title, content, image, url, serviceId, false, false, me);
    }

    /**
     * @param targeId 若不为空，则分享到微信小程序
     * @param ignoreWeChatMini  若为true，则分享时，忽略微信小程序，直接进入webview。
     * @param showRecommend 是否显示推荐邀请
     */
    public void openShareView1(Activity context, String title, String content, UMImage image, String url, String targeId, boolean ignoreWeChatMini, boolean showRecommend, String me) {
        // Stored for shareToFriend, which runs later when the user taps a platform button.
        this.activity = context;
        this.title = title;
        this.content = content;
        this.image = image;
        this.targetUrl = url;
        this.appId = me;
        this.detailId = targeId;
        this.isIgnoreWXMini = ignoreWeChatMini;

        // A new sheet is inflated on every call, and onClick dismisses whichever sheet was built
        // last.
        mDialog = new MyBottomSheetDialog(context);
        mDialog.setContentView(R.layout.share_layout);

        View view1 = mDialog.findViewById(R.id.share_btn_wx);
        view1.setOnClickListener(this);
        View view2 = mDialog.findViewById(R.id.share_btn_pyq);
        view2.setOnClickListener(this);
        View view3 = mDialog.findViewById(R.id.share_btn_qq);
        view3.setOnClickListener(this);
        View view4 = mDialog.findViewById(R.id.share_btn_close);
        view4.setOnClickListener(this);

        if (showRecommend) {
            TextView view5 = mDialog.findViewById(R.id.share_tv_recommend);
            view5.setVisibility(View.VISIBLE);

            // The string is 26 characters long, so indices 24 to 26 cover its last two characters,
            // the 3%, which are enlarged to 15sp and bolded.
            SpannableString ss = new SpannableString("推荐给新用户，享365天返现！好友下单，您都能得3%"); //定义要截取的字符串
            AbsoluteSizeSpan size = new AbsoluteSizeSpan(DisplayUtil.sp2px(context, 15)); //定义截取的字符串大小
            StyleSpan styleSpan1 = new StyleSpan(android.graphics.Typeface.BOLD); //定义截取的字符串样式
            ss.setSpan(size, 24, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //为指定的字符串设置属性
            ss.setSpan(styleSpan1, 24, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //为指定的字符串设置属性
            view5.setText(ss);

            // Tapping the recommendation line opens the promotion screen, but only for a logged-in
            // user.
            view5.setOnClickListener(this);
        }

        mDialog.show();
    }

    /**
     * 直接分享到指定平台
     */
    public void startShare(Activity context, String title, String content, UMImage image, String url, SHARE_MEDIA plat) {
        // Defaults are no target id, mini program not ignored, no app id and no listener. Passing
        // null here also clears any listener stored by an earlier call.
        startShare(context, title, content, image, url, plat, null, false, null, null);
    }

    public void startShare(Activity context, String title, String content, UMImage image, String url, SHARE_MEDIA plat, String serviceId) {
        startShare(context, title, content, image, url, plat, serviceId, false, null, null);
    }

    public void startShare(Activity context, String title, String content, UMImage image, String url, SHARE_MEDIA plat, UMShareListener umShareListener) {
        startShare(context, title, content, image, url, plat, null, false, null, umShareListener);
    }

    /**
     * Skips the sheet and shares at once using the stored fields. Unlike openShareView1, it
     * replaces mListener every time.
     */
    public void startShare(Activity context, String title, String content, UMImage image, String url, SHARE_MEDIA plat, String targeId, boolean ignoreWeChatMini, String me, UMShareListener mListener) {
        this.activity = context;
        this.detailId = targeId;
        this.title = title;
        this.content = content;
        this.image = image;
        this.targetUrl = url;
        this.appId = me;
        this.isIgnoreWXMini = ignoreWeChatMini;
        this.mListener = mListener;
        shareToFriend(plat);
    }

    @Override
    public void onClick(View v) {
        // Clicks that Util.isFastDoubleClick flags are dropped, so a double tap does not start two
        // shares.
        if (!Util.isFastDoubleClick()) {
            int id = v.getId();
            if (id == R.id.share_btn_wx) {  //微信好友
                shareToFriend(SHARE_MEDIA.WEIXIN);
                // For every platform button, the sheet is dismissed after the share is handed to
                // the SDK.
                mDialog.dismiss();
            } else if (id == R.id.share_btn_pyq) { //朋友圈
                shareToFriend(SHARE_MEDIA.WEIXIN_CIRCLE);
                mDialog.dismiss();
            } else if (id == R.id.share_btn_qq) {   //QQ好友
                shareToFriend(SHARE_MEDIA.QQ);
                mDialog.dismiss();
            } else if (id == R.id.share_btn_close) {  //关闭
                mDialog.dismiss();
            } else if (id == R.id.share_tv_recommend) {  //邀请
                // When no user info is stored, isLogin has already shown the login dialog. The
                // sheet closes either way.
                if (isLogin())
                    activity.startActivity(new Intent(activity, MyGeneralizeActivity.class));
                mDialog.dismiss();
            }
        }
    }

    /**
     * Reads the stored activity, so it relies on an entry point having set it first. Returns false
     * and opens the login dialog when UserManager has no user info.
     */
    public boolean isLogin() {
        if (UserManager.getInstance(activity).getUserInfo() == null) {
            LoginDialog.getInstance().setInfo(activity);
            return false;
        }
        return true;
    }

    /**
     * Single callback for every share this class starts, except an image share that is given its
     * own listener.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mListener != null) {
                mListener.onResult(platform);
            } else {
                // Without a caller listener, a success toast is shown only for platforms other
                // than WeChat friends and Moments.
                if (platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE)
                    MyToast.showToast(activity, "分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mListener != null) {
                mListener.onError(platform, t);
            } else {
                StringBuilder builder = new StringBuilder();
                // A null throwable gives just the failure text. Otherwise its message is appended
                // after a space and a colon.
                if (t != null) {
                    builder.append(" :").append(t.getMessage());
                }
                MyToast.showToast(activity, "分享失败" + builder.toString());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mListener != null) {
                mListener.onCancel(platform);
            } else {
                MyToast.showToast(activity, "分享取消了");
            }
        }
    };

    private void shareToFriend(SHARE_MEDIA plat) {
        // Nothing is shared without a thumbnail image, and no message is shown in that case.
        if (image == null)
            return;

        // Both WeChat targets are checked against the WeChat app. Platforms other than WeChat and
        // QQ skip the install check.
        if (plat == SHARE_MEDIA.WEIXIN_CIRCLE || plat == SHARE_MEDIA.WEIXIN) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                MyToast.showToast(activity, "请先安装微信");
                return;
            }
        } else if (plat == SHARE_MEDIA.QQ) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                MyToast.showToast(activity, "请先安装QQ");
                return;
            }
        }

        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(plat);

        // With no target URL, only the image itself is shared, without a title or description.
        if (!TextUtils.isEmpty(targetUrl)) {
            //追加分享标记参数
            if (targetUrl.contains("?")) {
                // The field itself is rewritten. A URL with a query, such as a?x=1, becomes
                // a?x=1&share=1, and a plain path b becomes b?share=1.
                targetUrl = targetUrl + "&share=1";
            } else {
                targetUrl = targetUrl + "?share=1";
            }

            // A mini program card is built only for WeChat friends, not Moments. It also requires
            // that the caller did not ask to ignore it and that a target id is present. Every
            // other case builds a web card.
            if (plat == SHARE_MEDIA.WEIXIN && !isIgnoreWXMini && !TextUtils.isEmpty(detailId)) {//要分享到微信小程序
                UMMin umMin = new UMMin(targetUrl);
                umMin.setThumb(image);
                if (!TextUtils.isEmpty(title)) {
                    umMin.setTitle(title);
                }

                if (!TextUtils.isEmpty(content)) {
                    umMin.setDescription(content);
                }

                //邀请人
                if (!detailId.contains("&inviter=")) {//detailId中没有携带分享人id，那么携带上走分享者的id
                    User user = UserManager.getInstance(activity).getUser();
                    if (user != null) {
                        detailId = detailId + "&inviter=" + user.getUserId();
                    }
                }

                // For example, detailId serviceId=5&supperId=7 with user 42 becomes
                // serviceId=5&supperId=7&inviter=42, giving the path
                // /pages/index/detailpage/detailpage?serviceId=5&supperId=7&inviter=42. An id that
                // does not start with serviceId goes to the detail page path instead.
                if (detailId.startsWith("serviceId")) {
                    umMin.setPath("/pages/index/detailpage/detailpage?" + detailId);
                } else {
                    umMin.setPath("/pages/index/detail/detail?" + detailId);
                }
                // The mini program id comes from the config through
                // MyTextUtil.getStringDefaultEmpty, and the fixed id is used when no config is
                // loaded.
                Config config = UserManager.getInstance(activity).getConfig();
                if (config != null) {
                    umMin.setUserName(MyTextUtil.getStringDefaultEmpty(config.getShareWechatMiniprogramId(), "YOUR_MINIPROGRAM_ID"));  //小程序原始id
                } else {
                    umMin.setUserName("YOUR_MINIPROGRAM_ID");  //小程序原始id
                }
                shareAction.withMedia(umMin);
            } else {
                UMWeb web = new UMWeb(targetUrl);
                if (!TextUtils.isEmpty(title)) {
                    web.setTitle(title);
                }
                if (!TextUtils.isEmpty(content)) {
                    web.setDescription(content);
                }
                web.setThumb(image);
                shareAction.withMedia(web);
            }
        } else {
            shareAction.withMedia(image);
        }

        // The share text is the app_name string from the Umeng resources, set for every media
        // type.
        shareAction.withText(activity.getResources().getString(com.umeng.R.string.app_name));
        shareAction.setCallback(umShareListener);
        shareAction.share();
    }

    /**
     * 分享图片
     *
     * @param activity  上下文
     * @param shareType 分享平台
     * @param image     分享的图片
     */
    public void shareImageToFriend(Activity activity, SHARE_MEDIA shareType, UMImage image, UMShareListener listener) {
        // The activity and listener are stored before the null image check, so even an aborted
        // call replaces mListener. A null listener restores the default toasts.
        this.activity = activity;
        this.mListener = listener;

        if (image == null)
            return;

        if (shareType == SHARE_MEDIA.WEIXIN_CIRCLE || shareType == SHARE_MEDIA.WEIXIN) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                MyToast.showToast(activity, "请先安装微信");
                return;
            }
        } else if (shareType == SHARE_MEDIA.QQ) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                MyToast.showToast(activity, "请先安装QQ");
                return;
            }
        }

        // Unlike shareToFriend, this ignores the stored title, content and URL and sends only the
        // given image.
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(shareType);
        shareAction.withMedia(image);
        shareAction.withText(activity.getResources().getString(com.umeng.R.string.app_name));
        // A given listener is attached directly. Otherwise umShareListener is used, which then
        // finds mListener null and shows toasts.
        if (listener != null) {
            shareAction.setCallback(listener);
        } else {
            shareAction.setCallback(umShareListener);
        }
        shareAction.share();
    }

    /**
     * 直接分享微信小程序
     */
    public void shareToWeixinMin(Activity activity, String miniTitle, UMImage miniImage, String miniPath) {
        // Only the activity field is updated and mListener is kept, so results still reach a
        // listener stored by an earlier call.
        this.activity = activity;
        if (miniImage == null)
            return;

        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            MyToast.showToast(activity, "请先安装微信");
            return;
        }

        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);  //微信好友

        // The constructor URL is fixed, and miniPath is used verbatim, with no share or inviter
        // parameters added.
        UMMin umMin = new UMMin("https://www.homeservice-cn.example");
        umMin.setThumb(miniImage);
        if (!TextUtils.isEmpty(miniTitle)) {
            umMin.setTitle(miniTitle);
        }
        umMin.setPath(miniPath);
        Config config = UserManager.getInstance(activity).getConfig();
        if (config != null) {
            umMin.setUserName(MyTextUtil.getStringDefaultEmpty(config.getShareWechatMiniprogramId(), "YOUR_MINIPROGRAM_ID"));  //小程序原始id
        } else {
            umMin.setUserName("YOUR_MINIPROGRAM_ID");  //小程序原始id
        }
        shareAction.withMedia(umMin);

        shareAction.withText(activity.getResources().getString(com.umeng.R.string.app_name));
        shareAction.setCallback(umShareListener);
        shareAction.share();
    }

    /**
     * 设置分享成功后的回调监听器
     */
    public void setOnShareSuccessListener(UMShareListener listener) {
        // Despite the name, umShareListener forwards errors and cancellations to this listener as
        // well as successes. This lasts until a later call replaces or clears it.
        this.mListener = listener;
    }
}
