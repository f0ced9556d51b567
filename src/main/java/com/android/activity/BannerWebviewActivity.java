package com.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.activity.dialog.LoginDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.Path;
import com.android.control.ShareManager;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.tool.DarkModeUtils;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyDownloadListener1;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import lf.view.tools.ImageGetter;

import okhttp3.HttpUrl;

import org.json.JSONObject;

public class BannerWebviewActivity extends MyBaseActivity {

    /**
     * Prefix for in-page action links. parserUrl strips exactly this prefix's length (six
     * characters) from the front to get the action path, so it assumes every URL it receives
     * starts with this prefix.
     */
    private final static String URL_IDENTIFICATION = "app://";
    private final static String URL_IDENTIFICATION_DAOWAY = "daoway://";
    private final static String URL_IDENTIFICATION_DAOWAYS = "daoways://";
    private final static String URL_IDENTIFICATION_SHANGDAN = "shangdan://";

    private final static String NEXT_ACTION = "nextAction";
    private final static String NEXT_PARAMS = "nextParams";

    private WebView mWebView;
    private TextView tvTitle;
    private ProgressBar pb;
    private View btnClose, btnTopShare;
    private View noNetworkView;
    private View titleBar, bannerBack;


    /**
     * Fullscreen video state. A non-null customView means a fullscreen view is attached to the
     * decor view, and the back key then closes it before it navigates history.
     */
    private FrameLayout fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * When true, the window is fullscreen, the title bar is replaced by a floating back button,
     * and onPageFinished skips title padding and the meta-description probe.
     */
    private boolean hideTitle;

    /**
     * Shown by onCouponGet and the refresh button. It is cancelled by onPageFinished,
     * onReceivedError and the coupon branch of the receiver.
     */
    private MyProgressBarDialog mProgressDialog;

    /**
     * The URL the activity was opened with, or the success URL from a coupon broadcast. It is
     * saved across recreation, and getUserInfo compares its host with the current page's host.
     */
    private String url;
    /**
     * Last URL loaded in place, after parameters were appended. The top share button shares this
     * value.
     */
    private String currentUrl;

    /**
     * Pending answer for a legacy single-file chooser request. Every delivery or cancel path sets
     * it back to null so the page is answered once.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending answer for an array-style chooser request from onShowFileChooser. When both
     * callbacks are set, every answering method serves this one first.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    //分享参数
    private String shareUrl;
    /**
     * Share fields. They are filled from the launch intent or the saved bundle and overwritten by
     * a successful coupon broadcast, and both coupon-share bridge methods read them.
     */
    private String shareIcon;
    private String shareTitle;
    private String shareContent;
    /**
     * A non-empty order id makes the back paths show an "order not shared" toast, and
     * onCouponShare2 reports a share of it.
     */
    private String orderId;
    /**
     * Meta description reported by the page through showWebviewHtmlSource. It becomes the text of
     * the top share button.
     */
    private String topShareContent;

    /**
     * 接收广播
     */
    private MyBroadcastReceiver mReceiver;

    /**
     * Registers one receiver for the coupon-claim result and the share-upload result. onDestroy
     * unregisters it.
     */
    private void initBoardcast() {
        mReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        //领取优惠券结果广播
        filter.addAction("com.android.daoway.ACTION_USER_LOAD_COUPON_URL");
        //分享成功消息同步
        filter.addAction("com.android.daoway.ACTION_UPLOAD_SHARE_SUCCESS_MSG");
        myRegisterReceiver(this, mReceiver, filter);
    }

    /**
     * 广播接收
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The status extra defaults to false, so a broadcast without it takes the failure
            // branch of either action.
            String action = intent.getAction();
            boolean status = intent.getBooleanExtra("status", false);
            // Coupon-claim result. On success with "apply", the success URL is reloaded with
            // "?userId=<id>" appended, for example ".../ok" becomes ".../ok?userId=42". It relies
            // on `instance`, which onCouponGet and onCouponCheck assign.
            if ("com.android.daoway.ACTION_USER_LOAD_COUPON_URL".equals(action)) {
                if (status) {
                    if (intent.getBooleanExtra("apply", false)) {
                        url = intent.getStringExtra("sucessUrl");
                        String userId = "?userId=" + instance.getUser().getUserId();
                        // Skips the reload when the success URL is empty or is the literal text
                        // "null".
                        if (!TextUtils.isEmpty(url) && !TextUtils.equals("null", url)) {
                            mWebView.loadUrl(url + userId, buildWebHeaders());
                        }
                    } else {
                        MyToast.showToast(BannerWebviewActivity.this, "只有本次活动期间注册的新用户才可领取活动奖励");
                    }
                    //记录分享参数
                    shareUrl = intent.getStringExtra("shareUrl");
                    shareIcon = intent.getStringExtra("shareIcon");
                    shareTitle = intent.getStringExtra("shareTitle");
                    shareContent = intent.getStringExtra("shareContent");
                } else {
                    MyToast.showToast(context, intent.getStringExtra("msg"));
                }

                // Runs in both branches, closing the progress dialog that onCouponGet showed.
                mProgressDialog.cancel();
            } else if ("com.android.daoway.ACTION_UPLOAD_SHARE_SUCCESS_MSG".equals(action)) {
                //提交分享成功消息
                if (!status) {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showToast(BannerWebviewActivity.this, msg);
                }
                finish();
            }

        }

    }

    @Override
    protected String currentActivityName() {
        return "BannerWebviewActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //----不恢复栈中所有的activity和fragment
        if (savedInstanceState == null) {
            url = getIntent().getStringExtra("url");
            shareTitle = getIntent().getStringExtra("shareTitle");
            shareUrl = getIntent().getStringExtra("shareUrl");
            shareIcon = getIntent().getStringExtra("shareIcon");
            shareContent = getIntent().getStringExtra("shareContent");
            orderId = getIntent().getStringExtra("orderId");
            hideTitle = getIntent().getBooleanExtra("hideTitle", false);
        } else {
            url = savedInstanceState.getString("url");
            shareTitle = savedInstanceState.getString("shareTitle");
            shareUrl = savedInstanceState.getString("shareUrl");
            shareIcon = savedInstanceState.getString("shareIcon");
            shareContent = savedInstanceState.getString("shareContent");
            orderId = savedInstanceState.getString("orderId");
            hideTitle = savedInstanceState.getBoolean("hideTitle", false);
        }

        // The fullscreen flag is set before setContentView, so the first layout pass already has
        // no status bar.
        if (hideTitle) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }

        // Order matters: initView creates the views and the progress dialog that initWebView and
        // the receiver use, so the WebView is configured last.
        setContentView(R.layout.activity_banner_webview);
        initBoardcast();
        initView();
        initWebView(url);

    }

    /**
     * Only on API 29 and later. It forces WebView dark rendering on or off to match
     * DarkModeUtils.isDarkMode, and does nothing before the WebView exists.
     */
    private void refreshWebViewDarkModeStatus() {
        if (mWebView == null || Build.VERSION.SDK_INT < 29) return;

        if (DarkModeUtils.isDarkMode(this)) {
            mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        } else {
            mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.web_title);
        pb = findViewById(R.id.banner_progressBar);
        mWebView = findViewById(R.id.banner_webview);
        noNetworkView = findViewById(R.id.banner_layout_connection_error_bg);
        titleBar = findViewById(R.id.app_title_layout);
        bannerBack = findViewById(R.id.banner_webview_btn_back);
        btnClose = findViewById(R.id.web_btn_close);
        btnTopShare = findViewById(R.id.web_btn_top_share);
        btnClose.setOnClickListener(this);
        mProgressDialog = new MyProgressBarDialog(this);
        // hideTitle decides which back control is visible: the title bar with its buttons, or the
        // lone floating back button.
        if (hideTitle) {
            titleBar.setVisibility(View.GONE);
            bannerBack.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            bannerBack.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化webview
     *
     * @param currentUrl 加载的URL
     */
    private void initWebView(String currentUrl) {
        WebSettings webSettings = mWebView.getSettings();
        // Night-model values 2 and 1 force dark rendering on and off. Any other value lets the
        // WebView follow the system setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int nightModel = DarkModeUtils.getNightModel(this);
            if (nightModel == 2) {
                webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
            } else if (nightModel == 1) {
                webSettings.setForceDark(WebSettings.FORCE_DARK_OFF);
            } else {
                webSettings.setForceDark(WebSettings.FORCE_DARK_AUTO);
            }
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); 					//自适应屏幕
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultFontSize(16);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBlockNetworkImage(false);
        // Lets page scripts open windows without a user gesture. Pinch zoom is enabled below, but
        // the on-screen zoom buttons stay hidden.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //----设置支持手势放大，缩小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Compatibility mode lets an https page load some http sub-resources instead of blocking
        // all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        //----设置支持javascript，不设置不能调用js
        webSettings.setJavaScriptEnabled(true);
        // Every load bypasses the HTTP cache, so reloads and back navigations fetch fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        //允许自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Prepends a fixed marker to the default user agent, so the server sees it on every
        // request from this WebView.
        webSettings.setUserAgentString("daoway app from android " + webSettings.getUserAgentString());

        //----设置client处理返回
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new myWebChromeClient());
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // Exposes JavascriptInterface to page scripts as window.app. The scripts injected by
        // onPageFinished and checkHasVideoUrl call back through this name.
        mWebView.addJavascriptInterface(new JavascriptInterface(this), "app");

        if (currentUrl.startsWith(URL_IDENTIFICATION)) {
            parserUrl(currentUrl);
            finish();
            return;
        }
        // A PDF start URL is handed to PDFPreviewActivity together with the caller's title extra,
        // and this activity finishes.
        if (Util.checkIsPDFPath(currentUrl)) {
            Intent intent = new Intent(this, PDFPreviewActivity.class);
            intent.putExtra("title_text", getIntent().getStringExtra("title_text"));
            intent.putExtra("url", currentUrl);
            startActivity(intent);
            finish();
        }
        // An .mp4 start URL unlocks rotation and enables hardware rendering for playback. It skips
        // appendUrlParams, so the media URL stays unchanged.
        if (checkUrlIsVideo(currentUrl)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            currentUrl = appendUrlParams(currentUrl);
        }
        // Keeps the final URL, with parameters appended, so that the top share button shares what
        // was actually loaded.
        this.currentUrl = currentUrl;
        //----注入Cookie
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            String domain = "";
            // HttpUrl.parse returns null for URLs that are not http or https. In that case domain
            // stays empty and isAppHost returns false, so no token cookie is set.
            HttpUrl httpUrl = HttpUrl.parse(currentUrl);
            if (httpUrl != null) {
                domain = httpUrl.host();
            }
            // 只给应用自己的服务器注入token
            if (isAppHost(httpUrl)) {
                cookieManager.setCookie(currentUrl, "token=" + DaowayApplication.getToken() + "; domain=" + domain + "; path=/");
            }
            // Writes the cookie store out before loadUrl. Any exception in the cookie step is only
            // logged, so the page still loads.
            cookieManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.loadUrl(currentUrl, buildWebHeaders());
    }

    /**
     * 是否为应用自己的服务器域名
     */
    private static boolean isAppHost(HttpUrl httpUrl) {
        HttpUrl baseUrl = HttpUrl.parse(DaowayApplication.BASE_URL);
        return httpUrl != null && baseUrl != null && TextUtils.equals(httpUrl.host(), baseUrl.host());
    }

    /**
     * Case-insensitive suffix test: "clip.MP4" matches, but "clip.mp4?t=1" does not, because the
     * query follows the extension.
     */
    private boolean checkUrlIsVideo(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return url.toLowerCase().endsWith(".mp4");
    }

    /**
     * Adds city and userId only when they are absent. A plain substring test decides this, so a
     * key such as "xcity=" also counts as present. The separator is "&" if the URL already has
     * "?", else "?". For example, "/p" with user 42 becomes "/p?city=<encoded city>&userId=42".
     */
    private String appendUrlParams(String currentUrl) {
        if (TextUtils.isEmpty(currentUrl)) return currentUrl;
        if (!currentUrl.contains("city=")) {
            Community community = CommunityManager.getInstance(this).getCommunity();
            try {
                // With no stored community the city is empty, so "city=" is still appended with an
                // empty value.
                String currentCity = community != null ? community.getCity() : "";
                if (currentUrl.contains("?")) {
                    currentUrl = currentUrl + "&city=" + URLEncoder.encode(currentCity, "UTF-8");
                } else {
                    currentUrl = currentUrl + "?city=" + URLEncoder.encode(currentCity, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        if (!currentUrl.contains("userId=")) {
            User user = UserManager.getInstance(this).getUser();
            // With no logged-in user the userId parameter is left out entirely.
            if (user != null) {
                if (currentUrl.contains("?")) {
                    currentUrl = currentUrl + "&userId=" + user.getUserId();
                } else {
                    currentUrl = currentUrl + "?userId=" + user.getUserId();
                }
            }
        }
        return currentUrl;
    }

    private static final String WEBVIEW_REFERER = "https://www.webview-referer.example";

    /**
     * Builds a new map on each call, so no caller shares a mutable header map. Every in-place load
     * in this class passes it, so the Referer header goes out on each navigation the app performs.
     */
    private HashMap<String, String> buildWebHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", WEBVIEW_REFERER);
        return headers;
    }

    /**
     * JavaScript调用android的方法
     */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 跳转到登录界面
         */
        @android.webkit.JavascriptInterface
        public void onLogin() {
            // Opens the login dialog. A successful login then opens the coupon list and closes
            // this page.
            openLoginActivityForResult(0);

        }

        /**
         * 跳转到优惠券列表界面
         */
        @android.webkit.JavascriptInterface
        public void onCouponCheck() {
            // Assigns the shared `instance` field, which the coupon receiver later uses to read
            // the user id.
            instance = UserManager.getInstance(BannerWebviewActivity.this);
            if (instance.getUser() != null) {
                Intent intent = new Intent(context, MyCouponsActivity.class);
                startActivity(intent);
                finish();
            } else {
                openLoginActivityForResult(0);
            }
        }

        /**
         * 领取优惠券
         */
        @android.webkit.JavascriptInterface
        public void onCouponGet() {
            instance = UserManager.getInstance(BannerWebviewActivity.this);
            if (instance.getUser() != null) {
                // The dialog must be shown on the main thread. The receiver's coupon branch
                // cancels it when the claim result arrives.
                new Handler(Looper.getMainLooper()).post(() -> mProgressDialog.show());
                UserManager.getInstance(BannerWebviewActivity.this).loadCouponURL("linqu");
            } else {
                openLoginActivityForResult(0);
            }
        }

        /**
         * 可以使用优惠券
         */
        @android.webkit.JavascriptInterface
        public void onCouponUse() {
            Intent intent = new Intent(context, MyCouponsActivity.class);
            startActivity(intent);
            finish();
        }

        @android.webkit.JavascriptInterface
        public void sendAppOrderExtraInfo(String data1, String data2) {
            try {
                double extraFee = Double.parseDouble(data1);
                Intent intent = new Intent();
                intent.putExtra("extraFee", extraFee);
                intent.putExtra("jsonParam", data2);
                setResult(201, intent);
                finish();
            } catch (Exception e) {
            }
        }

        /**
         * 有奖分享
         */
        @android.webkit.JavascriptInterface
        public void onCouponShare() {
            ShareManager manager = ShareManager.getInstance();
            manager.openShareView(BannerWebviewActivity.this, shareTitle, shareContent, new UMImage(BannerWebviewActivity.this, shareIcon), shareUrl);
        }

        @android.webkit.JavascriptInterface
        public void onCouponShare2() {
            ShareManager manager = ShareManager.getInstance();
            //-----设置分享成功接口
            manager.setOnShareSuccessListener(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA media) {
                }

                @Override
                public void onResult(SHARE_MEDIA media) {
                    OrderManager.getInstance(BannerWebviewActivity.this).uploadShareSuccess(orderId);
                }

                @Override
                public void onError(SHARE_MEDIA media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA media) {

                }
            });
            manager.openShareView(BannerWebviewActivity.this, shareTitle, shareContent, new UMImage(BannerWebviewActivity.this, shareIcon), shareUrl);
        }

        @android.webkit.JavascriptInterface
        public void showWebviewHtmlSource(String data) {
            //获取MetaElement
            if (!TextUtils.isEmpty(data)) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        btnTopShare.setVisibility(View.VISIBLE);
                    }
                });
                topShareContent = data;
            }
        }

        @android.webkit.JavascriptInterface
        public void getUserInfo() {
            String phone = DB.loadUserPhone(BannerWebviewActivity.this);
            String password = DB.loadPassword(BannerWebviewActivity.this);
            Community community = CommunityManager.getInstance(BannerWebviewActivity.this)
                    .getCommunity();
            String lat = "", lot = "", addr = "";
            if (community != null) {
                lat = String.valueOf(community.getLat());
                lot = String.valueOf(community.getLot());
                addr = community.getAddr();
            }

            final String js = String.format("javascript:userInfo(%s,%s,%s,%s,%s)",
                    JSONObject.quote(String.valueOf(phone)), JSONObject.quote(String.valueOf(password)),
                    JSONObject.quote(lat), JSONObject.quote(lot), JSONObject.quote(String.valueOf(addr)));
            // The call is sent only when the page's current host equals the opening URL's host and
            // that host is the app's server. If either URL is missing or does not parse, nothing
            // is sent.
            new Handler(Looper.getMainLooper()).post(() -> {
                HttpUrl pageUrl = mWebView.getUrl() == null ? null : HttpUrl.parse(mWebView.getUrl());
                HttpUrl openedUrl = url == null ? null : HttpUrl.parse(url);
                if (pageUrl != null && openedUrl != null && TextUtils.equals(pageUrl.host(), openedUrl.host()) && isAppHost(openedUrl)) {
                    mWebView.loadUrl(js);
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void notifyVideoStart() {
            new Handler(Looper.getMainLooper()).post(() -> mWebView.loadUrl("javascript:(function() {" +
                    "  var videos = document.getElementsByTagName('video');" +
                    "  var video = videos[0];" +
                    "  if (!document.webkitFullScreen && video.webkitEnterFullscreen) {" +
                    " video.webkitEnterFullscreen();" +
                    "  }" +
                    "  })()"));
        }
    }

    /**
     * User manager captured by onCouponCheck and onCouponGet. The coupon receiver reads the
     * current user from it.
     */
    private UserManager instance;

    /**
     * 打开登录界面
     */
    private void openLoginActivityForResult(final int i) {
        LoginDialog.getInstance().setInfo(this, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                Intent intent = new Intent(BannerWebviewActivity.this, MyCouponsActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String err, int error, boolean realFail) {

            }
        });
    }

    HashMap<String, String> argMap;

    /**
     * 处理跳转数据，action参数key，nextAction
     *
     * @param url
     */
    private void parserUrl(String url) {
        String action;
        if (argMap == null) {
            argMap = new HashMap<String, String>();
        } else {
            argMap.clear();
        }
        if (url.contains("?")) {
            int it = url.indexOf("?");
            // The action is the text between the six-character prefix and the first "?".
            action = url.substring(URL_IDENTIFICATION.length(), it);

            String temp_params = url.substring(it + 1);
            try {
                if (temp_params.contains("&")) {
                    for (String params : temp_params.split("&")) {
                        if (params.contains("=")) {
                            // A split limit of 2 keeps later "=" signs in the value, so "u=a=b"
                            // maps u to "a=b". A repeated key keeps its last value, and a bare key
                            // inside a multi-parameter query maps to "".
                            String[] it_temp_params = params.split("=", 2);
                            argMap.put(URLDecoder.decode(it_temp_params[0], "utf-8"),
                                    URLDecoder.decode(it_temp_params[1], "utf-8"));
                        } else {
                            argMap.put(URLDecoder.decode(params, "utf-8"), "");
                        }
                    }
                } else if (temp_params.contains("=")) {
                    String[] it_temp_params = temp_params.split("=", 2);
                    argMap.put(URLDecoder.decode(it_temp_params[0], "utf-8"),
                            URLDecoder.decode(it_temp_params[1], "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            action = url.substring(URL_IDENTIFICATION.length());
        }

        if (TextUtils.equals(action, "banner/share")) {
            toShare();
        } else if (TextUtils.equals(action, "me/login")) {
            // Acts only when no user is logged in. After a successful login it waits 300 ms, then
            // calls the page's setUserId with the new id. If a user is already logged in, the
            // action does nothing.
            if (UserManager.getInstance(this).getUserInfo() == null)
                LoginDialog.getInstance().setInfo(this, new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User user) {
                        new Handler().postDelayed(() -> {
                            if (user != null) {
                                mWebView.loadUrl(String.format("javascript:setUserId('%s')", user.getUserId()));
                            }
                        }, 300);
                    }

                    @Override
                    public void onFail(String err, int error, boolean realFail) {

                    }
                });
        } else if (TextUtils.equals(action, "h5/close")) {
            finish();
        } else if (TextUtils.equals(action, "service/detail")) {
            toServiceDetails();
        } else if (TextUtils.equals(action, "camera")) {
            showSelectPicDialog();
        } else if (TextUtils.equals(action, "umeng_analytics")) {
            // Reports the "event" parameter as an analytics event id.
            String id = argMap.get("event");
            MobclickAgent.onEvent(this, id);
        } else if (TextUtils.equals(action, "me/openFavorites")) {
            // Opens the favourites screen on tab index 1, first asking for login if no user is
            // logged in. On the login path, this activity finishes only after a successful login.
            if (UserManager.getInstance(this).getUserInfo() == null) {
                LoginDialog.getInstance().setInfo(this, new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User user) {
                        Intent intent = new Intent(BannerWebviewActivity.this, MyCollectionActivity.class);
                        intent.putExtra("tabSelectedIndex", 1);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(String err, int error, boolean realFail) {

                    }
                });
            } else {
                Intent intent = new Intent(this, MyCollectionActivity.class);
                intent.putExtra("tabSelectedIndex", 1);
                startActivity(intent);
                finish();
            }
        } else if (TextUtils.equals(action, "me/openAddress")) {
            openActivityAndFinish(AddressListActivity.class);
        } else if (TextUtils.equals(action, "me/openWallet")) {
            openActivityAndFinish(MeWalletActivity.class);
        } else if (TextUtils.equals(action, "me/openWallet/rechange")) {
            openActivityAndFinish(MeWalletActivity.class);
        } else if (TextUtils.equals(action, "me/openCoupon")) {
            openActivityAndFinish(MyCouponsActivity.class);
        } else if (TextUtils.equals(action, "me/openMyStore")) {
            goToPlayShop();
        } else {
            // Any other action goes to MyUriParseUtil. Exceptions from it are ignored, so an
            // unknown action simply does nothing here.
            try {
                MyUriParseUtil uriParseUtil = new MyUriParseUtil(this);
                uriParseUtil.parserUri(url);
            } catch (Exception e) {
            }

        }
        // Follow-up steps run after the main action, even when that action has already called
        // finish.
        if (argMap.containsKey(NEXT_ACTION)) {
            //解析后续事件
            parserNextAction(argMap.get(NEXT_ACTION));
        }
    }

    /**
     * The one-argument form always requires a logged-in user before it opens the target.
     */
    private void openActivityAndFinish(Class<? extends Activity> cls) {
        openActivityAndFinish(cls, true);
    }

    /**
     * finish() runs in every branch, including right after the login dialog is shown. On that path
     * the target screen is started later, from the dialog's success callback.
     */
    private void openActivityAndFinish(final Class<? extends Activity> cls, boolean isLogin) {
        if (isLogin) {
            if (UserManager.getInstance(this).getUserInfo() == null) {
                LoginDialog.getInstance().setInfo(this, new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(User user) {
                        startActivity(new Intent(BannerWebviewActivity.this, cls));
                    }

                    @Override
                    public void onFail(String err, int error, boolean realFail) {

                    }
                });
            } else {
                startActivity(new Intent(this, cls));
            }
        } else {
            startActivity(new Intent(this, cls));
        }
        finish();
    }

    /**
     * Lets the user pick an image from the album or the camera for a pending file chooser request.
     * It returns at once on a fast repeat tap. It creates a fresh crop path first, because the
     * camera result is later read from ImageGetter.getCurCutImagePath.
     */
    private void showSelectPicDialog() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        ImageGetter.newCurCutImagePath(BannerWebviewActivity.this);
        final Dialog dialog = new Dialog(BannerWebviewActivity.this, R.style.dialog_no_title);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_service_pic, null);
        view.findViewById(R.id.service_pic_btn_album).setOnClickListener(v -> {//相册
            if (Util.isFastDoubleClick()) {
                return;
            }
            String[] permissions;
            // The album permission depends on the API level. API 33 asks for READ_MEDIA_IMAGES.
            // API 34 and later also ask for video and for user-selected media. Older versions ask
            // for READ_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Build.VERSION.SDK_INT >= 34) {
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    };
                } else {
                    permissions = new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                    };
                }
            } else {
                permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };
            }
            // A missing permission shows an explanation window and requests it with code 106.
            // onRequestPermissionsResult finishes the flow. Otherwise the album opens directly.
            if (PermissionsChecker.lacksPermissions(BannerWebviewActivity.this, permissions)) {
                showPermissionFloatWindow("请允许到位使用“存储”权限", "允许访问相册，可选择照片/视频上传，会更方便哟~");
                requestPermissions(permissions, 106);
            } else {
                ImageGetter.getImageFromAlbums(BannerWebviewActivity.this);
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.service_pic_btn_camera).setOnClickListener(v -> {//拍摄
            if (Util.isFastDoubleClick()) {
                return;
            }
            String[] permissionsCamera = new String[]{
                    Manifest.permission.CAMERA
            };
            // The camera uses code 107, and onRequestPermissionsResult takes the picture once
            // permission is granted.
            if (PermissionsChecker.lacksPermissions(BannerWebviewActivity.this, permissionsCamera)) {
                showPermissionFloatWindow("请允许到位使用“相机”权限", "允许使用相机，可拍照识别技师、发布带图评论/投诉/备注等，会更方便哦～");
                requestPermissions(permissionsCamera, 107);
            } else {
                ImageGetter.takeImage(BannerWebviewActivity.this);
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.service_pic_btn_cancel).setOnClickListener(v -> {//取消
            if (Util.isFastDoubleClick()) {
                return;
            }
            // Cancelling answers the pending callback with "nothing chosen", so the page's file
            // input is not left waiting.
            cancelUploadImageCallback();
            dialog.dismiss();
        });
        dialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Outside touches cannot close the dialog. It therefore closes through a button or the
        // back key, and both of those paths answer or hand off the pending callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                cancelUploadImageCallback();
            }
            // Returning false leaves the default back-key handling in place, so the dialog still
            // dismisses after the callback is cleared.
            return false;
        });
        dialog.show();
    }

    /**
     * Answers the pending chooser with "nothing chosen": an empty array for the array callback, or
     * null for the legacy one. Only one of the two is answered, and that one is then cleared. It
     * also sends a media-scanner broadcast limited to this package.
     */
    private void cancelUploadImageCallback() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
            mUploadCallbackAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * Opens service details with the "serviceId" parameter, which is null when absent. Unlike most
     * actions, this page stays open.
     */
    private void toServiceDetails() {
        if (argMap != null) {
            String serviceId = argMap.get("serviceId");
            Intent i = new Intent();
            i.setClass(this, ServiceDetailsActivity.class);
            i.putExtra("service_id", serviceId);
            startActivity(i);
        }
    }

    /**
     * 调用自定义分享
     */
    private void toShare() {
        if (argMap != null) {
            ShareManager shareManager = ShareManager.getInstance();
            final String orderId = argMap.get("orderId");
            if (!TextUtils.isEmpty(orderId)) {
                //-----设置分享成功接口
                shareManager.setOnShareSuccessListener(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        //分享成功后提交
                        OrderManager.getInstance(BannerWebviewActivity.this).uploadShareSuccess(orderId);
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {

                    }
                });
            }
            User user = UserManager.getInstance(this).getUser();
            String userId = "";
            // A missing url parameter becomes "". The userId suffix is added only when there is
            // both a link and a user. For example, "/p?x=1" becomes "/p?x=1&userId=42", and an
            // empty link stays empty.
            String shareLink = argMap.get("url") != null ? argMap.get("url") : "";
            if (user != null && !TextUtils.isEmpty(shareLink)) {
                userId = (shareLink.contains("?") ? "&" : "?") + "userId=" + user.getUserId();
            }
            //分享链接附加userId
            shareManager.openShareView(this, argMap.get("title"), argMap.get("content"),
                    new UMImage(this, argMap.get("icon")), shareLink + userId);

        }

    }

    /**
     * 解析URL后续事件，并根据参数拼装数据，nextParams,参数内容根据nextAction规定处理，不同的action，参数不同
     *
     * @param nextAction
     */
    private void parserNextAction(String nextAction) {
        if (TextUtils.isEmpty(nextAction)) {
            return;
        }
        if (nextAction.contains("back")) {
            mWebView.goBack();
        }
        if (nextAction.contains("refresh")) {
            new Handler().postDelayed(() -> mWebView.reload(), 300);
        }
        if (nextAction.contains("close")) {
            finish();
        }
        if (nextAction.contains("url")) {
            // The 100 ms delayed load reads NEXT_PARAMS from argMap when it runs, not when it was
            // scheduled. This load is plain, so it carries no Referer header.
            new Handler().postDelayed(() -> mWebView.loadUrl(argMap.get(NEXT_PARAMS)), 100);
        }
        if (nextAction.contains("alert")) {

        }
        if (nextAction.contains("redirect")) {

        }
        if (nextAction.contains("send")) {

        }
    }

    /**
     * 自定义Webview
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Every branch returns true, so the WebView never navigates on its own. http links load in
         * place with the Referer header, and PDFs open in preview with request code 346. When that
         * preview returns, onActivityResult calls backUpPage.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (Util.checkIsHttpPath(url)) {
                //判断是否pdf
                if (Util.checkIsPDFPath(url)) {
                    Intent intent = new Intent(BannerWebviewActivity.this, PDFPreviewActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 346);
                    return true;
                }
                currentUrl = url;
                view.loadUrl(url, buildWebHeaders());
                return true;
            }

            // App action links run natively and the current page stays loaded.
            if (url.startsWith(URL_IDENTIFICATION)) {
                parserUrl(url);
                return true;
            }

            // Other schemes are parsed as intent: URIs. A parse failure falls back to loading the
            // text in the WebView.
            Intent intent;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                currentUrl = url;
                view.loadUrl(url, buildWebHeaders());
                return true;
            }

            try {
                // Clearing the component and the selector and adding BROWSABLE means the intent
                // resolves only through intent filters that accept browsable links. If no activity
                // matches, the exception is logged and the page stays as it is.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;//handled by the WebView
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }


        /**
         * Shows the progress bar, hides the error view, and hides the top share button until the
         * new page reports a description.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pb.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            btnTopShare.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressDialog.cancel();
            pb.setVisibility(View.GONE);

            noNetworkView.setVisibility(View.GONE);
            if (!hideTitle) {
                // The title's left padding is 50 dp, plus 40 dp when the close button is visible
                // because history exists (90 dp in total). The right padding stays 50 dp, so the
                // title clears the buttons.
                int margin = DisplayUtil.dip2px(BannerWebviewActivity.this, 50);
                if (view.canGoBack()) {
                    btnClose.setVisibility(View.VISIBLE);
                    margin += DisplayUtil.dip2px(BannerWebviewActivity.this, 40);
                } else {
                    btnClose.setVisibility(View.GONE);
                }
                tvTitle.setPadding(margin, 0, DisplayUtil.dip2px(BannerWebviewActivity.this, 50), 0);

                // Reads the content of the first meta tag named "description" and passes it to
                // showWebviewHtmlSource. If the tag is absent, the script throws inside the page
                // and the share button stays hidden.
                view.loadUrl("javascript:window.app.showWebviewHtmlSource(document.getElementsByName('description')[0].content);");
            }

            // For .mp4 pages, attaches the play listener that asks for native fullscreen.
            checkHasVideoUrl(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Shows the error view and drops the progress dialog.
            mProgressDialog.cancel();
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监听是否有视频
     *
     * @param url
     */
    private void checkHasVideoUrl(String url) {
        if (!checkUrlIsVideo(url)) return;

        String jsContent;
        String jsFuncName = "video_start";
        // 获取页面最后一个video标签，在其开始播放时通知app
        jsContent = "javascript:var videos = document.getElementsByTagName('video');" +
                "var video_last;var video = videos[videos.length-1];" +
                "if (video != undefined && video != video_last) {";
        jsContent += "video_last = video;";

        jsContent += "function " + jsFuncName + "() {";
        jsContent += "app.notifyVideoStart();";
        jsContent += "}";

        jsContent += "video.addEventListener('play', " + jsFuncName + ");";
        jsContent += "}";
        mWebView.loadUrl(jsContent);
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // A PDF download opens the in-app preview with the caller's title extra and closes
            // this activity. Any other download is handed to the system as an ACTION_VIEW of its
            // URL.
            if (TextUtils.equals("application/pdf", mimetype)) {
                Intent pdfIntent = new Intent(BannerWebviewActivity.this, PDFPreviewActivity.class);
                pdfIntent.putExtra("title_text", getIntent().getStringExtra("title_text"));
                pdfIntent.putExtra("url", url);
                startActivity(pdfIntent);
                finish();
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no installed app can view the URL, the failure is only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void myOnClick(View v) {
        int id = v.getId();
        // The back buttons (floating or title bar) show a toast if an order share is still open,
        // then go back in history or close.
        if (id == R.id.banner_webview_btn_back || id == R.id.web_btn_back) {
            if (!TextUtils.isEmpty(orderId)) MyToast.showToast(this, "订单未分享");
            backUpPage();
        } else if (id == R.id.web_btn_close) {
            finish();
        } else if (id == R.id.web_btn_top_share) {
            // Shares the current page, using the page title with a fixed prefix, the reported meta
            // description, the launcher icon and currentUrl.
            ShareManager.getInstance().openShareView(
                    this,
                    "到位－" + mWebView.getTitle(),
                    topShareContent,
                    new UMImage(this, R.mipmap.ic_launcher),
                    currentUrl);
        } else if (id == R.id.banner_btn_refresh) {
            // The dialog shown here is cancelled by onPageFinished or onReceivedError when the
            // reload ends.
            mProgressDialog.show();
            mWebView.reload();
        }
    }

    //======================文件下载

    private void downloadFile(String mUrl) {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        String fileName = mUrl.substring(mUrl.lastIndexOf("/") + 1);

        DownloadTask task = new DownloadTask();
        task.mUrl = mUrl;
        task.mIsSimple = false;
        task.mPath = Path.getDownloadFile() + fileName;
        task.mTag = "downloadFile";
        task.mId = "downloadFile";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener1("") {

            @Override
            public void onReturnOk(JSONObject json, Intent intent) throws Exception {
            }

            @Override
            public void onParseOver(Intent intent) {
            }

            @Override
            public void onDownloadStart(DownloadTask task) {

            }

            @Override
            public void onDownloadPause(DownloadTask task) {

            }

            @Override
            public void onDownloadRefresh(DownloadTask task, int progress) {

            }
        });
    }

    /**
     * 安装下载的APK
     */
    public void install(String fileName) {

        File apkfile = new File(Path.getDownloadFile(), fileName);
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Returns true when it moved back in WebView history. Otherwise it shows the order toast when
     * needed, finishes, and returns false.
     */
    private boolean backUpPage() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            if (!TextUtils.isEmpty(orderId)) MyToast.showToast(this, "订单未分享");
            finish();
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first leaves fullscreen video, then walks WebView history. On the first page, it
        // closes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
                return true;
            } else {
                return backUpPage();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the share library first, so share callbacks still arrive
        // whatever the request code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request code 0 with OK opens the coupon list and ends handling here.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, MyCouponsActivity.class));
            finish();
            return;
        }

        // Album result: a returned URI answers the chooser. No data, or no URI, counts as a
        // cancel.
        if (requestCode == ImageGetter.REQUEST_IMAGE) {
            if (data == null) {
                cancelUploadImageCallback();
                return;
            }
            Uri originalUri = data.getData();//获得图片的uri
            if (originalUri != null) {
                deliverImagePath(originalUri);
            } else {
                cancelUploadImageCallback();
            }
        } else if (requestCode == ImageGetter.CUT_IMAGE) {
            if (data == null) {
                cancelUploadImageCallback();
                return;
            }
            deliverImagePath(data.getStringExtra("imgPath"));
        } else if (requestCode == ImageGetter.TYPE_IMAGE) {
            new Handler().postDelayed(() -> {
                String path = ImageGetter.getCurCutImagePath(BannerWebviewActivity.this);
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    deliverImagePath(path);
                } else {
                    cancelUploadImageCallback();
                    MyToast.showToast(BannerWebviewActivity.this, "取消拍照");
                }
            }, 10);
        } else if (requestCode == 346) {
            backUpPage();
        }
    }

    /**
     * Answers whichever chooser callback is pending, the array form first, with the single URI. It
     * then clears both, so a later delivery cannot answer the same request twice.
     */
    private void deliverImagePath(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
        }
        MyToast.showToast(this, "请稍等...");
        mUploadCallbackAboveL = null;
        mUploadMessage = null;
    }

    /**
     * Path version: a missing file becomes a cancel. An existing file is sent as a file URI, and
     * both callbacks are cleared either way.
     */
    private void deliverImagePath(String path) {
        File file = new File(path);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);

            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(uri);
            }
        } else {
            cancelUploadImageCallback();
        }

        mUploadCallbackAboveL = null;
        mUploadMessage = null;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initBoardcast.
        super.onDestroy();

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("url", url);
        outState.putString("shareTitle", shareTitle);
        outState.putString("shareUrl", shareUrl);
        outState.putString("shareIcon", shareIcon);
        outState.putString("shareContent", shareContent);
        outState.putString("orderId", orderId);
        outState.putBoolean("hideTitle", hideTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes the explanation window opened before the request, whatever the outcome.
        closePermissionFloatWindow();
        // Camera code 107: if all permissions are granted the photo is taken. Otherwise a settings
        // hint is shown and the pending chooser is cancelled.
        if (requestCode == 107) {
            if (hasAllPermissionsGranted(grantResults)) {
                ImageGetter.takeImage(BannerWebviewActivity.this);
            } else {
                showMissingPermissionDialog("您未开启相机权限", "点击“去开启” -> 权限管理 -> 允许使用相机");
                cancelUploadImageCallback();
            }
        } else if (requestCode == 106) {
            // Album code 106: if onResultImagePermissions reports failure, the pending chooser is
            // cancelled.
            if (!onResultImagePermissions(this, grantResults)) {
                cancelUploadImageCallback();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Pauses the WebView together with the activity, and onResume resumes it.
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private class myWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Skips titles that occur inside the URL or start with "http" or "www", so the bar
            // does not show a raw address.
            if (title != null && view.getUrl() != null &&
                    !view.getUrl().contains(title) && !title.startsWith("http") && !title.startsWith("www")) {
                // A page whose title is the fixed not-found text shows the error view and blanks
                // the title.
                if (TextUtils.equals(title, "找不到网页")) {
                    noNetworkView.setVisibility(View.VISIBLE);
                    title = "";
                }
                tvTitle.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A chooser callback must be answered before another replaces it, so an older pending
            // array callback is answered with null first.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            mUploadCallbackAboveL = filePathCallback;
            showSelectPicDialog();
            // Returning true tells the WebView the app will answer filePathCallback later.
            return true;
        }

        /**
         * Legacy single-file entry points all store mUploadMessage and open the same picker.
         * acceptType and capture do not change the behaviour.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            showSelectPicDialog();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooser(valueCallback, "");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri> uploadMsg, Object fileChooserParams) {

            // Same rule as the array path: the older pending single callback is answered with null
            // before being replaced.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            mUploadMessage = uploadMsg;
            showSelectPicDialog();
            return true;
        }

        @Override
        public View getVideoLoadingProgressView() {

            // An empty full-size frame is shown while a video loads, instead of the default
            // loading view.
            FrameLayout frameLayout = new FrameLayout(BannerWebviewActivity.this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (!MyTextUtil.isEmptyString(message)) {
                final MyAlertDialog dialog = new MyAlertDialog(BannerWebviewActivity.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle(message);
                dialog.setPositiveButton("确定", v -> {
                    dialog.dismiss();
                    result.cancel();
                });
                return true;
            } else {
                return super.onJsAlert(view, url, message, result);
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            if (!MyTextUtil.isEmptyString(message)) {
                final MyConfirmDialog dialog = new MyConfirmDialog(BannerWebviewActivity.this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle(message);
                dialog.setNegativeButton("取消", v -> {
                    dialog.dismiss();
                    result.cancel();
                });
                dialog.setPositiveButton("确定", v -> {
                    dialog.dismiss();
                    result.confirm();
                });
                return true;
            }
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

    }


    /**
     * One shared match-parent params instance, used for both the holder and the video view inside
     * it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The holder is added to the decor view, so it covers the whole window above the normal
        // layout. The status bar is then hidden.
        FrameLayout frame = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        frame.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Removes the holder, restores the status bar, clears the state, and only then notifies the
     * WebView through the stored callback so playback returns inline.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout frame = (FrameLayout) getWindow().getDecorView();
        frame.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
    }

    private void setStatusBarVisibility(boolean visible) {
        // The mask is always FLAG_FULLSCREEN. Visible passes 0 and clears the flag, and hidden
        // sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black full-screen holder for the video view. onTouchEvent always returns true, so touches
     * that reach it go no further.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

}
