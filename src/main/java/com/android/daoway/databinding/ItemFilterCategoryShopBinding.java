/*
 * Wraps the item_filter_category_shop layout, whose FrameLayout root contains a LinearLayout and
 * two TextViews found by id. Both inflate overloads end in bind. bind looks up the three ids in
 * turn and either builds the binding or throws NullPointerException naming the first id not found.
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

public final class ItemFilterCategoryShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ItemFilterCategoryPriceBinding uses the same id names, but each binding searches only under
   * its own root, so the two never mix.
   */
  @NonNull
  public final LinearLayout categorySubTagItemLayout;

  @NonNull
  public final TextView categorySubTagTvName;

  @NonNull
  public final TextView categorySubTagTvScore;

  /**
   * Private, and bind is the sole caller, passing only views it has already checked for null.
   */
  private ItemFilterCategoryShopBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout categorySubTagItemLayout, @NonNull TextView categorySubTagTvName,
      @NonNull TextView categorySubTagTvScore) {
    this.rootView = rootView;
    this.categorySubTagItemLayout = categorySubTagItemLayout;
    this.categorySubTagTvName = categorySubTagTvName;
    this.categorySubTagTvScore = categorySubTagTvScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCategoryShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterCategoryShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params while attachToParent is held back, so the returned View
    // is this layout's root rather than parent.
    View root = inflater.inflate(R.layout.item_filter_category_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCategoryShopBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.category_sub_tag_item_layout;
      LinearLayout categorySubTagItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorySubTagItemLayout == null) {
        break missingId;
      }

      id = R.id.category_sub_tag_tv_name;
      TextView categorySubTagTvName = ViewBindings.findChildViewById(rootView, id);
      if (categorySubTagTvName == null) {
        break missingId;
      }

      // Last of three lookups, so reaching the return below means all three ids resolved.
      id = R.id.category_sub_tag_tv_score;
      TextView categorySubTagTvScore = ViewBindings.findChildViewById(rootView, id);
      if (categorySubTagTvScore == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast throws ClassCastException.
      return new ItemFilterCategoryShopBinding((FrameLayout) rootView, categorySubTagItemLayout,
          categorySubTagTvName, categorySubTagTvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
