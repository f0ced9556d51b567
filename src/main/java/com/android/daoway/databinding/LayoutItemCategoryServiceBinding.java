/*
 * Holds typed references to the 28 child views of the layout_item_category_service layout plus its
 * LinearLayout root. The two inflate overloads build the tree from that layout and pass it to
 * bind, which callers may also use directly on a tree inflated elsewhere. bind looks up each child
 * id in a fixed sequence, stops at the first one it cannot find, and throws with that view's
 * resource name. Only when every lookup succeeds does it call the private constructor, so no
 * instance ever has an unset field. Many ids match those read by the price item binding, but each
 * binding looks them up only in its own layout.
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
 * Created only through bind because the constructor is private. The fields are final, so one
 * instance always describes the single view tree it was bound to; binding a different tree means
 * calling bind again.
 */
public final class LayoutItemCategoryServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to LinearLayout once all child
   * lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemServiceBtnShade;

  @NonNull
  public final LinearLayout itemServiceHdLayout;

  /**
   * Typed as MyImageView, so the layout must declare this id with that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final MyImageView itemServiceImgImg;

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
   * The price uses MyBoldTextView, and the same type rule applies to the layout declaration.
   */
  @NonNull
  public final MyBoldTextView itemServiceTextPrice;

  @NonNull
  public final TextView itemServiceTextPriceUnit;

  @NonNull
  public final TextView itemServiceTextSales;

  /**
   * This field and the top line field are plain Views, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View itemServiceTextSalesLine;

  @NonNull
  public final TextView itemServiceTextShopName;

  @NonNull
  public final TextView itemServiceTextShopScore;

  /**
   * Typed as TextView here, while the price item binding types the same id as MyBoldTextView. Code
   * that handles both kinds of item can only share the title through the common TextView type.
   */
  @NonNull
  public final TextView itemServiceTextTitle;

  @NonNull
  public final TextView itemServiceTextTotalReduce;

  @NonNull
  public final TextView itemServiceTextTuiguang;

  @NonNull
  public final View itemServiceTopLine;

  @NonNull
  public final TextView itemServiceTvAfterPay;

  @NonNull
  public final TextView itemServiceTvTag;

  /**
   * Called only from bind, after each argument has been checked for null. Arguments are matched by
   * position and 28 views follow the root, many of them TextViews, so reordering the call in bind
   * would compile and silently mislink fields.
   */
  private LayoutItemCategoryServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemServiceBtnShade, @NonNull LinearLayout itemServiceHdLayout,
      @NonNull MyImageView itemServiceImgImg, @NonNull ImageView itemServiceImgPlay,
      @NonNull ImageView itemServiceIvDirectElecteion, @NonNull TextView itemServiceIvMzfyy,
      @NonNull ImageView itemServiceIvShopIcon, @NonNull TextView itemServiceIvXyhf,
      @NonNull LinearLayout itemServiceLayout, @NonNull LinearLayout itemServicePriceLayout,
      @NonNull LinearLayout itemServiceSalesLayout, @NonNull LinearLayout itemServiceShopLayout,
      @NonNull TextView itemServiceTextCommentRate, @NonNull TextView itemServiceTextCouponReduce,
      @NonNull TextView itemServiceTextFirstReduce, @NonNull TextView itemServiceTextOriginalPrice,
      @NonNull MyBoldTextView itemServiceTextPrice, @NonNull TextView itemServiceTextPriceUnit,
      @NonNull TextView itemServiceTextSales, @NonNull View itemServiceTextSalesLine,
      @NonNull TextView itemServiceTextShopName, @NonNull TextView itemServiceTextShopScore,
      @NonNull TextView itemServiceTextTitle, @NonNull TextView itemServiceTextTotalReduce,
      @NonNull TextView itemServiceTextTuiguang, @NonNull View itemServiceTopLine,
      @NonNull TextView itemServiceTvAfterPay, @NonNull TextView itemServiceTvTag) {
    this.rootView = rootView;
    this.itemServiceBtnShade = itemServiceBtnShade;
    this.itemServiceHdLayout = itemServiceHdLayout;
    this.itemServiceImgImg = itemServiceImgImg;
    this.itemServiceImgPlay = itemServiceImgPlay;
    this.itemServiceIvDirectElecteion = itemServiceIvDirectElecteion;
    this.itemServiceIvMzfyy = itemServiceIvMzfyy;
    this.itemServiceIvShopIcon = itemServiceIvShopIcon;
    this.itemServiceIvXyhf = itemServiceIvXyhf;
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
    this.itemServiceTextTuiguang = itemServiceTextTuiguang;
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
   * Inflates with no parent and no attachment, so the root has no layout params from a container
   * until something adds it to one.
   */
  @NonNull
  public static LayoutItemCategoryServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCategoryServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false even when attachToParent is true. The parent, if given, only
    // provides layout params, so the result of inflate is the layout's own root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.layout_item_category_service, parent, false);
    // Calls addView on parent, so attachToParent true is valid only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required child is missing, the exception is
    // thrown with the root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all 28 required ids and whose own class is
   * LinearLayout. Missing ids are detected before the LinearLayout cast, so a tree lacking a view
   * reports that id rather than a cast error.
   */
  @NonNull
  public static LayoutItemCategoryServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup assigns id before testing its result, so after a break id holds the failing
    // one. With the order below, if item_service_hd_layout and item_service_text_tuiguang are both
    // absent, the block exits at the second step and only item_service_hd_layout is named.
    missingId: {
      id = R.id.item_service_btn_shade;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when nothing
      // carries the id. That null is the only signal for a missing view; a wrong class fails with
      // a cast exception instead.
      LinearLayout itemServiceBtnShade = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnShade == null) {
        break missingId;
      }

      id = R.id.item_service_hd_layout;
      LinearLayout itemServiceHdLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceHdLayout == null) {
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

      id = R.id.item_service_text_tuiguang;
      TextView itemServiceTextTuiguang = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTuiguang == null) {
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

      id = R.id.item_service_tv_tag;
      TextView itemServiceTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvTag == null) {
        break missingId;
      }

      // Reached only if no lookup broke out of the block. Returning here bypasses the throw, so
      // the code after the block runs only on a missing view.
      return new LayoutItemCategoryServiceBinding((LinearLayout) rootView, itemServiceBtnShade,
          itemServiceHdLayout, itemServiceImgImg, itemServiceImgPlay, itemServiceIvDirectElecteion,
          itemServiceIvMzfyy, itemServiceIvShopIcon, itemServiceIvXyhf, itemServiceLayout,
          itemServicePriceLayout, itemServiceSalesLayout, itemServiceShopLayout,
          itemServiceTextCommentRate, itemServiceTextCouponReduce, itemServiceTextFirstReduce,
          itemServiceTextOriginalPrice, itemServiceTextPrice, itemServiceTextPriceUnit,
          itemServiceTextSales, itemServiceTextSalesLine, itemServiceTextShopName,
          itemServiceTextShopScore, itemServiceTextTitle, itemServiceTextTotalReduce,
          itemServiceTextTuiguang, itemServiceTopLine, itemServiceTvAfterPay, itemServiceTvTag);
    }
    // getResourceName converts the failing integer id into its package:type/entry name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the layout and binding mismatch as soon as bind is called,
    // before any caller can touch a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
