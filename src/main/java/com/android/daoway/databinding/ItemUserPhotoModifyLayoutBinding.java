/*
 * Binds R.layout.item_user_photo_modify_layout to a holder with its root FrameLayout, an inner
 * FrameLayout itemUpmItemLayout and two ImageViews. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up the three children by ID under that root and passes them to
 * the private constructor, or throws with the name of the first ID not found.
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

public final class ItemUserPhotoModifyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout separate from the root: bind finds it only among the root's descendants, so it
   * cannot be the root view itself even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout itemUpmItemLayout;

  @NonNull
  public final ImageView itemUpmIvPic;

  @NonNull
  public final ImageView itemUpmIvSelected;

  private ItemUserPhotoModifyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemUpmItemLayout, @NonNull ImageView itemUpmIvPic,
      @NonNull ImageView itemUpmIvSelected) {
    this.rootView = rootView;
    this.itemUpmItemLayout = itemUpmItemLayout;
    this.itemUpmIvPic = itemUpmIvPic;
    this.itemUpmIvSelected = itemUpmIvSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPhotoModifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPhotoModifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_photo_modify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPhotoModifyLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // For example, with item_upm_item_layout and item_upm_iv_pic present but item_upm_iv_selected
    // absent, the break leaves id as R.id.item_upm_iv_selected and the message names that ID.
    missingId: {
      id = R.id.item_upm_item_layout;
      FrameLayout itemUpmItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemUpmItemLayout == null) {
        break missingId;
      }

      id = R.id.item_upm_iv_pic;
      ImageView itemUpmIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemUpmIvPic == null) {
        break missingId;
      }

      id = R.id.item_upm_iv_selected;
      ImageView itemUpmIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemUpmIvSelected == null) {
        break missingId;
      }

      // A root of another type passes all three lookups but then throws ClassCastException at this
      // cast.
      return new ItemUserPhotoModifyLayoutBinding((FrameLayout) rootView, itemUpmItemLayout,
          itemUpmIvPic, itemUpmIvSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
