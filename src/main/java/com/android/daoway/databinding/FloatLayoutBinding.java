/*
 * Gives typed access to the float_layout layout: its root LinearLayout and the ImageButton with id
 * float_id. Each inflate call creates the views and hands them to bind, which throws rather than
 * return a holder without the button.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class FloatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton floatId;

  private FloatLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton floatId) {
    this.rootView = rootView;
    this.floatId = floatId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so addView below is the only attaching
    // step.
    View root = inflater.inflate(R.layout.float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.float_id;
      // The lookup is generic, so a view with this id that is not an ImageButton fails here with
      // ClassCastException.
      ImageButton floatId = ViewBindings.findChildViewById(rootView, id);
      if (floatId == null) {
        break missingId;
      }

      return new FloatLayoutBinding((LinearLayout) rootView, floatId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the id into its package:type/entry name, so the message ends in
    // id/float_id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
