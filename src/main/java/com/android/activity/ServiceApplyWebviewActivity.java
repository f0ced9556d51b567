package com.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.application.ClickLogger;
import com.android.application.DaowayApplication;
import com.android.control.Path;
import com.android.control.ShareManager;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.bean.User;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.RequestParams;
import com.umeng.socialize.media.UMImage;
import lf.view.tools.ImageUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public class ServiceApplyWebviewActivity extends MyBaseActivity {
    /**
     * Prefix of in-page addresses that are handled natively instead of being loaded by the
     * WebView.
     */
    private static final String APP_SCHEME = "app://";
    private static final String KEY_NEXT_ACTION = "nextAction";
    private static final String KEY_NEXT_PARAMS = "nextParams";
    private static final int REQUEST_CODE = 1066;
    /**
     * Pending file-chooser callback from the page. chooseFile sets it, and it is cleared once a
     * picture or null has been delivered to it.
     */
    ValueCallback<Uri> uploadCallback;
    boolean active;
    WebView webView;
    private String url;
    /**
     * Read from the intent on first creation and from the saved bundle after recreation. applyId
     * is placed in both the path and the body of the prepay requests.
     */
    String applyId, userId, type;
    private ProgressBar progressBar;
    private TextView titleView;
    private Button agreeButton;
    private View errorLayout;
    private MyProgressBarDialog progressDialog;
    private PaymentReceiver paymentReceiver;
    String photoPath;
    HashMap<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, so the values come from the launching intent;
        // otherwise they come from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            url = getIntent().getStringExtra("url");
            applyId = getIntent().getStringExtra("applyId");
            userId = getIntent().getStringExtra("userId");
            type = getIntent().getStringExtra("type");
        } else {
            url = savedInstanceState.getString("url");
            applyId = savedInstanceState.getString("applyId");
            userId = savedInstanceState.getString("userId");
            type = savedInstanceState.getString("type");
        }
        setContentView(R.layout.activity_service_apply_webview);
        initViews();
        initWebView(url);
        paymentReceiver = new PaymentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT");
        // The receiver is not exported to other apps, and onDestroy unregisters it.
        ContextCompat.registerReceiver(this, paymentReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.service_apply_progressBar);
        webView = (WebView) findViewById(R.id.service_apply_webview);
        titleView = (TextView) findViewById(R.id.service_apply_webview_title);
        agreeButton = (Button) findViewById(R.id.service_apply_btn_agree);
        errorLayout = findViewById(R.id.service_apply_layout_connection_error_bg);
        findViewById(R.id.service_apply_webview_btn_back).setOnClickListener(this);
        findViewById(R.id.service_apply_btn_refresh).setOnClickListener(this);
        findViewById(R.id.service_apply_webview_btn_close).setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        progressDialog = new MyProgressBarDialog(this);
    }

    /**
     * Configures zoom, layout, JavaScript, caching and the clients, then either loads the start
     * address or dispatches it natively.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        int version = android.os.Build.VERSION.SDK_INT;
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Above API 10 the on-screen zoom buttons are hidden while pinch zoom stays enabled
        // through the built-in controls.
        if (version > 10) {
            webSettings.setDisplayZoomControls(false);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // JavaScript must be on for the page to call the bridge object registered below.
        webSettings.setJavaScriptEnabled(true);
        // Loads ignore the cache and always go to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        String userAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString("homeapp app from android " + userAgent);
        webView.setWebViewClient(new AppWebViewClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.setDownloadListener(new DownloadStarter());
        // Only methods annotated with android.webkit.JavascriptInterface are reachable from the
        // page through this object.
        webView.addJavascriptInterface(new JavascriptInterface(this), "app");
        syncCookies(url);
        if (url.startsWith(APP_SCHEME)) {
            handleAppScheme(url);
        } else {
            webView.loadUrl(url);
        }

    }

    /**
     * Copies only the token cookie from the stored cookie string onto the host of the given
     * address. Example: a stored value of sid=a; Token=xyz produces token=xyz. If no token pair is
     * found, an empty string is set. If the address has no host, nothing is set.
     */
    @SuppressLint("NewApi")
    private void syncCookies(String url) {
        URI uri = URI.create(url);
        if (!TextUtils.isEmpty(uri.getHost())) {
            String cookie = "";
            SharedPreferences cookieSp = getSharedPreferences("linjiacookie", Context.MODE_PRIVATE);
            String key = cookieSp.getString("cookie", "");
            if (!TextUtils.isEmpty(key)) {
                try {
                    String cookieValue = key;
                    if (cookieValue != null) {
                        String[] cookies = cookieValue.split("; ");
                        for (String s : cookies) {
                            // The name comparison ignores case, and pairs without an equals sign
                            // are skipped, so indexOf cannot return -1 in the substring calls.
                            if (s.contains("=") && "token".equalsIgnoreCase(s.substring(0, s.indexOf("=")))) {
                                cookie = "token=" + s.substring(s.indexOf("=") + 1, s.length());
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Below API 21, cookie writes go through CookieSyncManager, which has to be created
            // before use and synced afterwards.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(this);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies are removed first, and then the single token cookie is written.
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(uri.getHost(), cookie);
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    /**
     * Opens the login screen for a result under the given request code; the JavaScript bridge
     * passes 0.
     */
    private void startLogin(int requestCode) {
        Intent toLogin = new Intent(this, ThirdpartyLoginActivity.class);
        startActivityForResult(toLogin, requestCode);
    }

    private void handleAppScheme(String url) {
        if (params == null) {
            params = new HashMap<String, String>();
        } else {
            params.clear();
        }
        String action;
        if (url.contains("?")) {
            int pos = url.indexOf("?");
            action = url.substring(APP_SCHEME.length(), pos);
            String temp = url.substring(pos + 1);
            try {
                // 解析参数
                if (temp != null) {
                    // With several pairs, an item without an equals sign is kept as a key with an
                    // empty value. Splitting with limit 2 leaves any further equals signs inside
                    // the value.
                    if (temp.contains("&")) {
                        String[] apramsArr = temp.split("&");
                        String[] arrTemp;
                        for (String item : apramsArr) {
                            if (item.contains("=")) {
                                arrTemp = item.split("=", 2);
                                params.put(URLDecoder.decode(arrTemp[0], "utf-8"),
                                        URLDecoder.decode(arrTemp[1], "utf-8"));
                            } else {
                                params.put(URLDecoder.decode(item, "utf-8"), "");
                            }
                        }
                    } else {
                        // With a single pair, a part without an equals sign is not stored at all.
                        if (temp.contains("=")) {
                            String[] arrTemp = temp.split("=", 2);
                            params.put(URLDecoder.decode(arrTemp[0], "utf-8"),
                                    URLDecoder.decode(arrTemp[1], "utf-8"));
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Without a query, everything after the scheme is the action and params stays empty.
            action = url.substring(APP_SCHEME.length());
        }

        if (TextUtils.equals(action, "banner/share")) {
            shareBanner();
        } else if (TextUtils.equals(action, "service_apply/weixin")) {
            payWithWeixin();
        } else if (TextUtils.equals(action, "service_apply/alipay")) {
            payWithAlipay();
        } else if (TextUtils.equals(action, "service_apply/close")) {
            finish();
        } else if (TextUtils.equals(action, "service/detail")) {
            openServiceDetail();
        } else if (action.startsWith("supermarket/openCategory")) {
            finishWithResult(action.substring(action.lastIndexOf("/") + 1, action.length()));
        } else if (TextUtils.equals(action, "camera")) {
            showPhotoDialog();
        } else if (TextUtils.equals(action, "shop_detail")) {
        } else if (TextUtils.equals(action, "umeng_analytics")) {
            // The event name comes from the event parameter.
            com.umeng.analytics.MobclickAgent.onEvent(this, params.get("event"));
        } else if (TextUtils.equals(action, "me/openFavorites")) {
            openActivity(MyCollectionActivity.class);
        } else if (TextUtils.equals(action, "me/openOftenBuy")) {
        } else if (TextUtils.equals(action, "me/openAddress")) {
            openActivity(AddressListActivity.class);
        } else if (TextUtils.equals(action, "me/openWallet")) {
            openActivity(MeWalletActivity.class);
        } else if (TextUtils.equals(action, "me/openWallet/rechange")) {
            openActivity(MeWalletActivity.class);
        } else if (TextUtils.equals(action, "me/openCoupon")) {
            openActivity(MyCouponsActivity.class);
        } else if (TextUtils.equals(action, "me/openMyStore")) {
        }
        // Runs after the main action, even when that action has already called finish.
        if (params.containsKey(KEY_NEXT_ACTION)) {
            handleNextAction(params.get(KEY_NEXT_ACTION));
        }
    }

    /**
     * Requests a prepay order for this application by POST to the ali_app_prepay path under
     * BASE_URL. The user id is sent empty when nobody is logged in. The response goes to
     * AlipayPrepayListener.
     */
    private void payWithAlipay() {
        User user = UserManager.getInstance(this).getUser();
        String userId = user != null ? user.getUserId() : "";
        RequestParams reqParams = new RequestParams();
        reqParams.addBodyParameter("userId", userId);
        reqParams.addBodyParameter("id", applyId);
        reqParams.setPost(true);
        String url = DaowayApplication.BASE_URL + "/daoway/rest/service_apply/"+ applyId + "/ali_app_prepay";
        DownloadTask dt = new DownloadTask();
        dt.requestParams = reqParams;
        dt.mUrl = url;
        dt.mTag = "loadAlipay";
        dt.retryTime = 2;
        dt.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(dt, new AlipayPrepayListener(this));
    }

    /**
     * Sends the same request as payWithAlipay, with the same tag, retry count and cookie setting.
     * Only the wx_app_prepay path and the WeixinPrepayListener differ.
     */
    private void payWithWeixin() {
        User user = UserManager.getInstance(this).getUser();
        String userId = user != null ? user.getUserId() : "";
        RequestParams reqParams = new RequestParams();
        reqParams.addBodyParameter("userId", userId);
        reqParams.addBodyParameter("id", applyId);
        reqParams.setPost(true);
        String url = DaowayApplication.BASE_URL + "/daoway/rest/service_apply/"+ applyId + "/wx_app_prepay";
        DownloadTask dt = new DownloadTask();
        dt.requestParams = reqParams;
        dt.mUrl = url;
        dt.mTag = "loadAlipay";
        dt.retryTime = 2;
        dt.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(dt, new WeixinPrepayListener(this));
    }
    private void openActivity(Class<? extends Activity> activityClazz) {
        openActivityChecked(activityClazz, true);
    }

    /**
     * When login is required and no user is stored, the login screen opens instead of the target.
     * This activity finishes in both cases.
     */
    private void openActivityChecked(Class<? extends Activity> activityClazz, boolean needLogin) {
        if (needLogin && UserManager.getInstance(this).getUser() == null) {
            startActivity(new Intent(this, ThirdpartyLoginActivity.class));
        } else {
            startActivity(new Intent(this, activityClazz));
        }
        this.finish();
    }

    private void finishWithResult(String serviceId) {
        Intent resultData = new Intent();
        resultData.putExtra("id", serviceId);
        // Result code 12 carries the id back to the caller in the id extra.
        setResult(12, resultData);
        finish();
    }

    /**
     * Shows the album, camera and cancel dialog for picking a picture, ignoring quick repeat taps.
     * photoPath is set before the dialog appears, giving each dialog a new file name under
     * userPic.
     */
    private void showPhotoDialog() {
        if (!Util.isFastDoubleClick()) {
            String filename = ImageUtil.createFileName();
            photoPath = Path.MAIN_PATH + "userPic/" + filename;
            Dialog photoDialog = new Dialog(this, R.style.dialog_no_title);
            LayoutInflater factory = getLayoutInflater();
            View view = factory.inflate(R.layout.dialog_service_pic, null);
            view.findViewById(R.id.service_pic_btn_album).setOnClickListener(new AlbumButtonListener(this, photoDialog));
            view.findViewById(R.id.service_pic_btn_camera).setOnClickListener(new CameraButtonListener(this, photoDialog));
            view.findViewById(R.id.service_pic_btn_cancel).setOnClickListener(new CancelButtonListener(this, photoDialog));
            photoDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Touches outside the dialog do not dismiss it.
            photoDialog.setCanceledOnTouchOutside(false);
            photoDialog.setOnKeyListener(new PhotoDialogKeyListener(this));
            photoDialog.show();
        }
    }

    private void openServiceDetail() {
        if (null != params) {
            String serviceId = params.get("serviceId");
            Intent intent = new Intent();
            intent.setClass(this, ServiceDetailsActivity.class);
            intent.putExtra("service_id", serviceId);
            startActivity(intent);
        }
    }

    /**
     * Mirrors the page title and load progress into the toolbar views. Every file-chooser entry
     * point is routed to chooseFile, which stores the callback and opens the photo dialog.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleView.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }

        public void chooseFile(ValueCallback<Uri> filePathCallback, String acceptType) {
            uploadCallback = filePathCallback;
            showPhotoDialog();
        }

        public void chooseFile(ValueCallback<Uri> uploadMsg) {
            chooseFile(uploadMsg, "");
        }

        public void chooseFile(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            chooseFile(uploadMsg, acceptType);
        }

        /**
         * Returning true tells the WebView the chooser was handled, so the stored callback is
         * answered later from the picture flow.
         */
        public boolean chooseFile(WebView webView, ValueCallback<Uri> filePathCallback, Object fileChooserParams) {
            chooseFile(filePathCallback, "");
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            chooseFile(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            chooseFile(uploadMsg, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            chooseFile(uploadMsg, acceptType, capture);
        }

        /**
         * Adapts the array callback of the current API to the single-Uri callback used everywhere
         * else. A picked Uri arrives as a one-element array, and null passes through as null.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return chooseFile(webView, new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri value) {
                    filePathCallback.onReceiveValue(value != null ? new Uri[]{value} : null);
                }
            }, fileChooserParams);
        }
    }

    private class AppWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = true;
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith(APP_SCHEME)) {
                handleAppScheme(url);
            } else {
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error cancels the refresh progress dialog and shows the error layout, which
            // stays visible until the next page starts.
            progressDialog.cancel();
            errorLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            // The agree button is hidden while a page loads and shown again in onPageFinished.
            agreeButton.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Cancels the dialog that the refresh button shows.
            progressDialog.cancel();
            progressBar.setVisibility(View.GONE);
            agreeButton.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
        }
    }

    // 分享banner
    private void shareBanner() {
        // Opens the share view with the title, content, icon and url taken from params. When a
        // user is logged in, userId is appended to the url with ? or &, depending on whether the
        // url already has a query; page?a=1 becomes page?a=1&userId=7. A non-empty orderId also
        // registers a ShareSuccessListener.
        if (params != null) {
            ShareManager share = ShareManager.getInstance();
            String orderId = params.get("orderId");
            if (!TextUtils.isEmpty(orderId)) {
                share.setOnShareSuccessListener(new ShareSuccessListener(this, orderId));
            }
            User user = UserManager.getInstance(this).getUser();
            String shareUrl = params.get("url");
            String parame = "";
            if (user != null && shareUrl != null) {
                parame = (shareUrl.contains("?") ? "&" : "?") + "userId=" + user.getUserId();
            }
            share.openShareView(this, params.get("title"), params.get("content"), new UMImage(this, params.get("icon")), (shareUrl != null ? shareUrl : "") + parame);
        }
    }

    /**
     * Each keyword is tested with contains, so one value can trigger several steps. For example,
     * back,refresh goes back now and reloads after 300 ms. The url step runs after 100 ms.
     */
    private void handleNextAction(String nextAction) {
        if (TextUtils.isEmpty(nextAction))
            return;

        if (nextAction.contains("back")) {
            webView.goBack();
        }
        if (nextAction.contains("refresh")) {
            new Handler().postDelayed(new ReloadPageRunnable(this), 300);
        }

        if (nextAction.contains("close")) {
            finish();
        }

        if (nextAction.contains("url")) {
            new Handler().postDelayed(new LoadUrlRunnable(this), 100);
        }

        if (nextAction.contains("alert")) {
        }

        if (nextAction.contains("redirect")) {

        }

        if (nextAction.contains("send")) {

        }
    }

    /**
     * Asks the media scanner to index the cropped picture and hands its Uri to the waiting file
     * chooser; a missing file delivers null. uploadCallback is cleared afterwards, so this method
     * answers a callback at most once.
     */
    private void onPhotoTaken(String path) {
        File file = new File(path);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(uri);
            }
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
            }
        }
        uploadCallback = null;
    }

    /**
     * Hands downloads to another app with an ACTION_VIEW intent. When no app can handle it, the
     * exception is only printed.
     */
    private class DownloadStarter implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The file name is the text after the last slash, so files/app.apk is saved as app.apk in the
     * download folder. The same name is passed to ApkDownloadListener.
     */
    private void downloadFile(String url) {
        if (!TextUtils.isEmpty(url)) {
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            DownloadTask dt = new DownloadTask();
            dt.mUrl = url;
            dt.mIsSimple = false;
            dt.mPath = Path.getDownloadFile() + fileName;
            dt.mId = "downloadFile";
            dt.mTag = "downloadFile";
            DownloadCenter.getInstance(this).start(dt, new ApkDownloadListener(this, "", fileName));
        }
    }

    /**
     * Opens the package installer for a file in the download folder and does nothing when that
     * file does not exist.
     */
    public void openDownloadedApk(String fileName) {
        File file = new File(Path.getDownloadFile(), fileName);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
        case R.id.service_apply_webview_btn_back:
            ClickLogger.log("ServiceApplyWebviewActivity : service_apply_webview_btn_back");
            goBackOrFinish();
            break;
        case R.id.service_apply_webview_btn_close:
            ClickLogger.log("ServiceApplyWebviewActivity : service_apply_webview_btn_close");
            finish();
            break;
        case R.id.service_apply_btn_agree:
            ClickLogger.log("ServiceApplyWebviewActivity : service_apply_btn_agree");
            agreeService();
            break;
        // Refresh shows the progress dialog, which onPageFinished or onReceivedError later
        // cancels.
        case R.id.service_apply_btn_refresh:
            ClickLogger.log("ServiceApplyWebviewActivity : service_apply_btn_refresh");
            progressDialog.showProgress();
            webView.reload();
            break;
        default:
            break;
        }
    }

    private void agreeService() {
        UserManager.getInstance(this).agreeApply(userId, applyId, new AgreeApplyListener(this));
    }

    /**
     * Returns true when it navigated back in the WebView, and false when it finished the activity
     * instead.
     */
    private boolean goBackOrFinish() {
        boolean canGoBack = true;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            canGoBack = false;
        }
        return canGoBack;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses walk the web history first. Once the history is empty, the activity
        // finishes and the handler returns false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return goBackOrFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the four launch values that onCreate reads back from the bundle after recreation.
        outState.putString("url", url);
        outState.putString("applyId", applyId);
        outState.putString("userId", userId);
        outState.putString("type", type);
        super.onSaveInstanceState(outState);
    }

    /**
     * Request 102 with RESULT_OK passes RESULT_OK on and closes. Album picks go to cropping, a
     * crop result's imgPath goes to onPhotoTaken, and a camera result posts
     * CropCameraPhotoRunnable after 10 ms. Empty album or crop data answers the waiting chooser
     * with null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == ImageUtil.REQUEST_ALBUM) {
            if (data == null) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
            } else {
                // The album result intent is reused with its class set to CropImageActivity, so
                // the picked image data travels into the crop request.
                data.setClass(this, CropImageActivity.class);
                startActivityForResult(data, ImageUtil.REQUEST_CROP);
            }
        } else if (requestCode == ImageUtil.REQUEST_CROP && resultCode == RESULT_CANCELED) {
            ImageUtil.onCropCanceled(this);
        } else if (requestCode == ImageUtil.REQUEST_CROP) {
            if (data == null) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
            } else {
                onPhotoTaken(data.getStringExtra("imgPath"));
            }
        } else if (requestCode == ImageUtil.REQUEST_CAMERA) {
            new Handler().postDelayed(new CropCameraPhotoRunnable(this), 10);
        }
    }

    /**
     * Bridge object exposed to the page as app. onLogin starts the login screen for a result with
     * request code 0.
     */
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void onLogin() {
            startLogin(0);
        }
    }

    /**
     * On the payment action broadcast, switches the WebView to the success page under BASE_URL.
     */
    private class PaymentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.daoway.ACTION_ODRDER_PAYMENT".equals(intent.getAction())) {
                String url = DaowayApplication.BASE_URL + "/mobile_diydian/sucshop.html";
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paymentReceiver != null) {
            unregisterReceiver(paymentReceiver);
        }
    }

    @Override
    protected String currentActivityName() {
        return ServiceApplyWebviewActivity.class.getSimpleName();
    }
}
