/*
 * Gives typed access to the views of item_aca_coupon_small: a LinearLayout, an ImageView, two
 * TextViews and one MyBoldTextView under a FrameLayout root. inflate builds the tree and runs
 * bind. bind looks up five children by ID and uses the root itself for itemAcaCouponLayout. The
 * field names and IDs are those of ItemAcaCouponBigBinding without the get and use text views, so
 * code handling both bindings can share only the fields present in both.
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

public final class ItemAcaCouponSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a FrameLayout because bind casts the given view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemAcaCouponItemLayout;

  @NonNull
  public final ImageView itemAcaCouponIvTag;

  /**
   * Same object as rootView. bind assigns it from the root rather than finding a child.
   */
  @NonNull
  public final FrameLayout itemAcaCouponLayout;

  /**
   * The view with this ID must be a MyBoldTextView or a subclass, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MyBoldTextView itemAcaCouponTvBill;

  @NonNull
  public final TextView itemAcaCouponTvDesc;

  @NonNull
  public final TextView itemAcaCouponTvName;

  private ItemAcaCouponSmallBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemAcaCouponItemLayout, @NonNull ImageView itemAcaCouponIvTag,
      @NonNull FrameLayout itemAcaCouponLayout, @NonNull MyBoldTextView itemAcaCouponTvBill,
      @NonNull TextView itemAcaCouponTvDesc, @NonNull TextView itemAcaCouponTvName) {
    this.rootView = rootView;
    this.itemAcaCouponItemLayout = itemAcaCouponItemLayout;
    this.itemAcaCouponIvTag = itemAcaCouponIvTag;
    this.itemAcaCouponLayout = itemAcaCouponLayout;
    this.itemAcaCouponTvBill = itemAcaCouponTvBill;
    this.itemAcaCouponTvDesc = itemAcaCouponTvDesc;
    this.itemAcaCouponTvName = itemAcaCouponTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcaCouponSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcaCouponSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. The addView below runs only when
    // attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_aca_coupon_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcaCouponSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the throw after a break names the first missing view. Views
    // after it in field order are skipped.
    missingId: {
      id = R.id.item_aca_coupon_item_layout;
      LinearLayout itemAcaCouponItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaCouponItemLayout == null) {
        break missingId;
      }

      id = R.id.item_aca_coupon_iv_tag;
      ImageView itemAcaCouponIvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaCouponIvTag == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it leaves id untouched and cannot trigger the missing-view
      // path.
      FrameLayout itemAcaCouponLayout = (FrameLayout) rootView;

      id = R.id.item_aca_coupon_tv_bill;
      MyBoldTextView itemAcaCouponTvBill = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaCouponTvBill == null) {
        break missingId;
      }

      id = R.id.item_aca_coupon_tv_desc;
      TextView itemAcaCouponTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaCouponTvDesc == null) {
        break missingId;
      }

      id = R.id.item_aca_coupon_tv_name;
      TextView itemAcaCouponTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaCouponTvName == null) {
        break missingId;
      }

      // rootView serves both as the root and as itemAcaCouponLayout.
      return new ItemAcaCouponSmallBinding((FrameLayout) rootView, itemAcaCouponItemLayout,
          itemAcaCouponIvTag, itemAcaCouponLayout, itemAcaCouponTvBill, itemAcaCouponTvDesc,
          itemAcaCouponTvName);
    }
    // For example, if item_aca_coupon_tv_bill is absent, id holds R.id.item_aca_coupon_tv_bill
    // here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
