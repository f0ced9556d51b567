/*
 * Binds the layout_item_category_float_sub_item layout: a FrameLayout root with an ImageView and a
 * TextView, exposed as fields once bind has found both. The inflate overloads produce the root and
 * always finish through bind, so a binding never exists with either child missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutItemCategoryFloatSubItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icfsIvPic;

  @NonNull
  public final TextView icfsTvName;

  private LayoutItemCategoryFloatSubItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icfsIvPic, @NonNull TextView icfsTvName) {
    this.rootView = rootView;
    this.icfsIvPic = icfsIvPic;
    this.icfsTvName = icfsTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCategoryFloatSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCategoryFloatSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own root; the parent
    // only supplies layout params. The root is added with addView below, which fails if
    // attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.layout_item_category_float_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCategoryFloatSubItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if only icfs_tv_name is absent, icfs_iv_pic is found and id is reassigned to
    // icfs_tv_name. The break then fires, and the thrown message names icfs_tv_name by its full
    // resource name.
    missingId: {
      id = R.id.icfs_iv_pic;
      ImageView icfsIvPic = ViewBindings.findChildViewById(rootView, id);
      if (icfsIvPic == null) {
        break missingId;
      }

      id = R.id.icfs_tv_name;
      TextView icfsTvName = ViewBindings.findChildViewById(rootView, id);
      if (icfsTvName == null) {
        break missingId;
      }

      // Casts the root to FrameLayout. Any other root type throws ClassCastException here.
      return new LayoutItemCategoryFloatSubItemBinding((FrameLayout) rootView, icfsIvPic,
          icfsTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
