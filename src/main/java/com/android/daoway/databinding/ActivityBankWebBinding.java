/*
 * Holds typed references to the bank web screen's views: the title bar, a WebView with its
 * ProgressBar and title text, back and close controls, and a connection-error layout with a
 * refresh Button. The inflate methods build R.layout.activity_bank_web and hand the root to bind.
 * bind looks up all eight children in a fixed order. It either throws a NullPointerException
 * naming the first absent ID or passes them all to the private constructor.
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

public final class ActivityBankWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final Button bankBtnRefresh;

  @NonNull
  public final LinearLayout bankLayoutConnectionErrorBg;

  @NonNull
  public final ProgressBar bankProgressBar;

  @NonNull
  public final ImageView bankWebBtnBack;

  @NonNull
  public final Button bankWebBtnClose;

  @NonNull
  public final TextView bankWebTitle;

  @NonNull
  public final WebView bankWebview;

  /**
   * Arguments arrive in the same order as the lookups in bind; all are non-null because bind
   * leaves before construction on any miss.
   */
  private ActivityBankWebBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull Button bankBtnRefresh,
      @NonNull LinearLayout bankLayoutConnectionErrorBg, @NonNull ProgressBar bankProgressBar,
      @NonNull ImageView bankWebBtnBack, @NonNull Button bankWebBtnClose,
      @NonNull TextView bankWebTitle, @NonNull WebView bankWebview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.bankBtnRefresh = bankBtnRefresh;
    this.bankLayoutConnectionErrorBg = bankLayoutConnectionErrorBg;
    this.bankProgressBar = bankProgressBar;
    this.bankWebBtnBack = bankWebBtnBack;
    this.bankWebBtnClose = bankWebBtnClose;
    this.bankWebTitle = bankWebTitle;
    this.bankWebview = bankWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read the root's layout parameters against it, while false
    // keeps the root unattached. The addView below is the only attaching step, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bank_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With eight lookups, a missing bank_progressBar leaves id at R.id.bank_progressBar after
    // app_title_layout, bank_btn_refresh and bank_layout_connection_error_bg were found; the
    // remaining four views are skipped.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.bank_btn_refresh;
      Button bankBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bankBtnRefresh == null) {
        break missingId;
      }

      id = R.id.bank_layout_connection_error_bg;
      LinearLayout bankLayoutConnectionErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (bankLayoutConnectionErrorBg == null) {
        break missingId;
      }

      id = R.id.bank_progressBar;
      ProgressBar bankProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bankProgressBar == null) {
        break missingId;
      }

      id = R.id.bank_web_btn_back;
      ImageView bankWebBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (bankWebBtnBack == null) {
        break missingId;
      }

      id = R.id.bank_web_btn_close;
      Button bankWebBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (bankWebBtnClose == null) {
        break missingId;
      }

      id = R.id.bank_web_title;
      TextView bankWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankWebTitle == null) {
        break missingId;
      }

      id = R.id.bank_webview;
      WebView bankWebview = ViewBindings.findChildViewById(rootView, id);
      if (bankWebview == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is given a view that is
      // not this layout's root.
      return new ActivityBankWebBinding((LinearLayout) rootView, appTitleLayout, bankBtnRefresh,
          bankLayoutConnectionErrorBg, bankProgressBar, bankWebBtnBack, bankWebBtnClose,
          bankWebTitle, bankWebview);
    }
    // Only reached through a break, so id is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
