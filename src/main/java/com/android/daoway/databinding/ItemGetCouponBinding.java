/*
 * Gives typed access to the thirteen named child views of the item_get_coupon layout and to its
 * LinearLayout root, so callers avoid repeated ID lookups. Either inflate overload builds the view
 * tree from that layout and passes it to bind. bind looks up every required ID in a fixed order,
 * then either builds the holder or throws, naming the first ID it could not find. All fields are
 * final and are set once in the private constructor, so an instance exists only when every view
 * was found.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemGetCouponBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout. It is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponsItemDisableLayout;

  @NonNull
  public final TextView couponsItemDisableTv;

  @NonNull
  public final TextView getCouponAlreadyText;

  @NonNull
  public final Button getCouponBtnGet;

  @NonNull
  public final TextView getCouponDenomination;

  @NonNull
  public final TextView getCouponDesc;

  @NonNull
  public final LinearLayout getCouponItemBg;

  @NonNull
  public final ImageView getCouponIvYl;

  @NonNull
  public final LinearLayout getCouponLayout3;

  @NonNull
  public final TextView getCouponLevel;

  @NonNull
  public final TextView getCouponName;

  @NonNull
  public final TextView getCouponSign;

  @NonNull
  public final TextView getCouponTvCategory;

  /**
   * Private, so the only way to get an instance is through bind, after all thirteen lookups have
   * returned non-null. That is what backs the NonNull marks on the public fields.
   */
  private ItemGetCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout couponsItemDisableLayout, @NonNull TextView couponsItemDisableTv,
      @NonNull TextView getCouponAlreadyText, @NonNull Button getCouponBtnGet,
      @NonNull TextView getCouponDenomination, @NonNull TextView getCouponDesc,
      @NonNull LinearLayout getCouponItemBg, @NonNull ImageView getCouponIvYl,
      @NonNull LinearLayout getCouponLayout3, @NonNull TextView getCouponLevel,
      @NonNull TextView getCouponName, @NonNull TextView getCouponSign,
      @NonNull TextView getCouponTvCategory) {
    this.rootView = rootView;
    this.couponsItemDisableLayout = couponsItemDisableLayout;
    this.couponsItemDisableTv = couponsItemDisableTv;
    this.getCouponAlreadyText = getCouponAlreadyText;
    this.getCouponBtnGet = getCouponBtnGet;
    this.getCouponDenomination = getCouponDenomination;
    this.getCouponDesc = getCouponDesc;
    this.getCouponItemBg = getCouponItemBg;
    this.getCouponIvYl = getCouponIvYl;
    this.getCouponLayout3 = getCouponLayout3;
    this.getCouponLevel = getCouponLevel;
    this.getCouponName = getCouponName;
    this.getCouponSign = getCouponSign;
    this.getCouponTvCategory = getCouponTvCategory;
  }

  /**
   * Returns LinearLayout rather than View, which the override allows, so callers can use layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the new tree gets no parent layout params and is not attached anywhere.
   * The caller must place getRoot() into a container itself.
   */
  @NonNull
  public static ItemGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is called on it
   * directly. The inflater always gets false, so a non-null parent only supplies layout params,
   * and the attach happens here before bind runs.
   */
  @NonNull
  public static ItemGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_get_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must really be a LinearLayout, because the cast just before construction throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static ItemGetCouponBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed. The error message below is built from it.
    int id;
    // Each null check breaks out of this block to the throw after it. The block is left normally
    // only through the return once every view is found.
    missingId: {
      id = R.id.coupons_item_disable_layout;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast on assignment, so a view of another class under this ID throws
      // ClassCastException here instead of yielding null.
      LinearLayout couponsItemDisableLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponsItemDisableLayout == null) {
        break missingId;
      }

      id = R.id.coupons_item_disable_tv;
      TextView couponsItemDisableTv = ViewBindings.findChildViewById(rootView, id);
      if (couponsItemDisableTv == null) {
        break missingId;
      }

      id = R.id.get_coupon_already_text;
      TextView getCouponAlreadyText = ViewBindings.findChildViewById(rootView, id);
      if (getCouponAlreadyText == null) {
        break missingId;
      }

      id = R.id.get_coupon_btn_get;
      // Example: if the layout had no get_coupon_btn_get, the first three lookups succeed, id is
      // set to R.id.get_coupon_btn_get, and this lookup returns null. The break then carries that
      // ID to the throw. The nine later IDs are never checked, so only the first absent one is
      // ever reported.
      Button getCouponBtnGet = ViewBindings.findChildViewById(rootView, id);
      if (getCouponBtnGet == null) {
        break missingId;
      }

      id = R.id.get_coupon_denomination;
      TextView getCouponDenomination = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.get_coupon_layout_3;
      LinearLayout getCouponLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (getCouponLayout3 == null) {
        break missingId;
      }

      id = R.id.get_coupon_level;
      TextView getCouponLevel = ViewBindings.findChildViewById(rootView, id);
      if (getCouponLevel == null) {
        break missingId;
      }

      id = R.id.get_coupon_name;
      TextView getCouponName = ViewBindings.findChildViewById(rootView, id);
      if (getCouponName == null) {
        break missingId;
      }

      id = R.id.get_coupon_sign;
      TextView getCouponSign = ViewBindings.findChildViewById(rootView, id);
      if (getCouponSign == null) {
        break missingId;
      }

      id = R.id.get_coupon_tv_category;
      TextView getCouponTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (getCouponTvCategory == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every argument passed here is
      // non-null.
      return new ItemGetCouponBinding((LinearLayout) rootView, couponsItemDisableLayout,
          couponsItemDisableTv, getCouponAlreadyText, getCouponBtnGet, getCouponDenomination,
          getCouponDesc, getCouponItemBg, getCouponIvYl, getCouponLayout3, getCouponLevel,
          getCouponName, getCouponSign, getCouponTvCategory);
    }
    // Turns the integer ID into its package-qualified resource name, in the form
    // package:type/entry, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
