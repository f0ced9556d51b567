/*
 * Gives typed access to the two views of the item_appoint_tech_tab_layout layout: a line image and
 * a name text, under a FrameLayout root. Either inflate overload inflates the layout and passes
 * the root to bind. bind finds both views by ID and builds the binding, or throws naming the one
 * it could not find.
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

public final class ItemAppointTechTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iatTabLine;

  @NonNull
  public final TextView iatTvName;

  private ItemAppointTechTabLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iatTabLine, @NonNull TextView iatTvName) {
    this.rootView = rootView;
    this.iatTabLine = iatTabLine;
    this.iatTvName = iatTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointTechTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with no attaching, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointTechTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. When attachToParent is true it is added below,
    // and a null parent then fails.
    View root = inflater.inflate(R.layout.item_appoint_tech_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointTechTabLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The line image is checked before the name text, so if both are absent the message names
    // iat_tab_line.
    missingId: {
      id = R.id.iat_tab_line;
      ImageView iatTabLine = ViewBindings.findChildViewById(rootView, id);
      if (iatTabLine == null) {
        break missingId;
      }

      id = R.id.iat_tv_name;
      TextView iatTvName = ViewBindings.findChildViewById(rootView, id);
      if (iatTvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after both lookups succeed; another root type
      // throws ClassCastException.
      return new ItemAppointTechTabLayoutBinding((FrameLayout) rootView, iatTabLine, iatTvName);
    }
    // The resource name of the failing ID makes the error readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
