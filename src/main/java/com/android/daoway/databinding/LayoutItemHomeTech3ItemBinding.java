/*
 * Inflates the layout_item_home_tech3_item resource and binds its four required child views under
 * a FrameLayout root. Both inflate overloads end in bind, which finds the children in a fixed
 * order and throws a NullPointerException naming the first missing id; otherwise it builds the
 * binding through the private constructor.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutItemHomeTech3ItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemHomeTech3IvPic;

  @NonNull
  public final FrameLayout itemHomeTech3Layout;

  @NonNull
  public final FrameLayout itemHomeTech3LocLayout;

  @NonNull
  public final MyBoldTextView itemHomeTech3TvLoc;

  private LayoutItemHomeTech3ItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemHomeTech3IvPic, @NonNull FrameLayout itemHomeTech3Layout,
      @NonNull FrameLayout itemHomeTech3LocLayout, @NonNull MyBoldTextView itemHomeTech3TvLoc) {
    this.rootView = rootView;
    this.itemHomeTech3IvPic = itemHomeTech3IvPic;
    this.itemHomeTech3Layout = itemHomeTech3Layout;
    this.itemHomeTech3LocLayout = itemHomeTech3LocLayout;
    this.itemHomeTech3TvLoc = itemHomeTech3TvLoc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeTech3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHomeTech3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated view itself, not parent, reaches bind. parent is
    // used only for layout parameters and for addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_home_tech3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeTech3ItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      // This lookup comes first, so its id is the one reported when every child is absent; the
      // lookups stop at the first failure.
      id = R.id.item_home_tech3_iv_pic;
      ImageView itemHomeTech3IvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTech3IvPic == null) {
        break missingId;
      }

      id = R.id.item_home_tech3_layout;
      FrameLayout itemHomeTech3Layout = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTech3Layout == null) {
        break missingId;
      }

      id = R.id.item_home_tech3_loc_layout;
      FrameLayout itemHomeTech3LocLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTech3LocLayout == null) {
        break missingId;
      }

      id = R.id.item_home_tech3_tv_loc;
      // The location view must be a MyBoldTextView or a subclass; a view of another class under
      // this id fails at the assignment with ClassCastException.
      MyBoldTextView itemHomeTech3TvLoc = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeTech3TvLoc == null) {
        break missingId;
      }

      // The root of the layout must be a FrameLayout for this cast to succeed.
      return new LayoutItemHomeTech3ItemBinding((FrameLayout) rootView, itemHomeTech3IvPic,
          itemHomeTech3Layout, itemHomeTech3LocLayout, itemHomeTech3TvLoc);
    }
    // The resource name makes the message readable, for example one ending in
    // id/item_home_tech3_tv_loc when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
