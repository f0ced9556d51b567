/*
 * Inflates the tech_details_price_item layout and holds typed, final references to its
 * LinearLayout root and twenty-two child views, so a screen can fill them without repeated
 * findViewById calls. Both inflate overloads end in bind, which resolves every child by id in a
 * fixed order, stops at the first one it cannot find and throws with that id's resource name. A
 * binding is only built after all twenty-two lookups succeed, so no public field is ever null on
 * an instance. Several children use custom view classes, and each lookup's declared type must
 * match the view in the layout.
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
import com.android.view.MyBoldTextView;
import com.android.view.MyImageView;

public final class TechDetailsPriceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and refers to a view inside getRoot's
   * tree. Working with a freshly inflated row needs a new binding, because these fields cannot be
   * reassigned.
   */
  @NonNull
  public final LinearLayout itemServiceCouponTheirPriceLayout;

  @NonNull
  public final ImageView itemServiceImgPlay;

  @NonNull
  public final TextView itemServiceTextPriceUnitItem;

  @NonNull
  public final TextView itemServiceTextVipPrice;

  /**
   * Declared as MyBoldTextView, so the view with this id must be that class or a subclass. A plain
   * TextView there makes bind fail with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final MyBoldTextView itemServiceTvCouponTheirPrice;

  @NonNull
  public final ImageView itemTechIvDirectElecteion;

  @NonNull
  public final Button itemTechPriceBtnBuy;

  @NonNull
  public final TextView itemTechPriceDescribe;

  @NonNull
  public final MyImageView itemTechPriceImage;

  @NonNull
  public final ImageView itemTechPriceIvTag3;

  @NonNull
  public final MyBoldTextView itemTechPriceName;

  @NonNull
  public final LinearLayout itemTechPriceNameLayout;

  @NonNull
  public final LinearLayout itemTechPricePromotionLayout;

  @NonNull
  public final TextView itemTechPriceServiceIvXyhf;

  /**
   * The two tag lines and the top line are held only as View, so any view type in the layout is
   * accepted and callers get just View methods such as setVisibility.
   */
  @NonNull
  public final View itemTechPriceTagLine1;

  @NonNull
  public final View itemTechPriceTagLine2;

  @NonNull
  public final TextView itemTechPriceTextFirstReduce;

  @NonNull
  public final MyBoldTextView itemTechPriceTextPrice;

  @NonNull
  public final TextView itemTechPriceTextTag1;

  @NonNull
  public final TextView itemTechPriceTextTag2;

  @NonNull
  public final TextView itemTechPriceTextTotalReduce;

  @NonNull
  public final View itemTechPriceTopLine;

  /**
   * Private, so the only way to get an instance is bind. Many parameters share the TextView or
   * LinearLayout type, so the argument order in bind's call must match this list exactly. A
   * swapped pair still compiles but puts views in the wrong fields.
   */
  private TechDetailsPriceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemServiceCouponTheirPriceLayout,
      @NonNull ImageView itemServiceImgPlay, @NonNull TextView itemServiceTextPriceUnitItem,
      @NonNull TextView itemServiceTextVipPrice,
      @NonNull MyBoldTextView itemServiceTvCouponTheirPrice,
      @NonNull ImageView itemTechIvDirectElecteion, @NonNull Button itemTechPriceBtnBuy,
      @NonNull TextView itemTechPriceDescribe, @NonNull MyImageView itemTechPriceImage,
      @NonNull ImageView itemTechPriceIvTag3, @NonNull MyBoldTextView itemTechPriceName,
      @NonNull LinearLayout itemTechPriceNameLayout,
      @NonNull LinearLayout itemTechPricePromotionLayout,
      @NonNull TextView itemTechPriceServiceIvXyhf, @NonNull View itemTechPriceTagLine1,
      @NonNull View itemTechPriceTagLine2, @NonNull TextView itemTechPriceTextFirstReduce,
      @NonNull MyBoldTextView itemTechPriceTextPrice, @NonNull TextView itemTechPriceTextTag1,
      @NonNull TextView itemTechPriceTextTag2, @NonNull TextView itemTechPriceTextTotalReduce,
      @NonNull View itemTechPriceTopLine) {
    this.rootView = rootView;
    this.itemServiceCouponTheirPriceLayout = itemServiceCouponTheirPriceLayout;
    this.itemServiceImgPlay = itemServiceImgPlay;
    this.itemServiceTextPriceUnitItem = itemServiceTextPriceUnitItem;
    this.itemServiceTextVipPrice = itemServiceTextVipPrice;
    this.itemServiceTvCouponTheirPrice = itemServiceTvCouponTheirPrice;
    this.itemTechIvDirectElecteion = itemTechIvDirectElecteion;
    this.itemTechPriceBtnBuy = itemTechPriceBtnBuy;
    this.itemTechPriceDescribe = itemTechPriceDescribe;
    this.itemTechPriceImage = itemTechPriceImage;
    this.itemTechPriceIvTag3 = itemTechPriceIvTag3;
    this.itemTechPriceName = itemTechPriceName;
    this.itemTechPriceNameLayout = itemTechPriceNameLayout;
    this.itemTechPricePromotionLayout = itemTechPricePromotionLayout;
    this.itemTechPriceServiceIvXyhf = itemTechPriceServiceIvXyhf;
    this.itemTechPriceTagLine1 = itemTechPriceTagLine1;
    this.itemTechPriceTagLine2 = itemTechPriceTagLine2;
    this.itemTechPriceTextFirstReduce = itemTechPriceTextFirstReduce;
    this.itemTechPriceTextPrice = itemTechPriceTextPrice;
    this.itemTechPriceTextTag1 = itemTechPriceTextTag1;
    this.itemTechPriceTextTag2 = itemTechPriceTextTag2;
    this.itemTechPriceTextTotalReduce = itemTechPriceTextTotalReduce;
    this.itemTechPriceTopLine = itemTechPriceTopLine;
  }

  /**
   * Returns the LinearLayout root, which is the view to add to a container; every child field
   * lives beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechDetailsPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent and attachToParent false this matches the one-argument overload. Passing a
   * parent lets the inflater build layout parameters for it.
   */
  @NonNull
  public static TechDetailsPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching the view itself. When attachToParent
    // is true the view is added below with addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.tech_details_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all twenty-two children in declaration order and returns a binding only if every one
   * is found. The rootView passed in becomes the root, so bind can also wrap a view that was
   * inflated elsewhere.
   */
  @NonNull
  public static TechDetailsPriceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a lookup returns null and the break leaves
      // the block, id still names the missing view. For example, if only item_tech_price_btn_buy
      // is absent, the first six lookups pass and the seventh breaks with id set to that view's
      // id.
      id = R.id.item_service_coupon_their_price_layout;
      LinearLayout itemServiceCouponTheirPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceCouponTheirPriceLayout == null) {
        break missingId;
      }

      id = R.id.item_service_img_play;
      ImageView itemServiceImgPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceImgPlay == null) {
        break missingId;
      }

      id = R.id.item_service_text_price_unit_item;
      TextView itemServiceTextPriceUnitItem = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextPriceUnitItem == null) {
        break missingId;
      }

      id = R.id.item_service_text_vip_price;
      TextView itemServiceTextVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextVipPrice == null) {
        break missingId;
      }

      id = R.id.item_service_tv_coupon_their_price;
      MyBoldTextView itemServiceTvCouponTheirPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvCouponTheirPrice == null) {
        break missingId;
      }

      id = R.id.item_tech_iv_direct_electeion;
      ImageView itemTechIvDirectElecteion = ViewBindings.findChildViewById(rootView, id);
      if (itemTechIvDirectElecteion == null) {
        break missingId;
      }

      id = R.id.item_tech_price_btn_buy;
      Button itemTechPriceBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceBtnBuy == null) {
        break missingId;
      }

      id = R.id.item_tech_price_describe;
      TextView itemTechPriceDescribe = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceDescribe == null) {
        break missingId;
      }

      // As with the MyBoldTextView lookups, the declared type here must match the layout's view,
      // or the assignment throws ClassCastException.
      id = R.id.item_tech_price_image;
      MyImageView itemTechPriceImage = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceImage == null) {
        break missingId;
      }

      id = R.id.item_tech_price_iv_tag_3;
      ImageView itemTechPriceIvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceIvTag3 == null) {
        break missingId;
      }

      id = R.id.item_tech_price_name;
      MyBoldTextView itemTechPriceName = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceName == null) {
        break missingId;
      }

      id = R.id.item_tech_price_name_layout;
      LinearLayout itemTechPriceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceNameLayout == null) {
        break missingId;
      }

      id = R.id.item_tech_price_promotion_layout;
      LinearLayout itemTechPricePromotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPricePromotionLayout == null) {
        break missingId;
      }

      id = R.id.item_tech_price_service_iv_xyhf;
      TextView itemTechPriceServiceIvXyhf = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceServiceIvXyhf == null) {
        break missingId;
      }

      // A plain View lookup cannot fail on type, only on a missing id.
      id = R.id.item_tech_price_tag_line_1;
      View itemTechPriceTagLine1 = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceTagLine1 == null) {
        break missingId;
      }

      id = R.id.item_tech_price_tag_line_2;
      View itemTechPriceTagLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceTagLine2 == null) {
        break missingId;
      }

      id = R.id.item_tech_price_text_first_reduce;
      TextView itemTechPriceTextFirstReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceTextFirstReduce == null) {
        break missingId;
      }

      id = R.id.item_tech_price_text_price;
      MyBoldTextView itemTechPriceTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceTextPrice == null) {
        break missingId;
      }

      id = R.id.item_tech_price_text_tag_1;
      TextView itemTechPriceTextTag1 = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceTextTag1 == null) {
        break missingId;
      }

      id = R.id.item_tech_price_text_tag_2;
      TextView itemTechPriceTextTag2 = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceTextTag2 == null) {
        break missingId;
      }

      id = R.id.item_tech_price_text_total_reduce;
      TextView itemTechPriceTextTotalReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceTextTotalReduce == null) {
        break missingId;
      }

      id = R.id.item_tech_price_top_line;
      View itemTechPriceTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTechPriceTopLine == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The root cast assumes
      // tech_details_price_item has a LinearLayout at its top and throws ClassCastException
      // otherwise.
      return new TechDetailsPriceItemBinding((LinearLayout) rootView,
          itemServiceCouponTheirPriceLayout, itemServiceImgPlay, itemServiceTextPriceUnitItem,
          itemServiceTextVipPrice, itemServiceTvCouponTheirPrice, itemTechIvDirectElecteion,
          itemTechPriceBtnBuy, itemTechPriceDescribe, itemTechPriceImage, itemTechPriceIvTag3,
          itemTechPriceName, itemTechPriceNameLayout, itemTechPricePromotionLayout,
          itemTechPriceServiceIvXyhf, itemTechPriceTagLine1, itemTechPriceTagLine2,
          itemTechPriceTextFirstReduce, itemTechPriceTextPrice, itemTechPriceTextTag1,
          itemTechPriceTextTag2, itemTechPriceTextTotalReduce, itemTechPriceTopLine);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view rather than a bare number. Only the first missing view is reported, even if later ones
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
