/*
 * Binds R.layout.activity_cert_face_webview to typed final fields: a web view, a progress bar, an
 * error layout with a refresh button, and title-bar controls. inflate builds the tree and passes
 * it to bind. bind finds the nine required views by id and hands them, with the LinearLayout root,
 * to the private constructor. Any missing view ends in a NullPointerException naming its id.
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

public final class ActivityCertFaceWebviewBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the received view to that type; it is returned by
   * getRoot.
   */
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

  @NonNull
  public final ImageView bannerWebviewBtnBack;

  @NonNull
  public final ImageView webBtnBack;

  @NonNull
  public final TextView webBtnClose;

  @NonNull
  public final TextView webTitle;

  private ActivityCertFaceWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull Button bannerBtnRefresh,
      @NonNull LinearLayout bannerLayoutConnectionErrorBg, @NonNull ProgressBar bannerProgressBar,
      @NonNull WebView bannerWebview, @NonNull ImageView bannerWebviewBtnBack,
      @NonNull ImageView webBtnBack, @NonNull TextView webBtnClose, @NonNull TextView webTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.bannerBtnRefresh = bannerBtnRefresh;
    this.bannerLayoutConnectionErrorBg = bannerLayoutConnectionErrorBg;
    this.bannerProgressBar = bannerProgressBar;
    this.bannerWebview = bannerWebview;
    this.bannerWebviewBtnBack = bannerWebviewBtnBack;
    this.webBtnBack = webBtnBack;
    this.webBtnClose = webBtnClose;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertFaceWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertFaceWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself, so the root returned is the layout's top view.
    // If attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_cert_face_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same order-dependent scheme as the other bindings. If both banner_webview and
   * web_title are absent, the break fires at banner_webview, and only that id is reported.
   */
  @NonNull
  public static ActivityCertFaceWebviewBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.web_title;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ActivityCertFaceWebviewBinding((LinearLayout) rootView, appTitleLayout,
          bannerBtnRefresh, bannerLayoutConnectionErrorBg, bannerProgressBar, bannerWebview,
          bannerWebviewBtnBack, webBtnBack, webBtnClose, webTitle);
    }
    // Runs only after a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
