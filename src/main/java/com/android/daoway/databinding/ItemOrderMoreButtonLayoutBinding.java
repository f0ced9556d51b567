/*
 * Binds a View and a TextView from the item_order_more_button_layout layout beneath a FrameLayout
 * root. Either inflate overload creates the root and hands it to bind, which checks both ids in
 * order and builds the instance only when both are found.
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

public final class ItemOrderMoreButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View itemOmbTopLine;

  @NonNull
  public final TextView itemOmbTvName;

  private ItemOrderMoreButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View itemOmbTopLine, @NonNull TextView itemOmbTvName) {
    this.rootView = rootView;
    this.itemOmbTopLine = itemOmbTopLine;
    this.itemOmbTvName = itemOmbTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMoreButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMoreButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_more_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMoreButtonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: a root lacking item_omb_top_line breaks on the first lookup, so the message names
    // item_omb_top_line even if item_omb_tv_name is also absent.
    missingId: {
      id = R.id.item_omb_top_line;
      View itemOmbTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemOmbTopLine == null) {
        break missingId;
      }

      id = R.id.item_omb_tv_name;
      TextView itemOmbTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemOmbTvName == null) {
        break missingId;
      }

      return new ItemOrderMoreButtonLayoutBinding((FrameLayout) rootView, itemOmbTopLine,
          itemOmbTvName);
    }
    // getResourceName turns the int id into package:id/entry form so that the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
