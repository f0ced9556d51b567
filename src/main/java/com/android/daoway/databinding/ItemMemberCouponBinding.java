/*
 * Wraps the item_member_coupon layout so callers reach its five children through typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind. bind resolves every child
 * under the root and builds an instance only after all of them are found, so a binding that exists
 * always has every field set. A child missing from the layout makes bind throw with that child's
 * resource name.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

public final class ItemMemberCouponBinding implements ViewBinding {
  @NonNull
  private final ASLinearLayout rootView;

  @NonNull
  public final ImageView itemMemberCouponIvUsedTag;

  @NonNull
  public final FrameLayout itemMemberCouponLayoutBg;

  @NonNull
  public final TextView itemMemberCouponTvDesc;

  @NonNull
  public final MyBoldTextView itemMemberCouponTvMoney;

  @NonNull
  public final TextView itemMemberCouponTvType;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * views as given, without checking them.
   */
  private ItemMemberCouponBinding(@NonNull ASLinearLayout rootView,
      @NonNull ImageView itemMemberCouponIvUsedTag, @NonNull FrameLayout itemMemberCouponLayoutBg,
      @NonNull TextView itemMemberCouponTvDesc, @NonNull MyBoldTextView itemMemberCouponTvMoney,
      @NonNull TextView itemMemberCouponTvType) {
    this.rootView = rootView;
    this.itemMemberCouponIvUsedTag = itemMemberCouponIvUsedTag;
    this.itemMemberCouponLayoutBg = itemMemberCouponLayoutBg;
    this.itemMemberCouponTvDesc = itemMemberCouponTvDesc;
    this.itemMemberCouponTvMoney = itemMemberCouponTvMoney;
    this.itemMemberCouponTvType = itemMemberCouponTvType;
  }

  @Override
  @NonNull
  public ASLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout attributes get no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // false. Attaching is done separately by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCouponBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; a missing one breaks out with its id.
    int id;
    // id is assigned just before each lookup, so at a break it holds the id of the first missing
    // child. For example, if item_member_coupon_tv_desc is absent, the used-tag and background
    // lookups pass and the message names tv_desc.
    missingId: {
      id = R.id.item_member_coupon_iv_used_tag;
      ImageView itemMemberCouponIvUsedTag = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponIvUsedTag == null) {
        break missingId;
      }

      id = R.id.item_member_coupon_layout_bg;
      FrameLayout itemMemberCouponLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponLayoutBg == null) {
        break missingId;
      }

      id = R.id.item_member_coupon_tv_desc;
      TextView itemMemberCouponTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponTvDesc == null) {
        break missingId;
      }

      id = R.id.item_member_coupon_tv_money;
      MyBoldTextView itemMemberCouponTvMoney = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponTvMoney == null) {
        break missingId;
      }

      id = R.id.item_member_coupon_tv_type;
      TextView itemMemberCouponTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberCouponTvType == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not an ASLinearLayout
      // fails here with a ClassCastException, not with the missing-view message.
      return new ItemMemberCouponBinding((ASLinearLayout) rootView, itemMemberCouponIvUsedTag,
          itemMemberCouponLayoutBg, itemMemberCouponTvDesc, itemMemberCouponTvMoney,
          itemMemberCouponTvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
