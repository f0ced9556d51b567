/*
 * Wraps the dialog_new_coupons layout, a close button plus a scroll view with a content container,
 * in typed fields. inflate always hands the new tree to bind, which looks up the three children by
 * id and either builds the binding or throws, naming the first missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogNewCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogNewCouponBtnClose;

  @NonNull
  public final LinearLayout dialogNewCouponContentLayout;

  @NonNull
  public final ScrollView dialogNewCouponScrollView;

  /**
   * Private, so bind is the only way in, and it calls this only once all three views have been
   * found.
   */
  private DialogNewCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogNewCouponBtnClose,
      @NonNull LinearLayout dialogNewCouponContentLayout,
      @NonNull ScrollView dialogNewCouponScrollView) {
    this.rootView = rootView;
    this.dialogNewCouponBtnClose = dialogNewCouponBtnClose;
    this.dialogNewCouponContentLayout = dialogNewCouponContentLayout;
    this.dialogNewCouponScrollView = dialogNewCouponScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewCouponsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id left in `id`.
    int id;
    // Checked in order close button, content layout, scroll view; if several are absent, only the
    // earliest is named.
    missingId: {
      id = R.id.dialog_new_coupon_btn_close;
      ImageView dialogNewCouponBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogNewCouponBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_new_coupon_content_layout;
      LinearLayout dialogNewCouponContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogNewCouponContentLayout == null) {
        break missingId;
      }

      // This id ends in camel case, so an error for it reads
      // com.android.daoway:id/dialog_new_coupon_scrollView.
      id = R.id.dialog_new_coupon_scrollView;
      ScrollView dialogNewCouponScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dialogNewCouponScrollView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogNewCouponsBinding((LinearLayout) rootView, dialogNewCouponBtnClose,
          dialogNewCouponContentLayout, dialogNewCouponScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
