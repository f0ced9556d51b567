/*
 * Collects the seven views of the item_order_quick_price_item layout (an ImageView, a
 * RelativeLayout, four TextViews and a MyBoldTextView) into final typed fields under a FrameLayout
 * root. Callers get an instance from bind, either directly on an existing view tree or through an
 * inflate overload that creates the tree first. bind resolves the ids in a fixed order and stops
 * at the first absent one, so it can never produce an instance with a null field.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemOrderQuickPriceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemOqpIvPic;

  @NonNull
  public final RelativeLayout itemOqpLayout;

  @NonNull
  public final TextView itemOqpTextVipPrice;

  /**
   * Typed as MyBoldTextView, so the view under item_oqp_tv_name must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final MyBoldTextView itemOqpTvName;

  @NonNull
  public final TextView itemOqpTvPrice;

  @NonNull
  public final TextView itemOqpTvPriceSales;

  @NonNull
  public final TextView itemOqpTvPriceUnit;

  private ItemOrderQuickPriceItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemOqpIvPic, @NonNull RelativeLayout itemOqpLayout,
      @NonNull TextView itemOqpTextVipPrice, @NonNull MyBoldTextView itemOqpTvName,
      @NonNull TextView itemOqpTvPrice, @NonNull TextView itemOqpTvPriceSales,
      @NonNull TextView itemOqpTvPriceUnit) {
    this.rootView = rootView;
    this.itemOqpIvPic = itemOqpIvPic;
    this.itemOqpLayout = itemOqpLayout;
    this.itemOqpTextVipPrice = itemOqpTextVipPrice;
    this.itemOqpTvName = itemOqpTvName;
    this.itemOqpTvPrice = itemOqpTvPrice;
    this.itemOqpTvPriceSales = itemOqpTvPriceSales;
    this.itemOqpTvPriceUnit = itemOqpTvPriceUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderQuickPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderQuickPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_quick_price_item, parent, false);
    // The root is attached here only when requested. parent is dereferenced directly, so
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderQuickPriceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, from item_oqp_iv_pic to item_oqp_tv_price_unit. id is set before
    // each lookup, so a break always leaves it naming the failing view.
    missingId: {
      id = R.id.item_oqp_iv_pic;
      ImageView itemOqpIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemOqpIvPic == null) {
        break missingId;
      }

      id = R.id.item_oqp_layout;
      RelativeLayout itemOqpLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemOqpLayout == null) {
        break missingId;
      }

      id = R.id.item_oqp_text_vip_price;
      TextView itemOqpTextVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOqpTextVipPrice == null) {
        break missingId;
      }

      id = R.id.item_oqp_tv_name;
      // The assignment inserts a cast to MyBoldTextView, so a plain TextView with this id throws
      // ClassCastException rather than breaking out.
      MyBoldTextView itemOqpTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemOqpTvName == null) {
        break missingId;
      }

      id = R.id.item_oqp_tv_price;
      TextView itemOqpTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOqpTvPrice == null) {
        break missingId;
      }

      id = R.id.item_oqp_tv_price_sales;
      TextView itemOqpTvPriceSales = ViewBindings.findChildViewById(rootView, id);
      if (itemOqpTvPriceSales == null) {
        break missingId;
      }

      id = R.id.item_oqp_tv_price_unit;
      TextView itemOqpTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemOqpTvPriceUnit == null) {
        break missingId;
      }

      return new ItemOrderQuickPriceItemBinding((FrameLayout) rootView, itemOqpIvPic, itemOqpLayout,
          itemOqpTextVipPrice, itemOqpTvName, itemOqpTvPrice, itemOqpTvPriceSales,
          itemOqpTvPriceUnit);
    }
    // Example: if only item_oqp_tv_price_sales is missing, five lookups succeed and the sixth
    // breaks with id set to it. The message then names item_oqp_tv_price_sales.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
