/*
 * Hosts a web page in a bottom sheet. The constructor inflates the sheet, sizes its content area
 * and configures the WebView. It then either loads the URL with city and userId query parameters
 * added, or, for the in-app scheme, hands the URL to MyUriParseUtil and dismisses. During
 * browsing, MyWebViewClient turns phone, other-app and market links into Android intents, and its
 * page callbacks drive the progress bar and the error view. The chrome client shows JavaScript
 * alerts and confirms in the app's own dialogs and fills the title bar. Callers must call show();
 * show and dismiss report visibility to the optional status listener.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import com.android.activity.MyUriParseUtil;
import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

public class MyWebViewDialog implements View.OnClickListener {

    /**
     * Schemes of other apps: a page that navigates to a URL starting with any of these three
     * prefixes has it launched as an intent instead of loaded.
     */
    private static final String URL_IDENTIFICATION_DAOWAY = "daoway://";
    private static final String URL_IDENTIFICATION_DAOWAYS = "daoways://";
    private static final String URL_IDENTIFICATION_SHANGDAN = "shangdan://";
    /**
     * In-app scheme: URLs with this prefix are passed to MyUriParseUtil, both as the initial URL
     * and during navigation, and are never loaded in the WebView.
     */
    private static final String URL_IDENTIFICATION = "app://";

    private Activity activity;
    private MyBottomSheetDialog mDialog;

    private TextView tvTitle;
    private ProgressBar pb;
    private WebView mWebView;
    private View noNetworkView;
    private View rootViewLayout;
    private MyProgressBarDialog mProgressDialog;
    private MyOnDialogStatusListener mListener;

    /**
     * Does nothing when the activity is null or already finishing; every field then stays null,
     * and show, dismiss and resetRootViewHeight check for that. url must be non-null, because
     * initWebView calls startsWith on it.
     */
    public MyWebViewDialog(Activity activity, String url, MyOnDialogStatusListener listener) {
        if (activity != null && !activity.isFinishing()) {
            this.activity = activity;
            this.mListener = listener;
            this.mDialog = new MyBottomSheetDialog(activity);
            this.mDialog.setContentView(R.layout.dialog_webview_layout);
            this.mDialog.findViewById(R.id.dwl_btn_close).setOnClickListener(this);
            this.mDialog.findViewById(R.id.dwl_btn_refresh).setOnClickListener(this);

            this.rootViewLayout = mDialog.findViewById(R.id.bs_dialog_content_layout);
            ViewGroup.LayoutParams params = rootViewLayout.getLayoutParams();
            // Sheet height is the screen height minus 0.338 of the screen width: on a 1080 × 2340
            // screen that is 2340 − 365.04 = 1974.96, truncated to 1974 px.
            params.height = (int) (Util.getScreenHeight(activity) - Util.getScreenWidth(activity) * 0.338);
            this.rootViewLayout.setBackground(MyTextUtil.getGradientDrawable(Color.WHITE, new float[]{15, 15, 0, 0}));

            this.tvTitle = mDialog.findViewById(R.id.dwl_tv_title);
            this.pb = mDialog.findViewById(R.id.dwl_progressBar);
            this.mWebView = mDialog.findViewById(R.id.dwl_webview);
            this.noNetworkView = mDialog.findViewById(R.id.dwl_connection_error_bg);
            // Every dismissal, including the close button and the in-app-scheme path, reports
            // false to the listener; the matching true comes only from show().
            mDialog.setOnDismissListener(dialog -> {
                if (mListener != null) {
                    mListener.onDialogStatusChange(false);
                }
            });
            mProgressDialog = new MyProgressBarDialog(activity);
            // Runs last because it uses mWebView, activity and, through dismiss, mDialog, all
            // assigned above.
            initWebView(url);
        }
    }

    /**
     * Recomputes the sheet height with the constructor's formula from the current screen size,
     * writing into the existing LayoutParams object in place.
     */
    public void resetRootViewHeight() {
        if (rootViewLayout != null) {
            ViewGroup.LayoutParams params = rootViewLayout.getLayoutParams();
            params.height = (int) (Util.getScreenHeight(activity) - Util.getScreenWidth(activity) * 0.338);
        }
    }

    /**
     * Shows the sheet only if it was built and is not already visible, so the listener gets true
     * once per appearance even when show is called repeatedly.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            if (mListener != null) {
                mListener.onDialogStatusChange(true);
            }
        }
    }


    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /**
     * Settings and the three callbacks are installed before the URL is handled, so the first page
     * load already goes through MyWebViewClient and myWebChromeClient.
     */
    private void initWebView(String url) {
        WebSettings settings = this.mWebView.getSettings();
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setDatabaseEnabled(true);
        settings.setDefaultFontSize(16);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);//Gone of zoom display
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // JavaScript is needed for the page's alert and confirm calls handled below and for the
        // script injected by checkHasVideoUrl.
        settings.setJavaScriptEnabled(true);
        // 设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Prepends a fixed app marker to the WebView's default user agent string instead of
        // replacing it.
        settings.setUserAgentString("daoway app from android " + settings.getUserAgentString());

        this.mWebView.setWebViewClient(new MyWebViewClient());
        this.mWebView.setWebChromeClient(new myWebChromeClient());
        this.mWebView.setDownloadListener(new MyWebViewDownLoadListener());

        // An in-app-scheme URL is handed to the parser and the sheet is dismissed without loading
        // anything; a parser exception is printed and the dismissal still happens.
        if (url.startsWith(URL_IDENTIFICATION)) {
            try {
                MyUriParseUtil mUriParseUtil = new MyUriParseUtil(activity);
                mUriParseUtil.parserUri(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dismiss();
            return;
        }

        // Only ordinary URLs get the city and userId parameters.
        url = appendUrlParams(url);

        this.mWebView.loadUrl(url);
    }

    /**
     * Lower-cases first, so both a.MP4 and a.mp4 count as video; a null or empty URL returns
     * false.
     */
    private boolean checkUrlIsVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lU = url.toLowerCase();
        return lU.endsWith(".mp4");
    }

    private String appendUrlParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // 判断url中是否包含city参数
        if (!url.contains("city=")) {
            // 获取小区信息
            Community mCommunity = CommunityManager.getInstance(activity).getCommunity();
            String city = "";
            if (mCommunity != null) {
                city = mCommunity.getCity();
            }
            try {
                String cityParam;
                if (url.contains("?")) {
                    cityParam = "&city=" + URLEncoder.encode(city, "UTF-8");
                } else {
                    cityParam = "?city=" + URLEncoder.encode(city, "UTF-8");
                }
                url = url + cityParam;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (!url.contains("userId=")) {
            User mUser = UserManager.getInstance(activity).getUser();
            if (mUser != null) {
                if (url.contains("?")) {
                    url = url + "&userId=" + mUser.getUserId();
                } else {
                    url = url + "?userId=" + mUser.getUserId();
                }
            }
        }
        return url;
    }

    /**
     * Passes each download the page starts to an activity that can view its URL; when none
     * matches, the exception is printed and the download is dropped.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Returning true stops the WebView from loading the URL itself; every branch does so
         * except the final fallthrough and an unparseable intent URI.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // When no app can handle tel:, a toast shows the number after the four-character
                // prefix instead of launching anything.
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    String num = "";
                    try {
                        num = url.substring(4);
                    } catch (Exception e) {
                    }
                    MyToast.showToast("无法拨号:" + num);
                } else {
                    activity.startActivity(intent);
                }
                return true;
            }
            if (url.startsWith(URL_IDENTIFICATION)) {
                try {
                    MyUriParseUtil mUriParseUtil = new MyUriParseUtil(activity);
                    mUriParseUtil.parserUri(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith(URL_IDENTIFICATION_DAOWAY) || url.startsWith(URL_IDENTIFICATION_DAOWAYS) || url.startsWith(URL_IDENTIFICATION_SHANGDAN)) {
                Intent intent;
                try {
                    // A URISyntaxException returns false, so the WebView tries to load the URL
                    // itself.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    return false;
                }
                // Clearing the component and selector leaves the intent to be resolved only by its
                // action, data and categories. The flag mask removes any URI permission grants
                // written into the page-supplied URI.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e2) {
                    MyToast.showToast("未安装此应用");
                }
                return true;
            } else if (url.startsWith("market://details")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Other URLs, such as http and https, get the default WebViewClient handling and load
            // in this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }


        /**
         * Each new page shows the progress bar and hides any earlier error view.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pb.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        }

        /**
         * Cancels the progress dialog, hides the progress bar and error view, then injects the
         * video hook if the finished URL ends in .mp4.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressDialog.cancel();
            pb.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);

            checkHasVideoUrl(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mProgressDialog.cancel();
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    private class myWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and goes straight into the sheet's progress bar.
            pb.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                // Titles that are part of the current URL or begin with http or www are treated as
                // addresses rather than real titles and leave the header unchanged.
                if (!view.getUrl().contains(title)
                        && !title.startsWith("http")
                        && !title.startsWith("www")) {
                    // The "page not found" title shows the error view and blanks the header
                    // instead of displaying that text.
                    if (TextUtils.equals(title, "找不到网页")) {
                        noNetworkView.setVisibility(View.VISIBLE);
                        title = "";
                    }
                    tvTitle.setText(title);
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooser(valueCallback, "");
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooser(valueCallback, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            return true;

        }

        /**
         * WebView shows an empty full-size FrameLayout while a video buffers, so nothing visible
         * appears in that time.
         */
        @Override
        public View getVideoLoadingProgressView() {

            FrameLayout frameLayout = new FrameLayout(activity);

            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return frameLayout;

        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri> filePathCallback, Object fileChooserParams) {
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (!MyTextUtil.isEmptyString(message)) {
                MyAlertDialog alertDialog = new MyAlertDialog(activity);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.setTitle(message);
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
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (!MyTextUtil.isEmptyString(message)) {
                MyConfirmDialog mConfirmDialog = new MyConfirmDialog(activity);
                mConfirmDialog.setCanceledOnTouchOutside(false);
                mConfirmDialog.setCancelable(false);
                mConfirmDialog.setTitle(message);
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

    }

    @Override
    public void onClick(View v) {
        // Taps that Util.isFastDoubleClick flags are ignored, so a quick double tap cannot close
        // or reload twice.
        if (Util.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.dwl_btn_close) {
            dismiss();
        } else if (i == R.id.dwl_btn_refresh) {
            // Reloads the current page, which runs onPageStarted again and so hides the error
            // view.
            mWebView.reload();
        }
    }


    /**
     * Receives true after show() displays the sheet and false whenever the sheet is dismissed.
     */
    public interface MyOnDialogStatusListener {
        void onDialogStatusChange(boolean isShow);
    }

    /**
     * For a .mp4 URL, loads a javascript: URL that takes the last video element on the page and
     * adds a play listener calling app.notifyVideoStart(). That call needs a page-global app
     * object. URLs not ending in .mp4 are left alone.
     */
    private void checkHasVideoUrl(String url) {
        if (!checkUrlIsVideo(url)) {
            return;
        }
        String js = "javascript:";
        js += "var videos = document.getElementsByTagName('video');var video_last;var video = videos[videos.length-1];";
        js += "if (video != undefined && video != video_last) {";
        js += "video_last = video;";
        js += "function video_start() {";
        js += "app.notifyVideoStart();";
        js += "}";
        js += "video.addEventListener('play', video_start);";
        js += "}";
        mWebView.loadUrl(js);
    }

}
