/*
 * Binds the activity_generalize_detail layout to eight typed view fields plus its LinearLayout
 * root. inflate builds the layout and hands its root to bind. bind resolves each id in a fixed
 * order and returns a binding only when all eight views exist; otherwise it throws with the name
 * of the first absent id.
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
import com.android.view.RefreshListView;

/**
 * Instances exist only through bind, and their fields never change after the private constructor
 * sets them.
 */
public final class ActivityGeneralizeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView generalizeDetailBtnBack;

  /**
   * Declared as RefreshListView, so a view under generalize_detail_listview of any other class
   * makes bind fail with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RefreshListView generalizeDetailListview;

  @NonNull
  public final LinearLayout generalizeDetailNoDataLayout;

  @NonNull
  public final TextView generalizeDetailNoDataTxt;

  @NonNull
  public final LinearLayout generalizeDetailTabLayout;

  @NonNull
  public final TextView generalizeDetailTabTv1;

  @NonNull
  public final TextView generalizeDetailTabTv2;

  private ActivityGeneralizeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView generalizeDetailBtnBack,
      @NonNull RefreshListView generalizeDetailListview,
      @NonNull LinearLayout generalizeDetailNoDataLayout,
      @NonNull TextView generalizeDetailNoDataTxt, @NonNull LinearLayout generalizeDetailTabLayout,
      @NonNull TextView generalizeDetailTabTv1, @NonNull TextView generalizeDetailTabTv2) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.generalizeDetailBtnBack = generalizeDetailBtnBack;
    this.generalizeDetailListview = generalizeDetailListview;
    this.generalizeDetailNoDataLayout = generalizeDetailNoDataLayout;
    this.generalizeDetailNoDataTxt = generalizeDetailNoDataTxt;
    this.generalizeDetailTabLayout = generalizeDetailTabLayout;
    this.generalizeDetailTabTv1 = generalizeDetailTabTv1;
    this.generalizeDetailTabTv2 = generalizeDetailTabTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and its layout params come from
    // the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, comes back from inflate.
    // The parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_generalize_detail, parent, false);
    // Requires a non-null parent when true, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralizeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A break leaves this block with id holding the failed lookup's id. Completing every lookup
    // reaches the return inside the block instead.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.generalize_detail_btn_back;
      ImageView generalizeDetailBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (generalizeDetailBtnBack == null) {
        break missingId;
      }

      id = R.id.generalize_detail_listview;
      RefreshListView generalizeDetailListview = ViewBindings.findChildViewById(rootView, id);
      if (generalizeDetailListview == null) {
        break missingId;
      }

      id = R.id.generalize_detail_no_data_layout;
      LinearLayout generalizeDetailNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalizeDetailNoDataLayout == null) {
        break missingId;
      }

      id = R.id.generalize_detail_no_data_txt;
      TextView generalizeDetailNoDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (generalizeDetailNoDataTxt == null) {
        break missingId;
      }

      id = R.id.generalize_detail_tab_layout;
      LinearLayout generalizeDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalizeDetailTabLayout == null) {
        break missingId;
      }

      // Both tab text views are required. If generalize_detail_tab_tv_1 is missing, the lookup for
      // generalize_detail_tab_tv_2 never runs and tv_1 is the id reported.
      id = R.id.generalize_detail_tab_tv_1;
      TextView generalizeDetailTabTv1 = ViewBindings.findChildViewById(rootView, id);
      if (generalizeDetailTabTv1 == null) {
        break missingId;
      }

      id = R.id.generalize_detail_tab_tv_2;
      TextView generalizeDetailTabTv2 = ViewBindings.findChildViewById(rootView, id);
      if (generalizeDetailTabTv2 == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new ActivityGeneralizeDetailBinding((LinearLayout) rootView, appTitleLayout,
          generalizeDetailBtnBack, generalizeDetailListview, generalizeDetailNoDataLayout,
          generalizeDetailNoDataTxt, generalizeDetailTabLayout, generalizeDetailTabTv1,
          generalizeDetailTabTv2);
    }
    // Turns the first missing id into a package:type/name string so the exception message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
