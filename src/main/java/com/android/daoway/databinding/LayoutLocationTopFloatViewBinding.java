/*
 * Binds the three views of the layout_location_top_float_view layout, whose root is a FrameLayout.
 * The inflate methods build the tree and hand it to bind. bind looks up each child by ID in a
 * fixed order and then passes them all to the private constructor. If any child is absent, bind
 * throws before a binding exists.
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

public final class LayoutLocationTopFloatViewBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to FrameLayout, and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView locationCommunitiesTopBtnLoc;

  @NonNull
  public final ImageView locationCommunitiesTopIvReloc;

  @NonNull
  public final TextView locationCommunitiesTopTv;

  private LayoutLocationTopFloatViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView locationCommunitiesTopBtnLoc,
      @NonNull ImageView locationCommunitiesTopIvReloc,
      @NonNull TextView locationCommunitiesTopTv) {
    this.rootView = rootView;
    this.locationCommunitiesTopBtnLoc = locationCommunitiesTopBtnLoc;
    this.locationCommunitiesTopIvReloc = locationCommunitiesTopIvReloc;
    this.locationCommunitiesTopTv = locationCommunitiesTopTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationTopFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationTopFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent set the root's layout params, while the
    // inflater still returns the root that bind needs.
    View root = inflater.inflate(R.layout.layout_location_top_float_view, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationTopFloatViewBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress and is used for the message if the block is left
    // early.
    int id;
    missingId: {
      id = R.id.location_communities_top_btn_loc;
      // findChildViewById searches the root's descendants, not the root itself. The variable's
      // type sets the expected class, so a view of another class under this ID fails with
      // ClassCastException here.
      TextView locationCommunitiesTopBtnLoc = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunitiesTopBtnLoc == null) {
        break missingId;
      }

      // If location_communities_top_iv_reloc is missing, the lookup above succeeds, id becomes
      // this ID, the break follows, and the message ends in id/location_communities_top_iv_reloc.
      id = R.id.location_communities_top_iv_reloc;
      ImageView locationCommunitiesTopIvReloc = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunitiesTopIvReloc == null) {
        break missingId;
      }

      id = R.id.location_communities_top_tv;
      TextView locationCommunitiesTopTv = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunitiesTopTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutLocationTopFloatViewBinding((FrameLayout) rootView,
          locationCommunitiesTopBtnLoc, locationCommunitiesTopIvReloc, locationCommunitiesTopTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
