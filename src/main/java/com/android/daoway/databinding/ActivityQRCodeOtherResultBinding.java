/*
 * Binds the activity_q_r_code_other_result layout's LinearLayout root and three of its
 * descendants: app_title_layout, a back ImageView and a result TextView. inflate hands the
 * inflated root to bind. bind looks the three up in order and throws with the first missing ID's
 * name if any is absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityQRCodeOtherResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView qrcodeOtherResultBtnBack;

  /**
   * Only a TextView reference; this binding sets no text, so what it shows comes from the layout
   * or from callers.
   */
  @NonNull
  public final TextView qrcodeOtherResultTvResult;

  private ActivityQRCodeOtherResultBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView qrcodeOtherResultBtnBack,
      @NonNull TextView qrcodeOtherResultTvResult) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.qrcodeOtherResultBtnBack = qrcodeOtherResultBtnBack;
    this.qrcodeOtherResultTvResult = qrcodeOtherResultTvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQRCodeOtherResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQRCodeOtherResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this layout's root. When attachToParent is true, the
    // next step adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_q_r_code_other_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQRCodeOtherResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the exception with id still
    // naming that view. For example, a missing qrcode_other_result_btn_back leaves id at that ID
    // and skips the third lookup.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.qrcode_other_result_btn_back;
      ImageView qrcodeOtherResultBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeOtherResultBtnBack == null) {
        break missingId;
      }

      id = R.id.qrcode_other_result_tv_result;
      TextView qrcodeOtherResultTvResult = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeOtherResultTvResult == null) {
        break missingId;
      }

      return new ActivityQRCodeOtherResultBinding((LinearLayout) rootView, appTitleLayout,
          qrcodeOtherResultBtnBack, qrcodeOtherResultTvResult);
    }
    // The integer ID is resolved to its resource name only on failure, where the message needs it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
