/*
 * Binds layout_activity_price_card_item, whose root is a LinearLayout. The inflate overloads
 * inflate it, optionally attach it to a parent, and call bind. bind resolves each of the required
 * children by ID into typed final fields and passes them to the private constructor; if any lookup
 * fails, it throws NullPointerException naming that ID. The root is never searched for: it is cast
 * once and kept as both rootView and techCardRzLayout. Fields are set once at bind time and are
 * never reassigned.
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

import me.dreamheart.autoscalinglayout.ASLinearLayout;

public final class LayoutActivityPriceCardItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and aliased by techCardRzLayout; both come from the same cast of the view
   * given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each child field's declared type must match the view found under its ID; a mismatch fails with
   * ClassCastException during bind rather than later.
   */
  @NonNull
  public final ASLinearLayout priceCardAslayout1;

  @NonNull
  public final LinearLayout priceCardBillLayout;

  @NonNull
  public final TextView priceCardBtnAddCart;

  @NonNull
  public final ImageView priceCardBtnFavorite;

  @NonNull
  public final TextView priceCardBtnSelected;

  @NonNull
  public final LinearLayout priceCardBtnShop;

  @NonNull
  public final FrameLayout priceCardCenterLayout;

  @NonNull
  public final LinearLayout priceCardCouponTvView;

  @NonNull
  public final FrameLayout priceCardPicLayout;

  @NonNull
  public final TextView priceCardTextPriceServiceFixfee;

  @NonNull
  public final TextView priceCardTextPriceServiceMinBuy;

  @NonNull
  public final TextView priceCardTextPriceServiceMinNum;

  @NonNull
  public final TextView priceCardTextPriceServiceTime;

  /**
   * Typed as plain View, so any view class under price_card_top_line satisfies it.
   */
  @NonNull
  public final View priceCardTopLine;

  @NonNull
  public final MyBoldTextView priceCardTvBill;

  @NonNull
  public final MyBoldTextView priceCardTvCouponTheirPrice;

  @NonNull
  public final LinearLayout priceCardTvCouponTheirPriceLayout;

  @NonNull
  public final TextView priceCardTvDesc;

  @NonNull
  public final MyBoldTextView priceCardTvPriceName;

  @NonNull
  public final TextView priceCardTvShopName;

  @NonNull
  public final TextView priceCardTvUnit;

  /**
   * Filled by casting the root in bind, not by a child search.
   */
  @NonNull
  public final LinearLayout techCardRzLayout;

  @NonNull
  public final TextView techCardTvPage;

  @NonNull
  public final ImageView videoBtnVolume;

  /**
   * Private, so only bind builds a binding; it copies each reference as given, and none can be
   * null because bind stops at the first missing child.
   */
  private LayoutActivityPriceCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ASLinearLayout priceCardAslayout1, @NonNull LinearLayout priceCardBillLayout,
      @NonNull TextView priceCardBtnAddCart, @NonNull ImageView priceCardBtnFavorite,
      @NonNull TextView priceCardBtnSelected, @NonNull LinearLayout priceCardBtnShop,
      @NonNull FrameLayout priceCardCenterLayout, @NonNull LinearLayout priceCardCouponTvView,
      @NonNull FrameLayout priceCardPicLayout, @NonNull TextView priceCardTextPriceServiceFixfee,
      @NonNull TextView priceCardTextPriceServiceMinBuy,
      @NonNull TextView priceCardTextPriceServiceMinNum,
      @NonNull TextView priceCardTextPriceServiceTime, @NonNull View priceCardTopLine,
      @NonNull MyBoldTextView priceCardTvBill, @NonNull MyBoldTextView priceCardTvCouponTheirPrice,
      @NonNull LinearLayout priceCardTvCouponTheirPriceLayout, @NonNull TextView priceCardTvDesc,
      @NonNull MyBoldTextView priceCardTvPriceName, @NonNull TextView priceCardTvShopName,
      @NonNull TextView priceCardTvUnit, @NonNull LinearLayout techCardRzLayout,
      @NonNull TextView techCardTvPage, @NonNull ImageView videoBtnVolume) {
    this.rootView = rootView;
    this.priceCardAslayout1 = priceCardAslayout1;
    this.priceCardBillLayout = priceCardBillLayout;
    this.priceCardBtnAddCart = priceCardBtnAddCart;
    this.priceCardBtnFavorite = priceCardBtnFavorite;
    this.priceCardBtnSelected = priceCardBtnSelected;
    this.priceCardBtnShop = priceCardBtnShop;
    this.priceCardCenterLayout = priceCardCenterLayout;
    this.priceCardCouponTvView = priceCardCouponTvView;
    this.priceCardPicLayout = priceCardPicLayout;
    this.priceCardTextPriceServiceFixfee = priceCardTextPriceServiceFixfee;
    this.priceCardTextPriceServiceMinBuy = priceCardTextPriceServiceMinBuy;
    this.priceCardTextPriceServiceMinNum = priceCardTextPriceServiceMinNum;
    this.priceCardTextPriceServiceTime = priceCardTextPriceServiceTime;
    this.priceCardTopLine = priceCardTopLine;
    this.priceCardTvBill = priceCardTvBill;
    this.priceCardTvCouponTheirPrice = priceCardTvCouponTheirPrice;
    this.priceCardTvCouponTheirPriceLayout = priceCardTvCouponTheirPriceLayout;
    this.priceCardTvDesc = priceCardTvDesc;
    this.priceCardTvPriceName = priceCardTvPriceName;
    this.priceCardTvShopName = priceCardTvShopName;
    this.priceCardTvUnit = priceCardTvUnit;
    this.techCardRzLayout = techCardRzLayout;
    this.techCardTvPage = techCardTvPage;
    this.videoBtnVolume = videoBtnVolume;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityPriceCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-generated layout params and no attachment; the caller must place
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityPriceCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, not the parent, which bind
    // relies on. A non-null parent still lends its layout params before being added to manually.
    View root = inflater.inflate(R.layout.layout_activity_price_card_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the missing-view error, throws ClassCastException if the root is not a LinearLayout or
   * a found child has the wrong class.
   */
  @NonNull
  public static LayoutActivityPriceCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Any break leaves id set to the ID that failed and skips straight to the throw after this
    // block. Since the lookups run in the order written, the first absent one is reported: if both
    // price_card_tv_unit and video_btn_volume are missing, the message names price_card_tv_unit.
    missingId: {
      id = R.id.price_card_aslayout_1;
      // findChildViewById looks only below rootView and returns null on no match; the root itself
      // is never a candidate.
      ASLinearLayout priceCardAslayout1 = ViewBindings.findChildViewById(rootView, id);
      if (priceCardAslayout1 == null) {
        break missingId;
      }

      id = R.id.price_card_bill_layout;
      LinearLayout priceCardBillLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceCardBillLayout == null) {
        break missingId;
      }

      id = R.id.price_card_btn_add_cart;
      TextView priceCardBtnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (priceCardBtnAddCart == null) {
        break missingId;
      }

      id = R.id.price_card_btn_favorite;
      ImageView priceCardBtnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (priceCardBtnFavorite == null) {
        break missingId;
      }

      id = R.id.price_card_btn_selected;
      TextView priceCardBtnSelected = ViewBindings.findChildViewById(rootView, id);
      if (priceCardBtnSelected == null) {
        break missingId;
      }

      id = R.id.price_card_btn_shop;
      LinearLayout priceCardBtnShop = ViewBindings.findChildViewById(rootView, id);
      if (priceCardBtnShop == null) {
        break missingId;
      }

      id = R.id.price_card_center_layout;
      FrameLayout priceCardCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceCardCenterLayout == null) {
        break missingId;
      }

      id = R.id.price_card_coupon_tv_view;
      LinearLayout priceCardCouponTvView = ViewBindings.findChildViewById(rootView, id);
      if (priceCardCouponTvView == null) {
        break missingId;
      }

      id = R.id.price_card_pic_layout;
      FrameLayout priceCardPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceCardPicLayout == null) {
        break missingId;
      }

      id = R.id.price_card_text_price_service_fixfee;
      TextView priceCardTextPriceServiceFixfee = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTextPriceServiceFixfee == null) {
        break missingId;
      }

      id = R.id.price_card_text_price_service_min_buy;
      TextView priceCardTextPriceServiceMinBuy = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTextPriceServiceMinBuy == null) {
        break missingId;
      }

      id = R.id.price_card_text_price_service_min_num;
      TextView priceCardTextPriceServiceMinNum = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTextPriceServiceMinNum == null) {
        break missingId;
      }

      id = R.id.price_card_text_price_service_time;
      TextView priceCardTextPriceServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTextPriceServiceTime == null) {
        break missingId;
      }

      id = R.id.price_card_top_line;
      View priceCardTopLine = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTopLine == null) {
        break missingId;
      }

      id = R.id.price_card_tv_bill;
      MyBoldTextView priceCardTvBill = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTvBill == null) {
        break missingId;
      }

      id = R.id.price_card_tv_coupon_their_price;
      MyBoldTextView priceCardTvCouponTheirPrice = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTvCouponTheirPrice == null) {
        break missingId;
      }

      id = R.id.price_card_tv_coupon_their_price_layout;
      LinearLayout priceCardTvCouponTheirPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTvCouponTheirPriceLayout == null) {
        break missingId;
      }

      id = R.id.price_card_tv_desc;
      TextView priceCardTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTvDesc == null) {
        break missingId;
      }

      id = R.id.price_card_tv_price_name;
      MyBoldTextView priceCardTvPriceName = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTvPriceName == null) {
        break missingId;
      }

      id = R.id.price_card_tv_shop_name;
      TextView priceCardTvShopName = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTvShopName == null) {
        break missingId;
      }

      id = R.id.price_card_tv_unit;
      TextView priceCardTvUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTvUnit == null) {
        break missingId;
      }

      // The root view itself is the tech card layout.
      LinearLayout techCardRzLayout = (LinearLayout) rootView;

      // Searching resumes here; the root cast above involves no lookup and so cannot break out of
      // the block.
      id = R.id.tech_card_tv_page;
      TextView techCardTvPage = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvPage == null) {
        break missingId;
      }

      id = R.id.video_btn_volume;
      ImageView videoBtnVolume = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnVolume == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, giving the same object as
      // techCardRzLayout.
      return new LayoutActivityPriceCardItemBinding((LinearLayout) rootView, priceCardAslayout1,
          priceCardBillLayout, priceCardBtnAddCart, priceCardBtnFavorite, priceCardBtnSelected,
          priceCardBtnShop, priceCardCenterLayout, priceCardCouponTvView, priceCardPicLayout,
          priceCardTextPriceServiceFixfee, priceCardTextPriceServiceMinBuy,
          priceCardTextPriceServiceMinNum, priceCardTextPriceServiceTime, priceCardTopLine,
          priceCardTvBill, priceCardTvCouponTheirPrice, priceCardTvCouponTheirPriceLayout,
          priceCardTvDesc, priceCardTvPriceName, priceCardTvShopName, priceCardTvUnit,
          techCardRzLayout, techCardTvPage, videoBtnVolume);
    }
    // getResourceName turns the failing numeric ID into a readable name. For example, a missing
    // price_card_tv_desc gives a message ending in id/price_card_tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
