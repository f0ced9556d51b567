/*
 * Inflates the textview_custom_tag_view layout and binds its FrameLayout root and one TextView.
 * Both inflate overloads pass the new tree to bind, which makes a single id lookup and throws a
 * NullPointerException naming that id if the view is absent, so the field is never null on a
 * returned binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class TextviewCustomTagViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView serviceSubItemTvServiceTime;

  private TextviewCustomTagViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView serviceSubItemTvServiceTime) {
    this.rootView = rootView;
    this.serviceSubItemTvServiceTime = serviceSubItemTvServiceTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewCustomTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewCustomTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false so the parent supplies layout parameters without
    // attaching. addView attaches it afterwards, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.textview_custom_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewCustomTagViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Only one view is looked up, so on failure id is always this one, and the message reports
      // its resource name.
      id = R.id.service_sub_item_tv_service_time;
      TextView serviceSubItemTvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubItemTvServiceTime == null) {
        break missingId;
      }

      // The root here is cast to FrameLayout, matching getRoot's return type. A layout with
      // another root type fails with ClassCastException at this cast.
      return new TextviewCustomTagViewBinding((FrameLayout) rootView, serviceSubItemTvServiceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
