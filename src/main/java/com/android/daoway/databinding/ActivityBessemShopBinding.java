/*
 * Binds the views of the activity_bessem_shop layout into typed, final fields so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or hands an already inflated root to bind directly.
 * bind looks up each of the seven required children by id in a fixed order and builds the instance
 * only when all are found. Otherwise it throws, naming the first id that was absent, so a returned
 * binding never holds a null view.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.RefreshListView;

public final class ActivityBessemShopBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the inflated root to that
   * class, and that cast throws ClassCastException if the layout's root is anything else.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView bessemShopBtnBack;

  @NonNull
  public final Button bessemShopBtnRefresh;

  @NonNull
  public final LinearLayout bessemShopLayoutConnectionErrorBg;

  /**
   * Typed as the custom RefreshListView, so the view found under bessem_shop_listView must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RefreshListView bessemShopListView;

  @NonNull
  public final RelativeLayout bessemShopNoServiceLayout;

  @NonNull
  public final ImageView imageviewCoupons;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees that every
   * field is non-null.
   */
  private ActivityBessemShopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView bessemShopBtnBack,
      @NonNull Button bessemShopBtnRefresh,
      @NonNull LinearLayout bessemShopLayoutConnectionErrorBg,
      @NonNull RefreshListView bessemShopListView,
      @NonNull RelativeLayout bessemShopNoServiceLayout, @NonNull ImageView imageviewCoupons) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.bessemShopBtnBack = bessemShopBtnBack;
    this.bessemShopBtnRefresh = bessemShopBtnRefresh;
    this.bessemShopLayoutConnectionErrorBg = bessemShopLayoutConnectionErrorBg;
    this.bessemShopListView = bessemShopListView;
    this.bessemShopNoServiceLayout = bessemShopNoServiceLayout;
    this.imageviewCoupons = imageviewCoupons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBessemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML have no parent to build
    // LayoutParams from and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBessemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, letting parent only supply
    // LayoutParams. The view is added by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bessem_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBessemShopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id left in id.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.bessem_shop_btn_back;
      ImageView bessemShopBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (bessemShopBtnBack == null) {
        break missingId;
      }

      id = R.id.bessem_shop_btn_refresh;
      Button bessemShopBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bessemShopBtnRefresh == null) {
        break missingId;
      }

      id = R.id.bessem_shop_layout_connection_error_bg;
      LinearLayout bessemShopLayoutConnectionErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (bessemShopLayoutConnectionErrorBg == null) {
        break missingId;
      }

      id = R.id.bessem_shop_listView;
      RefreshListView bessemShopListView = ViewBindings.findChildViewById(rootView, id);
      if (bessemShopListView == null) {
        break missingId;
      }

      id = R.id.bessem_shop_no_service_layout;
      RelativeLayout bessemShopNoServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bessemShopNoServiceLayout == null) {
        break missingId;
      }

      id = R.id.imageview_coupons;
      ImageView imageviewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCoupons == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, so none of the constructor arguments
      // is null here.
      return new ActivityBessemShopBinding((LinearLayout) rootView, appTitleLayout,
          bessemShopBtnBack, bessemShopBtnRefresh, bessemShopLayoutConnectionErrorBg,
          bessemShopListView, bessemShopNoServiceLayout, imageviewCoupons);
    }
    // Turns the numeric id left by the break into its full resource name, of the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
