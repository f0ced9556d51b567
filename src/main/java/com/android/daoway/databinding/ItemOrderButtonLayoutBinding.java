/*
 * Binds the two text views of the item_order_button_layout layout to typed fields under a
 * FrameLayout root. Both inflate overloads funnel into bind, which looks the views up in order and
 * either builds the instance or throws an exception naming the first view it could not find.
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

public final class ItemOrderButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemObTvName;

  @NonNull
  public final TextView itemObTvTag;

  private ItemOrderButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemObTvName, @NonNull TextView itemObTvTag) {
    this.rootView = rootView;
    this.itemObTvName = itemObTvName;
    this.itemObTvTag = itemObTvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets its layout params; attaching happens in the next step
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderButtonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If item_ob_tv_name resolves but item_ob_tv_tag does not, id already holds the tag's id when
    // the block is left, so the exception names that view.
    missingId: {
      id = R.id.item_ob_tv_name;
      TextView itemObTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemObTvName == null) {
        break missingId;
      }

      id = R.id.item_ob_tv_tag;
      TextView itemObTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemObTvTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root handed to bind is a FrameLayout.
      return new ItemOrderButtonLayoutBinding((FrameLayout) rootView, itemObTvName, itemObTvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
