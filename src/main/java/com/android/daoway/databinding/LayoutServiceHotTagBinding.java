/*
 * Binds a hot tag block: a root LinearLayout, an inner LinearLayout, a divider View and ten
 * TextViews. The inflate overloads build the views from the layout resource and delegate to bind;
 * bind accepts an already inflated view as well. bind finds every child by ID and stops at the
 * first absent one, throwing an exception that names it. The root is exposed twice, through
 * getRoot and through serviceHotTagRootview, and both refer to one and the same object. Because
 * all fields are final, an instance keeps pointing at the views it was built from.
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

public final class LayoutServiceHotTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout, separate from the root; hiding it does not hide the root.
   */
  @NonNull
  public final LinearLayout serviceHotTagLayout2;

  @NonNull
  public final View serviceHotTagLine;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout serviceHotTagRootview;

  /**
   * The ten TextViews are looked up under IDs numbered 1_1 to 1_5 and 2_1 to 2_5, and their fields
   * follow the same numbering.
   */
  @NonNull
  public final TextView serviceHotTagTv11;

  @NonNull
  public final TextView serviceHotTagTv12;

  @NonNull
  public final TextView serviceHotTagTv13;

  @NonNull
  public final TextView serviceHotTagTv14;

  @NonNull
  public final TextView serviceHotTagTv15;

  @NonNull
  public final TextView serviceHotTagTv21;

  @NonNull
  public final TextView serviceHotTagTv22;

  @NonNull
  public final TextView serviceHotTagTv23;

  @NonNull
  public final TextView serviceHotTagTv24;

  @NonNull
  public final TextView serviceHotTagTv25;

  private LayoutServiceHotTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout serviceHotTagLayout2, @NonNull View serviceHotTagLine,
      @NonNull LinearLayout serviceHotTagRootview, @NonNull TextView serviceHotTagTv11,
      @NonNull TextView serviceHotTagTv12, @NonNull TextView serviceHotTagTv13,
      @NonNull TextView serviceHotTagTv14, @NonNull TextView serviceHotTagTv15,
      @NonNull TextView serviceHotTagTv21, @NonNull TextView serviceHotTagTv22,
      @NonNull TextView serviceHotTagTv23, @NonNull TextView serviceHotTagTv24,
      @NonNull TextView serviceHotTagTv25) {
    this.rootView = rootView;
    this.serviceHotTagLayout2 = serviceHotTagLayout2;
    this.serviceHotTagLine = serviceHotTagLine;
    this.serviceHotTagRootview = serviceHotTagRootview;
    this.serviceHotTagTv11 = serviceHotTagTv11;
    this.serviceHotTagTv12 = serviceHotTagTv12;
    this.serviceHotTagTv13 = serviceHotTagTv13;
    this.serviceHotTagTv14 = serviceHotTagTv14;
    this.serviceHotTagTv15 = serviceHotTagTv15;
    this.serviceHotTagTv21 = serviceHotTagTv21;
    this.serviceHotTagTv22 = serviceHotTagTv22;
    this.serviceHotTagTv23 = serviceHotTagTv23;
    this.serviceHotTagTv24 = serviceHotTagTv24;
    this.serviceHotTagTv25 = serviceHotTagTv25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceHotTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceHotTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the view is added only by the explicit addView; a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_service_hot_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceHotTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the ID that was last searched for, so the code after the block can
    // report exactly which view was absent.
    missingId: {
      id = R.id.service_hot_tag_layout_2;
      LinearLayout serviceHotTagLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagLayout2 == null) {
        break missingId;
      }

      id = R.id.service_hot_tag_line;
      View serviceHotTagLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagLine == null) {
        break missingId;
      }

      // The root is taken by casting rootView, not by a child lookup, so no ID check is needed for
      // it. A root that is not a LinearLayout throws ClassCastException here, before any TextView
      // lookup runs.
      LinearLayout serviceHotTagRootview = (LinearLayout) rootView;

      id = R.id.service_hot_tag_tv_1_1;
      TextView serviceHotTagTv11 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagTv11 == null) {
        break missingId;
      }

      id = R.id.service_hot_tag_tv_1_2;
      TextView serviceHotTagTv12 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagTv12 == null) {
        break missingId;
      }

      id = R.id.service_hot_tag_tv_1_3;
      TextView serviceHotTagTv13 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagTv13 == null) {
        break missingId;
      }

      id = R.id.service_hot_tag_tv_1_4;
      TextView serviceHotTagTv14 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagTv14 == null) {
        break missingId;
      }

      id = R.id.service_hot_tag_tv_1_5;
      TextView serviceHotTagTv15 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagTv15 == null) {
        break missingId;
      }

      id = R.id.service_hot_tag_tv_2_1;
      TextView serviceHotTagTv21 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagTv21 == null) {
        break missingId;
      }

      id = R.id.service_hot_tag_tv_2_2;
      TextView serviceHotTagTv22 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagTv22 == null) {
        break missingId;
      }

      id = R.id.service_hot_tag_tv_2_3;
      TextView serviceHotTagTv23 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagTv23 == null) {
        break missingId;
      }

      id = R.id.service_hot_tag_tv_2_4;
      TextView serviceHotTagTv24 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagTv24 == null) {
        break missingId;
      }

      id = R.id.service_hot_tag_tv_2_5;
      TextView serviceHotTagTv25 = ViewBindings.findChildViewById(rootView, id);
      if (serviceHotTagTv25 == null) {
        break missingId;
      }

      // Only reached when all twelve child lookups succeed; the root is passed twice, once as
      // rootView and once as serviceHotTagRootview.
      return new LayoutServiceHotTagBinding((LinearLayout) rootView, serviceHotTagLayout2,
          serviceHotTagLine, serviceHotTagRootview, serviceHotTagTv11, serviceHotTagTv12,
          serviceHotTagTv13, serviceHotTagTv14, serviceHotTagTv15, serviceHotTagTv21,
          serviceHotTagTv22, serviceHotTagTv23, serviceHotTagTv24, serviceHotTagTv25);
    }
    // The thrown NullPointerException carries the resource name, for example one ending in
    // id/service_hot_tag_tv_2_5 when only the last TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
