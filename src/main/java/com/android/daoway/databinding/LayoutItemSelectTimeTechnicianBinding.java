/*
 * Wraps the view tree of R.layout.layout_item_select_time_technician with typed final fields for
 * its children and for the root itself. inflate builds the tree and passes it to bind, which looks
 * up the children by id in order and throws on the first one missing. The root appears twice: as
 * rootView behind getRoot and as the public itemTimeSelectTechnicianRootview, and both refer to
 * the same FrameLayout object.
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

public final class LayoutItemSelectTimeTechnicianBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemTimeSelectTechTvAge;

  @NonNull
  public final TextView itemTimeSelectTechTvPlace;

  /**
   * A LinearLayout in this layout, although other layouts in this package bind the same id with
   * other classes.
   */
  @NonNull
  public final LinearLayout itemTimeSelectTechnicianBtnItem;

  @NonNull
  public final ImageView itemTimeSelectTechnicianIvIcon;

  /**
   * Always the same object as rootView, because bind assigns it from the root instead of looking
   * it up.
   */
  @NonNull
  public final FrameLayout itemTimeSelectTechnicianRootview;

  @NonNull
  public final TextView itemTimeSelectTechnicianTvInfo;

  /**
   * Declared as MyBoldTextView, so the layout must use that class under this id.
   */
  @NonNull
  public final MyBoldTextView itemTimeSelectTechnicianTvName;

  private LayoutItemSelectTimeTechnicianBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemTimeSelectTechTvAge, @NonNull TextView itemTimeSelectTechTvPlace,
      @NonNull LinearLayout itemTimeSelectTechnicianBtnItem,
      @NonNull ImageView itemTimeSelectTechnicianIvIcon,
      @NonNull FrameLayout itemTimeSelectTechnicianRootview,
      @NonNull TextView itemTimeSelectTechnicianTvInfo,
      @NonNull MyBoldTextView itemTimeSelectTechnicianTvName) {
    this.rootView = rootView;
    this.itemTimeSelectTechTvAge = itemTimeSelectTechTvAge;
    this.itemTimeSelectTechTvPlace = itemTimeSelectTechTvPlace;
    this.itemTimeSelectTechnicianBtnItem = itemTimeSelectTechnicianBtnItem;
    this.itemTimeSelectTechnicianIvIcon = itemTimeSelectTechnicianIvIcon;
    this.itemTimeSelectTechnicianRootview = itemTimeSelectTechnicianRootview;
    this.itemTimeSelectTechnicianTvInfo = itemTimeSelectTechnicianTvInfo;
    this.itemTimeSelectTechnicianTvName = itemTimeSelectTechnicianTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectTimeTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectTimeTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; parent only supplies layout params until the
    // explicit addView attaches it.
    View root = inflater.inflate(R.layout.layout_item_select_time_technician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectTimeTechnicianBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported in the exception.
    int id;
    // If item_time_select_technician_iv_icon is absent, id holds that value at the break, and the
    // root assignment and the two later lookups never run.
    missingId: {
      id = R.id.item_time_select_tech_tv_age;
      TextView itemTimeSelectTechTvAge = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSelectTechTvAge == null) {
        break missingId;
      }

      id = R.id.item_time_select_tech_tv_place;
      TextView itemTimeSelectTechTvPlace = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSelectTechTvPlace == null) {
        break missingId;
      }

      id = R.id.item_time_select_technician_btn_item;
      LinearLayout itemTimeSelectTechnicianBtnItem = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSelectTechnicianBtnItem == null) {
        break missingId;
      }

      id = R.id.item_time_select_technician_iv_icon;
      ImageView itemTimeSelectTechnicianIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSelectTechnicianIvIcon == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, since findChildViewById does not search
      // the root itself; it needs no null check, and the cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout itemTimeSelectTechnicianRootview = (FrameLayout) rootView;

      id = R.id.item_time_select_technician_tv_info;
      TextView itemTimeSelectTechnicianTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSelectTechnicianTvInfo == null) {
        break missingId;
      }

      id = R.id.item_time_select_technician_tv_name;
      MyBoldTextView itemTimeSelectTechnicianTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSelectTechnicianTvName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the rootview field, so the two
      // fields always refer to the same object.
      return new LayoutItemSelectTimeTechnicianBinding((FrameLayout) rootView,
          itemTimeSelectTechTvAge, itemTimeSelectTechTvPlace, itemTimeSelectTechnicianBtnItem,
          itemTimeSelectTechnicianIvIcon, itemTimeSelectTechnicianRootview,
          itemTimeSelectTechnicianTvInfo, itemTimeSelectTechnicianTvName);
    }
    // Builds the package:id/entry name of the last id tried, so the message points at the first
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
