/*
 * Holds typed references to the twelve child views of the layout_item_home_recommend layout, below
 * a LinearLayout root. Views come either from inflate, which inflates the layout and then calls
 * bind, or from calling bind on an existing tree. bind resolves the ids one at a time in field
 * order, stops at the first that is absent and reports it by resource name. Only when all twelve
 * are found does it call the private constructor. The resulting object is read-only: each field is
 * final, and getRoot always returns the root passed to bind.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutItemHomeRecommendBinding implements ViewBinding {
  /**
   * The value bind received, narrowed to LinearLayout; it is private, so getRoot is the only
   * access.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout; the view under this id must be a LinearLayout or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout itemRecommendPriceBtnShade;

  @NonNull
  public final MyImageView itemRecommendPriceImgImg;

  @NonNull
  public final ImageView itemRecommendPriceIvShopIcon;

  @NonNull
  public final LinearLayout itemRecommendPriceLayout;

  @NonNull
  public final TextView itemRecommendPriceTextFirstReduce;

  /**
   * Only this price field is a MyBoldTextView; the unit and VIP price fields are plain TextViews.
   * Swapping the view classes in the layout would break bind's assignments.
   */
  @NonNull
  public final MyBoldTextView itemRecommendPriceTextPrice;

  @NonNull
  public final TextView itemRecommendPriceTextPriceUnit;

  @NonNull
  public final TextView itemRecommendPriceTextShopName;

  @NonNull
  public final TextView itemRecommendPriceTextTitle;

  @NonNull
  public final TextView itemRecommendPriceTextTotalReduce;

  @NonNull
  public final TextView itemRecommendPriceTextVipPrice;

  @NonNull
  public final TextView itemRecommendPriceTvCategoryName;

  /**
   * Private: bind is its only caller, and bind passes only non-null views found under the same
   * root.
   */
  private LayoutItemHomeRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRecommendPriceBtnShade,
      @NonNull MyImageView itemRecommendPriceImgImg,
      @NonNull ImageView itemRecommendPriceIvShopIcon,
      @NonNull LinearLayout itemRecommendPriceLayout,
      @NonNull TextView itemRecommendPriceTextFirstReduce,
      @NonNull MyBoldTextView itemRecommendPriceTextPrice,
      @NonNull TextView itemRecommendPriceTextPriceUnit,
      @NonNull TextView itemRecommendPriceTextShopName,
      @NonNull TextView itemRecommendPriceTextTitle,
      @NonNull TextView itemRecommendPriceTextTotalReduce,
      @NonNull TextView itemRecommendPriceTextVipPrice,
      @NonNull TextView itemRecommendPriceTvCategoryName) {
    this.rootView = rootView;
    this.itemRecommendPriceBtnShade = itemRecommendPriceBtnShade;
    this.itemRecommendPriceImgImg = itemRecommendPriceImgImg;
    this.itemRecommendPriceIvShopIcon = itemRecommendPriceIvShopIcon;
    this.itemRecommendPriceLayout = itemRecommendPriceLayout;
    this.itemRecommendPriceTextFirstReduce = itemRecommendPriceTextFirstReduce;
    this.itemRecommendPriceTextPrice = itemRecommendPriceTextPrice;
    this.itemRecommendPriceTextPriceUnit = itemRecommendPriceTextPriceUnit;
    this.itemRecommendPriceTextShopName = itemRecommendPriceTextShopName;
    this.itemRecommendPriceTextTitle = itemRecommendPriceTextTitle;
    this.itemRecommendPriceTextTotalReduce = itemRecommendPriceTextTotalReduce;
    this.itemRecommendPriceTextVipPrice = itemRecommendPriceTextVipPrice;
    this.itemRecommendPriceTvCategoryName = itemRecommendPriceTvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static LayoutItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and parent null, parent.addView throws NullPointerException, so a
   * parent is required whenever attaching is asked for. Passing the parent to the inflater with
   * false gives the root layout params that match that parent type.
   */
  @NonNull
  public static LayoutItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Twelve lookups run in sequence, and each one assigns its id first, so at any break the
    // variable id identifies the view that was not found.
    missingId: {
      id = R.id.item_recommend_price_btn_shade;
      LinearLayout itemRecommendPriceBtnShade = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceBtnShade == null) {
        break missingId;
      }

      // Looked up as MyImageView, so the layout must use that class under this id.
      id = R.id.item_recommend_price_img_img;
      MyImageView itemRecommendPriceImgImg = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceImgImg == null) {
        break missingId;
      }

      id = R.id.item_recommend_price_iv_shop_icon;
      ImageView itemRecommendPriceIvShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceIvShopIcon == null) {
        break missingId;
      }

      id = R.id.item_recommend_price_layout;
      LinearLayout itemRecommendPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceLayout == null) {
        break missingId;
      }

      // Example: if this lookup returns null, the four views above were found, but the exception
      // reports only item_recommend_price_text_first_reduce. Views further down are never checked.
      id = R.id.item_recommend_price_text_first_reduce;
      TextView itemRecommendPriceTextFirstReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceTextFirstReduce == null) {
        break missingId;
      }

      id = R.id.item_recommend_price_text_price;
      MyBoldTextView itemRecommendPriceTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceTextPrice == null) {
        break missingId;
      }

      id = R.id.item_recommend_price_text_price_unit;
      TextView itemRecommendPriceTextPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceTextPriceUnit == null) {
        break missingId;
      }

      id = R.id.item_recommend_price_text_shop_name;
      TextView itemRecommendPriceTextShopName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceTextShopName == null) {
        break missingId;
      }

      id = R.id.item_recommend_price_text_title;
      TextView itemRecommendPriceTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceTextTitle == null) {
        break missingId;
      }

      id = R.id.item_recommend_price_text_total_reduce;
      TextView itemRecommendPriceTextTotalReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceTextTotalReduce == null) {
        break missingId;
      }

      id = R.id.item_recommend_price_text_vip_price;
      TextView itemRecommendPriceTextVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceTextVipPrice == null) {
        break missingId;
      }

      id = R.id.item_recommend_price_tv_category_name;
      TextView itemRecommendPriceTvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendPriceTvCategoryName == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the LinearLayout cast can still fail if the
      // root element is some other type.
      return new LayoutItemHomeRecommendBinding((LinearLayout) rootView,
          itemRecommendPriceBtnShade, itemRecommendPriceImgImg, itemRecommendPriceIvShopIcon,
          itemRecommendPriceLayout, itemRecommendPriceTextFirstReduce, itemRecommendPriceTextPrice,
          itemRecommendPriceTextPriceUnit, itemRecommendPriceTextShopName,
          itemRecommendPriceTextTitle, itemRecommendPriceTextTotalReduce,
          itemRecommendPriceTextVipPrice, itemRecommendPriceTvCategoryName);
    }
    // Resolves the integer id into its package:type/entry name for the message, then throws an
    // unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
