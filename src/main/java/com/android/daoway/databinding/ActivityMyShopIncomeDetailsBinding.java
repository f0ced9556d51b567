/*
 * Inflates activity_my_shop_income_details and binds its root LinearLayout with four child views:
 * a title layout, a back image, a RefreshListView and a no-data layout. The inflate overloads lead
 * to bind, which checks each ID in order. bind builds the instance only when every child exists;
 * the first missing ID aborts it with a NullPointerException naming that resource.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.RefreshListView;

public final class ActivityMyShopIncomeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView myShopIncomeDetailsBack;

  /**
   * RefreshListView is a custom view class; the lookup in bind fails with ClassCastException if
   * the layout declares a different class under this ID.
   */
  @NonNull
  public final RefreshListView myShopIncomeDetailsListview;

  @NonNull
  public final LinearLayout myShopIncomeDetailsNoDataLayout;

  /**
   * Reachable only from bind, so all four child fields are non-null on every instance.
   */
  private ActivityMyShopIncomeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView myShopIncomeDetailsBack,
      @NonNull RefreshListView myShopIncomeDetailsListview,
      @NonNull LinearLayout myShopIncomeDetailsNoDataLayout) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.myShopIncomeDetailsBack = myShopIncomeDetailsBack;
    this.myShopIncomeDetailsListview = myShopIncomeDetailsListview;
    this.myShopIncomeDetailsNoDataLayout = myShopIncomeDetailsNoDataLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyShopIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyShopIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the optional addView below does the
    // attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_shop_income_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups decides which ID is reported when several are missing: title layout, back,
   * list view, then no-data layout.
   */
  @NonNull
  public static ActivityMyShopIncomeDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.my_shop_income_details_back;
      ImageView myShopIncomeDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (myShopIncomeDetailsBack == null) {
        break missingId;
      }

      id = R.id.my_shop_income_details_listview;
      RefreshListView myShopIncomeDetailsListview = ViewBindings.findChildViewById(rootView, id);
      if (myShopIncomeDetailsListview == null) {
        break missingId;
      }

      id = R.id.my_shop_income_details_no_data_layout;
      LinearLayout myShopIncomeDetailsNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (myShopIncomeDetailsNoDataLayout == null) {
        break missingId;
      }

      // All four children were found by this point; the root cast is the last check that can fail.
      return new ActivityMyShopIncomeDetailsBinding((LinearLayout) rootView, appTitleLayout,
          myShopIncomeDetailsBack, myShopIncomeDetailsListview, myShopIncomeDetailsNoDataLayout);
    }
    // Converts the numeric id to its full resource name for the message; only the first missing
    // view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
