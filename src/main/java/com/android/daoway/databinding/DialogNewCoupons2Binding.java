/*
 * Wraps the dialog_new_coupons_2 layout so callers reach its child views through typed fields
 * instead of repeated id lookups. The inflate overloads build the view tree and always pass it to
 * bind. bind finds each required child by id in field order, then either passes them all to the
 * private constructor or throws, naming the first id it could not find. Every field is final and
 * set once, so a binding is read-only after bind returns it.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

public final class DialogNewCoupons2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, held as ASLinearLayout because bind casts the view it is given to
   * that type.
   */
  @NonNull
  private final ASLinearLayout rootView;

  @NonNull
  public final ImageView dncBtnClose;

  @NonNull
  public final RecyclerView dncCouponRecyclerview;

  /**
   * Fields ending in 1 and 2 form two matching groups of a frame, a picture, a tag image and three
   * bold text views, each group bound under its own ids.
   */
  @NonNull
  public final FrameLayout dncPriceItemLayout1;

  @NonNull
  public final FrameLayout dncPriceItemLayout2;

  @NonNull
  public final ImageView dncPriceIvPic1;

  @NonNull
  public final ImageView dncPriceIvPic2;

  @NonNull
  public final ImageView dncPriceIvTag1;

  @NonNull
  public final ImageView dncPriceIvTag2;

  /**
   * Bound as an ImageView, not a layout container, because that is the type bind assigns it to.
   */
  @NonNull
  public final ImageView dncPriceTopTitleLayout;

  @NonNull
  public final MyBoldTextView dncPriceTvBill1;

  @NonNull
  public final MyBoldTextView dncPriceTvBill2;

  @NonNull
  public final MyBoldTextView dncPriceTvName1;

  @NonNull
  public final MyBoldTextView dncPriceTvName2;

  @NonNull
  public final MyBoldTextView dncPriceTvUnit1;

  @NonNull
  public final MyBoldTextView dncPriceTvUnit2;

  /**
   * Reached only from bind after every lookup has succeeded, so none of these fields is ever null.
   */
  private DialogNewCoupons2Binding(@NonNull ASLinearLayout rootView, @NonNull ImageView dncBtnClose,
      @NonNull RecyclerView dncCouponRecyclerview, @NonNull FrameLayout dncPriceItemLayout1,
      @NonNull FrameLayout dncPriceItemLayout2, @NonNull ImageView dncPriceIvPic1,
      @NonNull ImageView dncPriceIvPic2, @NonNull ImageView dncPriceIvTag1,
      @NonNull ImageView dncPriceIvTag2, @NonNull ImageView dncPriceTopTitleLayout,
      @NonNull MyBoldTextView dncPriceTvBill1, @NonNull MyBoldTextView dncPriceTvBill2,
      @NonNull MyBoldTextView dncPriceTvName1, @NonNull MyBoldTextView dncPriceTvName2,
      @NonNull MyBoldTextView dncPriceTvUnit1, @NonNull MyBoldTextView dncPriceTvUnit2) {
    this.rootView = rootView;
    this.dncBtnClose = dncBtnClose;
    this.dncCouponRecyclerview = dncCouponRecyclerview;
    this.dncPriceItemLayout1 = dncPriceItemLayout1;
    this.dncPriceItemLayout2 = dncPriceItemLayout2;
    this.dncPriceIvPic1 = dncPriceIvPic1;
    this.dncPriceIvPic2 = dncPriceIvPic2;
    this.dncPriceIvTag1 = dncPriceIvTag1;
    this.dncPriceIvTag2 = dncPriceIvTag2;
    this.dncPriceTopTitleLayout = dncPriceTopTitleLayout;
    this.dncPriceTvBill1 = dncPriceTvBill1;
    this.dncPriceTvBill2 = dncPriceTvBill2;
    this.dncPriceTvName1 = dncPriceTvName1;
    this.dncPriceTvName2 = dncPriceTvName2;
    this.dncPriceTvUnit1 = dncPriceTvUnit1;
    this.dncPriceTvUnit2 = dncPriceTvUnit2;
  }

  /**
   * Returns the same root view that was handed to bind, which is what a dialog or parent should
   * display.
   */
  @Override
  @NonNull
  public ASLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to derive layout params from, and the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static DialogNewCoupons2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCoupons2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // yet still return the layout's own root; attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_coupons_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a missing view fails here at inflate time, not at first use of a
    // field.
    return bind(root);
  }

  @NonNull
  public static DialogNewCoupons2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below, with its id left in `id`.
    int id;
    // Lookups run in field order, so only the first absent view is reported: if both dnc_btn_close
    // and dnc_coupon_recyclerview are absent, the message names only dnc_btn_close.
    missingId: {
      id = R.id.dnc_btn_close;
      // findChildViewById returns null when no view below the root carries the id; if a view of
      // another class has it, the assignment fails with ClassCastException, not the missing-view
      // error.
      ImageView dncBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dncBtnClose == null) {
        break missingId;
      }

      id = R.id.dnc_coupon_recyclerview;
      RecyclerView dncCouponRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dncCouponRecyclerview == null) {
        break missingId;
      }

      id = R.id.dnc_price_item_layout_1;
      FrameLayout dncPriceItemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceItemLayout1 == null) {
        break missingId;
      }

      id = R.id.dnc_price_item_layout_2;
      FrameLayout dncPriceItemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceItemLayout2 == null) {
        break missingId;
      }

      id = R.id.dnc_price_iv_pic_1;
      ImageView dncPriceIvPic1 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceIvPic1 == null) {
        break missingId;
      }

      id = R.id.dnc_price_iv_pic_2;
      ImageView dncPriceIvPic2 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceIvPic2 == null) {
        break missingId;
      }

      id = R.id.dnc_price_iv_tag_1;
      ImageView dncPriceIvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceIvTag1 == null) {
        break missingId;
      }

      id = R.id.dnc_price_iv_tag_2;
      ImageView dncPriceIvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceIvTag2 == null) {
        break missingId;
      }

      id = R.id.dnc_price_top_title_layout;
      ImageView dncPriceTopTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceTopTitleLayout == null) {
        break missingId;
      }

      id = R.id.dnc_price_tv_bill_1;
      MyBoldTextView dncPriceTvBill1 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceTvBill1 == null) {
        break missingId;
      }

      id = R.id.dnc_price_tv_bill_2;
      MyBoldTextView dncPriceTvBill2 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceTvBill2 == null) {
        break missingId;
      }

      id = R.id.dnc_price_tv_name_1;
      MyBoldTextView dncPriceTvName1 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceTvName1 == null) {
        break missingId;
      }

      id = R.id.dnc_price_tv_name_2;
      MyBoldTextView dncPriceTvName2 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceTvName2 == null) {
        break missingId;
      }

      id = R.id.dnc_price_tv_unit_1;
      MyBoldTextView dncPriceTvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceTvUnit1 == null) {
        break missingId;
      }

      id = R.id.dnc_price_tv_unit_2;
      MyBoldTextView dncPriceTvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (dncPriceTvUnit2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not an ASLinearLayout, even when every
      // child lookup succeeded.
      return new DialogNewCoupons2Binding((ASLinearLayout) rootView, dncBtnClose,
          dncCouponRecyclerview, dncPriceItemLayout1, dncPriceItemLayout2, dncPriceIvPic1,
          dncPriceIvPic2, dncPriceIvTag1, dncPriceIvTag2, dncPriceTopTitleLayout, dncPriceTvBill1,
          dncPriceTvBill2, dncPriceTvName1, dncPriceTvName2, dncPriceTvUnit1, dncPriceTvUnit2);
    }
    // getResourceName turns the int id into its full name, such as
    // com.android.daoway:id/dnc_btn_close, so the message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
