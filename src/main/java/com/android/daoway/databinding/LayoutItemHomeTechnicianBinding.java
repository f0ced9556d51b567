/*
 * Inflates the layout_item_home_technician resource and binds its eleven required child views
 * under a LinearLayout root. Both inflate overloads finish in bind, which can also be used alone
 * on an already inflated view. bind searches for each child in a fixed order and throws a
 * NullPointerException naming the first missing id. Otherwise it passes every view to the private
 * constructor; the resulting binding only holds these references and returns the root from
 * getRoot.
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

/**
 * Every field is final and set once from bind's lookups, so each one refers to a non-null
 * descendant of the root for the binding's life.
 */
public final class LayoutItemHomeTechnicianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyBoldTextView itemTechAheadHours;

  @NonNull
  public final TextView itemTechAheadHoursTextview;

  @NonNull
  public final ImageView itemTechIvPic;

  @NonNull
  public final LinearLayout itemTechLayout;

  @NonNull
  public final LinearLayout itemTechNodataLayout;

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

  @NonNull
  public final TextView itemTechTvTag;

  /**
   * Several parameters share the types TextView and LinearLayout, so their order here must match
   * both the assignments below and the call in bind. A swap would compile but wire fields to the
   * wrong views.
   */
  private LayoutItemHomeTechnicianBinding(@NonNull LinearLayout rootView,
      @NonNull MyBoldTextView itemTechAheadHours,
      @NonNull TextView itemTechAheadHoursTextview, @NonNull ImageView itemTechIvPic,
      @NonNull LinearLayout itemTechLayout, @NonNull LinearLayout itemTechNodataLayout,
      @NonNull View itemTechTopLine, @NonNull TextView itemTechTvAge,
      @NonNull TextView itemTechTvDistance, @NonNull MyBoldTextView itemTechTvName,
      @NonNull TextView itemTechTvShopName, @NonNull TextView itemTechTvTag) {
    this.rootView = rootView;
    this.itemTechAheadHours = itemTechAheadHours;
    this.itemTechAheadHoursTextview = itemTechAheadHoursTextview;
    this.itemTechIvPic = itemTechIvPic;
    this.itemTechLayout = itemTechLayout;
    this.itemTechNodataLayout = itemTechNodataLayout;
    this.itemTechTopLine = itemTechTopLine;
    this.itemTechTvAge = itemTechTvAge;
    this.itemTechTvDistance = itemTechTvDistance;
    this.itemTechTvName = itemTechTvName;
    this.itemTechTvShopName = itemTechTvShopName;
    this.itemTechTvTag = itemTechTvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and stays detached, so the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHomeTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view instead of parent, and bind and
    // getRoot rely on that view.
    View root = inflater.inflate(R.layout.layout_item_home_technician, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeTechnicianBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    // Reaching the lines after this block means a lookup failed. When several children are absent,
    // only the earliest one in this order is named.
    missingId: {
      id = R.id.item_tech_ahead_hours;
      // The first two lookups differ in type: this one must find a MyBoldTextView and the next a
      // TextView. A view of another class under either id fails with ClassCastException at the
      // assignment.
      MyBoldTextView itemTechAheadHours = ViewBindings.findChildViewById(rootView, id);
      if (itemTechAheadHours == null) {
        break missingId;
      }

      id = R.id.item_tech_ahead_hours_textview;
      TextView itemTechAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemTechAheadHoursTextview == null) {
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

      id = R.id.item_tech_nodata_layout;
      LinearLayout itemTechNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTechNodataLayout == null) {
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

      id = R.id.item_tech_tv_tag;
      TextView itemTechTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTechTvTag == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast also requires the layout's root
      // to be a LinearLayout.
      return new LayoutItemHomeTechnicianBinding((LinearLayout) rootView, itemTechAheadHours,
          itemTechAheadHoursTextview, itemTechIvPic, itemTechLayout, itemTechNodataLayout,
          itemTechTopLine, itemTechTvAge, itemTechTvDistance, itemTechTvName, itemTechTvShopName,
          itemTechTvTag);
    }
    // For example, a view tree lacking only the tag view gives a message ending in
    // id/item_tech_tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
