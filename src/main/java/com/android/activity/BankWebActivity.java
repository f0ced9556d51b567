/*
 * Sends a prepared JSON payment request to a fixed bank web endpoint inside a WebView and shows
 * the pages that come back. The request string comes from the "jsonStr" extra, or from saved state
 * after recreation. createWebForm wraps it in an HTML page whose form submits itself on load.
 * MyWebViewClient and MyWebChromeClient drive the progress bar, the title and the error view, and
 * the refresh button reloads the current page. Cookies are cleared and caching is turned off
 * before anything loads.
 */
package com.android.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;

/**
 * 银行网页支付页，通过自动提交的表单发送支付请求
 */
public class BankWebActivity extends MyBaseActivity {
	private View noNetworkView;
	private WebView mWebView;
	private ProgressBar pb;
	private TextView tvTitle;
	private String currentUrl;
	private MyProgressBarDialog mProgressDialog;
	/**
	 * The raw request body. It is stored in onSaveInstanceState so a recreated activity rebuilds
	 * and submits the same form.
	 */
	private String jsonStr;
	
	private String url = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?MB_EUserPay";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation, such as after a rotation, the body comes from saved state instead of the
		// intent, so the same request is posted again.
		if (null == savedInstanceState) {
			jsonStr = getIntent().getStringExtra("jsonStr");
		} else {
			jsonStr = savedInstanceState.getString("jsonStr");
		}
		setContentView(R.layout.activity_bank_web);
		initView();
		initWebView();
	}

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.bank_web_title);
		pb = (ProgressBar) findViewById(R.id.bank_progressBar);
		mWebView = (WebView) findViewById(R.id.bank_webview);
		noNetworkView = findViewById(R.id.bank_layout_connection_error_bg);
		findViewById(R.id.bank_web_btn_back).setOnClickListener(this);
		mProgressDialog = new MyProgressBarDialog(this);
	}

	private void initWebView() {
		WebSettings settings = mWebView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(false);
		settings.setJavaScriptEnabled(true);
		settings.setSaveFormData(false);
		try {
			// Clears all cookies before loading, so each payment page starts without an earlier
			// session; any failure here is ignored.
			CookieSyncManager.createInstance(getApplicationContext());
			CookieManager.getInstance().removeAllCookie();
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {
		}
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAllowFileAccess(true);
		settings.setDomStorageEnabled(true);
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());

		currentUrl = url;
		String	 content=createWebForm(url,jsonStr);
		// Loads the generated HTML with the endpoint as its base URL, so the page runs under that
		// origin; the form then POSTs to the same address.
		mWebView.loadDataWithBaseURL(url, content, "text/html","UTF-8", "");
	}

	   /**
	    * Builds a page that POSTs body as a single hidden field, jsonRequestData, to url as soon
	    * as window.onload fires, with no user action needed.
	    */
	   private String createWebForm(String url, String body) {
	        StringBuffer sb = new StringBuffer();
	        sb.append("<html>");
	        sb.append("<head>");
	        sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>");
	        sb.append("<script language=\"javascript\">");
	        sb.append("window.onload= function(){document.getElementById('myForm').submit();}");
	        sb.append("</script>");
	        sb.append("</head>");
	        sb.append("<body>");
	        sb.append("<form id=\"myForm\" action=\"");
	        sb.append(url);
	        sb.append("\" method=\"post\" >");
	        sb.append("<input type=\"hidden\" name=\"jsonRequestData\" value='");
	        // 转义后放入属性值，浏览器提交时会还原为原始内容
	        sb.append(body == null ? null : TextUtils.htmlEncode(body));
	        sb.append("' />");
	        sb.append("</form></body></html>");
	        return sb.toString();
	    }
	   
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the requested URL; the URL is also
			// recorded in currentUrl.
			currentUrl = url;
			return false;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Any load error hides the progress dialog and shows the no-network overlay.
			// onPageStarted hides the overlay again when the next load begins.
			mProgressDialog.cancel();
			noNetworkView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			pb.setVisibility(View.VISIBLE);
			noNetworkView.setVisibility(View.GONE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Ends the dialog started by the refresh button when a page finishes; onReceivedError
			// does the same on failure.
			mProgressDialog.cancel();
			pb.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// A certificate error cancels the load instead of continuing.
			handler.cancel();
			super.onReceivedSslError(view, handler, error);
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			tvTitle.setText(title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// newProgress runs from 0 to 100, which matches the ProgressBar's default maximum, so
			// it is passed through unchanged.
			pb.setProgress(newProgress);
		}
	}

	public class JavascriptInterface {

		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		@android.webkit.JavascriptInterface
		public void onLogin() {
		}
	}

	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if (id == R.id.bank_web_btn_back || id == R.id.bank_web_btn_close) {
			finish();
		} else if (id == R.id.bank_btn_refresh) {
			// Shows a dialog that stays up until onPageFinished or onReceivedError cancels it.
			mProgressDialog.show();
			mWebView.reload();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("jsonStr", jsonStr);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected String currentActivityName() {
		return "BankWebActivity";
	}
}
