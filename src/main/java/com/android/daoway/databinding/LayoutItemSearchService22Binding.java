/*
 * Binds the 29 required child views of R.layout.layout_item_search_service_22 to typed final
 * fields under a LinearLayout root. The inflate overloads create the view tree and pass its root
 * to bind. bind looks up each ID in alphabetical order of the ID names and stops at the first one
 * not found, throwing a NullPointerException that names it. Otherwise it hands every view to the
 * private constructor. Because of that order, every public field is non-null on any instance, and
 * each field's declared type is what bind casts its lookup to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.MyImageView;

public final class LayoutItemSearchService22Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is cast directly in bind and is not among
   * the 29 looked-up views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemServiceAheadHours;

  @NonNull
  public final TextView itemServiceAheadHoursTextview;

  /**
   * One of five LinearLayout fields besides the root. Like every field it is required, so a layout
   * variant lacking item_service_btn_shade makes bind throw.
   */
  @NonNull
  public final LinearLayout itemServiceBtnShade;

  /**
   * Declared MyImageView, so the view with this ID must be of that class. findChildViewById
   * returns a generic type that is cast at the assignment in bind, and any other class throws
   * ClassCastException there.
   */
  @NonNull
  public final MyImageView itemServiceImgImg;

  @NonNull
  public final FrameLayout itemServiceImgLayout;

  @NonNull
  public final ImageView itemServiceIvDirectElecteion;

  /**
   * Declared TextView although its name carries the Iv prefix, so the view under this ID is
   * handled as text; the same holds for itemServiceIvXyhf.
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
  public final FrameLayout itemServiceTechLayout;

  /**
   * Bound as found: nothing here sets an adapter or layout manager, and a RecyclerView shows no
   * items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView itemServiceTechRecyclerview;

  @NonNull
  public final TextView itemServiceTechTvMore;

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

  /**
   * itemServiceTextTitle and itemServiceTextPrice are the only MyBoldTextView fields here; the
   * other text fields are plain TextView.
   */
  @NonNull
  public final MyBoldTextView itemServiceTextTitle;

  @NonNull
  public final TextView itemServiceTextTotalReduce;

  @NonNull
  public final TextView itemServiceTextTuiguang;

  @NonNull
  public final TextView itemServiceTextVipPrice;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View itemServiceTopLine;

  @NonNull
  public final TextView itemServiceTvAfterPay;

  /**
   * Takes the root plus 29 views in the order bind passes them. Most share the TextView type, so
   * swapping two of them here or at the call would still compile and bind the wrong views.
   */
  private LayoutItemSearchService22Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemServiceAheadHours, @NonNull TextView itemServiceAheadHoursTextview,
      @NonNull LinearLayout itemServiceBtnShade, @NonNull MyImageView itemServiceImgImg,
      @NonNull FrameLayout itemServiceImgLayout, @NonNull ImageView itemServiceIvDirectElecteion,
      @NonNull TextView itemServiceIvMzfyy, @NonNull ImageView itemServiceIvShopIcon,
      @NonNull TextView itemServiceIvXyhf, @NonNull LinearLayout itemServiceLayout,
      @NonNull LinearLayout itemServicePriceLayout,
      @NonNull LinearLayout itemServicePromotionLayout,
      @NonNull LinearLayout itemServiceSubItemTags, @NonNull FrameLayout itemServiceTechLayout,
      @NonNull RecyclerView itemServiceTechRecyclerview, @NonNull TextView itemServiceTechTvMore,
      @NonNull TextView itemServiceTextCouponReduce, @NonNull TextView itemServiceTextDesc,
      @NonNull TextView itemServiceTextFirstReduce, @NonNull MyBoldTextView itemServiceTextPrice,
      @NonNull TextView itemServiceTextPriceUnit, @NonNull TextView itemServiceTextSales,
      @NonNull TextView itemServiceTextShopName, @NonNull MyBoldTextView itemServiceTextTitle,
      @NonNull TextView itemServiceTextTotalReduce, @NonNull TextView itemServiceTextTuiguang,
      @NonNull TextView itemServiceTextVipPrice, @NonNull View itemServiceTopLine,
      @NonNull TextView itemServiceTvAfterPay) {
    // Only stores references; nothing is validated here, since bind already made every lookup
    // non-null.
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
    this.itemServiceTechLayout = itemServiceTechLayout;
    this.itemServiceTechRecyclerview = itemServiceTechRecyclerview;
    this.itemServiceTechTvMore = itemServiceTechTvMore;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received; the 29 fields are views inside this tree.
    return rootView;
  }

  @NonNull
  public static LayoutItemSearchService22Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSearchService22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent, and bind must
    // get the layout's own LinearLayout root; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_item_search_service_22, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSearchService22Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Control cannot fall off the end of this block, since it ends in a return; only a break
    // reaches the code after it.
    missingId: {
      // Each step assigns id before its lookup, so after any break id is the ID that was not
      // found.
      id = R.id.item_service_ahead_hours;
      TextView itemServiceAheadHours = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceAheadHours == null) {
        break missingId;
      }

      // item_service_ahead_hours_textview is checked right after item_service_ahead_hours, so if
      // both are absent the message names item_service_ahead_hours.
      id = R.id.item_service_ahead_hours_textview;
      TextView itemServiceAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceAheadHoursTextview == null) {
        break missingId;
      }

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

      id = R.id.item_service_tech_layout;
      FrameLayout itemServiceTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTechLayout == null) {
        break missingId;
      }

      id = R.id.item_service_tech_recyclerview;
      RecyclerView itemServiceTechRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTechRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_service_tech_tv_more;
      TextView itemServiceTechTvMore = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTechTvMore == null) {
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

      id = R.id.item_service_text_price;
      // Suppose item_service_text_price and item_service_top_line are both absent. The nineteen
      // lookups before this one pass, and id holds item_service_text_price when this break runs.
      // top_line, checked 28th, is never reached, so only text_price appears in the message.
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

      // Last of the 29 lookups; passing it means every field has a view.
      id = R.id.item_service_tv_after_pay;
      TextView itemServiceTvAfterPay = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvAfterPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // all 29 lookups succeed.
      return new LayoutItemSearchService22Binding((LinearLayout) rootView, itemServiceAheadHours,
          itemServiceAheadHoursTextview, itemServiceBtnShade, itemServiceImgImg, itemServiceImgLayout,
          itemServiceIvDirectElecteion, itemServiceIvMzfyy, itemServiceIvShopIcon, itemServiceIvXyhf,
          itemServiceLayout, itemServicePriceLayout, itemServicePromotionLayout,
          itemServiceSubItemTags, itemServiceTechLayout, itemServiceTechRecyclerview,
          itemServiceTechTvMore, itemServiceTextCouponReduce, itemServiceTextDesc,
          itemServiceTextFirstReduce, itemServiceTextPrice, itemServiceTextPriceUnit,
          itemServiceTextSales, itemServiceTextShopName, itemServiceTextTitle, itemServiceTextTotalReduce,
          itemServiceTextTuiguang, itemServiceTextVipPrice, itemServiceTopLine, itemServiceTvAfterPay);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message shows the
    // ID by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though nothing was dereferenced; callers see a
    // missing view as this exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
