/*
 * Wraps the view tree of R.layout.layout_item_select_time_reset_tech, exposing its one
 * LinearLayout child beside the FrameLayout root. inflate builds the tree and bind checks that the
 * child exists before constructing the binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutItemSelectTimeResetTechBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed LinearLayout here, while the waitlist card layout binds the same id as an ASFrameLayout,
   * so the field type follows each layout's own declaration.
   */
  @NonNull
  public final LinearLayout itemTimeSelectTechnicianBtnItem;

  private LayoutItemSelectTimeResetTechBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemTimeSelectTechnicianBtnItem) {
    this.rootView = rootView;
    this.itemTimeSelectTechnicianBtnItem = itemTimeSelectTechnicianBtnItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectTimeResetTechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectTimeResetTechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; addView below attaches it only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_item_select_time_reset_tech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectTimeResetTechBinding bind(@NonNull View rootView) {
    // With only one lookup, the break happens only when item_time_select_technician_btn_item is
    // absent, so that is the only name the exception can report.
    int id;
    missingId: {
      id = R.id.item_time_select_technician_btn_item;
      LinearLayout itemTimeSelectTechnicianBtnItem = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSelectTechnicianBtnItem == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout and throws ClassCastException otherwise.
      return new LayoutItemSelectTimeResetTechBinding((FrameLayout) rootView, itemTimeSelectTechnicianBtnItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
