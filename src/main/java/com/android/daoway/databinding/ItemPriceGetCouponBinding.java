/*
 * Binds the views of the item_price_get_coupon layout, whose root is a FrameLayout. The inflate
 * methods create the tree without letting the inflater attach it, optionally add it to the parent,
 * and pass the root to bind. bind looks up ten required views by id, several of them typed as
 * MyBoldTextView. The first one missing ends the search with a NullPointerException naming its
 * resource. A successful bind yields an immutable holder whose public fields point into the tree
 * returned by getRoot.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemPriceGetCouponBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it so the caller can add or
   * reuse the whole item.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView getCouponAlreadyText;

  @NonNull
  public final MyBoldTextView getCouponBtnGet;

  @NonNull
  public final MyBoldTextView getCouponBtnToUse;

  @NonNull
  public final MyBoldTextView getCouponDenomination;

  @NonNull
  public final TextView getCouponDesc;

  @NonNull
  public final LinearLayout getCouponItemBg;

  @NonNull
  public final ImageView getCouponIvYl;

  @NonNull
  public final MyBoldTextView getCouponName;

  @NonNull
  public final MyBoldTextView getCouponSign;

  @NonNull
  public final TextView getCouponTvTime;

  /**
   * Private so a binding is only built by bind, after each of the ten views was found.
   */
  private ItemPriceGetCouponBinding(@NonNull FrameLayout rootView,
      @NonNull TextView getCouponAlreadyText, @NonNull MyBoldTextView getCouponBtnGet,
      @NonNull MyBoldTextView getCouponBtnToUse, @NonNull MyBoldTextView getCouponDenomination,
      @NonNull TextView getCouponDesc, @NonNull LinearLayout getCouponItemBg,
      @NonNull ImageView getCouponIvYl, @NonNull MyBoldTextView getCouponName,
      @NonNull MyBoldTextView getCouponSign, @NonNull TextView getCouponTvTime) {
    this.rootView = rootView;
    this.getCouponAlreadyText = getCouponAlreadyText;
    this.getCouponBtnGet = getCouponBtnGet;
    this.getCouponBtnToUse = getCouponBtnToUse;
    this.getCouponDenomination = getCouponDenomination;
    this.getCouponDesc = getCouponDesc;
    this.getCouponItemBg = getCouponItemBg;
    this.getCouponIvYl = getCouponIvYl;
    this.getCouponName = getCouponName;
    this.getCouponSign = getCouponSign;
    this.getCouponTvTime = getCouponTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; with true it would
    // return parent and bind would search the parent.
    View root = inflater.inflate(R.layout.item_price_get_coupon, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceGetCouponBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup records its id before searching. If get_coupon_btn_to_use is missing, the first
    // two lookups pass, the third breaks out with id at get_coupon_btn_to_use, and that name ends
    // up in the message.
    missingId: {
      id = R.id.get_coupon_already_text;
      TextView getCouponAlreadyText = ViewBindings.findChildViewById(rootView, id);
      if (getCouponAlreadyText == null) {
        break missingId;
      }

      id = R.id.get_coupon_btn_get;
      // findChildViewById is generic, so the MyBoldTextView type comes from this variable; a view
      // with this id of another class throws ClassCastException here.
      MyBoldTextView getCouponBtnGet = ViewBindings.findChildViewById(rootView, id);
      if (getCouponBtnGet == null) {
        break missingId;
      }

      id = R.id.get_coupon_btn_to_use;
      MyBoldTextView getCouponBtnToUse = ViewBindings.findChildViewById(rootView, id);
      if (getCouponBtnToUse == null) {
        break missingId;
      }

      id = R.id.get_coupon_denomination;
      MyBoldTextView getCouponDenomination = ViewBindings.findChildViewById(rootView, id);
      if (getCouponDenomination == null) {
        break missingId;
      }

      id = R.id.get_coupon_desc;
      TextView getCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (getCouponDesc == null) {
        break missingId;
      }

      id = R.id.get_coupon_item_bg;
      LinearLayout getCouponItemBg = ViewBindings.findChildViewById(rootView, id);
      if (getCouponItemBg == null) {
        break missingId;
      }

      id = R.id.get_coupon_iv_yl;
      ImageView getCouponIvYl = ViewBindings.findChildViewById(rootView, id);
      if (getCouponIvYl == null) {
        break missingId;
      }

      id = R.id.get_coupon_name;
      MyBoldTextView getCouponName = ViewBindings.findChildViewById(rootView, id);
      if (getCouponName == null) {
        break missingId;
      }

      id = R.id.get_coupon_sign;
      MyBoldTextView getCouponSign = ViewBindings.findChildViewById(rootView, id);
      if (getCouponSign == null) {
        break missingId;
      }

      id = R.id.get_coupon_tv_time;
      TextView getCouponTvTime = ViewBindings.findChildViewById(rootView, id);
      if (getCouponTvTime == null) {
        break missingId;
      }

      // Every lookup returned non-null; the cast to FrameLayout happens only now, so a wrong root
      // type surfaces as ClassCastException after the id checks.
      return new ItemPriceGetCouponBinding((FrameLayout) rootView, getCouponAlreadyText,
          getCouponBtnGet, getCouponBtnToUse, getCouponDenomination, getCouponDesc, getCouponItemBg,
          getCouponIvYl, getCouponName, getCouponSign, getCouponTvTime);
    }
    // getResourceName maps the last id tried to its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
