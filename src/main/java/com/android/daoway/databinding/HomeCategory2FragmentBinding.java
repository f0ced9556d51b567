/*
 * Binds the home_category2_fragment layout, whose FrameLayout root holds one required ImageView
 * and one required TextView. inflate hands the inflated root to bind. bind looks up both children
 * and either returns the binding or throws NullPointerException naming the first missing id.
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

public final class HomeCategory2FragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView homeCategoryGvIv;

  @NonNull
  public final TextView homeCategoryGvTv;

  /**
   * Only bind calls this, and only after both children were found.
   */
  private HomeCategory2FragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView homeCategoryGvIv, @NonNull TextView homeCategoryGvTv) {
    this.rootView = rootView;
    this.homeCategoryGvIv = homeCategoryGvIv;
    this.homeCategoryGvTv = homeCategoryGvTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategory2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCategory2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; when attachToParent is true, the addView below does the
    // attaching and then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_category2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategory2FragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.home_category_gv_iv;
      ImageView homeCategoryGvIv = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryGvIv == null) {
        break missingId;
      }

      // Reached only if home_category_gv_iv was found, so when both are absent the error names
      // home_category_gv_iv.
      id = R.id.home_category_gv_tv;
      TextView homeCategoryGvTv = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryGvTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here, after both
      // lookups.
      return new HomeCategory2FragmentBinding((FrameLayout) rootView, homeCategoryGvIv,
          homeCategoryGvTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
