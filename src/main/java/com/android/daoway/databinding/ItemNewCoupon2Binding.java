/*
 * Binds the item_new_coupon_2 layout, which has an ASLinearLayout root and seven children: a
 * divider, a background frame and five text fields. Both inflate overloads lead into bind. bind
 * resolves the children one by one in a fixed order and calls the private constructor only when
 * every lookup succeeds, so each public field is non-null on any binding it returns. A missing
 * child ends bind with a NullPointerException built from that child's resource name.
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

public final class ItemNewCoupon2Binding implements ViewBinding {
  @NonNull
  private final ASLinearLayout rootView;

  /**
   * Typed as a plain View, since bind looks it up without needing any subclass.
   */
  @NonNull
  public final View itemNewCouponDivLine;

  @NonNull
  public final FrameLayout itemNewCouponLayoutBg;

  @NonNull
  public final TextView itemNewCouponTvDesc;

  @NonNull
  public final MyBoldTextView itemNewCouponTvMoney;

  @NonNull
  public final MyBoldTextView itemNewCouponTvNum;

  @NonNull
  public final TextView itemNewCouponTvTime;

  @NonNull
  public final MyBoldTextView itemNewCouponTvTitle;

  /**
   * Takes the root and the seven children in the same order bind looks them up; it performs no
   * checks of its own.
   */
  private ItemNewCoupon2Binding(@NonNull ASLinearLayout rootView,
      @NonNull View itemNewCouponDivLine, @NonNull FrameLayout itemNewCouponLayoutBg,
      @NonNull TextView itemNewCouponTvDesc, @NonNull MyBoldTextView itemNewCouponTvMoney,
      @NonNull MyBoldTextView itemNewCouponTvNum, @NonNull TextView itemNewCouponTvTime,
      @NonNull MyBoldTextView itemNewCouponTvTitle) {
    this.rootView = rootView;
    this.itemNewCouponDivLine = itemNewCouponDivLine;
    this.itemNewCouponLayoutBg = itemNewCouponLayoutBg;
    this.itemNewCouponTvDesc = itemNewCouponTvDesc;
    this.itemNewCouponTvMoney = itemNewCouponTvMoney;
    this.itemNewCouponTvNum = itemNewCouponTvNum;
    this.itemNewCouponTvTime = itemNewCouponTvTime;
    this.itemNewCouponTvTitle = itemNewCouponTvTitle;
  }

  @Override
  @NonNull
  public ASLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewCoupon2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root receives no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCoupon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands the parent to the inflater for layout params while deferring the attach to addView.
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_new_coupon_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewCoupon2Binding bind(@NonNull View rootView) {
    // Finds each required child in turn; a missing one breaks out with its id.
    int id;
    // id always holds the id of the lookup being tried, so a break reports it. If
    // item_new_coupon_tv_time is missing, the first five lookups pass, id is left at tv_time, and
    // that resource is named.
    missingId: {
      id = R.id.item_new_coupon_div_line;
      View itemNewCouponDivLine = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponDivLine == null) {
        break missingId;
      }

      id = R.id.item_new_coupon_layout_bg;
      FrameLayout itemNewCouponLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponLayoutBg == null) {
        break missingId;
      }

      id = R.id.item_new_coupon_tv_desc;
      TextView itemNewCouponTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponTvDesc == null) {
        break missingId;
      }

      id = R.id.item_new_coupon_tv_money;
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
      MyBoldTextView itemNewCouponTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNewCouponTvTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not an
      // ASLinearLayout throws a ClassCastException here rather than the missing-view exception.
      return new ItemNewCoupon2Binding((ASLinearLayout) rootView, itemNewCouponDivLine,
          itemNewCouponLayoutBg, itemNewCouponTvDesc, itemNewCouponTvMoney, itemNewCouponTvNum,
          itemNewCouponTvTime, itemNewCouponTvTitle);
    }
    // getResourceName gives the package-qualified name of the id; when several children are
    // absent, only the first in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
