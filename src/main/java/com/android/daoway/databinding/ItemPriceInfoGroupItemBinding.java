/*
 * Binds the item_price_info_group_item layout, whose root is a LinearLayout. inflate creates the
 * tree without attaching it through the inflater and then calls bind. bind looks up seven required
 * views, including nested LinearLayouts and MyBoldTextViews, and either builds the binding or
 * throws a NullPointerException naming the first missing id.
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

public final class ItemPriceInfoGroupItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given view to that class; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemGroupLayout;

  @NonNull
  public final LinearLayout itemGroupPriceLayout;

  @NonNull
  public final TextView itemGroupTvCouponTheirPrice;

  @NonNull
  public final LinearLayout itemGroupTvCouponTheirPriceLayout;

  @NonNull
  public final MyBoldTextView itemGroupTvName;

  @NonNull
  public final MyBoldTextView itemGroupTvPrice;

  @NonNull
  public final TextView itemGroupTvPriceUnit;

  /**
   * Only bind calls this, once all seven views have been found, so none of the fields is null.
   */
  private ItemPriceInfoGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemGroupLayout, @NonNull LinearLayout itemGroupPriceLayout,
      @NonNull TextView itemGroupTvCouponTheirPrice,
      @NonNull LinearLayout itemGroupTvCouponTheirPriceLayout,
      @NonNull MyBoldTextView itemGroupTvName, @NonNull MyBoldTextView itemGroupTvPrice,
      @NonNull TextView itemGroupTvPriceUnit) {
    this.rootView = rootView;
    this.itemGroupLayout = itemGroupLayout;
    this.itemGroupPriceLayout = itemGroupPriceLayout;
    this.itemGroupTvCouponTheirPrice = itemGroupTvCouponTheirPrice;
    this.itemGroupTvCouponTheirPriceLayout = itemGroupTvCouponTheirPriceLayout;
    this.itemGroupTvName = itemGroupTvName;
    this.itemGroupTvPrice = itemGroupTvPrice;
    this.itemGroupTvPriceUnit = itemGroupTvPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceInfoGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceInfoGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; attaching to parent, if asked for,
    // is done by hand below.
    View root = inflater.inflate(R.layout.item_price_info_group_item, parent, false);
    // A null parent together with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceInfoGroupItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. With item_group_tv_coupon_their_price_layout missing, the
    // first three pass, id keeps that fourth value, and the later views are never searched.
    missingId: {
      id = R.id.item_group_layout;
      // Searches only below rootView through its children, so a match on the root's own id does
      // not count; a root that is not a ViewGroup fails here.
      LinearLayout itemGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupLayout == null) {
        break missingId;
      }

      id = R.id.item_group_price_layout;
      LinearLayout itemGroupPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupPriceLayout == null) {
        break missingId;
      }

      id = R.id.item_group_tv_coupon_their_price;
      TextView itemGroupTvCouponTheirPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupTvCouponTheirPrice == null) {
        break missingId;
      }

      id = R.id.item_group_tv_coupon_their_price_layout;
      LinearLayout itemGroupTvCouponTheirPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupTvCouponTheirPriceLayout == null) {
        break missingId;
      }

      id = R.id.item_group_tv_name;
      // The target type MyBoldTextView is taken from this variable; a view of another class with
      // this id throws ClassCastException.
      MyBoldTextView itemGroupTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupTvName == null) {
        break missingId;
      }

      id = R.id.item_group_tv_price;
      MyBoldTextView itemGroupTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupTvPrice == null) {
        break missingId;
      }

      id = R.id.item_group_tv_price_unit;
      TextView itemGroupTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupTvPriceUnit == null) {
        break missingId;
      }

      // All seven views exist; casting the root to LinearLayout can still throw ClassCastException
      // if the layout root has another type.
      return new ItemPriceInfoGroupItemBinding((LinearLayout) rootView, itemGroupLayout,
          itemGroupPriceLayout, itemGroupTvCouponTheirPrice, itemGroupTvCouponTheirPriceLayout,
          itemGroupTvName, itemGroupTvPrice, itemGroupTvPriceUnit);
    }
    // Converts the numeric id of the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
