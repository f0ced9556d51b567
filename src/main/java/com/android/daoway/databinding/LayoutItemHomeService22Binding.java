/*
 * Binds the views of the layout_item_home_service_22 layout to 27 final public fields, rooted in a
 * LinearLayout that getRoot returns. The inflate overloads build the view tree from that layout
 * and hand its root to bind. bind looks up each required child by id, one after another in
 * alphabetical order of the field names, and then passes the root and every found view to the
 * private constructor. If any child is missing, bind stops at the first one in that order and
 * throws a NullPointerException naming its resource id, so no partly filled binding is ever
 * returned.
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

public final class LayoutItemHomeService22Binding implements ViewBinding {
  /**
   * Private root of the inflated tree; callers reach it through getRoot, which returns it as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemServiceAheadHours;

  @NonNull
  public final TextView itemServiceAheadHoursTextview;

  @NonNull
  public final LinearLayout itemServiceBtnShade;

  @NonNull
  public final MyImageView itemServiceImgImg;

  @NonNull
  public final FrameLayout itemServiceImgLayout;

  @NonNull
  public final ImageView itemServiceIvDirectElecteion;

  /**
   * Declared TextView, so bind accepts only a TextView or a subclass under item_service_iv_mzfyy.
   */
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

  /**
   * Declared MyBoldTextView, like itemServiceTextTitle, so bind's inferred cast needs that class
   * under item_service_text_price, not just any TextView.
   */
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

  /**
   * Plain View type, so the lookup for item_service_top_line accepts any view class.
   */
  @NonNull
  public final View itemServiceTopLine;

  @NonNull
  public final TextView itemServiceTvAfterPay;

  @NonNull
  public final TextView itemServiceTvTag;

  /**
   * Private; the parameters follow the same order as bind's lookups and its constructor call.
   * Adding a view therefore means changing the field, this parameter list, the assignments and
   * bind together.
   */
  private LayoutItemHomeService22Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemServiceAheadHours, @NonNull TextView itemServiceAheadHoursTextview,
      @NonNull LinearLayout itemServiceBtnShade, @NonNull MyImageView itemServiceImgImg,
      @NonNull FrameLayout itemServiceImgLayout,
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
      @NonNull TextView itemServiceTvAfterPay, @NonNull TextView itemServiceTvTag) {
    this.rootView = rootView;
    this.itemServiceAheadHours = itemServiceAheadHours;
    this.itemServiceAheadHoursTextview = itemServiceAheadHoursTextview;
    this.itemServiceBtnShade = itemServiceBtnShade;
    this.itemServiceImgImg = itemServiceImgImg;
    this.itemServiceImgLayout = itemServiceImgLayout;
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
    this.itemServiceTvTag = itemServiceTvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeService22Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHomeService22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind needs. parent, when
    // non-null, only lends layout params, and attaching happens through addView.
    View root = inflater.inflate(R.layout.layout_item_home_service_22, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeService22Binding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each step sets id first and breaks out on null, so the code after this block runs only with
    // id holding the first missing view's id. The block's one normal exit is the return at its
    // end.
    missingId: {
      // findChildViewById searches only below rootView. If rootView is not a ViewGroup, nothing is
      // found and this first id, item_service_ahead_hours, is the one reported.
      id = R.id.item_service_ahead_hours;
      // The result type is inferred from the variable, so a view under this id that is not a
      // TextView throws ClassCastException here rather than being reported as missing.
      TextView itemServiceAheadHours = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceAheadHours == null) {
        break missingId;
      }

      id = R.id.item_service_ahead_hours_textview;
      TextView itemServiceAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceAheadHoursTextview == null) {
        break missingId;
      }

      // The lookup order is fixed, so when several views are missing, the one earliest in this
      // sequence is the one named in the message.
      id = R.id.item_service_btn_shade;
      LinearLayout itemServiceBtnShade = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnShade == null) {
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

      // Like every lookup, this one searches each direct child's subtree in turn, and the first
      // child subtree holding the id supplies the view.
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

      // Example: a layout lacking both item_service_text_price and item_service_tv_tag passes the
      // first 16 lookups and breaks here. The message names item_service_text_price, and
      // item_service_tv_tag is never checked.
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

      // The last lookup; once it succeeds every local is non-null and the return below is reached.
      id = R.id.item_service_tv_tag;
      TextView itemServiceTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvTag == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is a ViewGroup but not a LinearLayout
      // gets past every check and throws ClassCastException only here.
      return new LayoutItemHomeService22Binding((LinearLayout) rootView, itemServiceAheadHours,
          itemServiceAheadHoursTextview, itemServiceBtnShade, itemServiceImgImg,
          itemServiceImgLayout, itemServiceIvDirectElecteion, itemServiceIvMzfyy,
          itemServiceIvShopIcon, itemServiceIvXyhf, itemServiceLayout, itemServicePriceLayout,
          itemServicePromotionLayout, itemServiceSubItemTags, itemServiceTextCouponReduce,
          itemServiceTextDesc, itemServiceTextFirstReduce, itemServiceTextPrice,
          itemServiceTextPriceUnit, itemServiceTextSales, itemServiceTextShopName,
          itemServiceTextTitle, itemServiceTextTotalReduce, itemServiceTextTuiguang,
          itemServiceTextVipPrice, itemServiceTopLine, itemServiceTvAfterPay, itemServiceTvTag);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message ends
    // in something like id/item_service_tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here; it propagates to whoever called bind or either inflate
    // overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
