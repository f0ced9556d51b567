/*
 * Holds typed references to the seven child views of the item_new_coupon layout, under a
 * LinearLayout root, so callers can reach them without repeated id lookups. The two inflate
 * overloads create the root, optionally attach it, and then delegate to bind, which is also the
 * entry point for a view tree that already exists. bind either returns an instance with every
 * field set or throws, and the fields never change afterwards.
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

public final class ItemNewCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemNewCouponLayoutBg;

  @NonNull
  public final TextView itemNewCouponTvDesc;

  @NonNull
  public final MyBoldTextView itemNewCouponTvMoney;

  @NonNull
  public final MyBoldTextView itemNewCouponTvNum;

  @NonNull
  public final TextView itemNewCouponTvTime;

  @NonNull
  public final TextView itemNewCouponTvTitle;

  @NonNull
  public final TextView itemNewCouponTvType;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private ItemNewCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemNewCouponLayoutBg, @NonNull TextView itemNewCouponTvDesc,
      @NonNull MyBoldTextView itemNewCouponTvMoney, @NonNull MyBoldTextView itemNewCouponTvNum,
      @NonNull TextView itemNewCouponTvTime, @NonNull TextView itemNewCouponTvTitle,
      @NonNull TextView itemNewCouponTvType) {
    this.rootView = rootView;
    this.itemNewCouponLayoutBg = itemNewCouponLayoutBg;
    this.itemNewCouponTvDesc = itemNewCouponTvDesc;
    this.itemNewCouponTvMoney = itemNewCouponTvMoney;
    this.itemNewCouponTvNum = itemNewCouponTvNum;
    this.itemNewCouponTvTime = itemNewCouponTvTime;
    this.itemNewCouponTvTitle = itemNewCouponTvTitle;
    this.itemNewCouponTvType = itemNewCouponTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given LayoutParams from a container, so the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflate would otherwise return the parent rather than
    // the inflated root that bind needs. The parent is still passed so that the root's layout
    // attributes become LayoutParams. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_new_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.item_new_coupon_layout_bg;
      LinearLayout itemNewCouponLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponLayoutBg == null) {
        break missingId;
      }

      id = R.id.item_new_coupon_tv_desc;
      TextView itemNewCouponTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponTvDesc == null) {
        break missingId;
      }

      id = R.id.item_new_coupon_tv_money;
      // The assignment casts the result to MyBoldTextView, so a view of another class with this id
      // throws ClassCastException here instead of breaking out.
      MyBoldTextView itemNewCouponTvMoney = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponTvMoney == null) {
        break missingId;
      }

      id = R.id.item_new_coupon_tv_num;
      MyBoldTextView itemNewCouponTvNum = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponTvNum == null) {
        break missingId;
      }

      id = R.id.item_new_coupon_tv_time;
      TextView itemNewCouponTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponTvTime == null) {
        break missingId;
      }

      id = R.id.item_new_coupon_tv_title;
      TextView itemNewCouponTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponTvTitle == null) {
        break missingId;
      }

      id = R.id.item_new_coupon_tv_type;
      TextView itemNewCouponTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponTvType == null) {
        break missingId;
      }

      return new ItemNewCouponBinding((LinearLayout) rootView, itemNewCouponLayoutBg,
          itemNewCouponTvDesc, itemNewCouponTvMoney, itemNewCouponTvNum, itemNewCouponTvTime,
          itemNewCouponTvTitle, itemNewCouponTvType);
    }
    // Example: if item_new_coupon_tv_money is absent, two lookups pass and the third breaks with
    // id holding its id. The message then ends in that view's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
