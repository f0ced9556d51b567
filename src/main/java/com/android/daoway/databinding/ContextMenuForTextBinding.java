/*
 * Binds the context_menu_for_text layout by keeping its LinearLayout root; no child views of the
 * layout are exposed. The one-argument inflate forwards to the three-argument one with a null
 * parent, and both finish in bind.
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

public final class ContextMenuForTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContextMenuForTextBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextMenuForTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextMenuForTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.context_menu_for_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextMenuForTextBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message rootView. Any other view must
    // be a LinearLayout, or the cast below throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContextMenuForTextBinding((LinearLayout) rootView);
  }
}
