/*
 * Binds the two required child views of view_order_status_map_me_layout under a FrameLayout root.
 * inflate builds the tree and forwards its root to bind. bind looks up both children in order and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.CircleImageView;

public final class ViewOrderStatusMapMeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView osMapIvHouse;

  @NonNull
  public final CircleImageView osMapIvTechIcon;

  private ViewOrderStatusMapMeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView osMapIvHouse, @NonNull CircleImageView osMapIvTechIcon) {
    this.rootView = rootView;
    this.osMapIvHouse = osMapIvHouse;
    this.osMapIvTechIcon = osMapIvTechIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderStatusMapMeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderStatusMapMeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_status_map_me_layout, parent, false);
    // When attachToParent is true, parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderStatusMapMeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. So if os_map_iv_house is found and os_map_iv_tech_icon is not,
    // the exception names os_map_iv_tech_icon.
    missingId: {
      id = R.id.os_map_iv_house;
      ImageView osMapIvHouse = ViewBindings.findChildViewById(rootView, id);
      if (osMapIvHouse == null) {
        break missingId;
      }

      id = R.id.os_map_iv_tech_icon;
      CircleImageView osMapIvTechIcon = ViewBindings.findChildViewById(rootView, id);
      if (osMapIvTechIcon == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast assumes the root is a FrameLayout and
      // throws ClassCastException if it is not.
      return new ViewOrderStatusMapMeLayoutBinding((FrameLayout) rootView, osMapIvHouse,
          osMapIvTechIcon);
    }
    // The numeric id left by the failed lookup is resolved to its resource name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
