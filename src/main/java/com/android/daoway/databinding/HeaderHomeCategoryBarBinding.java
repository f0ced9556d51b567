/*
 * Binds the header_home_category_bar layout, a FrameLayout root, to a typed field for its one
 * RecyclerView. inflate builds the tree and hands it to bind, which either finds the RecyclerView
 * and returns the binding or throws, naming the absent ID.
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

public final class HeaderHomeCategoryBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView homeCategoryRecyclerview;

  private HeaderHomeCategoryBarBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView homeCategoryRecyclerview) {
    this.rootView = rootView;
    this.homeCategoryRecyclerview = homeCategoryRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeCategoryBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeCategoryBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_home_category_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeCategoryBarBinding bind(@NonNull View rootView) {
    // With a single lookup, id is R.id.home_category_recyclerview whenever the exception is
    // reached.
    int id;
    missingId: {
      id = R.id.home_category_recyclerview;
      RecyclerView homeCategoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new HeaderHomeCategoryBarBinding((FrameLayout) rootView, homeCategoryRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
