/*
 * Binds the item_search_category layout: a FrameLayout root with a RecyclerView and a
 * MyBoldTextView for the category name under it. The inflate overloads inflate the layout and pass
 * the root to bind, which finds the two children by id. The root is then exposed twice, through
 * getRoot and through the public field itemSearchRootview. Both refer to the same FrameLayout
 * object.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemSearchCategoryRecyclerview;

  @NonNull
  public final MyBoldTextView itemSearchCategoryTvCateName;

  /**
   * Same object as rootView; it gives callers the root as a public field alongside the child
   * views.
   */
  @NonNull
  public final FrameLayout itemSearchRootview;

  private ItemSearchCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView itemSearchCategoryRecyclerview,
      @NonNull MyBoldTextView itemSearchCategoryTvCateName,
      @NonNull FrameLayout itemSearchRootview) {
    this.rootView = rootView;
    this.itemSearchCategoryRecyclerview = itemSearchCategoryRecyclerview;
    this.itemSearchCategoryTvCateName = itemSearchCategoryTvCateName;
    this.itemSearchRootview = itemSearchRootview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that bind runs on the root itself and the parent only lends layout
    // params. The manual add below follows the flag.
    View root = inflater.inflate(R.layout.item_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The RecyclerView is checked first, then the name text; the first one absent ends the block
    // and becomes the reported id.
    missingId: {
      id = R.id.item_search_category_recyclerview;
      RecyclerView itemSearchCategoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCategoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_search_category_tv_cate_name;
      MyBoldTextView itemSearchCategoryTvCateName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCategoryTvCateName == null) {
        break missingId;
      }

      // No lookup is done for this field: it is the root cast again, so no id can be missing for
      // it and only two views are checked.
      FrameLayout itemSearchRootview = (FrameLayout) rootView;

      return new ItemSearchCategoryBinding((FrameLayout) rootView, itemSearchCategoryRecyclerview,
          itemSearchCategoryTvCateName, itemSearchRootview);
    }
    // For example, a missing name view produces a message ending in
    // id/item_search_category_tv_cate_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
