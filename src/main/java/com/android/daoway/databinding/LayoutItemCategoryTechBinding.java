/*
 * Wraps the layout_item_category_tech layout in typed references to its ten named child views and
 * its LinearLayout root. Both inflate overloads end in bind, which finds every child by id in one
 * fixed order and either returns a complete binding or throws naming the first view it could not
 * find. No field can be left null, so code that reads the fields after a successful bind needs no
 * null checks.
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

public final class LayoutItemCategoryTechBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyBoldTextView itemTechAheadHours;

  @NonNull
  public final TextView itemTechAheadHoursTextview;

  /**
   * Typed only as View, so just generic View methods such as visibility can be used on it without
   * a cast.
   */
  @NonNull
  public final View itemTechBottomLine;

  @NonNull
  public final ImageView itemTechIvPic;

  @NonNull
  public final LinearLayout itemTechLayout;

  @NonNull
  public final View itemTechTopLine;

  @NonNull
  public final TextView itemTechTvAge;

  @NonNull
  public final TextView itemTechTvDistance;

  @NonNull
  public final MyBoldTextView itemTechTvName;

  @NonNull
  public final TextView itemTechTvShopName;

  private LayoutItemCategoryTechBinding(@NonNull LinearLayout rootView,
      @NonNull MyBoldTextView itemTechAheadHours, @NonNull TextView itemTechAheadHoursTextview,
      @NonNull View itemTechBottomLine, @NonNull ImageView itemTechIvPic,
      @NonNull LinearLayout itemTechLayout, @NonNull View itemTechTopLine,
      @NonNull TextView itemTechTvAge, @NonNull TextView itemTechTvDistance,
      @NonNull MyBoldTextView itemTechTvName, @NonNull TextView itemTechTvShopName) {
    this.rootView = rootView;
    this.itemTechAheadHours = itemTechAheadHours;
    this.itemTechAheadHoursTextview = itemTechAheadHoursTextview;
    this.itemTechBottomLine = itemTechBottomLine;
    this.itemTechIvPic = itemTechIvPic;
    this.itemTechLayout = itemTechLayout;
    this.itemTechTopLine = itemTechTopLine;
    this.itemTechTvAge = itemTechTvAge;
    this.itemTechTvDistance = itemTechTvDistance;
    this.itemTechTvName = itemTechTvName;
    this.itemTechTvShopName = itemTechTvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCategoryTechBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent LayoutParams; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCategoryTechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams sized for that parent
    // without adding it, which keeps bind's input the root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_item_category_tech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCategoryTechBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each check breaks out of this block on the first null, skipping the later lookups, so id
    // holds exactly the failed view's id when the throw runs: if the first three are found but
    // item_tech_iv_pic is not, the exception names item_tech_iv_pic.
    missingId: {
      id = R.id.item_tech_ahead_hours;
      // findChildViewById is generic, so the result is cast to the declared type; a view of
      // another class under this id would throw ClassCastException here instead of returning null.
      MyBoldTextView itemTechAheadHours = ViewBindings.findChildViewById(rootView, id);
      if (itemTechAheadHours == null) {
        break missingId;
      }

      id = R.id.item_tech_ahead_hours_textview;
      TextView itemTechAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemTechAheadHoursTextview == null) {
        break missingId;
      }

      id = R.id.item_tech_bottom_line;
      View itemTechBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTechBottomLine == null) {
        break missingId;
      }

      id = R.id.item_tech_iv_pic;
      ImageView itemTechIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemTechIvPic == null) {
        break missingId;
      }

      id = R.id.item_tech_layout;
      LinearLayout itemTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTechLayout == null) {
        break missingId;
      }

      id = R.id.item_tech_top_line;
      View itemTechTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTechTopLine == null) {
        break missingId;
      }

      id = R.id.item_tech_tv_age;
      TextView itemTechTvAge = ViewBindings.findChildViewById(rootView, id);
      if (itemTechTvAge == null) {
        break missingId;
      }

      id = R.id.item_tech_tv_distance;
      TextView itemTechTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemTechTvDistance == null) {
        break missingId;
      }

      id = R.id.item_tech_tv_name;
      MyBoldTextView itemTechTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTechTvName == null) {
        break missingId;
      }

      id = R.id.item_tech_tv_shop_name;
      TextView itemTechTvShopName = ViewBindings.findChildViewById(rootView, id);
      if (itemTechTvShopName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView must itself be a LinearLayout or this
      // cast throws.
      return new LayoutItemCategoryTechBinding((LinearLayout) rootView, itemTechAheadHours,
          itemTechAheadHoursTextview, itemTechBottomLine, itemTechIvPic, itemTechLayout,
          itemTechTopLine, itemTechTvAge, itemTechTvDistance, itemTechTvName, itemTechTvShopName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
