/*
 * Holds typed references to the banner web screen's ten required views: title bar, refresh Button,
 * connection-error layout, ProgressBar, WebView, two back ImageViews, a close TextView, a share
 * ImageView and a title TextView. inflate builds R.layout.activity_banner_webview and passes the
 * root to bind. bind looks the views up in that order and throws a NullPointerException naming the
 * first one that is absent. Otherwise it constructs the binding with every field set once.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityBannerWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final Button bannerBtnRefresh;

  @NonNull
  public final LinearLayout bannerLayoutConnectionErrorBg;

  @NonNull
  public final ProgressBar bannerProgressBar;

  @NonNull
  public final WebView bannerWebview;

  /**
   * This is one of two back ImageViews; bind requires both banner_webview_btn_back and
   * web_btn_back, so the layout must contain each ID or binding fails.
   */
  @NonNull
  public final ImageView bannerWebviewBtnBack;

  @NonNull
  public final ImageView webBtnBack;

  /**
   * The close control is a TextView here, so the view declared as web_btn_close must be a TextView
   * or subclass, or the cast in bind throws.
   */
  @NonNull
  public final TextView webBtnClose;

  @NonNull
  public final ImageView webBtnTopShare;

  @NonNull
  public final TextView webTitle;

  /**
   * Called only from bind after all ten lookups succeeded, so every argument is non-null.
   */
  private ActivityBannerWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull Button bannerBtnRefresh,
      @NonNull LinearLayout bannerLayoutConnectionErrorBg, @NonNull ProgressBar bannerProgressBar,
      @NonNull WebView bannerWebview, @NonNull ImageView bannerWebviewBtnBack,
      @NonNull ImageView webBtnBack, @NonNull TextView webBtnClose, @NonNull ImageView webBtnTopShare,
      @NonNull TextView webTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.bannerBtnRefresh = bannerBtnRefresh;
    this.bannerLayoutConnectionErrorBg = bannerLayoutConnectionErrorBg;
    this.bannerProgressBar = bannerProgressBar;
    this.bannerWebview = bannerWebview;
    this.bannerWebviewBtnBack = bannerWebviewBtnBack;
    this.webBtnBack = webBtnBack;
    this.webBtnClose = webBtnClose;
    this.webBtnTopShare = webBtnTopShare;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflater; attaching happens in addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_banner_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerWebviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id tracks the current lookup. If web_btn_close were missing, the first seven views would be
    // found, id would stay at R.id.web_btn_close, and web_btn_top_share and web_title would not be
    // searched.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.banner_btn_refresh;
      Button bannerBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bannerBtnRefresh == null) {
        break missingId;
      }

      id = R.id.banner_layout_connection_error_bg;
      LinearLayout bannerLayoutConnectionErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayoutConnectionErrorBg == null) {
        break missingId;
      }

      id = R.id.banner_progressBar;
      ProgressBar bannerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bannerProgressBar == null) {
        break missingId;
      }

      id = R.id.banner_webview;
      WebView bannerWebview = ViewBindings.findChildViewById(rootView, id);
      if (bannerWebview == null) {
        break missingId;
      }

      id = R.id.banner_webview_btn_back;
      ImageView bannerWebviewBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (bannerWebviewBtnBack == null) {
        break missingId;
      }

      id = R.id.web_btn_back;
      ImageView webBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (webBtnBack == null) {
        break missingId;
      }

      id = R.id.web_btn_close;
      TextView webBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (webBtnClose == null) {
        break missingId;
      }

      id = R.id.web_btn_top_share;
      ImageView webBtnTopShare = ViewBindings.findChildViewById(rootView, id);
      if (webBtnTopShare == null) {
        break missingId;
      }

      id = R.id.web_title;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, the root type this binding exposes
      // through getRoot.
      return new ActivityBannerWebviewBinding((LinearLayout) rootView, appTitleLayout,
          bannerBtnRefresh, bannerLayoutConnectionErrorBg, bannerProgressBar, bannerWebview,
          bannerWebviewBtnBack, webBtnBack, webBtnClose, webBtnTopShare, webTitle);
    }
    // Reached only through a break; getResourceName turns the ID into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
