/*
 * Gives typed access to the views of the activity_get_coupon layout so callers avoid repeated
 * lookups. Both inflate overloads build the view tree from that layout and hand its root to bind.
 * bind finds each of the eleven required children and passes them, with the root, to the private
 * constructor. A binding is created only when every child was found, so no field is ever null;
 * otherwise bind throws instead of returning.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.RefreshListView;

public final class ActivityGetCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView getCouponBack;

  @NonNull
  public final TextView getCouponBtnConversion;

  @NonNull
  public final Button getCouponBtnMyCoupon;

  @NonNull
  public final LinearLayout getCouponCenterLayout;

  @NonNull
  public final EditText getCouponEtConversion;

  @NonNull
  public final FrameLayout getCouponFrameLayout;

  @NonNull
  public final ImageView getCouponIvConversionClear;

  @NonNull
  public final RecyclerView getCouponLayoutRecyclerview;

  @NonNull
  public final RefreshListView getCouponsListview;

  @NonNull
  public final LinearLayout getCouponsOnSearch;

  /**
   * Private so that instances come only from bind, after each argument has passed its null check
   * there.
   */
  private ActivityGetCouponBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView getCouponBack,
      @NonNull TextView getCouponBtnConversion, @NonNull Button getCouponBtnMyCoupon,
      @NonNull LinearLayout getCouponCenterLayout, @NonNull EditText getCouponEtConversion,
      @NonNull FrameLayout getCouponFrameLayout, @NonNull ImageView getCouponIvConversionClear,
      @NonNull RecyclerView getCouponLayoutRecyclerview, @NonNull RefreshListView getCouponsListview,
      @NonNull LinearLayout getCouponsOnSearch) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.getCouponBack = getCouponBack;
    this.getCouponBtnConversion = getCouponBtnConversion;
    this.getCouponBtnMyCoupon = getCouponBtnMyCoupon;
    this.getCouponCenterLayout = getCouponCenterLayout;
    this.getCouponEtConversion = getCouponEtConversion;
    this.getCouponFrameLayout = getCouponFrameLayout;
    this.getCouponIvConversionClear = getCouponIvConversionClear;
    this.getCouponLayoutRecyclerview = getCouponLayoutRecyclerview;
    this.getCouponsListview = getCouponsListview;
    this.getCouponsOnSearch = getCouponsOnSearch;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params can be applied to the root, and attachment is
    // always false here. Attaching by hand below means bind always receives the layout's own root
    // rather than the parent it was added to.
    View root = inflater.inflate(R.layout.activity_get_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetCouponBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing resource, so the
    // constructor is skipped.
    missingId: {
      id = R.id.app_title_layout;
      // The view type is inferred from this variable. A view that has this id but a different
      // class fails with a ClassCastException rather than yielding null.
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.get_coupon_back;
      ImageView getCouponBack = ViewBindings.findChildViewById(rootView, id);
      if (getCouponBack == null) {
        break missingId;
      }

      id = R.id.get_coupon_btn_conversion;
      TextView getCouponBtnConversion = ViewBindings.findChildViewById(rootView, id);
      if (getCouponBtnConversion == null) {
        break missingId;
      }

      id = R.id.get_coupon_btn_my_coupon;
      Button getCouponBtnMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (getCouponBtnMyCoupon == null) {
        break missingId;
      }

      id = R.id.get_coupon_center_layout;
      LinearLayout getCouponCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (getCouponCenterLayout == null) {
        break missingId;
      }

      id = R.id.get_coupon_et_conversion;
      EditText getCouponEtConversion = ViewBindings.findChildViewById(rootView, id);
      if (getCouponEtConversion == null) {
        break missingId;
      }

      id = R.id.get_coupon_frame_layout;
      FrameLayout getCouponFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (getCouponFrameLayout == null) {
        break missingId;
      }

      id = R.id.get_coupon_iv_conversion_clear;
      ImageView getCouponIvConversionClear = ViewBindings.findChildViewById(rootView, id);
      if (getCouponIvConversionClear == null) {
        break missingId;
      }

      id = R.id.get_coupon_layout_recyclerview;
      RecyclerView getCouponLayoutRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (getCouponLayoutRecyclerview == null) {
        break missingId;
      }

      id = R.id.get_coupons_listview;
      RefreshListView getCouponsListview = ViewBindings.findChildViewById(rootView, id);
      if (getCouponsListview == null) {
        break missingId;
      }

      id = R.id.get_coupons_on_search;
      LinearLayout getCouponsOnSearch = ViewBindings.findChildViewById(rootView, id);
      if (getCouponsOnSearch == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ActivityGetCouponBinding((LinearLayout) rootView, appTitleLayout, getCouponBack,
          getCouponBtnConversion, getCouponBtnMyCoupon, getCouponCenterLayout, getCouponEtConversion,
          getCouponFrameLayout, getCouponIvConversionClear, getCouponLayoutRecyclerview,
          getCouponsListview, getCouponsOnSearch);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, such
    // as package:id/get_coupon_back, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so the caller gets no
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
