/*
 * Binds the item_search_category_sub layout to final fields: a FrameLayout root with an
 * ASFrameLayout, a bottom line View and a name TextView. Instances are created through inflate,
 * which inflates and calls bind, or through bind directly on an existing root. bind checks the
 * three children in order. It either returns a fully populated instance or throws a
 * NullPointerException naming the first one it could not find.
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

import me.dreamheart.autoscalinglayout.ASFrameLayout;

public final class ItemSearchCategorySubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ASFrameLayout itemSearchCategorySubAslayout;

  @NonNull
  public final View itemSearchCategorySubBottomLine;

  @NonNull
  public final TextView itemSearchCategorySubTvName;

  /**
   * Only bind calls this, after all three lookups have returned non-null.
   */
  private ItemSearchCategorySubBinding(@NonNull FrameLayout rootView,
      @NonNull ASFrameLayout itemSearchCategorySubAslayout,
      @NonNull View itemSearchCategorySubBottomLine,
      @NonNull TextView itemSearchCategorySubTvName) {
    this.rootView = rootView;
    this.itemSearchCategorySubAslayout = itemSearchCategorySubAslayout;
    this.itemSearchCategorySubBottomLine = itemSearchCategorySubBottomLine;
    this.itemSearchCategorySubTvName = itemSearchCategorySubTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCategorySubBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and a false flag, so the root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCategorySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the flag check so that inflate returns the inflated root, not the
    // parent, for bind. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_search_category_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCategorySubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ASFrameLayout is searched first. For example, if it is present but the bottom line is
    // absent, id holds item_search_category_sub_bottom_line at the break.
    missingId: {
      id = R.id.item_search_category_sub_aslayout;
      ASFrameLayout itemSearchCategorySubAslayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCategorySubAslayout == null) {
        break missingId;
      }

      id = R.id.item_search_category_sub_bottom_line;
      View itemSearchCategorySubBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCategorySubBottomLine == null) {
        break missingId;
      }

      id = R.id.item_search_category_sub_tv_name;
      TextView itemSearchCategorySubTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchCategorySubTvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new ItemSearchCategorySubBinding((FrameLayout) rootView,
          itemSearchCategorySubAslayout, itemSearchCategorySubBottomLine,
          itemSearchCategorySubTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
