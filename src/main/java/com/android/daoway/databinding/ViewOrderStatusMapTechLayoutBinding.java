/*
 * Binds four required child views of view_order_status_map_tech_layout under a FrameLayout root;
 * two of them are custom view types. Both inflate overloads create the tree and hand its root to
 * bind. bind checks each child in declaration order and builds the binding only when all four
 * exist. Otherwise it throws a NullPointerException with the resource name of the first missing
 * one.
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
import com.android.view.CircleImageView;
import com.android.view.MyBoldTextView;

public final class ViewOrderStatusMapTechLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView osMapIvCar;

  @NonNull
  public final CircleImageView osMapIvTechIcon;

  /**
   * Declared as MyBoldTextView. The lookup in bind is generic, so a view with this id of another
   * class fails at the assignment with ClassCastException rather than taking the missing-id path.
   */
  @NonNull
  public final MyBoldTextView osMapTvDistance;

  @NonNull
  public final TextView osMapTvTime;

  private ViewOrderStatusMapTechLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView osMapIvCar, @NonNull CircleImageView osMapIvTechIcon,
      @NonNull MyBoldTextView osMapTvDistance, @NonNull TextView osMapTvTime) {
    this.rootView = rootView;
    this.osMapIvCar = osMapIvCar;
    this.osMapIvTechIcon = osMapIvTechIcon;
    this.osMapTvDistance = osMapTvDistance;
    this.osMapTvTime = osMapTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderStatusMapTechLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no container layout params, and the caller must
    // add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderStatusMapTechLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, if
    // requested.
    View root = inflater.inflate(R.layout.view_order_status_map_tech_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderStatusMapTechLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup. With the first three found and os_map_tv_time absent,
    // the block is left with id equal to R.id.os_map_tv_time, and that name appears in the
    // exception.
    missingId: {
      id = R.id.os_map_iv_car;
      ImageView osMapIvCar = ViewBindings.findChildViewById(rootView, id);
      if (osMapIvCar == null) {
        break missingId;
      }

      id = R.id.os_map_iv_tech_icon;
      CircleImageView osMapIvTechIcon = ViewBindings.findChildViewById(rootView, id);
      if (osMapIvTechIcon == null) {
        break missingId;
      }

      id = R.id.os_map_tv_distance;
      MyBoldTextView osMapTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (osMapTvDistance == null) {
        break missingId;
      }

      id = R.id.os_map_tv_time;
      TextView osMapTvTime = ViewBindings.findChildViewById(rootView, id);
      if (osMapTvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new ViewOrderStatusMapTechLayoutBinding((FrameLayout) rootView, osMapIvCar,
          osMapIvTechIcon, osMapTvDistance, osMapTvTime);
    }
    // Resolves the stored id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
