/*
 * Inflates the layout_item_imageview resource, a LinearLayout root holding one required
 * MyImageView, and binds that child. inflate ends in bind, which throws a NullPointerException
 * naming the id if the child is absent and otherwise returns the binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

public final class LayoutItemImageviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView publishListviewIcon;

  private LayoutItemImageviewBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView publishListviewIcon) {
    this.rootView = rootView;
    this.publishListviewIcon = publishListviewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new view rather than parent; addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemImageviewBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.publish_listview_icon;
      // A view of another class under this id fails here with ClassCastException rather than
      // reaching the null check.
      MyImageView publishListviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (publishListviewIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutItemImageviewBinding((LinearLayout) rootView, publishListviewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
