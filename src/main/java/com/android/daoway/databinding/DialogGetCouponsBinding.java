/*
 * Inflates or wraps the R.layout.dialog_get_coupons view tree and keeps its LinearLayout root, a
 * close image and a MyFlexibleListView as final fields. inflate creates the tree and hands it to
 * bind, which resolves both children by id before the private constructor runs.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyFlexibleListView;

public final class DialogGetCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, so it and rootView are one object.
   */
  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final ImageView dialogGetCouponBtnClose;

  @NonNull
  public final MyFlexibleListView dialogGetCouponsListview;

  private DialogGetCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsDialogContentLayout, @NonNull ImageView dialogGetCouponBtnClose,
      @NonNull MyFlexibleListView dialogGetCouponsListview) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dialogGetCouponBtnClose = dialogGetCouponBtnClose;
    this.dialogGetCouponsListview = dialogGetCouponsListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the layout's root is returned for bind; if attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_get_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetCouponsBinding bind(@NonNull View rootView) {
    // Casts before any lookup, so a root that is not a LinearLayout throws ClassCastException
    // first.
    LinearLayout bsDialogContentLayout = (LinearLayout) rootView;
    int id;
    // id tracks the view being sought, so a break reports dialog_get_coupon_btn_close if it is
    // missing, and dialog_get_coupons_listview only if the close view is found.
    missingId: {
      id = R.id.dialog_get_coupon_btn_close;
      ImageView dialogGetCouponBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetCouponBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_get_coupons_listview;
      // The generic lookup's implicit cast throws ClassCastException if this id belongs to a view
      // that is not a MyFlexibleListView.
      MyFlexibleListView dialogGetCouponsListview = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetCouponsListview == null) {
        break missingId;
      }

      return new DialogGetCouponsBinding((LinearLayout) rootView, bsDialogContentLayout,
          dialogGetCouponBtnClose, dialogGetCouponsListview);
    }
    // Reached only through a break, and builds the message from the resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
