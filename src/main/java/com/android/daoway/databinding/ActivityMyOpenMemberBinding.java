/*
 * Gives typed, final references to the views of the activity_my_open_member layout, with the same
 * inflate-then-bind path as the member screen binding. Both inflate overloads end in bind. bind
 * resolves each required view by resource id and throws on the first missing one, so a returned
 * binding always has every field set. The root must be a LinearLayout, because bind casts it to
 * one.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * Built only through bind, because the constructor is private.
 */
public final class ActivityMyOpenMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final LinearLayout memberDwPriceLayout;

  @NonNull
  public final RecyclerView memberDwPriceRecyclerview;

  @NonNull
  public final TextView memberDwPriceTvMore;

  @NonNull
  public final ImageView vipBottomBtnOpenMember;

  @NonNull
  public final ImageView vipBtnBack;

  @NonNull
  public final ImageView vipBtnShare;

  /**
   * Three LinearLayouts with ids ending in _1 to _3, in place of the single vip_img_extends_layout
   * that the member binding looks up.
   */
  @NonNull
  public final LinearLayout vipImgExtendsLayout1;

  @NonNull
  public final LinearLayout vipImgExtendsLayout2;

  @NonNull
  public final LinearLayout vipImgExtendsLayout3;

  private ActivityMyOpenMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull LinearLayout memberDwPriceLayout,
      @NonNull RecyclerView memberDwPriceRecyclerview, @NonNull TextView memberDwPriceTvMore,
      @NonNull ImageView vipBottomBtnOpenMember, @NonNull ImageView vipBtnBack,
      @NonNull ImageView vipBtnShare, @NonNull LinearLayout vipImgExtendsLayout1,
      @NonNull LinearLayout vipImgExtendsLayout2, @NonNull LinearLayout vipImgExtendsLayout3) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.memberDwPriceLayout = memberDwPriceLayout;
    this.memberDwPriceRecyclerview = memberDwPriceRecyclerview;
    this.memberDwPriceTvMore = memberDwPriceTvMore;
    this.vipBottomBtnOpenMember = vipBottomBtnOpenMember;
    this.vipBtnBack = vipBtnBack;
    this.vipBtnShare = vipBtnShare;
    this.vipImgExtendsLayout1 = vipImgExtendsLayout1;
    this.vipImgExtendsLayout2 = vipImgExtendsLayout2;
    this.vipImgExtendsLayout3 = vipImgExtendsLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static ActivityMyOpenMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOpenMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive the root's layout
    // parameters, while attachment is left to the explicit addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_open_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOpenMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so after a break id holds the first view found
    // missing. For example, a layout lacking only vip_btn_share leaves id at R.id.vip_btn_share.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.member_dw_price_layout;
      LinearLayout memberDwPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberDwPriceLayout == null) {
        break missingId;
      }

      id = R.id.member_dw_price_recyclerview;
      RecyclerView memberDwPriceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (memberDwPriceRecyclerview == null) {
        break missingId;
      }

      id = R.id.member_dw_price_tv_more;
      TextView memberDwPriceTvMore = ViewBindings.findChildViewById(rootView, id);
      if (memberDwPriceTvMore == null) {
        break missingId;
      }

      id = R.id.vip_bottom_btn_open_member;
      ImageView vipBottomBtnOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (vipBottomBtnOpenMember == null) {
        break missingId;
      }

      id = R.id.vip_btn_back;
      ImageView vipBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vipBtnBack == null) {
        break missingId;
      }

      id = R.id.vip_btn_share;
      ImageView vipBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (vipBtnShare == null) {
        break missingId;
      }

      id = R.id.vip_img_extends_layout_1;
      LinearLayout vipImgExtendsLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vipImgExtendsLayout1 == null) {
        break missingId;
      }

      id = R.id.vip_img_extends_layout_2;
      LinearLayout vipImgExtendsLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (vipImgExtendsLayout2 == null) {
        break missingId;
      }

      id = R.id.vip_img_extends_layout_3;
      LinearLayout vipImgExtendsLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (vipImgExtendsLayout3 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMyOpenMemberBinding((LinearLayout) rootView, appTitleLayout,
          memberDwPriceLayout, memberDwPriceRecyclerview, memberDwPriceTvMore,
          vipBottomBtnOpenMember, vipBtnBack, vipBtnShare, vipImgExtendsLayout1,
          vipImgExtendsLayout2, vipImgExtendsLayout3);
    }
    // Reports the missing view by its resource name and throws a NullPointerException instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
