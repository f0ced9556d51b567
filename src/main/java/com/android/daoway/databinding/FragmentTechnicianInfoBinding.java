/*
 * Gives typed access to the fragment_technician_info layout: a drawer layout, its bar and detail
 * containers, a pullable recycler view, a head container with its image recycler view, and the
 * FrameLayout root. inflate builds the tree and passes it to bind. bind finds the six children in
 * a fixed order and stops at the first absent one with an exception naming it. The root is exposed
 * twice, through getRoot and technicianInfoRootLayout, and both refer to the same object.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.CustomRecyclerView;
import com.android.view.TechInfoDrawerLayout;
import com.android.view.TechInfoDrawerRecyclerView;

public final class FragmentTechnicianInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TechInfoDrawerLayout bottomDrawerLayout;

  /**
   * Declared as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View layoutDrawerBar;

  @NonNull
  public final FrameLayout layoutDrawerDetail;

  @NonNull
  public final TechInfoDrawerRecyclerView pullableCenterView;

  @NonNull
  public final FrameLayout technicianInfoHeadLayout;

  @NonNull
  public final CustomRecyclerView technicianInfoImgHeadRecyclerview;

  /**
   * Refers to the same object as rootView; bind sets it from the root rather than finding it by
   * ID.
   */
  @NonNull
  public final FrameLayout technicianInfoRootLayout;

  private FragmentTechnicianInfoBinding(@NonNull FrameLayout rootView,
      @NonNull TechInfoDrawerLayout bottomDrawerLayout, @NonNull View layoutDrawerBar,
      @NonNull FrameLayout layoutDrawerDetail, @NonNull TechInfoDrawerRecyclerView pullableCenterView,
      @NonNull FrameLayout technicianInfoHeadLayout,
      @NonNull CustomRecyclerView technicianInfoImgHeadRecyclerview,
      @NonNull FrameLayout technicianInfoRootLayout) {
    this.rootView = rootView;
    this.bottomDrawerLayout = bottomDrawerLayout;
    this.layoutDrawerBar = layoutDrawerBar;
    this.layoutDrawerDetail = layoutDrawerDetail;
    this.pullableCenterView = pullableCenterView;
    this.technicianInfoHeadLayout = technicianInfoHeadLayout;
    this.technicianInfoImgHeadRecyclerview = technicianInfoImgHeadRecyclerview;
    this.technicianInfoRootLayout = technicianInfoRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnicianInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnicianInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent for layout params only; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_technician_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicianInfoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it is the one reported in the exception.
    int id;
    missingId: {
      id = R.id.bottom_drawer_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view with this ID exists.
      TechInfoDrawerLayout bottomDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawerLayout == null) {
        break missingId;
      }

      id = R.id.layout_drawer_bar;
      View layoutDrawerBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerBar == null) {
        break missingId;
      }

      id = R.id.layout_drawer_detail;
      FrameLayout layoutDrawerDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerDetail == null) {
        break missingId;
      }

      id = R.id.pullable_center_view;
      TechInfoDrawerRecyclerView pullableCenterView = ViewBindings.findChildViewById(rootView, id);
      if (pullableCenterView == null) {
        break missingId;
      }

      id = R.id.technician_info_head_layout;
      FrameLayout technicianInfoHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoHeadLayout == null) {
        break missingId;
      }

      id = R.id.technician_info_img_head_recyclerview;
      CustomRecyclerView technicianInfoImgHeadRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoImgHeadRecyclerview == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the root is not looked up by ID; the same
      // object is reused, and the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout technicianInfoRootLayout = (FrameLayout) rootView;

      return new FragmentTechnicianInfoBinding((FrameLayout) rootView, bottomDrawerLayout,
          layoutDrawerBar, layoutDrawerDetail, pullableCenterView, technicianInfoHeadLayout,
          technicianInfoImgHeadRecyclerview, technicianInfoRootLayout);
    }
    // Example: if pullable_center_view is absent, the first three lookups succeed and the fourth
    // breaks with id at R.id.pullable_center_view. getResourceName then turns that ID into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
