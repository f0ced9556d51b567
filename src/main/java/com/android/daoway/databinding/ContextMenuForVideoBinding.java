/*
 * Keeps a reference to the LinearLayout root of the context_menu_for_video layout and nothing
 * else. Callers get a binding either from inflate, which inflates and optionally attaches, or from
 * bind on an existing view, which checks for null and casts.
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

public final class ContextMenuForVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContextMenuForVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextMenuForVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextMenuForVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to addView below, so parent is only consulted for layout
    // parameters unless attachToParent is true.
    View root = inflater.inflate(R.layout.context_menu_for_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextMenuForVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContextMenuForVideoBinding((LinearLayout) rootView);
  }
}
