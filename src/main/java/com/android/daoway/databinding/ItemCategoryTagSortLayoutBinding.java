/*
 * Gives typed access to the item_category_tag_sort_layout layout: a FrameLayout root and one text
 * view inside it. Either inflate overload inflates the layout and passes the root to bind. bind
 * casts the root, stores it in both rootView and categoryDetailsTagBtnSortLayout, and then
 * requires only the sort text view to be found by ID.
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

public final class ItemCategoryTagSortLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the cast root rather than looking it
   * up.
   */
  @NonNull
  public final FrameLayout categoryDetailsTagBtnSortLayout;

  @NonNull
  public final TextView categoryDetailsTagTvSort;

  private ItemCategoryTagSortLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout categoryDetailsTagBtnSortLayout,
      @NonNull TextView categoryDetailsTagTvSort) {
    this.rootView = rootView;
    this.categoryDetailsTagBtnSortLayout = categoryDetailsTagBtnSortLayout;
    this.categoryDetailsTagTvSort = categoryDetailsTagTvSort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTagSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTagSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_tag_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTagSortLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // The root cannot be found by findChildViewById, which searches only below it, so it is
      // cast. A non-FrameLayout root throws ClassCastException before any lookup.
      FrameLayout categoryDetailsTagBtnSortLayout = (FrameLayout) rootView;

      id = R.id.category_details_tag_tv_sort;
      TextView categoryDetailsTagTvSort = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagTvSort == null) {
        break missingId;
      }

      return new ItemCategoryTagSortLayoutBinding((FrameLayout) rootView,
          categoryDetailsTagBtnSortLayout, categoryDetailsTagTvSort);
    }
    // Only the sort text lookup can break out of the block, so id always names
    // category_details_tag_tv_sort when this is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
