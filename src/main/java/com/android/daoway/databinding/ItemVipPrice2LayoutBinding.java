/*
 * Binds item_vip_price_2_layout: inflate inflates it and may attach it to a parent, then bind
 * finds its four required children by ID and builds the binding, or throws NullPointerException
 * naming the first ID it could not find. The ASFrameLayout root is held both as rootView and as
 * itemVipPriceView.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

public final class ItemVipPrice2LayoutBinding implements ViewBinding {
  @NonNull
  private final ASFrameLayout rootView;

  @NonNull
  public final ImageView itemVipPriceIv;

  @NonNull
  public final TextView itemVipPriceTvName;

  @NonNull
  public final MyBoldTextView itemVipPriceTvPrice;

  @NonNull
  public final TextView itemVipPriceTvUnit;

  /**
   * Cast from the root in bind rather than searched for, so it is the same object getRoot returns.
   */
  @NonNull
  public final ASFrameLayout itemVipPriceView;

  /**
   * Private: instances come only from bind, after every child has been found non-null.
   */
  private ItemVipPrice2LayoutBinding(@NonNull ASFrameLayout rootView,
      @NonNull ImageView itemVipPriceIv, @NonNull TextView itemVipPriceTvName,
      @NonNull MyBoldTextView itemVipPriceTvPrice, @NonNull TextView itemVipPriceTvUnit,
      @NonNull ASFrameLayout itemVipPriceView) {
    this.rootView = rootView;
    this.itemVipPriceIv = itemVipPriceIv;
    this.itemVipPriceTvName = itemVipPriceTvName;
    this.itemVipPriceTvPrice = itemVipPriceTvPrice;
    this.itemVipPriceTvUnit = itemVipPriceTvUnit;
    this.itemVipPriceView = itemVipPriceView;
  }

  @Override
  @NonNull
  public ASFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrice2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must add getRoot() to
    // a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrice2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the layout's own root, not the parent; when
    // attachToParent is true, the parent must be non-null for the following addView.
    View root = inflater.inflate(R.layout.item_vip_price_2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrice2LayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out with id set to that view's ID; only a full pass reaches the
    // return.
    missingId: {
      id = R.id.item_vip_price_iv;
      ImageView itemVipPriceIv = ViewBindings.findChildViewById(rootView, id);
      if (itemVipPriceIv == null) {
        break missingId;
      }

      id = R.id.item_vip_price_tv_name;
      TextView itemVipPriceTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemVipPriceTvName == null) {
        break missingId;
      }

      id = R.id.item_vip_price_tv_price;
      MyBoldTextView itemVipPriceTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemVipPriceTvPrice == null) {
        break missingId;
      }

      id = R.id.item_vip_price_tv_unit;
      TextView itemVipPriceTvUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemVipPriceTvUnit == null) {
        break missingId;
      }

      // A root that is not an ASFrameLayout throws ClassCastException here instead of the
      // missing-view error.
      ASFrameLayout itemVipPriceView = (ASFrameLayout) rootView;

      return new ItemVipPrice2LayoutBinding((ASFrameLayout) rootView, itemVipPriceIv,
          itemVipPriceTvName, itemVipPriceTvPrice, itemVipPriceTvUnit, itemVipPriceView);
    }
    // If only item_vip_price_tv_unit is absent, the three earlier lookups pass, id holds its ID,
    // and the message names id/item_vip_price_tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
