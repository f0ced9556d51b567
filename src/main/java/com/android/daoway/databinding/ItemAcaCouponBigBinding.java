/*
 * Gives typed access to the views of item_aca_coupon_big: a LinearLayout, an ImageView, two
 * TextViews and three MyBoldTextView fields under a FrameLayout root. inflate builds the tree and
 * passes it to bind. bind finds six children by ID and takes itemAcaCouponLayout as the root
 * itself. It creates the binding only when all six lookups succeed. The fields and IDs match
 * ItemAcaCouponSmallBinding, plus the get and use text views that binding lacks.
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

public final class ItemAcaCouponBigBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemAcaCouponItemLayout;

  @NonNull
  public final ImageView itemAcaCouponIvTag;

  /**
   * Points to the same FrameLayout as rootView, not to a separate child.
   */
  @NonNull
  public final FrameLayout itemAcaCouponLayout;

  /**
   * Declared as MyBoldTextView, so the view with this ID must be that class or a subclass.
   * Otherwise the assignment from findChildViewById in bind throws ClassCastException.
   */
  @NonNull
  public final MyBoldTextView itemAcaCouponTvBill;

  @NonNull
  public final TextView itemAcaCouponTvDesc;

  @NonNull
  public final MyBoldTextView itemAcaCouponTvGet;

  @NonNull
  public final TextView itemAcaCouponTvName;

  @NonNull
  public final MyBoldTextView itemAcaCouponTvUse;

  private ItemAcaCouponBigBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemAcaCouponItemLayout, @NonNull ImageView itemAcaCouponIvTag,
      @NonNull FrameLayout itemAcaCouponLayout, @NonNull MyBoldTextView itemAcaCouponTvBill,
      @NonNull TextView itemAcaCouponTvDesc, @NonNull MyBoldTextView itemAcaCouponTvGet,
      @NonNull TextView itemAcaCouponTvName, @NonNull MyBoldTextView itemAcaCouponTvUse) {
    this.rootView = rootView;
    this.itemAcaCouponItemLayout = itemAcaCouponItemLayout;
    this.itemAcaCouponIvTag = itemAcaCouponIvTag;
    this.itemAcaCouponLayout = itemAcaCouponLayout;
    this.itemAcaCouponTvBill = itemAcaCouponTvBill;
    this.itemAcaCouponTvDesc = itemAcaCouponTvDesc;
    this.itemAcaCouponTvGet = itemAcaCouponTvGet;
    this.itemAcaCouponTvName = itemAcaCouponTvName;
    this.itemAcaCouponTvUse = itemAcaCouponTvUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcaCouponBigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcaCouponBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always sees the new root itself. addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_aca_coupon_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcaCouponBigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view. For
    // example, if tv_desc is missing, tv_get, tv_name and tv_use are never looked up.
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

      // Taken by cast, not lookup, so id is not changed. A failure here is a ClassCastException
      // rather than the missing-view error.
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

      id = R.id.item_aca_coupon_tv_get;
      MyBoldTextView itemAcaCouponTvGet = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaCouponTvGet == null) {
        break missingId;
      }

      id = R.id.item_aca_coupon_tv_name;
      TextView itemAcaCouponTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaCouponTvName == null) {
        break missingId;
      }

      id = R.id.item_aca_coupon_tv_use;
      MyBoldTextView itemAcaCouponTvUse = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaCouponTvUse == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as itemAcaCouponLayout.
      return new ItemAcaCouponBigBinding((FrameLayout) rootView, itemAcaCouponItemLayout,
          itemAcaCouponIvTag, itemAcaCouponLayout, itemAcaCouponTvBill, itemAcaCouponTvDesc,
          itemAcaCouponTvGet, itemAcaCouponTvName, itemAcaCouponTvUse);
    }
    // Only the first missing ID in lookup order is reported, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
