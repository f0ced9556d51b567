/*
 * Gives typed references to the views of the activity_me_coupons layout, whose top view is a
 * LinearLayout. inflate builds the tree and hands its root to bind. bind finds all eight required
 * children by id in order, then builds the instance or throws and names the first missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public final class ActivityMeCouponsBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives to that type; getRoot returns this
   * same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView couponsArraw;

  @NonNull
  public final ImageView couponsBtnBack;

  @NonNull
  public final Button couponsBtnOnUse;

  /**
   * The view under coupons_listview must be a SwipeMenuListView from the swipemenulistview
   * library, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final SwipeMenuListView couponsListview;

  @NonNull
  public final LinearLayout couponsOnSearch;

  @NonNull
  public final TextView couponsOnSearchTxt;

  @NonNull
  public final TextView myCouponsTitle;

  private ActivityMeCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView couponsArraw,
      @NonNull ImageView couponsBtnBack, @NonNull Button couponsBtnOnUse,
      @NonNull SwipeMenuListView couponsListview, @NonNull LinearLayout couponsOnSearch,
      @NonNull TextView couponsOnSearchTxt, @NonNull TextView myCouponsTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.couponsArraw = couponsArraw;
    this.couponsBtnBack = couponsBtnBack;
    this.couponsBtnOnUse = couponsBtnOnUse;
    this.couponsListview = couponsListview;
    this.couponsOnSearch = couponsOnSearch;
    this.couponsOnSearchTxt = couponsOnSearchTxt;
    this.myCouponsTitle = myCouponsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching yields layout params that suit parent, while root stays the
    // layout's own LinearLayout. attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_me_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeCouponsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error code after this block, and id keeps the id that failed;
    // later ids are not checked.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.coupons_arraw;
      ImageView couponsArraw = ViewBindings.findChildViewById(rootView, id);
      if (couponsArraw == null) {
        break missingId;
      }

      id = R.id.coupons_btn_back;
      ImageView couponsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (couponsBtnBack == null) {
        break missingId;
      }

      id = R.id.coupons_btn_on_use;
      Button couponsBtnOnUse = ViewBindings.findChildViewById(rootView, id);
      if (couponsBtnOnUse == null) {
        break missingId;
      }

      // The list is looked up like any other view; only its declared class differs, so a mismatch
      // surfaces as a ClassCastException rather than the missing-view message.
      id = R.id.coupons_listview;
      SwipeMenuListView couponsListview = ViewBindings.findChildViewById(rootView, id);
      if (couponsListview == null) {
        break missingId;
      }

      id = R.id.coupons_on_search;
      LinearLayout couponsOnSearch = ViewBindings.findChildViewById(rootView, id);
      if (couponsOnSearch == null) {
        break missingId;
      }

      id = R.id.coupons_on_search_txt;
      TextView couponsOnSearchTxt = ViewBindings.findChildViewById(rootView, id);
      if (couponsOnSearchTxt == null) {
        break missingId;
      }

      id = R.id.my_coupons_title;
      TextView myCouponsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myCouponsTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; arguments must follow the constructor's
      // parameter order, since the two ImageViews and the two TextViews could be swapped without a
      // compile error.
      return new ActivityMeCouponsBinding((LinearLayout) rootView, appTitleLayout, couponsArraw,
          couponsBtnBack, couponsBtnOnUse, couponsListview, couponsOnSearch, couponsOnSearchTxt,
          myCouponsTitle);
    }
    // getResourceName gives the full name of the failed id, for example one ending in
    // id/coupons_listview, for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
