/*
 * Binds the item_member_get_coupon layout, which has an ASLinearLayout root and six children: a
 * get text view, a background frame and four text fields. Inflating goes through bind. bind looks
 * up the children in a fixed order and creates the binding through the private constructor only
 * when all six are found. A child that cannot be found makes bind throw a NullPointerException
 * built from that child's resource name, so callers never receive a partly filled binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

public final class ItemMemberGetCouponBinding implements ViewBinding {
  @NonNull
  private final ASLinearLayout rootView;

  /**
   * Typed only as TextView; any click handling has to be attached by the caller, since this class
   * sets no listeners.
   */
  @NonNull
  public final TextView itemMemberCouponBtnGet;

  @NonNull
  public final FrameLayout itemMemberCouponLayoutBg;

  @NonNull
  public final MyBoldTextView itemMemberCouponTvMoney;

  @NonNull
  public final MyBoldTextView itemMemberCouponTvName;

  @NonNull
  public final MyBoldTextView itemMemberCouponTvNum;

  @NonNull
  public final TextView itemMemberCouponTvType;

  /**
   * Stores the root and the six children found by bind; the argument order matches the order of
   * the lookups in bind.
   */
  private ItemMemberGetCouponBinding(@NonNull ASLinearLayout rootView,
      @NonNull TextView itemMemberCouponBtnGet, @NonNull FrameLayout itemMemberCouponLayoutBg,
      @NonNull MyBoldTextView itemMemberCouponTvMoney,
      @NonNull MyBoldTextView itemMemberCouponTvName,
      @NonNull MyBoldTextView itemMemberCouponTvNum, @NonNull TextView itemMemberCouponTvType) {
    this.rootView = rootView;
    this.itemMemberCouponBtnGet = itemMemberCouponBtnGet;
    this.itemMemberCouponLayoutBg = itemMemberCouponLayoutBg;
    this.itemMemberCouponTvMoney = itemMemberCouponTvMoney;
    this.itemMemberCouponTvName = itemMemberCouponTvName;
    this.itemMemberCouponTvNum = itemMemberCouponTvNum;
    this.itemMemberCouponTvType = itemMemberCouponTvType;
  }

  @Override
  @NonNull
  public ASLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root from the parent's
    // layout params. Attaching happens on the next lines, and there a null parent throws when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_get_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberGetCouponBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; a missing one breaks out with its id.
    int id;
    // id is assigned before each lookup so that a break leaves it at the failing child. For
    // example, if item_member_coupon_tv_num is missing, the first four lookups succeed, id holds
    // tv_num's id, and the message names it.
    missingId: {
      id = R.id.item_member_coupon_btn_get;
      TextView itemMemberCouponBtnGet = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponBtnGet == null) {
        break missingId;
      }

      id = R.id.item_member_coupon_layout_bg;
      FrameLayout itemMemberCouponLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponLayoutBg == null) {
        break missingId;
      }

      id = R.id.item_member_coupon_tv_money;
      MyBoldTextView itemMemberCouponTvMoney = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponTvMoney == null) {
        break missingId;
      }

      id = R.id.item_member_coupon_tv_name;
      MyBoldTextView itemMemberCouponTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponTvName == null) {
        break missingId;
      }

      id = R.id.item_member_coupon_tv_num;
      MyBoldTextView itemMemberCouponTvNum = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponTvNum == null) {
        break missingId;
      }

      id = R.id.item_member_coupon_tv_type;
      TextView itemMemberCouponTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponTvType == null) {
        break missingId;
      }

      // The ASLinearLayout cast happens only after every child is found, so a root of the wrong
      // type yields a ClassCastException at this point.
      return new ItemMemberGetCouponBinding((ASLinearLayout) rootView, itemMemberCouponBtnGet,
          itemMemberCouponLayoutBg, itemMemberCouponTvMoney, itemMemberCouponTvName,
          itemMemberCouponTvNum, itemMemberCouponTvType);
    }
    // getResourceName maps the id back to its qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
