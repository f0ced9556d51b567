/*
 * Binds the three TextViews of layout_order_guest_append_bill_price_item under a LinearLayout
 * root. inflate creates the tree and calls bind, which resolves the three IDs in a fixed order.
 * The binding is built only when all three exist; otherwise bind throws with the resource name of
 * the first absent ID.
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

public final class LayoutOrderGuestAppendBillPriceItemBinding implements ViewBinding {
  /**
   * This is the root given to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderGuestAppendBillItemName;

  @NonNull
  public final TextView orderGuestAppendBillItemNum;

  @NonNull
  public final TextView orderGuestAppendBillItemPrice;

  /**
   * The constructor is private, so every instance comes from bind after all three lookups have
   * returned non-null.
   */
  private LayoutOrderGuestAppendBillPriceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderGuestAppendBillItemName, @NonNull TextView orderGuestAppendBillItemNum,
      @NonNull TextView orderGuestAppendBillItemPrice) {
    this.rootView = rootView;
    this.orderGuestAppendBillItemName = orderGuestAppendBillItemName;
    this.orderGuestAppendBillItemNum = orderGuestAppendBillItemNum;
    this.orderGuestAppendBillItemPrice = orderGuestAppendBillItemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This shorthand passes a null parent and false, so the root is left detached.
   */
  @NonNull
  public static LayoutOrderGuestAppendBillPriceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderGuestAppendBillPriceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is fixed at false here, so the inflater returns the item's own root. Attaching is
    // handled separately below.
    View root = inflater.inflate(R.layout.layout_order_guest_append_bill_price_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderGuestAppendBillPriceItemBinding bind(@NonNull View rootView) {
    // id keeps the ID of the lookup in progress, so it is available for the message after a break.
    int id;
    missingId: {
      id = R.id.order_guest_append_bill_item_name;
      TextView orderGuestAppendBillItemName = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestAppendBillItemName == null) {
        break missingId;
      }

      // If the name view is found but this one is not, id stays at
      // R.id.order_guest_append_bill_item_num, and the message ends in
      // id/order_guest_append_bill_item_num.
      id = R.id.order_guest_append_bill_item_num;
      TextView orderGuestAppendBillItemNum = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestAppendBillItemNum == null) {
        break missingId;
      }

      id = R.id.order_guest_append_bill_item_price;
      TextView orderGuestAppendBillItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestAppendBillItemPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new LayoutOrderGuestAppendBillPriceItemBinding((LinearLayout) rootView,
          orderGuestAppendBillItemName, orderGuestAppendBillItemNum, orderGuestAppendBillItemPrice);
    }
    // getResourceName converts the failing integer ID into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
