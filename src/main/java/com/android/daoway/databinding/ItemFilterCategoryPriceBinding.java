/*
 * Wraps the item_filter_category_price layout: a FrameLayout root with a LinearLayout, a plain
 * View and three TextViews, each located by id. inflate produces the view tree, and bind turns its
 * root into a binding. bind checks the five ids one after another and throws on the first one
 * absent. Fields are set once in the private constructor, so a caller gets either all five views
 * or an exception, never a partial binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemFilterCategoryPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout categorySubTagItemLayout;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View categorySubTagLine;

  @NonNull
  public final TextView categorySubTagTvBill;

  @NonNull
  public final TextView categorySubTagTvDuration;

  @NonNull
  public final TextView categorySubTagTvName;

  /**
   * Reached only from bind, after five non-null lookups.
   */
  private ItemFilterCategoryPriceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout categorySubTagItemLayout, @NonNull View categorySubTagLine,
      @NonNull TextView categorySubTagTvBill, @NonNull TextView categorySubTagTvDuration,
      @NonNull TextView categorySubTagTvName) {
    this.rootView = rootView;
    this.categorySubTagItemLayout = categorySubTagItemLayout;
    this.categorySubTagLine = categorySubTagLine;
    this.categorySubTagTvBill = categorySubTagTvBill;
    this.categorySubTagTvDuration = categorySubTagTvDuration;
    this.categorySubTagTvName = categorySubTagTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCategoryPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root comes back detached and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCategoryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in this call so the result is the layout root; the flag is honoured
    // just below instead.
    View root = inflater.inflate(R.layout.item_filter_category_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCategoryPriceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups go in field-name order. If category_sub_tag_tv_bill and category_sub_tag_tv_name
      // are both absent, the block breaks at tv_bill and that name is reported.
      id = R.id.category_sub_tag_item_layout;
      LinearLayout categorySubTagItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorySubTagItemLayout == null) {
        break missingId;
      }

      id = R.id.category_sub_tag_line;
      View categorySubTagLine = ViewBindings.findChildViewById(rootView, id);
      if (categorySubTagLine == null) {
        break missingId;
      }

      id = R.id.category_sub_tag_tv_bill;
      TextView categorySubTagTvBill = ViewBindings.findChildViewById(rootView, id);
      if (categorySubTagTvBill == null) {
        break missingId;
      }

      id = R.id.category_sub_tag_tv_duration;
      TextView categorySubTagTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (categorySubTagTvDuration == null) {
        break missingId;
      }

      id = R.id.category_sub_tag_tv_name;
      TextView categorySubTagTvName = ViewBindings.findChildViewById(rootView, id);
      if (categorySubTagTvName == null) {
        break missingId;
      }

      return new ItemFilterCategoryPriceBinding((FrameLayout) rootView, categorySubTagItemLayout,
          categorySubTagLine, categorySubTagTvBill, categorySubTagTvDuration, categorySubTagTvName);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
