/*
 * Binds the twelve child views of layout_order_guest_sub_item under a LinearLayout root. Among
 * them are a plain View, an ImageView, a LinearLayout, several TextViews, and views of the
 * MyImageView and MyBoldTextView types. inflate builds the tree, attaches it if asked, and then
 * calls bind, which looks the twelve IDs up in a fixed order. The constructor receives the views
 * only after all lookups succeed; the first missing ID aborts with a NullPointerException that
 * names its resource.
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

public final class LayoutOrderGuestSubItemBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * It is declared as a plain View, so a view of any class under order_guest_sub_item_div_line
   * satisfies bind.
   */
  @NonNull
  public final View orderGuestSubItemDivLine;

  @NonNull
  public final TextView orderGuestSubItemExtraNote;

  @NonNull
  public final LinearLayout orderGuestSubItemGuaranteeLayout;

  @NonNull
  public final ImageView orderGuestSubItemGuaranteeTimeArrow;

  @NonNull
  public final TextView orderGuestSubItemGuaranteeTvStatus;

  @NonNull
  public final TextView orderGuestSubItemGuaranteeTvTime;

  @NonNull
  public final TextView orderGuestSubItemGuaranteeTvTitle;

  @NonNull
  public final MyImageView orderGuestSubItemImage;

  @NonNull
  public final MyBoldTextView orderGuestSubItemName;

  @NonNull
  public final TextView orderGuestSubItemNum;

  @NonNull
  public final TextView orderGuestSubItemPrice;

  @NonNull
  public final TextView orderGuestSubItemSkuName;

  /**
   * The constructor is private, so instances exist only through bind, which has already checked
   * each of the twelve children for null.
   */
  private LayoutOrderGuestSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull View orderGuestSubItemDivLine, @NonNull TextView orderGuestSubItemExtraNote,
      @NonNull LinearLayout orderGuestSubItemGuaranteeLayout,
      @NonNull ImageView orderGuestSubItemGuaranteeTimeArrow,
      @NonNull TextView orderGuestSubItemGuaranteeTvStatus,
      @NonNull TextView orderGuestSubItemGuaranteeTvTime,
      @NonNull TextView orderGuestSubItemGuaranteeTvTitle,
      @NonNull MyImageView orderGuestSubItemImage, @NonNull MyBoldTextView orderGuestSubItemName,
      @NonNull TextView orderGuestSubItemNum, @NonNull TextView orderGuestSubItemPrice,
      @NonNull TextView orderGuestSubItemSkuName) {
    this.rootView = rootView;
    this.orderGuestSubItemDivLine = orderGuestSubItemDivLine;
    this.orderGuestSubItemExtraNote = orderGuestSubItemExtraNote;
    this.orderGuestSubItemGuaranteeLayout = orderGuestSubItemGuaranteeLayout;
    this.orderGuestSubItemGuaranteeTimeArrow = orderGuestSubItemGuaranteeTimeArrow;
    this.orderGuestSubItemGuaranteeTvStatus = orderGuestSubItemGuaranteeTvStatus;
    this.orderGuestSubItemGuaranteeTvTime = orderGuestSubItemGuaranteeTvTime;
    this.orderGuestSubItemGuaranteeTvTitle = orderGuestSubItemGuaranteeTvTitle;
    this.orderGuestSubItemImage = orderGuestSubItemImage;
    this.orderGuestSubItemName = orderGuestSubItemName;
    this.orderGuestSubItemNum = orderGuestSubItemNum;
    this.orderGuestSubItemPrice = orderGuestSubItemPrice;
    this.orderGuestSubItemSkuName = orderGuestSubItemSkuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned tree is detached and its root has no
   * parent-derived layout params.
   */
  @NonNull
  public static LayoutOrderGuestSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderGuestSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the item's own root, and a non-null parent still provides
    // layout params for it.
    View root = inflater.inflate(R.layout.layout_order_guest_sub_item, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true and throws NullPointerException if parent is
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderGuestSubItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the ID that was not found.
    int id;
    // The block can be left only by a break on a failed lookup or by the return at its end. A
    // break is the one path to the exception below.
    missingId: {
      id = R.id.order_guest_sub_item_div_line;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID, which triggers the break.
      View orderGuestSubItemDivLine = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemDivLine == null) {
        break missingId;
      }

      id = R.id.order_guest_sub_item_extra_note;
      TextView orderGuestSubItemExtraNote = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemExtraNote == null) {
        break missingId;
      }

      id = R.id.order_guest_sub_item_guarantee_layout;
      LinearLayout orderGuestSubItemGuaranteeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemGuaranteeLayout == null) {
        break missingId;
      }

      id = R.id.order_guest_sub_item_guarantee_time_arrow;
      ImageView orderGuestSubItemGuaranteeTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemGuaranteeTimeArrow == null) {
        break missingId;
      }

      id = R.id.order_guest_sub_item_guarantee_tv_status;
      TextView orderGuestSubItemGuaranteeTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemGuaranteeTvStatus == null) {
        break missingId;
      }

      id = R.id.order_guest_sub_item_guarantee_tv_time;
      TextView orderGuestSubItemGuaranteeTvTime = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemGuaranteeTvTime == null) {
        break missingId;
      }

      id = R.id.order_guest_sub_item_guarantee_tv_title;
      TextView orderGuestSubItemGuaranteeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemGuaranteeTvTitle == null) {
        break missingId;
      }

      id = R.id.order_guest_sub_item_image;
      // The variable's MyImageView type sets the expected class, so a view of another class under
      // this ID fails with ClassCastException rather than a null result.
      MyImageView orderGuestSubItemImage = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemImage == null) {
        break missingId;
      }

      id = R.id.order_guest_sub_item_name;
      // As with the image, a view under this ID that is not a MyBoldTextView raises
      // ClassCastException here.
      MyBoldTextView orderGuestSubItemName = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemName == null) {
        break missingId;
      }

      id = R.id.order_guest_sub_item_num;
      TextView orderGuestSubItemNum = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemNum == null) {
        break missingId;
      }

      // Tracing a failure: if only order_guest_sub_item_price is absent, the nine lookups before
      // it succeed, id becomes R.id.order_guest_sub_item_price, the break skips the sku lookup,
      // and the message ends in id/order_guest_sub_item_price.
      id = R.id.order_guest_sub_item_price;
      TextView orderGuestSubItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemPrice == null) {
        break missingId;
      }

      id = R.id.order_guest_sub_item_sku_name;
      TextView orderGuestSubItemSkuName = ViewBindings.findChildViewById(rootView, id);
      if (orderGuestSubItemSkuName == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several of these are
      // TextViews, so swapping two of them would still compile but would bind the wrong fields.
      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new LayoutOrderGuestSubItemBinding((LinearLayout) rootView, orderGuestSubItemDivLine,
          orderGuestSubItemExtraNote, orderGuestSubItemGuaranteeLayout,
          orderGuestSubItemGuaranteeTimeArrow, orderGuestSubItemGuaranteeTvStatus,
          orderGuestSubItemGuaranteeTvTime, orderGuestSubItemGuaranteeTvTitle, orderGuestSubItemImage,
          orderGuestSubItemName, orderGuestSubItemNum, orderGuestSubItemPrice,
          orderGuestSubItemSkuName);
    }
    // Only the first missing ID is reported, because later lookups never run. getResourceName
    // gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
