/*
 * Gives typed access to the views of the item_buy_tech_price_item_layout layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout and call bind, which can also bind a root
 * inflated elsewhere. bind finds five descendants by ID in field order: an inner LinearLayout, a
 * plain time-line view and three text views. It returns a binding only when all are present, and
 * otherwise throws naming the first one missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemBuyTechPriceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout priceItemLayout;

  /**
   * Typed as plain View, so any view class under price_item_time_line is accepted; only its
   * absence fails bind.
   */
  @NonNull
  public final View priceItemTimeLine;

  @NonNull
  public final TextView priceItemTvBill;

  @NonNull
  public final TextView priceItemTvName;

  @NonNull
  public final TextView priceItemTvTime;

  private ItemBuyTechPriceItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout priceItemLayout, @NonNull View priceItemTimeLine,
      @NonNull TextView priceItemTvBill, @NonNull TextView priceItemTvName,
      @NonNull TextView priceItemTvTime) {
    this.rootView = rootView;
    this.priceItemLayout = priceItemLayout;
    this.priceItemTimeLine = priceItemTimeLine;
    this.priceItemTvBill = priceItemTvBill;
    this.priceItemTvName = priceItemTvName;
    this.priceItemTvTime = priceItemTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyTechPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and false, so nothing is attached and no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyTechPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The manual addView below does that, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_buy_tech_price_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyTechPriceItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A break anywhere in this block leaves id set to the ID that was just searched for.
    missingId: {
      id = R.id.price_item_layout;
      LinearLayout priceItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceItemLayout == null) {
        break missingId;
      }

      id = R.id.price_item_time_line;
      // Because the expected type is View, this lookup cannot fail through a type mismatch, unlike
      // the LinearLayout and TextView lookups around it.
      View priceItemTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (priceItemTimeLine == null) {
        break missingId;
      }

      id = R.id.price_item_tv_bill;
      TextView priceItemTvBill = ViewBindings.findChildViewById(rootView, id);
      if (priceItemTvBill == null) {
        break missingId;
      }

      id = R.id.price_item_tv_name;
      TextView priceItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (priceItemTvName == null) {
        break missingId;
      }

      id = R.id.price_item_tv_time;
      TextView priceItemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (priceItemTvTime == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. That succeeds only for a FrameLayout root, and every
      // argument is already known to be non-null.
      return new ItemBuyTechPriceItemLayoutBinding((FrameLayout) rootView, priceItemLayout,
          priceItemTimeLine, priceItemTvBill, priceItemTvName, priceItemTvTime);
    }
    // Names the missing view by its resource name. For example, if only price_item_tv_bill is
    // absent, the first two lookups pass and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
