/*
 * Wraps the item_filter_category_tag layout: a FrameLayout root with one TextView found by id,
 * created through inflate or from an existing view through bind.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemFilterCategoryTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categorySubTagTv;

  /**
   * Only bind constructs this, after confirming the TextView exists.
   */
  private ItemFilterCategoryTagBinding(@NonNull FrameLayout rootView,
      @NonNull TextView categorySubTagTv) {
    this.rootView = rootView;
    this.categorySubTagTv = categorySubTagTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCategoryTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCategoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root, then attaches by hand when
    // asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_filter_category_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCategoryTagBinding bind(@NonNull View rootView) {
    // With a single view no labelled block is needed, and a failed lookup throws right away with
    // the id's resource name.
    int id = R.id.category_sub_tag_tv;
    TextView categorySubTagTv = ViewBindings.findChildViewById(rootView, id);
    if (categorySubTagTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if rootView is not a FrameLayout.
    return new ItemFilterCategoryTagBinding((FrameLayout) rootView, categorySubTagTv);
  }
}
