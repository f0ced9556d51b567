/*
 * Binds the item_fees_info_item_sub_view layout: a FrameLayout root with a LinearLayout and a
 * MyBoldTextView found by id. inflate creates the view tree and hands it to bind. bind resolves
 * both children or throws naming the missing id, so a returned binding always has both fields set.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemFeesInfoItemSubViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fisItemLayout;

  @NonNull
  public final MyBoldTextView fisTvName;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ItemFeesInfoItemSubViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fisItemLayout, @NonNull MyBoldTextView fisTvName) {
    this.rootView = rootView;
    this.fisItemLayout = fisItemLayout;
    this.fisTvName = fisTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeesInfoItemSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeesInfoItemSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the returned view is this layout's FrameLayout root and
    // never the parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_fees_info_item_sub_view, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeesInfoItemSubViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // fis_item_layout is checked before fis_tv_name, so if both are absent the exception names
      // fis_item_layout.
      id = R.id.fis_item_layout;
      LinearLayout fisItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fisItemLayout == null) {
        break missingId;
      }

      id = R.id.fis_tv_name;
      MyBoldTextView fisTvName = ViewBindings.findChildViewById(rootView, id);
      if (fisTvName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout, and any other root type throws
      // ClassCastException.
      return new ItemFeesInfoItemSubViewBinding((FrameLayout) rootView, fisItemLayout, fisTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
