/*
 * Holds typed references to the five required children of R.layout.activity_alipay_setting plus
 * its LinearLayout root. inflate creates the tree and passes it to bind. bind looks up the back
 * image, the CenterDrawableTextView, two TextViews and the title bar in that order. It throws a
 * NullPointerException that names the first absent ID, and otherwise calls the private
 * constructor.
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
import com.android.view.CenterDrawableTextView;

public final class ActivityAlipaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aliSetBtnBack;

  /**
   * Typed as CenterDrawableTextView, so the view declared under ali_set_btn_modify must be that
   * class or a subclass; the lookup's generic result is cast to this type at the assignment in
   * bind.
   */
  @NonNull
  public final CenterDrawableTextView aliSetBtnModify;

  @NonNull
  public final TextView aliSetTvSm;

  @NonNull
  public final TextView aliSetTvStatus;

  @NonNull
  public final RelativeLayout appTitleLayout;

  private ActivityAlipaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aliSetBtnBack, @NonNull CenterDrawableTextView aliSetBtnModify,
      @NonNull TextView aliSetTvSm, @NonNull TextView aliSetTvStatus,
      @NonNull RelativeLayout appTitleLayout) {
    this.rootView = rootView;
    this.aliSetBtnBack = aliSetBtnBack;
    this.aliSetBtnModify = aliSetBtnModify;
    this.aliSetTvSm = aliSetTvSm;
    this.aliSetTvStatus = aliSetTvStatus;
    this.appTitleLayout = appTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlipaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlipaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which only uses parent for layout
    // attributes; the optional addView below does the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_alipay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlipaySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. If ali_set_tv_sm were
    // missing, the back and modify views would be found first, and the status text and title bar
    // would never be searched.
    missingId: {
      id = R.id.ali_set_btn_back;
      ImageView aliSetBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (aliSetBtnBack == null) {
        break missingId;
      }

      id = R.id.ali_set_btn_modify;
      CenterDrawableTextView aliSetBtnModify = ViewBindings.findChildViewById(rootView, id);
      if (aliSetBtnModify == null) {
        break missingId;
      }

      id = R.id.ali_set_tv_sm;
      TextView aliSetTvSm = ViewBindings.findChildViewById(rootView, id);
      if (aliSetTvSm == null) {
        break missingId;
      }

      id = R.id.ali_set_tv_status;
      TextView aliSetTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (aliSetTvStatus == null) {
        break missingId;
      }

      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's LinearLayout root; another root type throws
      // ClassCastException.
      return new ActivityAlipaySettingBinding((LinearLayout) rootView, aliSetBtnBack,
          aliSetBtnModify, aliSetTvSm, aliSetTvStatus, appTitleLayout);
    }
    // getResourceName turns the ID of the first absent view into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
