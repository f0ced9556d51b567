/*
 * Binds the activity_my_shop_withdrawal_details layout to typed fields, so callers can reach its
 * six required child views without repeated lookups. Both inflate overloads build the view tree
 * and pass the root to bind. bind finds each child by ID and calls the private constructor only
 * when every one is present, so a finished binding never holds a null field. Callers that already
 * have the inflated view call bind directly.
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

public final class ActivityMyShopWithdrawalDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final TextView myCollectionNoDataTv;

  @NonNull
  public final LinearLayout myCollectionNodataLayout;

  @NonNull
  public final ImageView okWithdrawalDetailsBack;

  @NonNull
  public final RefreshListView okWithdrawalDetailsListview;

  @NonNull
  public final TextView okWithdrawalDetailsTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityMyShopWithdrawalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull TextView myCollectionNoDataTv,
      @NonNull LinearLayout myCollectionNodataLayout, @NonNull ImageView okWithdrawalDetailsBack,
      @NonNull RefreshListView okWithdrawalDetailsListview,
      @NonNull TextView okWithdrawalDetailsTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.myCollectionNoDataTv = myCollectionNoDataTv;
    this.myCollectionNodataLayout = myCollectionNodataLayout;
    this.okWithdrawalDetailsBack = okWithdrawalDetailsBack;
    this.okWithdrawalDetailsListview = okWithdrawalDetailsListview;
    this.okWithdrawalDetailsTitle = okWithdrawalDetailsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyShopWithdrawalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyShopWithdrawalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent is used only to build layout params. The
    // addView below does the attaching. A null parent combined with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_my_shop_withdrawal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyShopWithdrawalDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // absent view. For example, if my_collection_no_data_tv is missing, the app_title_layout
    // already found is dropped and the exception reports my_collection_no_data_tv.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.my_collection_no_data_tv;
      TextView myCollectionNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionNoDataTv == null) {
        break missingId;
      }

      id = R.id.my_collection_nodata_layout;
      LinearLayout myCollectionNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionNodataLayout == null) {
        break missingId;
      }

      id = R.id.ok_withdrawal_details_back;
      ImageView okWithdrawalDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (okWithdrawalDetailsBack == null) {
        break missingId;
      }

      id = R.id.ok_withdrawal_details_listview;
      RefreshListView okWithdrawalDetailsListview = ViewBindings.findChildViewById(rootView, id);
      if (okWithdrawalDetailsListview == null) {
        break missingId;
      }

      id = R.id.ok_withdrawal_details_title;
      TextView okWithdrawalDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (okWithdrawalDetailsTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityMyShopWithdrawalDetailsBinding((LinearLayout) rootView, appTitleLayout,
          myCollectionNoDataTv, myCollectionNodataLayout, okWithdrawalDetailsBack,
          okWithdrawalDetailsListview, okWithdrawalDetailsTitle);
    }
    // Converts the numeric ID into its full resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
