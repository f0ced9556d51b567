/*
 * Gives typed access to the views of the layout_item_home_service2 layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree from that layout resource and pass its
 * root to bind. bind looks up each required child by id and either throws on the first one it
 * cannot find, or passes all of them to the private constructor, which stores them in final
 * fields. No state is shared between instances; each binding only holds references into the one
 * view tree it was built from.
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

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot. Instances
 * can only be created through bind, directly or via inflate, so every field refers to a view that
 * was found.
 */
public final class LayoutItemHomeService2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemServiceBtnShade;

  @NonNull
  public final MyImageView itemServiceImgImg;

  @NonNull
  public final ImageView itemServiceImgPlay;

  @NonNull
  public final ImageView itemServiceIvDirectElecteion;

  /**
   * Declared and looked up as a TextView, not an ImageView, so text calls are valid on it.
   */
  @NonNull
  public final TextView itemServiceIvMzfyy;

  @NonNull
  public final ImageView itemServiceIvShopIcon;

  @NonNull
  public final LinearLayout itemServiceLayout;

  @NonNull
  public final LinearLayout itemServicePriceLayout;

  @NonNull
  public final LinearLayout itemServiceSalesLayout;

  @NonNull
  public final LinearLayout itemServiceShopLayout;

  @NonNull
  public final TextView itemServiceTextCommentRate;

  @NonNull
  public final TextView itemServiceTextCouponReduce;

  @NonNull
  public final TextView itemServiceTextFirstReduce;

  @NonNull
  public final TextView itemServiceTextOriginalPrice;

  /**
   * The only child typed as MyBoldTextView; bind casts the found view to this type.
   */
  @NonNull
  public final MyBoldTextView itemServiceTextPrice;

  @NonNull
  public final TextView itemServiceTextPriceUnit;

  @NonNull
  public final TextView itemServiceTextSales;

  /**
   * Typed as plain View because bind looks it up with a View target, so no view subclass is
   * required for this id.
   */
  @NonNull
  public final View itemServiceTextSalesLine;

  @NonNull
  public final TextView itemServiceTextShopName;

  @NonNull
  public final TextView itemServiceTextShopScore;

  @NonNull
  public final TextView itemServiceTextTitle;

  @NonNull
  public final TextView itemServiceTextTotalReduce;

  @NonNull
  public final View itemServiceTopLine;

  @NonNull
  public final TextView itemServiceTvAfterPay;

  @NonNull
  public final TextView itemServiceTvTag;

  private LayoutItemHomeService2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemServiceBtnShade, @NonNull MyImageView itemServiceImgImg,
      @NonNull ImageView itemServiceImgPlay, @NonNull ImageView itemServiceIvDirectElecteion,
      @NonNull TextView itemServiceIvMzfyy, @NonNull ImageView itemServiceIvShopIcon,
      @NonNull LinearLayout itemServiceLayout, @NonNull LinearLayout itemServicePriceLayout,
      @NonNull LinearLayout itemServiceSalesLayout, @NonNull LinearLayout itemServiceShopLayout,
      @NonNull TextView itemServiceTextCommentRate, @NonNull TextView itemServiceTextCouponReduce,
      @NonNull TextView itemServiceTextFirstReduce, @NonNull TextView itemServiceTextOriginalPrice,
      @NonNull MyBoldTextView itemServiceTextPrice, @NonNull TextView itemServiceTextPriceUnit,
      @NonNull TextView itemServiceTextSales, @NonNull View itemServiceTextSalesLine,
      @NonNull TextView itemServiceTextShopName, @NonNull TextView itemServiceTextShopScore,
      @NonNull TextView itemServiceTextTitle, @NonNull TextView itemServiceTextTotalReduce,
      @NonNull View itemServiceTopLine, @NonNull TextView itemServiceTvAfterPay,
      @NonNull TextView itemServiceTvTag) {
    this.rootView = rootView;
    this.itemServiceBtnShade = itemServiceBtnShade;
    this.itemServiceImgImg = itemServiceImgImg;
    this.itemServiceImgPlay = itemServiceImgPlay;
    this.itemServiceIvDirectElecteion = itemServiceIvDirectElecteion;
    this.itemServiceIvMzfyy = itemServiceIvMzfyy;
    this.itemServiceIvShopIcon = itemServiceIvShopIcon;
    this.itemServiceLayout = itemServiceLayout;
    this.itemServicePriceLayout = itemServicePriceLayout;
    this.itemServiceSalesLayout = itemServiceSalesLayout;
    this.itemServiceShopLayout = itemServiceShopLayout;
    this.itemServiceTextCommentRate = itemServiceTextCommentRate;
    this.itemServiceTextCouponReduce = itemServiceTextCouponReduce;
    this.itemServiceTextFirstReduce = itemServiceTextFirstReduce;
    this.itemServiceTextOriginalPrice = itemServiceTextOriginalPrice;
    this.itemServiceTextPrice = itemServiceTextPrice;
    this.itemServiceTextPriceUnit = itemServiceTextPriceUnit;
    this.itemServiceTextSales = itemServiceTextSales;
    this.itemServiceTextSalesLine = itemServiceTextSalesLine;
    this.itemServiceTextShopName = itemServiceTextShopName;
    this.itemServiceTextShopScore = itemServiceTextShopScore;
    this.itemServiceTextTitle = itemServiceTextTitle;
    this.itemServiceTextTotalReduce = itemServiceTextTotalReduce;
    this.itemServiceTopLine = itemServiceTopLine;
    this.itemServiceTvAfterPay = itemServiceTvAfterPay;
    this.itemServiceTvTag = itemServiceTvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent and its XML layout_*
   * attributes are not resolved against any container.
   */
  @NonNull
  public static LayoutItemHomeService2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHomeService2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the root by hand. Either way the
    // value passed to bind is the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.layout_item_home_service2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, so inflate never returns a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeService2Binding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // A labeled block: any failed lookup breaks out with id still holding that lookup's resource
    // id, and reaching the return at the end means every child was found. For example, if
    // item_service_img_img exists but item_service_img_play does not, id ends as
    // R.id.item_service_img_play and only that name is reported.
    missingId: {
      id = R.id.item_service_btn_shade;
      // findChildViewById searches the descendants of rootView, not rootView itself, so none of
      // these ids may rely on matching the root.
      LinearLayout itemServiceBtnShade = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnShade == null) {
        break missingId;
      }

      id = R.id.item_service_img_img;
      MyImageView itemServiceImgImg = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceImgImg == null) {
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

      // The root has its own field, so this lookup is for a nested LinearLayout with this id, and
      // the root being a LinearLayout does not satisfy it.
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

      id = R.id.item_service_sales_layout;
      LinearLayout itemServiceSalesLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceSalesLayout == null) {
        break missingId;
      }

      id = R.id.item_service_shop_layout;
      LinearLayout itemServiceShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceShopLayout == null) {
        break missingId;
      }

      id = R.id.item_service_text_comment_rate;
      TextView itemServiceTextCommentRate = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextCommentRate == null) {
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

      id = R.id.item_service_text_original_price;
      TextView itemServiceTextOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextOriginalPrice == null) {
        break missingId;
      }

      // The generic lookup infers MyBoldTextView from the assignment, so a plain TextView under
      // this id fails here with a ClassCastException.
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

      // Looked up as View, matching the field type, so any view class under this id is accepted.
      id = R.id.item_service_text_sales_line;
      View itemServiceTextSalesLine = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextSalesLine == null) {
        break missingId;
      }

      id = R.id.item_service_text_shop_name;
      TextView itemServiceTextShopName = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextShopName == null) {
        break missingId;
      }

      id = R.id.item_service_text_shop_score;
      TextView itemServiceTextShopScore = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextShopScore == null) {
        break missingId;
      }

      id = R.id.item_service_text_title;
      TextView itemServiceTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTitle == null) {
        break missingId;
      }

      id = R.id.item_service_text_total_reduce;
      TextView itemServiceTextTotalReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTotalReduce == null) {
        break missingId;
      }

      // Also looked up as a plain View. Lookups run in declaration order, which decides which id
      // is named when several are missing at once.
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

      // The last check; after it, all twenty-five locals are non-null.
      id = R.id.item_service_tv_tag;
      TextView itemServiceTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvTag == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found. A root of another type
      // therefore throws ClassCastException here rather than the missing-view error.
      return new LayoutItemHomeService2Binding((LinearLayout) rootView, itemServiceBtnShade,
          itemServiceImgImg, itemServiceImgPlay, itemServiceIvDirectElecteion, itemServiceIvMzfyy,
          itemServiceIvShopIcon, itemServiceLayout, itemServicePriceLayout, itemServiceSalesLayout,
          itemServiceShopLayout, itemServiceTextCommentRate, itemServiceTextCouponReduce,
          itemServiceTextFirstReduce, itemServiceTextOriginalPrice, itemServiceTextPrice,
          itemServiceTextPriceUnit, itemServiceTextSales, itemServiceTextSalesLine,
          itemServiceTextShopName, itemServiceTextShopScore, itemServiceTextTitle,
          itemServiceTextTotalReduce, itemServiceTopLine, itemServiceTvAfterPay, itemServiceTvTag);
    }
    // Reached only through a break, so id is the resource id of the failed lookup. getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see the same exception type for any missing
    // child, carrying the resource name rather than a raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
