/*
 * Wraps `layout_item_tech_info_category_view`, whose `FrameLayout` root contains a `RecyclerView`
 * at `technician_info_category_recyclerview`. `inflate` builds the tree and hands the root to
 * `bind`. `bind` requires that one child and throws a `NullPointerException` naming its id when it
 * is absent; otherwise it returns a binding whose fields stay fixed to this tree.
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

public final class LayoutItemTechInfoCategoryViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The `RecyclerView` is only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView technicianInfoCategoryRecyclerview;

  private LayoutItemTechInfoCategoryViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView technicianInfoCategoryRecyclerview) {
    this.rootView = rootView;
    this.technicianInfoCategoryRecyclerview = technicianInfoCategoryRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTechInfoCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTechInfoCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is deferred, so the returned view is
    // the layout root that `bind` casts to `FrameLayout`.
    View root = inflater.inflate(R.layout.layout_item_tech_info_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTechInfoCategoryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.technician_info_category_recyclerview;
      RecyclerView technicianInfoCategoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoCategoryRecyclerview == null) {
        break missingId;
      }

      // A root that is not a `FrameLayout` fails this cast with `ClassCastException`.
      return new LayoutItemTechInfoCategoryViewBinding((FrameLayout) rootView,
          technicianInfoCategoryRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
