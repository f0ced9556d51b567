/*
 * Binds the item_member_coupon_new layout to typed fields, looking up the same five child ids that
 * the item_member_coupon layout uses and expecting an ASLinearLayout root. inflate builds the view
 * tree and hands it to bind. bind looks up each child in a fixed order and constructs the binding
 * only when none is missing. The first child that cannot be found ends bind with a
 * NullPointerException naming its resource.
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

public final class ItemMemberCouponNewBinding implements ViewBinding {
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
   * Reachable only from bind, which guarantees that each argument has already been looked up and
   * found non-null.
   */
  private ItemMemberCouponNewBinding(@NonNull ASLinearLayout rootView,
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
  public static ItemMemberCouponNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCouponNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent. The
    // explicit addView then attaches the root, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.item_member_coupon_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCouponNewBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; a missing one breaks out with its id.
    int id;
    // Because id is overwritten before each lookup, the reported id always belongs to the first
    // child found missing. If both tv_money and tv_type are absent, only tv_money is named.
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

      // The ASLinearLayout cast comes after the lookups, so a root of another type passes every
      // lookup and then throws a ClassCastException here.
      return new ItemMemberCouponNewBinding((ASLinearLayout) rootView, itemMemberCouponIvUsedTag,
          itemMemberCouponLayoutBg, itemMemberCouponTvDesc, itemMemberCouponTvMoney,
          itemMemberCouponTvType);
    }
    // getResourceName converts the numeric id into its package, type and entry name, so the
    // message shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
