/*
 * Wraps the context_menu_for_image layout, whose root is a LinearLayout, and exposes only that
 * root, since no child views are bound. Both inflate overloads end in bind, which rejects a null
 * view and casts any other to LinearLayout.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.daoway.R;

public final class ContextMenuForImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContextMenuForImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextMenuForImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextMenuForImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.context_menu_for_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextMenuForImageBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView, so null is rejected here instead
    // of producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContextMenuForImageBinding((LinearLayout) rootView);
  }
}
