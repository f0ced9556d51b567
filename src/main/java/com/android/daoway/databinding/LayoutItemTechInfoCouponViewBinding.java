/*
 * Wraps `layout_item_tech_info_coupon_view`: a `FrameLayout` root and one `RecyclerView` child at
 * `technician_info_coupon_recyclerview`. Callers get an instance from `inflate`, or from `bind`
 * directly for an already inflated tree. Either way, `bind` performs the single lookup and returns
 * the binding or throws a `NullPointerException` naming the missing id.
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

public final class LayoutItemTechInfoCouponViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView technicianInfoCouponRecyclerview;

  private LayoutItemTechInfoCouponViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView technicianInfoCouponRecyclerview) {
    this.rootView = rootView;
    this.technicianInfoCouponRecyclerview = technicianInfoCouponRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTechInfoCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, `LayoutInflater` does not turn the root's `layout_` attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTechInfoCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_tech_info_coupon_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever `attachToParent` is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTechInfoCouponViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.technician_info_coupon_recyclerview;
      RecyclerView technicianInfoCouponRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoCouponRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a `FrameLayout`.
      return new LayoutItemTechInfoCouponViewBinding((FrameLayout) rootView,
          technicianInfoCouponRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
