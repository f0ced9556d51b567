/*
 * Inflates the layout_item_home_service resource and gathers its 29 required child views into
 * final fields, so code that fills the item can reach each view directly without repeating id
 * lookups. Both inflate overloads end in bind, which can also be called alone on a view that is
 * already inflated. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it hands every view to the
 * private constructor. After that the binding does not change: it holds only these references, and
 * getRoot returns the inflated root.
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
import com.android.view.MyImageView;

/**
 * The constructor is private, so instances exist only through bind; every instance has passed the
 * full set of lookups and no field is left unset.
 */
public final class LayoutItemHomeServiceBinding implements ViewBinding {
  /**
   * The top-level view that was inflated or passed to bind, narrowed to LinearLayout by the cast
   * in bind; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor from bind's lookup
   * results, so it points at the same descendant of rootView for the binding's whole life and is
   * never null.
   */
  @NonNull
  public final TextView itemServiceAheadHoursTextview;

  @NonNull
  public final LinearLayout itemServiceBtnShade;

  @NonNull
  public final View itemServiceFixfeeLine;

  /**
   * Typed as MyImageView, so the view under this id must be that class or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final MyImageView itemServiceImgImg;

  @NonNull
  public final FrameLayout itemServiceImgLayout;

  @NonNull
  public final ImageView itemServiceImgPlay;

  @NonNull
  public final ImageView itemServiceIvDirectElecteion;

  @NonNull
  public final TextView itemServiceIvMzfyy;

  @NonNull
  public final ImageView itemServiceIvShopIcon;

  @NonNull
  public final TextView itemServiceIvXyhf;

  @NonNull
  public final LinearLayout itemServiceLayout;

  @NonNull
  public final LinearLayout itemServicePriceLayout;

  @NonNull
  public final LinearLayout itemServicePromotionLayout;

  @NonNull
  public final LinearLayout itemServiceSubItemTags;

  @NonNull
  public final TextView itemServiceTextCouponReduce;

  @NonNull
  public final TextView itemServiceTextDesc;

  @NonNull
  public final TextView itemServiceTextFirstReduce;

  @NonNull
  public final MyBoldTextView itemServiceTextPrice;

  @NonNull
  public final TextView itemServiceTextPriceUnit;

  @NonNull
  public final TextView itemServiceTextSales;

  @NonNull
  public final TextView itemServiceTextShopName;

  @NonNull
  public final MyBoldTextView itemServiceTextTitle;

  @NonNull
  public final TextView itemServiceTextTotalReduce;

  @NonNull
  public final TextView itemServiceTextTuiguang;

  @NonNull
  public final TextView itemServiceTextVipPrice;

  @NonNull
  public final View itemServiceTopLine;

  @NonNull
  public final TextView itemServiceTvAfterPay;

  @NonNull
  public final TextView itemServiceTvFixfee;

  @NonNull
  public final TextView itemServiceTvTag;

  /**
   * Fields are assigned in the order they are declared. Many parameters share the type TextView or
   * LinearLayout, so the compiler would accept two of them swapped in the call from bind, and the
   * fields would then point at the wrong views.
   */
  private LayoutItemHomeServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemServiceAheadHoursTextview, @NonNull LinearLayout itemServiceBtnShade,
      @NonNull View itemServiceFixfeeLine, @NonNull MyImageView itemServiceImgImg,
      @NonNull FrameLayout itemServiceImgLayout, @NonNull ImageView itemServiceImgPlay,
      @NonNull ImageView itemServiceIvDirectElecteion, @NonNull TextView itemServiceIvMzfyy,
      @NonNull ImageView itemServiceIvShopIcon, @NonNull TextView itemServiceIvXyhf,
      @NonNull LinearLayout itemServiceLayout, @NonNull LinearLayout itemServicePriceLayout,
      @NonNull LinearLayout itemServicePromotionLayout,
      @NonNull LinearLayout itemServiceSubItemTags,
      @NonNull TextView itemServiceTextCouponReduce, @NonNull TextView itemServiceTextDesc,
      @NonNull TextView itemServiceTextFirstReduce, @NonNull MyBoldTextView itemServiceTextPrice,
      @NonNull TextView itemServiceTextPriceUnit, @NonNull TextView itemServiceTextSales,
      @NonNull TextView itemServiceTextShopName, @NonNull MyBoldTextView itemServiceTextTitle,
      @NonNull TextView itemServiceTextTotalReduce, @NonNull TextView itemServiceTextTuiguang,
      @NonNull TextView itemServiceTextVipPrice, @NonNull View itemServiceTopLine,
      @NonNull TextView itemServiceTvAfterPay, @NonNull TextView itemServiceTvFixfee,
      @NonNull TextView itemServiceTvTag) {
    this.rootView = rootView;
    this.itemServiceAheadHoursTextview = itemServiceAheadHoursTextview;
    this.itemServiceBtnShade = itemServiceBtnShade;
    this.itemServiceFixfeeLine = itemServiceFixfeeLine;
    this.itemServiceImgImg = itemServiceImgImg;
    this.itemServiceImgLayout = itemServiceImgLayout;
    this.itemServiceImgPlay = itemServiceImgPlay;
    this.itemServiceIvDirectElecteion = itemServiceIvDirectElecteion;
    this.itemServiceIvMzfyy = itemServiceIvMzfyy;
    this.itemServiceIvShopIcon = itemServiceIvShopIcon;
    this.itemServiceIvXyhf = itemServiceIvXyhf;
    this.itemServiceLayout = itemServiceLayout;
    this.itemServicePriceLayout = itemServicePriceLayout;
    this.itemServicePromotionLayout = itemServicePromotionLayout;
    this.itemServiceSubItemTags = itemServiceSubItemTags;
    this.itemServiceTextCouponReduce = itemServiceTextCouponReduce;
    this.itemServiceTextDesc = itemServiceTextDesc;
    this.itemServiceTextFirstReduce = itemServiceTextFirstReduce;
    this.itemServiceTextPrice = itemServiceTextPrice;
    this.itemServiceTextPriceUnit = itemServiceTextPriceUnit;
    this.itemServiceTextSales = itemServiceTextSales;
    this.itemServiceTextShopName = itemServiceTextShopName;
    this.itemServiceTextTitle = itemServiceTextTitle;
    this.itemServiceTextTotalReduce = itemServiceTextTotalReduce;
    this.itemServiceTextTuiguang = itemServiceTextTuiguang;
    this.itemServiceTextVipPrice = itemServiceTextVipPrice;
    this.itemServiceTopLine = itemServiceTopLine;
    this.itemServiceTvAfterPay = itemServiceTvAfterPay;
    this.itemServiceTvFixfee = itemServiceTvFixfee;
    this.itemServiceTvTag = itemServiceTvTag;
  }

  /**
   * Returns the root exactly as bind received it, so after inflate it is the freshly inflated
   * view, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout parameters from a container and is
   * not added to one; the caller must place it.
   */
  @NonNull
  public static LayoutItemHomeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHomeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit that container.
    // attachToRoot false makes inflate return the inflated view itself rather than the parent, and
    // that view is the one bind must receive.
    View root = inflater.inflate(R.layout.layout_item_home_service, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether by inflate or elsewhere. It neither
   * inflates nor attaches anything itself, and it succeeds only when all 29 ids are present below
   * rootView.
   */
  @NonNull
  public static LayoutItemHomeServiceBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    // The block is left only by return or break, so the lines after it run only when a lookup
    // failed, with id still holding that lookup's id. When several children are absent, only the
    // earliest in this order is reported.
    missingId: {
      // id is set before each lookup rather than after, so it equals the id just searched when
      // break runs; moving an assignment below its lookup would report the previous child instead.
      id = R.id.item_service_ahead_hours_textview;
      // findChildViewById searches the descendants of rootView, and its result type is inferred
      // from the variable. A view of an incompatible class under this id therefore fails with
      // ClassCastException at this assignment rather than returning null.
      TextView itemServiceAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceAheadHoursTextview == null) {
        break missingId;
      }

      id = R.id.item_service_btn_shade;
      LinearLayout itemServiceBtnShade = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnShade == null) {
        break missingId;
      }

      id = R.id.item_service_fixfee_line;
      View itemServiceFixfeeLine = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceFixfeeLine == null) {
        break missingId;
      }

      id = R.id.item_service_img_img;
      MyImageView itemServiceImgImg = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceImgImg == null) {
        break missingId;
      }

      id = R.id.item_service_img_layout;
      FrameLayout itemServiceImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceImgLayout == null) {
        break missingId;
      }

      id = R.id.item_service_img_play;
      ImageView itemServiceImgPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceImgPlay == null) {
        break missingId;
      }

      id = R.id.item_service_iv_direct_electeion;
      ImageView itemServiceIvDirectElecteion = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceIvDirectElecteion == null) {
        break missingId;
      }

      id = R.id.item_service_iv_mzfyy;
      TextView itemServiceIvMzfyy = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceIvMzfyy == null) {
        break missingId;
      }

      id = R.id.item_service_iv_shop_icon;
      ImageView itemServiceIvShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceIvShopIcon == null) {
        break missingId;
      }

      id = R.id.item_service_iv_xyhf;
      TextView itemServiceIvXyhf = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceIvXyhf == null) {
        break missingId;
      }

      id = R.id.item_service_layout;
      LinearLayout itemServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceLayout == null) {
        break missingId;
      }

      id = R.id.item_service_price_layout;
      LinearLayout itemServicePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServicePriceLayout == null) {
        break missingId;
      }

      id = R.id.item_service_promotion_layout;
      LinearLayout itemServicePromotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServicePromotionLayout == null) {
        break missingId;
      }

      id = R.id.item_service_sub_item_tags;
      LinearLayout itemServiceSubItemTags = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceSubItemTags == null) {
        break missingId;
      }

      id = R.id.item_service_text_coupon_reduce;
      TextView itemServiceTextCouponReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextCouponReduce == null) {
        break missingId;
      }

      id = R.id.item_service_text_desc;
      TextView itemServiceTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextDesc == null) {
        break missingId;
      }

      id = R.id.item_service_text_first_reduce;
      TextView itemServiceTextFirstReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextFirstReduce == null) {
        break missingId;
      }

      // The price and title views are typed MyBoldTextView, so the views under these ids must be
      // of that class or a subclass for the lookups to succeed.
      id = R.id.item_service_text_price;
      MyBoldTextView itemServiceTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextPrice == null) {
        break missingId;
      }

      id = R.id.item_service_text_price_unit;
      TextView itemServiceTextPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextPriceUnit == null) {
        break missingId;
      }

      id = R.id.item_service_text_sales;
      TextView itemServiceTextSales = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextSales == null) {
        break missingId;
      }

      id = R.id.item_service_text_shop_name;
      TextView itemServiceTextShopName = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextShopName == null) {
        break missingId;
      }

      id = R.id.item_service_text_title;
      MyBoldTextView itemServiceTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTitle == null) {
        break missingId;
      }

      id = R.id.item_service_text_total_reduce;
      TextView itemServiceTextTotalReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTotalReduce == null) {
        break missingId;
      }

      id = R.id.item_service_text_tuiguang;
      TextView itemServiceTextTuiguang = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTuiguang == null) {
        break missingId;
      }

      id = R.id.item_service_text_vip_price;
      TextView itemServiceTextVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextVipPrice == null) {
        break missingId;
      }

      id = R.id.item_service_top_line;
      View itemServiceTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTopLine == null) {
        break missingId;
      }

      id = R.id.item_service_tv_after_pay;
      TextView itemServiceTvAfterPay = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvAfterPay == null) {
        break missingId;
      }

      id = R.id.item_service_tv_fixfee;
      TextView itemServiceTvFixfee = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvFixfee == null) {
        break missingId;
      }

      // This is the last of the 29 lookups. A new required child needs its own lookup block here,
      // a field, a constructor parameter and an argument in the call below, all kept in the same
      // order.
      id = R.id.item_service_tv_tag;
      TextView itemServiceTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvTag == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast also requires the layout's root to be a
      // LinearLayout; a root of a different class fails here with ClassCastException.
      return new LayoutItemHomeServiceBinding((LinearLayout) rootView,
          itemServiceAheadHoursTextview, itemServiceBtnShade, itemServiceFixfeeLine,
          itemServiceImgImg, itemServiceImgLayout, itemServiceImgPlay, itemServiceIvDirectElecteion,
          itemServiceIvMzfyy, itemServiceIvShopIcon, itemServiceIvXyhf, itemServiceLayout,
          itemServicePriceLayout, itemServicePromotionLayout, itemServiceSubItemTags,
          itemServiceTextCouponReduce, itemServiceTextDesc, itemServiceTextFirstReduce,
          itemServiceTextPrice, itemServiceTextPriceUnit, itemServiceTextSales,
          itemServiceTextShopName, itemServiceTextTitle, itemServiceTextTotalReduce,
          itemServiceTextTuiguang, itemServiceTextVipPrice, itemServiceTopLine,
          itemServiceTvAfterPay, itemServiceTvFixfee, itemServiceTvTag);
    }
    // getResourceName turns the integer id into its full name. A tree lacking only the last child
    // gives a message ending in the form package:id/item_service_tv_tag instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, so callers never receive one with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
