/*
 * Binds the views of the layout_fragment_order_price_item layout: a LinearLayout root and six
 * child views, held in final fields so callers reach them without repeated lookups. Both inflate
 * overloads end in bind. bind searches for every child once, in a fixed order, and builds the
 * holder only when all six are found. A binding stays tied to the one view tree it was built from,
 * so a new inflation needs a new binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutFragmentOrderPriceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemOrderImage1;

  @NonNull
  public final View itemOrderPriceTopLine;

  @NonNull
  public final MyBoldTextView itemOrderPriceTvBill;

  @NonNull
  public final MyBoldTextView itemOrderPriceTvName;

  @NonNull
  public final TextView itemOrderPriceTvQuantity;

  @NonNull
  public final TextView itemOrderPriceTvSkuName;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The argument order must match the call in bind, since several arguments share a type and a
   * swap would not be caught.
   */
  private LayoutFragmentOrderPriceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemOrderImage1, @NonNull View itemOrderPriceTopLine,
      @NonNull MyBoldTextView itemOrderPriceTvBill, @NonNull MyBoldTextView itemOrderPriceTvName,
      @NonNull TextView itemOrderPriceTvQuantity, @NonNull TextView itemOrderPriceTvSkuName) {
    this.rootView = rootView;
    this.itemOrderImage1 = itemOrderImage1;
    this.itemOrderPriceTopLine = itemOrderPriceTopLine;
    this.itemOrderPriceTvBill = itemOrderPriceTvBill;
    this.itemOrderPriceTvName = itemOrderPriceTvName;
    this.itemOrderPriceTvQuantity = itemOrderPriceTvQuantity;
    this.itemOrderPriceTvSkuName = itemOrderPriceTvSkuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentOrderPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container. Use
    // the three-argument overload when the row goes into a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentOrderPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be built from its XML attributes, but
    // attachment is always false here. With false, inflate returns the layout root rather than the
    // parent, which is what bind needs. The view is then added below if asked. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_fragment_order_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentOrderPriceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so the first miss breaks out with id naming
    // exactly that view, and later views are not searched. Example: if item_order_price_tv_bill is
    // absent, the image and top line are found, id becomes the bill's id, and the exception below
    // names it.
    missingId: {
      id = R.id.item_order_image_1;
      ImageView itemOrderImage1 = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderImage1 == null) {
        break missingId;
      }

      id = R.id.item_order_price_top_line;
      View itemOrderPriceTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceTopLine == null) {
        break missingId;
      }

      id = R.id.item_order_price_tv_bill;
      MyBoldTextView itemOrderPriceTvBill = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceTvBill == null) {
        break missingId;
      }

      id = R.id.item_order_price_tv_name;
      MyBoldTextView itemOrderPriceTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceTvName == null) {
        break missingId;
      }

      id = R.id.item_order_price_tv_quantity;
      TextView itemOrderPriceTvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceTvQuantity == null) {
        break missingId;
      }

      id = R.id.item_order_price_tv_sku_name;
      TextView itemOrderPriceTvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceTvSkuName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new LayoutFragmentOrderPriceItemBinding((LinearLayout) rootView, itemOrderImage1,
          itemOrderPriceTopLine, itemOrderPriceTvBill, itemOrderPriceTvName,
          itemOrderPriceTvQuantity, itemOrderPriceTvSkuName);
    }
    // Reached only through a break. getResourceName turns the numeric id into a full name such as
    // package:id/item_order_price_tv_bill, so the message points at the XML entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
