/*
 * Gives typed access to the views of the layout_item_service2 layout, so callers need not look
 * children up by id. Either inflate overload builds the view tree from that layout and passes its
 * root to bind. bind finds every required child and hands them, with the root, to the private
 * constructor. bind can also wrap a tree inflated elsewhere. Every reference is final and set
 * once, so one binding describes exactly one inflated tree. If a required child is absent, bind
 * throws instead of returning a partial binding.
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
import com.android.view.MyImageView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout.
 */
public final class LayoutItemService2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemServiceAheadHoursLayout;

  @NonNull
  public final TextView itemServiceAheadHoursTextview;

  @NonNull
  public final TextView itemServiceAheadHoursTextview1;

  @NonNull
  public final LinearLayout itemServiceBtnShade;

  /**
   * Bound with the MyImageView type, so callers get that class's members without casting; a child
   * with this id of another type would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MyImageView itemServiceImgImg;

  @NonNull
  public final ImageView itemServiceIvShopIcon;

  @NonNull
  public final TextView itemServiceIvXyhf;

  @NonNull
  public final LinearLayout itemServiceLayout;

  @NonNull
  public final LinearLayout itemServiceTagiconsLayout;

  @NonNull
  public final TextView itemServiceTextDesc;

  @NonNull
  public final TextView itemServiceTextFirstReduce;

  @NonNull
  public final TextView itemServiceTextOriginalPrice;

  @NonNull
  public final TextView itemServiceTextPrice;

  @NonNull
  public final TextView itemServiceTextPriceUnit;

  @NonNull
  public final TextView itemServiceTextSales;

  @NonNull
  public final TextView itemServiceTextShopName;

  @NonNull
  public final TextView itemServiceTextTitle;

  @NonNull
  public final TextView itemServiceTextTotalReduce;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null before calling it.
   */
  private LayoutItemService2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemServiceAheadHoursLayout,
      @NonNull TextView itemServiceAheadHoursTextview,
      @NonNull TextView itemServiceAheadHoursTextview1, @NonNull LinearLayout itemServiceBtnShade,
      @NonNull MyImageView itemServiceImgImg, @NonNull ImageView itemServiceIvShopIcon,
      @NonNull TextView itemServiceIvXyhf, @NonNull LinearLayout itemServiceLayout,
      @NonNull LinearLayout itemServiceTagiconsLayout, @NonNull TextView itemServiceTextDesc,
      @NonNull TextView itemServiceTextFirstReduce, @NonNull TextView itemServiceTextOriginalPrice,
      @NonNull TextView itemServiceTextPrice, @NonNull TextView itemServiceTextPriceUnit,
      @NonNull TextView itemServiceTextSales, @NonNull TextView itemServiceTextShopName,
      @NonNull TextView itemServiceTextTitle, @NonNull TextView itemServiceTextTotalReduce) {
    this.rootView = rootView;
    this.itemServiceAheadHoursLayout = itemServiceAheadHoursLayout;
    this.itemServiceAheadHoursTextview = itemServiceAheadHoursTextview;
    this.itemServiceAheadHoursTextview1 = itemServiceAheadHoursTextview1;
    this.itemServiceBtnShade = itemServiceBtnShade;
    this.itemServiceImgImg = itemServiceImgImg;
    this.itemServiceIvShopIcon = itemServiceIvShopIcon;
    this.itemServiceIvXyhf = itemServiceIvXyhf;
    this.itemServiceLayout = itemServiceLayout;
    this.itemServiceTagiconsLayout = itemServiceTagiconsLayout;
    this.itemServiceTextDesc = itemServiceTextDesc;
    this.itemServiceTextFirstReduce = itemServiceTextFirstReduce;
    this.itemServiceTextOriginalPrice = itemServiceTextOriginalPrice;
    this.itemServiceTextPrice = itemServiceTextPrice;
    this.itemServiceTextPriceUnit = itemServiceTextPriceUnit;
    this.itemServiceTextSales = itemServiceTextSales;
    this.itemServiceTextShopName = itemServiceTextShopName;
    this.itemServiceTextTitle = itemServiceTextTitle;
    this.itemServiceTextTotalReduce = itemServiceTextTotalReduce;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemService2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemService2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent is only used to build the root's layout
    // parameters; inflating with true would return the parent instead of the layout's root, and
    // bind would then be given the wrong view.
    View root = inflater.inflate(R.layout.layout_item_service2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all eighteen required children. Lookups run in field order,
   * so if both item_service_text_price and item_service_text_title are missing, the price id is
   * the one reported.
   */
  @NonNull
  public static LayoutItemService2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, which skips the return and falls through to the exception below.
    missingId: {
      id = R.id.item_service_ahead_hours_layout;
      // findChildViewById returns null rather than throwing when no child has this id, and the
      // null check relies on that.
      LinearLayout itemServiceAheadHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceAheadHoursLayout == null) {
        break missingId;
      }

      id = R.id.item_service_ahead_hours_textview;
      TextView itemServiceAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceAheadHoursTextview == null) {
        break missingId;
      }

      id = R.id.item_service_ahead_hours_textview_1;
      TextView itemServiceAheadHoursTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceAheadHoursTextview1 == null) {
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

      id = R.id.item_service_tagicons_layout;
      LinearLayout itemServiceTagiconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTagiconsLayout == null) {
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

      id = R.id.item_service_text_original_price;
      TextView itemServiceTextOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextOriginalPrice == null) {
        break missingId;
      }

      id = R.id.item_service_text_price;
      TextView itemServiceTextPrice = ViewBindings.findChildViewById(rootView, id);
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
      TextView itemServiceTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTitle == null) {
        break missingId;
      }

      id = R.id.item_service_text_total_reduce;
      TextView itemServiceTextTotalReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTotalReduce == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a FrameLayout,
      // which matches getRoot, and throws ClassCastException for any other root type.
      return new LayoutItemService2Binding((FrameLayout) rootView, itemServiceAheadHoursLayout,
          itemServiceAheadHoursTextview, itemServiceAheadHoursTextview1, itemServiceBtnShade,
          itemServiceImgImg, itemServiceIvShopIcon, itemServiceIvXyhf, itemServiceLayout,
          itemServiceTagiconsLayout, itemServiceTextDesc, itemServiceTextFirstReduce,
          itemServiceTextOriginalPrice, itemServiceTextPrice, itemServiceTextPriceUnit,
          itemServiceTextSales, itemServiceTextShopName, itemServiceTextTitle,
          itemServiceTextTotalReduce);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view; for example, it ends in id/item_service_text_sales when that child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so no caller ever holds an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
