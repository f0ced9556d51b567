/*
 * Wraps the item_map_call_driver_price layout: a LinearLayout root plus two inner layouts and two
 * text views. inflate builds the tree and delegates to bind. bind finds the four required views in
 * order and fails on the first absent one.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemMapCallDriverPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMdfpCouponLayout;

  @NonNull
  public final LinearLayout itemMdfpPriceLayout;

  @NonNull
  public final TextView itemMdfpTvCoupon;

  @NonNull
  public final MyBoldTextView itemMdfpTvPrice;

  /**
   * Private, so a holder is only created by bind once all four lookups succeed.
   */
  private ItemMapCallDriverPriceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMdfpCouponLayout, @NonNull LinearLayout itemMdfpPriceLayout,
      @NonNull TextView itemMdfpTvCoupon, @NonNull MyBoldTextView itemMdfpTvPrice) {
    this.rootView = rootView;
    this.itemMdfpCouponLayout = itemMdfpCouponLayout;
    this.itemMdfpPriceLayout = itemMdfpPriceLayout;
    this.itemMdfpTvCoupon = itemMdfpTvCoupon;
    this.itemMdfpTvPrice = itemMdfpTvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapCallDriverPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced for addView.
   * The inflater gets false either way, so attaching happens here.
   */
  @NonNull
  public static ItemMapCallDriverPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_call_driver_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree holding only item_mdfp_coupon_layout and item_mdfp_price_layout passes the
   * first two checks. It then fails on item_mdfp_tv_coupon, and the exception names that ID;
   * item_mdfp_tv_price is never looked up.
   */
  @NonNull
  public static ItemMapCallDriverPriceBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the throw can report which lookup failed.
    int id;
    missingId: {
      id = R.id.item_mdfp_coupon_layout;
      LinearLayout itemMdfpCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpCouponLayout == null) {
        break missingId;
      }

      id = R.id.item_mdfp_price_layout;
      LinearLayout itemMdfpPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpPriceLayout == null) {
        break missingId;
      }

      id = R.id.item_mdfp_tv_coupon;
      TextView itemMdfpTvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpTvCoupon == null) {
        break missingId;
      }

      id = R.id.item_mdfp_tv_price;
      // Must resolve to a MyBoldTextView or a subclass, otherwise the assignment throws
      // ClassCastException.
      MyBoldTextView itemMdfpTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpTvPrice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ItemMapCallDriverPriceBinding((LinearLayout) rootView, itemMdfpCouponLayout,
          itemMdfpPriceLayout, itemMdfpTvCoupon, itemMdfpTvPrice);
    }
    // Resolves the failing ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
