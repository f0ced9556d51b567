/*
 * Wraps `layout_item_unit_wheel`, whose root is itself a `TextView` with no children to look up,
 * so `bind` only checks for null and casts.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.daoway.R;

public final class LayoutItemUnitWheelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root is the only view held; `getRoot` exposes it already typed as `TextView`.
   */
  private LayoutItemUnitWheelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemUnitWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemUnitWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_unit_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemUnitWheelBinding bind(@NonNull View rootView) {
    // The `@NonNull` annotation does not stop a null at runtime, and casting null would succeed.
    // This explicit check throws a `NullPointerException` named `rootView` instead of building a
    // binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutItemUnitWheelBinding((TextView) rootView);
  }
}
