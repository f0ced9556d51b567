/*
 * Holds typed references to the child views of the layout_item_category_price layout, so callers
 * reach them without doing their own id lookups. Either inflate overload builds the view tree from
 * that layout and passes its root to bind. bind can also be called directly on a tree inflated
 * elsewhere. bind resolves every child id in a fixed order and only then calls the private
 * constructor. If any required child is absent it throws instead of returning a partial object, so
 * every public field of a returned instance refers to a view, and getRoot returns the LinearLayout
 * that was bound.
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
 * Instances come only from bind because the constructor is private, and all fields are final. A
 * binding therefore stays tied to the single view tree it was built from; a different tree needs a
 * fresh call to bind.
 */
public final class LayoutItemCategoryPriceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view that was passed to bind, cast to
   * LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemServiceAheadHoursTextview;

  @NonNull
  public final TextView itemServiceBtnBuy;

  @NonNull
  public final LinearLayout itemServiceBtnShade;

  /**
   * Declared as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View itemServiceFixfeeLine;

  /**
   * The declared type matters at lookup time. The view with this id in the layout must be a
   * MyImageView or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MyImageView itemServiceImgImg;

  @NonNull
  public final FrameLayout itemServiceImgLayout;

  @NonNull
  public final ImageView itemServiceIvDirectElecteion;

  @NonNull
  public final TextView itemServiceIvMzfyy;

  @NonNull
  public final TextView itemServiceIvXyhf;

  @NonNull
  public final LinearLayout itemServiceLayout;

  @NonNull
  public final LinearLayout itemServicePriceLayout;

  @NonNull
  public final LinearLayout itemServicePromotionLayout;

  @NonNull
  public final TextView itemServiceTextCouponReduce;

  @NonNull
  public final TextView itemServiceTextFirstReduce;

  /**
   * Price and title use MyBoldTextView, and the same type rule as the image field applies: the
   * layout must declare these ids with that class.
   */
  @NonNull
  public final MyBoldTextView itemServiceTextPrice;

  @NonNull
  public final TextView itemServiceTextPriceUnit;

  @NonNull
  public final MyBoldTextView itemServiceTextTitle;

  @NonNull
  public final TextView itemServiceTextTotalReduce;

  @NonNull
  public final TextView itemServiceTextVipPrice;

  @NonNull
  public final TextView itemServiceTvAfterPay;

  @NonNull
  public final TextView itemServiceTvFixfee;

  @NonNull
  public final TextView itemServiceTvTag;

  /**
   * Only bind calls this, after confirming every argument is non-null. The call passes arguments
   * by position and many share a type, so two swapped TextView arguments would compile and
   * silently attach fields to the wrong views.
   */
  private LayoutItemCategoryPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemServiceAheadHoursTextview, @NonNull TextView itemServiceBtnBuy,
      @NonNull LinearLayout itemServiceBtnShade, @NonNull View itemServiceFixfeeLine,
      @NonNull MyImageView itemServiceImgImg, @NonNull FrameLayout itemServiceImgLayout,
      @NonNull ImageView itemServiceIvDirectElecteion, @NonNull TextView itemServiceIvMzfyy,
      @NonNull TextView itemServiceIvXyhf, @NonNull LinearLayout itemServiceLayout,
      @NonNull LinearLayout itemServicePriceLayout,
      @NonNull LinearLayout itemServicePromotionLayout,
      @NonNull TextView itemServiceTextCouponReduce, @NonNull TextView itemServiceTextFirstReduce,
      @NonNull MyBoldTextView itemServiceTextPrice, @NonNull TextView itemServiceTextPriceUnit,
      @NonNull MyBoldTextView itemServiceTextTitle, @NonNull TextView itemServiceTextTotalReduce,
      @NonNull TextView itemServiceTextVipPrice, @NonNull TextView itemServiceTvAfterPay,
      @NonNull TextView itemServiceTvFixfee, @NonNull TextView itemServiceTvTag) {
    this.rootView = rootView;
    this.itemServiceAheadHoursTextview = itemServiceAheadHoursTextview;
    this.itemServiceBtnBuy = itemServiceBtnBuy;
    this.itemServiceBtnShade = itemServiceBtnShade;
    this.itemServiceFixfeeLine = itemServiceFixfeeLine;
    this.itemServiceImgImg = itemServiceImgImg;
    this.itemServiceImgLayout = itemServiceImgLayout;
    this.itemServiceIvDirectElecteion = itemServiceIvDirectElecteion;
    this.itemServiceIvMzfyy = itemServiceIvMzfyy;
    this.itemServiceIvXyhf = itemServiceIvXyhf;
    this.itemServiceLayout = itemServiceLayout;
    this.itemServicePriceLayout = itemServicePriceLayout;
    this.itemServicePromotionLayout = itemServicePromotionLayout;
    this.itemServiceTextCouponReduce = itemServiceTextCouponReduce;
    this.itemServiceTextFirstReduce = itemServiceTextFirstReduce;
    this.itemServiceTextPrice = itemServiceTextPrice;
    this.itemServiceTextPriceUnit = itemServiceTextPriceUnit;
    this.itemServiceTextTitle = itemServiceTextTitle;
    this.itemServiceTextTotalReduce = itemServiceTextTotalReduce;
    this.itemServiceTextVipPrice = itemServiceTextVipPrice;
    this.itemServiceTvAfterPay = itemServiceTvAfterPay;
    this.itemServiceTvFixfee = itemServiceTvFixfee;
    this.itemServiceTvTag = itemServiceTvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument form when the target parent is known.
   */
  @NonNull
  public static LayoutItemCategoryPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCategoryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params for the root,
    // the addView below does the attaching, and the inflated view, not the parent, is what gets
    // bound.
    View root = inflater.inflate(R.layout.layout_item_category_price, parent, false);
    // Dereferences parent, so passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception comes after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout holding all 22 required ids. The lookups
   * run before the cast, so a missing id is reported first; a root of another class then fails
   * with ClassCastException at the constructor call.
   */
  @NonNull
  public static LayoutItemCategoryPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break carries the id that just failed. Because the
    // order is fixed, if both item_service_btn_buy and item_service_tv_tag are absent, only
    // item_service_btn_buy is reported: the block is left at the second check and the later ones
    // never run.
    missingId: {
      id = R.id.item_service_ahead_hours_textview;
      // ViewBindings.findChildViewById returns null when the id is not found beneath rootView. Its
      // generic result is cast to the declared local type on assignment.
      TextView itemServiceAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceAheadHoursTextview == null) {
        break missingId;
      }

      id = R.id.item_service_btn_buy;
      TextView itemServiceBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnBuy == null) {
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

      id = R.id.item_service_text_coupon_reduce;
      TextView itemServiceTextCouponReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextCouponReduce == null) {
        break missingId;
      }

      id = R.id.item_service_text_first_reduce;
      TextView itemServiceTextFirstReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextFirstReduce == null) {
        break missingId;
      }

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

      id = R.id.item_service_text_vip_price;
      TextView itemServiceTextVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextVipPrice == null) {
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

      id = R.id.item_service_tv_tag;
      TextView itemServiceTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvTag == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned views. This return skips the throw below, which
      // is reached solely through a break.
      return new LayoutItemCategoryPriceBinding((LinearLayout) rootView, itemServiceAheadHoursTextview,
          itemServiceBtnBuy, itemServiceBtnShade, itemServiceFixfeeLine, itemServiceImgImg,
          itemServiceImgLayout, itemServiceIvDirectElecteion, itemServiceIvMzfyy, itemServiceIvXyhf,
          itemServiceLayout, itemServicePriceLayout, itemServicePromotionLayout,
          itemServiceTextCouponReduce, itemServiceTextFirstReduce, itemServiceTextPrice,
          itemServiceTextPriceUnit, itemServiceTextTitle, itemServiceTextTotalReduce,
          itemServiceTextVipPrice, itemServiceTvAfterPay, itemServiceTvFixfee, itemServiceTvTag);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the missing view rather than printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout and binding mismatch surfaces here at bind time as a NullPointerException, not
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
