/*
 * Gives typed access to the eleven named child views of the item_map_call_taxi_price layout and
 * its LinearLayout root. The field names overlap those of the driver price item, but the IDs are
 * looked up in this layout's own tree. inflate builds the layout and hands it to bind. bind checks
 * every ID in a fixed order and either constructs the holder or throws, naming the first absent
 * ID.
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

public final class ItemMapCallTaxiPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type: any widget class with this ID is accepted.
   */
  @NonNull
  public final View itemMdfpBottomLine;

  @NonNull
  public final LinearLayout itemMdfpCouponLayout;

  @NonNull
  public final LinearLayout itemMdfpGroupLayout;

  @NonNull
  public final ImageView itemMdfpIvCheck;

  @NonNull
  public final ImageView itemMdfpIvPic;

  @NonNull
  public final LinearLayout itemMdfpPriceLayout;

  @NonNull
  public final View itemMdfpTopLine;

  @NonNull
  public final TextView itemMdfpTvCoupon;

  /**
   * MyBoldTextView type: the view under item_mdfp_tv_group_name must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final MyBoldTextView itemMdfpTvGroupName;

  @NonNull
  public final TextView itemMdfpTvName;

  @NonNull
  public final MyBoldTextView itemMdfpTvPrice;

  /**
   * Private; only bind calls it, and only after each of the eleven lookups returned non-null.
   */
  private ItemMapCallTaxiPriceBinding(@NonNull LinearLayout rootView,
      @NonNull View itemMdfpBottomLine, @NonNull LinearLayout itemMdfpCouponLayout,
      @NonNull LinearLayout itemMdfpGroupLayout, @NonNull ImageView itemMdfpIvCheck,
      @NonNull ImageView itemMdfpIvPic, @NonNull LinearLayout itemMdfpPriceLayout,
      @NonNull View itemMdfpTopLine, @NonNull TextView itemMdfpTvCoupon,
      @NonNull MyBoldTextView itemMdfpTvGroupName, @NonNull TextView itemMdfpTvName,
      @NonNull MyBoldTextView itemMdfpTvPrice) {
    this.rootView = rootView;
    this.itemMdfpBottomLine = itemMdfpBottomLine;
    this.itemMdfpCouponLayout = itemMdfpCouponLayout;
    this.itemMdfpGroupLayout = itemMdfpGroupLayout;
    this.itemMdfpIvCheck = itemMdfpIvCheck;
    this.itemMdfpIvPic = itemMdfpIvPic;
    this.itemMdfpPriceLayout = itemMdfpPriceLayout;
    this.itemMdfpTopLine = itemMdfpTopLine;
    this.itemMdfpTvCoupon = itemMdfpTvCoupon;
    this.itemMdfpTvGroupName = itemMdfpTvGroupName;
    this.itemMdfpTvName = itemMdfpTvName;
    this.itemMdfpTvPrice = itemMdfpTvPrice;
  }

  /**
   * Narrower return type than the interface's View, so callers get the LinearLayout without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapCallTaxiPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout params; the caller is responsible for adding
    // it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView. The inflater always receives false,
   * so a given parent only provides layout params until it is added here.
   */
  @NonNull
  public static ItemMapCallTaxiPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_call_taxi_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout. Throws NullPointerException naming the first missing
   * required view.
   */
  @NonNull
  public static ItemMapCallTaxiPriceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value, the failing ID, is still available
    // after the break.
    int id;
    missingId: {
      // Lookups run in this order: if both item_mdfp_top_line and item_mdfp_tv_name were missing,
      // only item_mdfp_top_line would be reported, because the check for it comes first.
      id = R.id.item_mdfp_bottom_line;
      View itemMdfpBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpBottomLine == null) {
        break missingId;
      }

      id = R.id.item_mdfp_coupon_layout;
      LinearLayout itemMdfpCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpCouponLayout == null) {
        break missingId;
      }

      id = R.id.item_mdfp_group_layout;
      LinearLayout itemMdfpGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpGroupLayout == null) {
        break missingId;
      }

      id = R.id.item_mdfp_iv_check;
      ImageView itemMdfpIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpIvCheck == null) {
        break missingId;
      }

      id = R.id.item_mdfp_iv_pic;
      ImageView itemMdfpIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpIvPic == null) {
        break missingId;
      }

      id = R.id.item_mdfp_price_layout;
      LinearLayout itemMdfpPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpPriceLayout == null) {
        break missingId;
      }

      id = R.id.item_mdfp_top_line;
      View itemMdfpTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpTopLine == null) {
        break missingId;
      }

      id = R.id.item_mdfp_tv_coupon;
      TextView itemMdfpTvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpTvCoupon == null) {
        break missingId;
      }

      id = R.id.item_mdfp_tv_group_name;
      MyBoldTextView itemMdfpTvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpTvGroupName == null) {
        break missingId;
      }

      id = R.id.item_mdfp_tv_name;
      TextView itemMdfpTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpTvName == null) {
        break missingId;
      }

      id = R.id.item_mdfp_tv_price;
      // findChildViewById searches below the root. A found view of another class throws
      // ClassCastException on this assignment rather than giving null.
      MyBoldTextView itemMdfpTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMdfpTvPrice == null) {
        break missingId;
      }

      // All eleven views are present at this point, which is what makes every field non-null.
      return new ItemMapCallTaxiPriceBinding((LinearLayout) rootView, itemMdfpBottomLine,
          itemMdfpCouponLayout, itemMdfpGroupLayout, itemMdfpIvCheck, itemMdfpIvPic,
          itemMdfpPriceLayout, itemMdfpTopLine, itemMdfpTvCoupon, itemMdfpTvGroupName,
          itemMdfpTvName, itemMdfpTvPrice);
    }
    // Converts the numeric ID to its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
