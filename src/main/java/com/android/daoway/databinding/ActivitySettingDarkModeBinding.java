/*
 * Wraps the dark-mode settings layout R.layout.activity_setting_dark_mode in an object holding its
 * root LinearLayout and six child views found by id. inflate builds the tree without attaching,
 * adds it to parent only when asked, and passes it to bind. bind looks up the six ids in order and
 * throws a NullPointerException naming the first one missing.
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

public final class ActivitySettingDarkModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView sdmBtnBack;

  /**
   * A LinearLayout container whose label is bound separately as sdmTvFollowSystem. bind needs both
   * ids to be present.
   */
  @NonNull
  public final LinearLayout sdmBtnFollowSystem;

  @NonNull
  public final TextView sdmBtnNo;

  @NonNull
  public final TextView sdmBtnYes;

  @NonNull
  public final TextView sdmTvFollowSystem;

  private ActivitySettingDarkModeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView sdmBtnBack,
      @NonNull LinearLayout sdmBtnFollowSystem, @NonNull TextView sdmBtnNo,
      @NonNull TextView sdmBtnYes, @NonNull TextView sdmTvFollowSystem) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.sdmBtnBack = sdmBtnBack;
    this.sdmBtnFollowSystem = sdmBtnFollowSystem;
    this.sdmBtnNo = sdmBtnNo;
    this.sdmBtnYes = sdmBtnYes;
    this.sdmTvFollowSystem = sdmTvFollowSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater always gets false, so root
   * is the layout's own top view and not parent.
   */
  @NonNull
  public static ActivitySettingDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_dark_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingDarkModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order. With both sdm_btn_no and sdm_btn_yes absent, the message would
    // name sdm_btn_no.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.sdm_btn_back;
      ImageView sdmBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (sdmBtnBack == null) {
        break missingId;
      }

      id = R.id.sdm_btn_follow_system;
      LinearLayout sdmBtnFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (sdmBtnFollowSystem == null) {
        break missingId;
      }

      id = R.id.sdm_btn_no;
      TextView sdmBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (sdmBtnNo == null) {
        break missingId;
      }

      id = R.id.sdm_btn_yes;
      TextView sdmBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (sdmBtnYes == null) {
        break missingId;
      }

      id = R.id.sdm_tv_follow_system;
      TextView sdmTvFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (sdmTvFollowSystem == null) {
        break missingId;
      }

      // The root cast comes only after all six lookups pass. If the root is not a LinearLayout,
      // ClassCastException is thrown here rather than the missing-view error.
      return new ActivitySettingDarkModeBinding((LinearLayout) rootView, appTitleLayout, sdmBtnBack,
          sdmBtnFollowSystem, sdmBtnNo, sdmBtnYes, sdmTvFollowSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
