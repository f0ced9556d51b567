/*
 * Binds one price row of an order report: a divider view, two images and five TextViews under a
 * root LinearLayout. Callers either inflate the layout through one of the inflate overloads or
 * hand an existing view to bind; both paths end in the private constructor. bind resolves all
 * eight children by ID, in order, and returns only when every one exists. A single absent child
 * aborts the whole bind with an exception that carries that child's resource name.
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

public final class LayoutReportOrderPriceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View because the code only needs to show, hide or size it, not read content
   * from it.
   */
  @NonNull
  public final View itemOrderDivLine;

  @NonNull
  public final ImageView itemOrderImage1;

  @NonNull
  public final ImageView itemOrderPriceIvFeedback;

  @NonNull
  public final TextView itemOrderPriceTvName;

  @NonNull
  public final TextView itemOrderPriceTvNum;

  @NonNull
  public final TextView itemOrderPriceTvPrice;

  @NonNull
  public final TextView itemOrderPriceTvPrice1;

  @NonNull
  public final TextView itemOrderPriceTvSkuName;

  private LayoutReportOrderPriceItemBinding(@NonNull LinearLayout rootView,
      @NonNull View itemOrderDivLine, @NonNull ImageView itemOrderImage1,
      @NonNull ImageView itemOrderPriceIvFeedback, @NonNull TextView itemOrderPriceTvName,
      @NonNull TextView itemOrderPriceTvNum, @NonNull TextView itemOrderPriceTvPrice,
      @NonNull TextView itemOrderPriceTvPrice1, @NonNull TextView itemOrderPriceTvSkuName) {
    this.rootView = rootView;
    this.itemOrderDivLine = itemOrderDivLine;
    this.itemOrderImage1 = itemOrderImage1;
    this.itemOrderPriceIvFeedback = itemOrderPriceIvFeedback;
    this.itemOrderPriceTvName = itemOrderPriceTvName;
    this.itemOrderPriceTvNum = itemOrderPriceTvNum;
    this.itemOrderPriceTvPrice = itemOrderPriceTvPrice;
    this.itemOrderPriceTvPrice1 = itemOrderPriceTvPrice1;
    this.itemOrderPriceTvSkuName = itemOrderPriceTvSkuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportOrderPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is returned detached, and its own layout_
    // attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportOrderPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose, so the view is added at most once and only by the
    // explicit addView below; a true attachToParent with a null parent makes that addView throw.
    View root = inflater.inflate(R.layout.layout_report_order_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportOrderPriceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this block with id still set to that lookup's ID;
    // the code after the block relies on this to report which view was missing.
    missingId: {
      id = R.id.item_order_div_line;
      View itemOrderDivLine = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderDivLine == null) {
        break missingId;
      }

      id = R.id.item_order_image_1;
      ImageView itemOrderImage1 = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderImage1 == null) {
        break missingId;
      }

      id = R.id.item_order_price_iv_feedback;
      ImageView itemOrderPriceIvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceIvFeedback == null) {
        break missingId;
      }

      id = R.id.item_order_price_tv_name;
      TextView itemOrderPriceTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceTvName == null) {
        break missingId;
      }

      id = R.id.item_order_price_tv_num;
      TextView itemOrderPriceTvNum = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceTvNum == null) {
        break missingId;
      }

      id = R.id.item_order_price_tv_price;
      TextView itemOrderPriceTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceTvPrice == null) {
        break missingId;
      }

      id = R.id.item_order_price_tv_price_1;
      TextView itemOrderPriceTvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceTvPrice1 == null) {
        break missingId;
      }

      id = R.id.item_order_price_tv_sku_name;
      TextView itemOrderPriceTvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderPriceTvSkuName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new LayoutReportOrderPriceItemBinding((LinearLayout) rootView, itemOrderDivLine,
          itemOrderImage1, itemOrderPriceIvFeedback, itemOrderPriceTvName, itemOrderPriceTvNum,
          itemOrderPriceTvPrice, itemOrderPriceTvPrice1, itemOrderPriceTvSkuName);
    }
    // Failing lookups surface as a NullPointerException whose message ends in the entry name, for
    // example id/item_order_price_tv_sku_name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
