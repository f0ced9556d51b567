/*
 * Hosts a web-based face verification page in a WebView and closes itself with RESULT_OK once a
 * success callback arrives. The page URL comes from the "url" intent extra, is kept current by the
 * WebViewClient as the page navigates, and is saved across recreation. The chrome client sends
 * file-upload requests through picker dialogs and camera or gallery activities and parks the
 * page's upload callback in a field, which onActivityResult later fills or cancels. Camera and
 * microphone requests from the page are allowed only for the host of the launching URL, and go
 * through a runtime permission request (code 996) when the app lacks them.
 */
package com.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bean.MessageEvent;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.PermissionsChecker;
import com.android.control.tool.Util;
import com.android.daoway.R;
import com.android.view.ActionSheetDialog;
import com.android.view.DialogFactory;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import lf.view.tools.ImageGetter;

import org.greenrobot.eventbus.EventBus;

public class CertFaceWebviewActivity extends MyBaseActivity {
    /**
     * Custom-scheme success address; any URL with this prefix, whether it comes as intent data or
     * as a page navigation, ends the activity through callBack.
     */
    public static final String SCHEMA_REAL = "appcallback://home.example/callback";
    /**
     * HTTPS form of the success address, tested in the branch for paths that Util.checkIsHttpPath
     * accepts, before the page would load it.
     */
    public static final String SCHEMA_REAL_H5 = "https://www.app.example/callback";

    private WebView mWebView;
    private ProgressBar progressBar;
    private TextView tvTitle;
    private View noNetworkView;
    private View btnClose, titleBar, bannerBack;
    private MyProgressBarDialog mProgressDialog;
    /**
     * Page to load or reload: starts as the launch extra, is replaced by each http navigation the
     * page makes, and is the value onSaveInstanceState stores.
     */
    private String url;

    /**
     * Set when the user picks an entry in an upload action sheet, so the delayed dismiss handler
     * does not cancel the pending upload; reset after each dismissal.
     */
    private boolean isSelecting;
    /**
     * Single-Uri upload callback from the openFileChooser overloads and the Object-typed
     * onShowFileChooser; deliverImagePath or cancelUploadImageCallback answers and clears it.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Uri-array callback from the framework onShowFileChooser; when both callbacks are set,
     * delivery and cancellation serve this one first.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * The page's camera or microphone request waiting on the runtime permission dialog; it holds
     * only the latest request and is cleared once onRequestPermissionsResult answers it.
     */
    private PermissionRequest pendingPermissionRequest;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current url field, so a recreated activity reloads the last page navigated to
        // rather than the one it was launched with.
        outState.putString("url", url);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch reads the extra; a recreation prefers the saved value, which may differ
        // after navigation.
        if (savedInstanceState == null) {
            url = getIntent().getStringExtra("url");
        } else {
            url = savedInstanceState.getString("url");
        }

        // The layout must be set before initView looks up views, and initView must run before
        // initWebView uses mWebView; processExtraData runs last so a callback intent can finish
        // the activity after setup.
        setContentView(R.layout.activity_cert_face_webview);
        //1.初始化界面
        initView();
        //2.初始化浏览器
        initWebView(url);
        //3.处理附加数据
        processExtraData(getIntent());
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.web_title);
        progressBar = (ProgressBar) findViewById(R.id.banner_progressBar);
        mWebView = (WebView) findViewById(R.id.banner_webview);
        noNetworkView = findViewById(R.id.banner_layout_connection_error_bg);
        titleBar = findViewById(R.id.app_title_layout);
        bannerBack = findViewById(R.id.banner_webview_btn_back);

        btnClose = findViewById(R.id.web_btn_close);
        // Of the buttons handled in myOnClick, only the close button gets this activity as its
        // listener here.
        btnClose.setOnClickListener(this);

        mProgressDialog = new MyProgressBarDialog(this);

        // 显示标题栏，隐藏横幅返回按钮
        titleBar.setVisibility(View.VISIBLE);
        // The title bar, with its own close button, is used instead of the banner's back button.
        bannerBack.setVisibility(View.GONE);

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(String url) {
        WebSettings settings = mWebView.getSettings();
        // JavaScript, file and content access, and DOM and database storage are on so the page can
        // run its scripts and keep local state, while file URLs are still barred from reading
        // other files or origins.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);

        // Compatibility mode lets an HTTPS page load some HTTP sub-resources such as images
        // instead of blocking all mixed content.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        /*
         * 缩放操作:支持缩放，默认为true。是下面那个的前提。
         */
        settings.setSupportZoom(true);
        /*
         * 设置内置的缩放控件。若为false，
         * 则该WebView不可缩放
         */
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        settings.setSupportMultipleWindows(false);// 对窗口的支持
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // 开启数据库存储，与 DOM 存储一起使用
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Appends the two tokens to the default user agent so the loaded page can detect that it
        // runs inside this container.
        settings.setUserAgentString(settings.getUserAgentString() + ";kyc/h5face;kyc/2.0");

        // Lets the page start media, such as a camera preview stream, without first waiting for a
        // tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Loading starts only after both clients are installed, so the first navigation already
        // passes through MyWebViewClient.
        mWebView.loadUrl(url);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Forwards the pause so the WebView can pause its own processing while the activity is
            // hidden.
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
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            // Stops any load still in progress once the activity is no longer visible; onResume
            // does not restart it.
            mWebView.stopLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebView != null) {
                // Child views are detached before destroy; any exception from teardown is printed
                // and swallowed so onDestroy completes.
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent matters because isFacePageOrigin reads the "url" extra through
        // getIntent, so later permission checks compare against the newest launch URL.
        setIntent(intent);
        processExtraData(intent);
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.banner_webview_btn_back:
            case R.id.web_btn_back:
                // Goes back in page history when possible, otherwise closes the activity.
                backUpPage();
                return;

            case R.id.web_btn_close:
                this.finish();
                return;

            case R.id.banner_btn_refresh:
                // onPageFinished or onReceivedError dismisses this dialog again.
                mProgressDialog.show();
                mWebView.reload();
                return;


        }
    }


    @Override
    protected String currentActivityName() {
        return "CertFaceWebviewActivity";
    }

    /**
     * 处理从其他应用(如支付宝)返回的回调
     */
    private void processExtraData(Intent intent) {
        // A data URI means the activity was reopened from an external link: a SCHEMA_REAL prefix
        // completes verification, and any other data URI is ignored without looking at the extra.
        Uri uri = intent.getData();
        if (uri != null) {
            String uriStr = uri.toString();
            if (uriStr.startsWith(CertFaceWebviewActivity.SCHEMA_REAL)) { // 真人认证成功
                callBack();
            }
        } else {

            String uriStr = intent.getStringExtra("url");

            if (uriStr == null) {
                return;
            }
            // Only a "url" extra with the "alipays" prefix is handed to an external app through
            // ACTION_VIEW; if no app takes it, the exception is printed and the activity stays
            // open. Other extras are not acted on here.
            if (uriStr.startsWith("alipays")) { // 支付宝
                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 请求权限的页面是否为打开的认证页面
     */
    private boolean isFacePageOrigin(PermissionRequest request) {
        // String.valueOf turns a missing extra into the text "null", which parses to a URI with no
        // host, so the method then returns false and the request is denied.
        String host = Uri.parse(String.valueOf(getIntent().getStringExtra("url"))).getHost();
        // Compares hosts only, so any page on that host qualifies whatever its scheme, port or
        // path; it uses the launch URL, not the url field that follows navigation.
        return host != null && host.equals(request.getOrigin().getHost());
    }

    /**
     * Reached from a success data URI, either success URL, or request code 221; subscribers to
     * MessageEvent get the "onRefresh" text, and the result is set before finish so the caller
     * sees RESULT_OK.
     */
    private void callBack() {
        //发送一个消息，然后在需要刷新的activity里面接收处理进行刷新
        EventBus.getDefault().post(new MessageEvent("onRefresh"));
        // 结果值
        setResult(RESULT_OK);
        finish();
    }


    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The value runs from 0 to 100; the WebViewClient's start and finish callbacks handle
            // the bar's visibility.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            try {
                if (!MyTextUtil.isEmptyString(title)) {
                    // Titles that are part of the page URL or look like an address are skipped,
                    // keeping the previous title; the error-page title is blanked and the error
                    // view shown. Any exception, for example from a null current URL, leaves the
                    // title unchanged.
                    if (!view.getUrl().contains(title) && !title.startsWith("http") && !title.startsWith("www")) {
                        //找不到网页
                        if (TextUtils.equals(title, "找不到网页")) {
                            title = "";
                            noNetworkView.setVisibility(View.VISIBLE);
                        }
                        tvTitle.setText(title);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The undocumented magic method override
        // Eclipse will swear at you if you try to put @Override here
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            // An empty accept type sends showSelectPicDialog to its generic ACTION_PICK branch.
            showSelectPicDialog("");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A still-pending callback is answered with null first, so the page's earlier chooser
            // gets a result before the new one replaces it.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }

            mUploadCallbackAboveL = filePathCallback;

            String[] mimeTypes = fileChooserParams.getAcceptTypes();
            StringBuilder acceptTypes = new StringBuilder();
            if (mimeTypes != null) {
                for (String type : mimeTypes) {
                    acceptTypes.append(type).append(';');
                }
            }
            String acceptType = acceptTypes.length() > 0 ? acceptTypes.toString().substring(0, acceptTypes.length() - 1) : "*/*";
            showSelectPicDialog(acceptType);
            // Returning true tells the WebView that this activity owns the callback and will
            // answer it later.
            return true;
        }


        @SuppressLint("NewApi")
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri> filePathCallback, Object fileChooserParams) {
            // Same replacement rule as above for the single-Uri callback, always with an empty
            // accept type.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            mUploadMessage = filePathCallback;
            showSelectPicDialog("");
            return true;
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // 只允许认证页面使用相机和麦克风
            if (!isFacePageOrigin(request)) {
                // Requests from any other host are refused at once and never stored as pending.
                request.deny();
                return;
            }
            // Stored before dispatch so onRequestPermissionsResult can answer it; a newer request
            // overwrites an unanswered older one.
            pendingPermissionRequest = request;

            // Runs directly when already on the main thread, otherwise posts there, since the
            // permission dialog and float window need the UI thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                handlePermissionRequest(request);
            } else {
                runOnUiThread(() -> handlePermissionRequest(request));
            }
        }

        private void handlePermissionRequest(PermissionRequest request) {
            if (request != null) {
                // Example: resources [VIDEO_CAPTURE, AUDIO_CAPTURE] map to [CAMERA, RECORD_AUDIO];
                // resources with no mapping add nothing.
                String[] neededPermissions = mapWebResourcesToPermissions(request.getResources());
                if (PermissionsChecker.lacksPermissions(CertFaceWebviewActivity.this, neededPermissions)) {
                    showPermissionFloatWindow("请允许示例使用“相机”权限", "允许使用相机，以便使用人脸认证功能");
                    // Code 996 ties the system result back to pendingPermissionRequest in
                    // onRequestPermissionsResult, which also closes the float window opened here.
                    requestPermissions(neededPermissions, 996);
                } else {
                    // With every needed permission already held, all requested resources are
                    // granted at once; the pending field keeps the request until a later 996
                    // result or a newer request.
                    request.grant(request.getResources());
                    String origin = request.getOrigin().toString();
                }
            }
        }

        private String[] mapWebResourcesToPermissions(String[] resources) {
            List<String> permissions = new ArrayList<>();
            for (String resource : resources) {
                if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                    permissions.add(Manifest.permission.CAMERA);
                } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                }
            }
            return permissions.toArray(new String[0]);
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            if (!MyTextUtil.isEmptyString(message)) {

                MyAlertDialog alertDialog = new MyAlertDialog(CertFaceWebviewActivity.this);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.setTitle(message);
                // The OK button answers the JsResult with cancel; returning true means the page's
                // script waits until that button is pressed, and the dialog cannot be dismissed
                // any other way.
                alertDialog.setPositiveButton("确定", v -> {
                    alertDialog.dismiss();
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

                MyConfirmDialog mConfirmDialog= new MyConfirmDialog(CertFaceWebviewActivity.this);
                mConfirmDialog.setCanceledOnTouchOutside(false);
                mConfirmDialog.setCancelable(false);
                mConfirmDialog.setTitle(message);

                // Cancel makes the page's confirm() return false and OK makes it return true; an
                // empty message falls back to the default dialog.
                mConfirmDialog.setNegativeButton("取消", v -> {
                    mConfirmDialog.dismiss();
                    result.cancel();
                });
                mConfirmDialog.setPositiveButton("确定", v -> {
                    mConfirmDialog.dismiss();
                    result.confirm();
                });

                return true;
            } else {
                return super.onJsConfirm(view, url, message, result);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Prompts keep the default WebView behaviour.
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Addresses that Util.checkIsHttpPath accepts are handled first, so the HTTPS success
            // URL is matched inside this branch, while the custom success scheme and every other
            // scheme fall to the later branches.
            if (Util.checkIsHttpPath(url)) {
                if (url.startsWith(CertFaceWebviewActivity.SCHEMA_REAL_H5)) { // 真人认证成功
                    callBack();
                    return true;
                }
                // Recording the target keeps the url field in step with navigation for
                // onSaveInstanceState; the WebView then loads it itself through the default
                // return.
                CertFaceWebviewActivity.this.url = url;

            } else if (url.startsWith(CertFaceWebviewActivity.SCHEMA_REAL)) { // 真人认证成功
                callBack();
                return true;
            } else {
                Intent intent;
                try {
                    // A plain URI becomes a view intent carrying it as data, and an intent: URI is
                    // rebuilt from its encoded parts; a string that cannot be parsed goes to
                    // default handling.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                try {
                    // Clearing component and selector and adding the browsable category limits the
                    // launch to activities that accept browser links, whatever the URI names.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even when no app could open it, so the WebView never tries to load
                // such a URL itself.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);

        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Requests pass through unchanged.
            return super.shouldInterceptRequest(view, request);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //显示进度条
            progressBar.setVisibility(View.VISIBLE);
            //移除无网页
            noNetworkView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismisses the dialog shown by the refresh button.
            mProgressDialog.cancel();

            progressBar.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);

            // 标题
            int padding = DisplayUtil.dip2px(CertFaceWebviewActivity.this, 50);
            // Title padding is 50 dp on both sides, plus 40 dp on the left when there is history
            // and the close button shows. If dip2px maps 50 to 150 px and 40 to 120 px, the
            // padding is 270 px left and 150 px right.
            int leftPadding = padding;
            if (view.canGoBack()) {
                btnClose.setVisibility(View.VISIBLE);
                leftPadding += DisplayUtil.dip2px(CertFaceWebviewActivity.this, 40);
            } else {
                btnClose.setVisibility(View.GONE);
            }
            tvTitle.setPadding(leftPadding, 0, padding, 0);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Shows the error view and ends the refresh dialog for a failed load.
            mProgressDialog.cancel();
            noNetworkView.setVisibility(View.VISIBLE);
        }


    }

    private void showSelectPicDialog(String acceptType) {
        // A call that Util treats as a fast repeat returns without opening anything and leaves the
        // pending callback as it is.
        if (Util.isFastDoubleClick()) {
            return;
        }

        // Request code 10099 is shared by the generic, audio and file pickers, and
        // onActivityResult handles it together with the ImageGetter image and video codes.
        if (TextUtils.isEmpty(acceptType) || "*/*".equals(acceptType)) {
            Intent chooserIntent = new Intent(Intent.ACTION_PICK);
            chooserIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
            startActivityForResult(chooserIntent, 10099);
            return;
        }


        if (acceptType.contains("image")) {
            // The dismiss check runs 300 ms later so an item tap has already set isSelecting;
            // closing the sheet without a choice cancels the upload and answers the page with an
            // empty result.
            ActionSheetDialog.createBuilder(this)
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("拍照", "从手机相册选择")
                    .setDismissListener(dialog ->
                            new Handler().postDelayed(() -> {
                                if (!isSelecting) {
                                    cancelUploadImageCallback();
                                }
                                isSelecting = false;
                            }, 300)
                    )
                    .setListener(index -> {
                        isSelecting = true;
                        if (index == 0) {
                            // Index 0 opens the camera and any other index opens the album.
                            DialogFactory.openCamera(this);
                        } else {
                            DialogFactory.openPicSelector(this);
                        }
                    })
                    .show();

        } else if (acceptType.contains("video")) {
            ActionSheetDialog.createBuilder(this)
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("录制", "从手机相册选择")
                    .setDismissListener(dialog ->
                            new Handler().postDelayed(() -> {
                                if (!isSelecting) {
                                    cancelUploadImageCallback();
                                }
                                isSelecting = false;
                            }, 300)
                    )
                    .setListener(index -> {
                        isSelecting = true;
                        if (index == 0) {
                            // Same pattern for video: index 0 records, any other index opens the
                            // album.
                            DialogFactory.openCameraVideo(this);
                        } else {
                            DialogFactory.openVideoSelector(this);
                        }
                    })
                    .show();

        } else if (acceptType.contains("audio")) {
            Intent chooserIntent = new Intent(Intent.ACTION_PICK);
            chooserIntent.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*");
            startActivityForResult(chooserIntent, 10099);

        } else if (acceptType.contains("file")) {
            Intent chooserIntent = new Intent(Intent.ACTION_PICK);
            chooserIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*");
            startActivityForResult(chooserIntent, 10099);
        } else {
            // An accept type naming none of image, video, audio or file answers the page at once
            // with no file.
            cancelUploadImageCallback();
        }

    }

    private void cancelUploadImageCallback() {
        //通知媒体库扫描
        Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Sends a scan broadcast limited to this app's package before answering the page.
        scannerIntent.setPackage(getPackageName());
        sendBroadcast(scannerIntent);

        // Only one callback is answered: the array callback gets an empty array and the method
        // returns; otherwise the single-Uri callback gets null. With neither set, only the
        // broadcast happens.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
            mUploadCallbackAboveL = null;
            return;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * 选择图片后回调
     */
    private void deliverImagePath(Uri uri) {
        //保存图片在媒体库中
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        // The scan broadcast is limited to this app's package, like the one in
        // cancelUploadImageCallback.
        mediaScannerIntent.setPackage(getPackageName());
        sendBroadcast(mediaScannerIntent);

        // The array callback wins when both are set, and both fields are cleared afterwards, so at
        // most one file is delivered per chooser.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
        }

        MyToast.showToast(this, "请稍等...");
        mUploadCallbackAboveL = null;
        mUploadMessage = null;

    }


    private void deliverImagePath(String imagePath) {
        File file = new File(imagePath);
        // A missing file turns into a cancellation; an existing one is wrapped as a file Uri and
        // delivered like the Uri overload, but without the toast.
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            //保存图片在媒体库中
            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            mediaScannerIntent.setPackage(getPackageName());
            sendBroadcast(mediaScannerIntent);

            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(uri);
            }

        } else {
            cancelUploadImageCallback();
        }

        // Cleared in both branches so the next chooser starts from an empty state.
        mUploadCallbackAboveL = null;
        mUploadMessage = null;
    }


    private boolean backUpPage() {
        // Returns true after a history step and false after finishing.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            finish();
        }

        return false;
    }

    /**
     * 触摸返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key never reaches the superclass; its result comes from backUpPage.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            return backUpPage();
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The float window opened before a permission request is closed whatever the request code.
        closePermissionFloatWindow();

        // Codes 107, 117, 106 and 116 cover upload capture and album access; a denial there
        // cancels the pending upload so the page is not left waiting.
        if (requestCode == 107) {
            if (hasAllPermissionsGranted(grantResults)) {
                ImageGetter.takeImage(this);
            } else {
                showMissingPermissionDialog("您未开启相机权限", "点击“去开启” -> 权限管理 -> 允许使用相机");
                cancelUploadImageCallback();
            }

        } else if (requestCode == 117) {
            if (hasAllPermissionsGranted(grantResults)) {
                ImageGetter.takeVideo(this);
            } else {
                showMissingPermissionDialog("您未开启录像权限", "点击“去开启” -> 权限管理 -> 允许使用相机和麦克风");
                cancelUploadImageCallback();
            }

        } else if (requestCode == 106) {
            // Code 106 is passed to onResultImagePermissions; only a false result cancels the
            // upload.
            if (!onResultImagePermissions(this, grantResults)) {
                cancelUploadImageCallback();
            }

        } else if (requestCode == 116) {
            if (hasAllPermissionsGranted(grantResults)) {
                ImageGetter.getVideoFromAlbums(this);
            } else {
                showMissingPermissionDialog("您未开启存储权限", "点击“去开启” -> 权限管理 -> 允许存储");
                cancelUploadImageCallback();
            }

        } else if (requestCode == 996) {
            // Code 996 answers the page's pending media request: if all are granted, every
            // requested resource is granted, otherwise it is denied; either way the field is
            // cleared so the same request is not answered twice.
            if (this.pendingPermissionRequest != null) { // 处理 WebView 相机权限
                if (hasAllPermissionsGranted(grantResults)) {

                    pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
                    String origin = pendingPermissionRequest.getOrigin().toString();

                } else {
                    pendingPermissionRequest.deny();
                    showMissingPermissionDialog("您未开启相机权限", "点击“点击“去开启” -> 权限管理 -> 允许使用相机");
                }

                pendingPermissionRequest = null;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result first goes to UMShareAPI so the sharing SDK can handle its own request
        // codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // The result code is not checked and only the returned data decides: a picker that returns
        // no data or no Uri cancels the upload, and a data Uri is delivered.
        if (requestCode == ImageGetter.REQUEST_IMAGE
                || requestCode == ImageGetter.REQUEST_VIDEO
                || requestCode == 10099) {
            if (data == null) {
                cancelUploadImageCallback();
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                deliverImagePath(uri);
            } else {
                cancelUploadImageCallback();
            }

        } else if (requestCode == ImageGetter.CUT_IMAGE) { // 裁切回调
            if (data == null) {
                cancelUploadImageCallback();
                return;
            }
            // The cropper returns the file path in the "imgPath" extra instead of a Uri.
            String imagePath = data.getStringExtra("imgPath");
            deliverImagePath(imagePath);


        } else if (requestCode == ImageGetter.TYPE_IMAGE) { // 拍摄图片
            // Checks the capture file after a 10 ms delay; only a file that exists and is
            // non-empty counts as a photo, otherwise the upload is cancelled and a cancel toast
            // shown.
            new Handler().postDelayed(() -> {
                String imagePath = ImageGetter.getCurCutImagePath(this);
                File file = new File(imagePath);
                if (file.exists() && file.length() > 0) {
                    deliverImagePath(imagePath);
                } else {
                    cancelUploadImageCallback();
                    MyToast.showToast(this, "取消拍照");
                }
            }, 10);

        } else if (requestCode == ImageGetter.TYPE_VIDEO) { // 拍摄录像
            // Same check for a recorded video file.
            new Handler().postDelayed(() -> {
                String videoPath = ImageGetter.getCurCutVideoPath(this);
                File file = new File(videoPath);
                if (file.exists() && file.length() > 0) {
                    deliverImagePath(videoPath);
                } else {
                    cancelUploadImageCallback();
                    MyToast.showToast(this, "取消录像");
                }
            }, 10);

        } else if (requestCode == 221) {
            // A result for request code 221 completes verification through the same path as the
            // success URLs.
            callBack();
        }
    }

}
