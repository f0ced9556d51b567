/*
 * Binds the service_details_sub_header_item layout, holding typed references to nine required
 * children under a LinearLayout root: a RecyclerView, four LinearLayout containers and four
 * TextViews. The inflate overloads create the tree from the layout and end in bind. bind looks the
 * children up one at a time, stops at the first missing one and throws with its resource name.
 * Otherwise it passes all ten views to the private constructor. The binding only stores
 * references; callers configure the views themselves.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ServiceDetailsSubHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this RecyclerView; setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView serviceSubHeaderCouponListview;

  @NonNull
  public final LinearLayout serviceSubHeaderPromotionLayout;

  @NonNull
  public final LinearLayout serviceSubHeaderPromotionTotalLayout;

  @NonNull
  public final TextView serviceSubHeaderPromotionTotalText;

  @NonNull
  public final LinearLayout serviceSubHeaderTechIconLayout;

  @NonNull
  public final LinearLayout serviceSubHeaderTechLayout;

  @NonNull
  public final TextView serviceSubHeaderTechTvNum;

  @NonNull
  public final TextView serviceSubHeaderTvAppointTime;

  @NonNull
  public final TextView serviceSubHeaderTvItemTitle;

  /**
   * Takes the views in the same order bind finds them. All of them are non-null because bind
   * throws before calling this if any lookup fails.
   */
  private ServiceDetailsSubHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView serviceSubHeaderCouponListview,
      @NonNull LinearLayout serviceSubHeaderPromotionLayout,
      @NonNull LinearLayout serviceSubHeaderPromotionTotalLayout,
      @NonNull TextView serviceSubHeaderPromotionTotalText,
      @NonNull LinearLayout serviceSubHeaderTechIconLayout,
      @NonNull LinearLayout serviceSubHeaderTechLayout,
      @NonNull TextView serviceSubHeaderTechTvNum,
      @NonNull TextView serviceSubHeaderTvAppointTime,
      @NonNull TextView serviceSubHeaderTvItemTitle) {
    this.rootView = rootView;
    this.serviceSubHeaderCouponListview = serviceSubHeaderCouponListview;
    this.serviceSubHeaderPromotionLayout = serviceSubHeaderPromotionLayout;
    this.serviceSubHeaderPromotionTotalLayout = serviceSubHeaderPromotionTotalLayout;
    this.serviceSubHeaderPromotionTotalText = serviceSubHeaderPromotionTotalText;
    this.serviceSubHeaderTechIconLayout = serviceSubHeaderTechIconLayout;
    this.serviceSubHeaderTechLayout = serviceSubHeaderTechLayout;
    this.serviceSubHeaderTechTvNum = serviceSubHeaderTechTvNum;
    this.serviceSubHeaderTvAppointTime = serviceSubHeaderTvAppointTime;
    this.serviceSubHeaderTvItemTitle = serviceSubHeaderTvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDetailsSubHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDetailsSubHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only to build layout params. Attaching waits until
    // inflation is done and is handled by addView, which throws if parent is null and
    // attachToParent is true.
    View root = inflater.inflate(R.layout.service_details_sub_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDetailsSubHeaderItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      // This is the first lookup, so a missing coupon list is reported ahead of any other missing
      // ID; the search stops at the first failure.
      id = R.id.service_sub_header_coupon_listview;
      RecyclerView serviceSubHeaderCouponListview = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderCouponListview == null) {
        break missingId;
      }

      id = R.id.service_sub_header_promotion_layout;
      LinearLayout serviceSubHeaderPromotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderPromotionLayout == null) {
        break missingId;
      }

      id = R.id.service_sub_header_promotion_total_layout;
      // ViewBindings.findChildViewById searches the root's descendants rather than the root
      // itself, so these views need not be direct children of the root.
      LinearLayout serviceSubHeaderPromotionTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderPromotionTotalLayout == null) {
        break missingId;
      }

      id = R.id.service_sub_header_promotion_total_text;
      TextView serviceSubHeaderPromotionTotalText = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderPromotionTotalText == null) {
        break missingId;
      }

      id = R.id.service_sub_header_tech_icon_layout;
      LinearLayout serviceSubHeaderTechIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderTechIconLayout == null) {
        break missingId;
      }

      id = R.id.service_sub_header_tech_layout;
      LinearLayout serviceSubHeaderTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderTechLayout == null) {
        break missingId;
      }

      id = R.id.service_sub_header_tech_tv_num;
      TextView serviceSubHeaderTechTvNum = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderTechTvNum == null) {
        break missingId;
      }

      id = R.id.service_sub_header_tv_appoint_time;
      TextView serviceSubHeaderTvAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderTvAppointTime == null) {
        break missingId;
      }

      id = R.id.service_sub_header_tv_item_title;
      // This is the last lookup; reaching the return below means all nine children were found with
      // the expected types.
      TextView serviceSubHeaderTvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderTvItemTitle == null) {
        break missingId;
      }

      return new ServiceDetailsSubHeaderItemBinding((LinearLayout) rootView,
          serviceSubHeaderCouponListview, serviceSubHeaderPromotionLayout,
          serviceSubHeaderPromotionTotalLayout, serviceSubHeaderPromotionTotalText,
          serviceSubHeaderTechIconLayout, serviceSubHeaderTechLayout, serviceSubHeaderTechTvNum,
          serviceSubHeaderTvAppointTime, serviceSubHeaderTvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message has the form "Missing required view with ID: " plus the package:id/name string,
    // for example ending in id/service_sub_header_tech_tv_num when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
