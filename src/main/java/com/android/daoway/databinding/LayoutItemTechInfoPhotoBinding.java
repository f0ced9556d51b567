/*
 * Wraps `layout_item_tech_info_photo`, a `FrameLayout` tree with a `CustomRecyclerView` and an
 * `ImageView` as required children. `bind` looks up those two by id. The `tipRootview` field is
 * the root itself, so `getRoot` and `tipRootview` return the same object. A missing child throws a
 * `NullPointerException` naming its id; otherwise the binding holds the three views for the life
 * of the tree.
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
import com.android.view.CustomRecyclerView;

public final class LayoutItemTechInfoPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRecyclerView technicianInfoImgHeadRecyclerview;

  /**
   * The same `FrameLayout` instance as `rootView`, not a separate child.
   */
  @NonNull
  public final FrameLayout tipRootview;

  @NonNull
  public final ImageView videoBtnBack;

  private LayoutItemTechInfoPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRecyclerView technicianInfoImgHeadRecyclerview,
      @NonNull FrameLayout tipRootview, @NonNull ImageView videoBtnBack) {
    this.rootView = rootView;
    this.technicianInfoImgHeadRecyclerview = technicianInfoImgHeadRecyclerview;
    this.tipRootview = tipRootview;
    this.videoBtnBack = videoBtnBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTechInfoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTechInfoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_tech_info_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTechInfoPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view at this id must be a `CustomRecyclerView`; the typed assignment fails with
      // `ClassCastException` otherwise.
      id = R.id.technician_info_img_head_recyclerview;
      CustomRecyclerView technicianInfoImgHeadRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoImgHeadRecyclerview == null) {
        break missingId;
      }

      // The root view itself carries the tip_rootview id.
      FrameLayout tipRootview = (FrameLayout) rootView;

      // The `tip_rootview` id is not searched for, because the lookup helper skips the root view
      // itself. Only the two real children are checked, and this one last.
      id = R.id.video_btn_back;
      ImageView videoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnBack == null) {
        break missingId;
      }

      return new LayoutItemTechInfoPhotoBinding((FrameLayout) rootView,
          technicianInfoImgHeadRecyclerview, tipRootview, videoBtnBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
