/*
 * Binds R.layout.layout_tech_map_route_start, a LinearLayout root with a CircleImageView and two
 * text views, to typed fields. inflate creates the layout and passes its root to bind. bind finds
 * the three views in field order and either builds the binding or throws with the first missing
 * id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.CircleImageView;
import com.android.view.MyBoldTextView;

public final class LayoutTechMapRouteStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView tmrsIvPhoto;

  @NonNull
  public final TextView tmrsTvDesc;

  @NonNull
  public final MyBoldTextView tmrsTvTime;

  private LayoutTechMapRouteStartBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView tmrsIvPhoto, @NonNull TextView tmrsTvDesc,
      @NonNull MyBoldTextView tmrsTvTime) {
    this.rootView = rootView;
    this.tmrsIvPhoto = tmrsIvPhoto;
    this.tmrsTvDesc = tmrsTvDesc;
    this.tmrsTvTime = tmrsTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTechMapRouteStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTechMapRouteStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than the parent; attaching
    // happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tech_map_route_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout because it is cast when the binding is built, and the three
   * lookups search only its descendants.
   */
  @NonNull
  public static LayoutTechMapRouteStartBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tmrs_iv_photo;
      CircleImageView tmrsIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tmrsIvPhoto == null) {
        break missingId;
      }

      id = R.id.tmrs_tv_desc;
      TextView tmrsTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tmrsTvDesc == null) {
        break missingId;
      }

      id = R.id.tmrs_tv_time;
      MyBoldTextView tmrsTvTime = ViewBindings.findChildViewById(rootView, id);
      if (tmrsTvTime == null) {
        break missingId;
      }

      return new LayoutTechMapRouteStartBinding((LinearLayout) rootView, tmrsIvPhoto, tmrsTvDesc,
          tmrsTvTime);
    }
    // If only tmrs_tv_time is missing, the first two lookups succeed and the message ends in
    // id/tmrs_tv_time, in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
