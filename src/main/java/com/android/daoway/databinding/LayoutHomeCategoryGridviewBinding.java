/*
 * Binds a layout whose root is itself a GridView, so there are no children to look up. bind only
 * casts the given view and stores it twice, as the root and as homeCategoryGridview, which are the
 * same object.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.daoway.R;

public final class LayoutHomeCategoryGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView homeCategoryGridview;

  private LayoutHomeCategoryGridviewBinding(@NonNull GridView rootView,
      @NonNull GridView homeCategoryGridview) {
    this.rootView = rootView;
    this.homeCategoryGridview = homeCategoryGridview;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCategoryGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCategoryGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_category_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCategoryGridviewBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the missing-view checks in the other bindings. Casting
    // null succeeds in Java, so without it a binding would be built around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than GridView throws ClassCastException here.
    GridView rootView2 = (GridView) rootView;

    return new LayoutHomeCategoryGridviewBinding(rootView2, rootView2);
  }
}
