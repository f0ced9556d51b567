/*
 * Binds the layout_item_category_float_item layout to two fields: a LinearLayout root holding a
 * RecyclerView and a MyBoldTextView. Inflation goes through the three-argument inflate into bind.
 * bind requires both children and throws, naming the first absent id, if either is missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutItemCategoryFloatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView icfRecyclerview;

  @NonNull
  public final MyBoldTextView icfTvTitle;

  private LayoutItemCategoryFloatItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView icfRecyclerview, @NonNull MyBoldTextView icfTvTitle) {
    this.rootView = rootView;
    this.icfRecyclerview = icfRecyclerview;
    this.icfTvTitle = icfTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCategoryFloatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCategoryFloatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout root for bind; the parent
    // only supplies layout params. Attachment is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_category_float_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCategoryFloatItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // icf_recyclerview is searched first, so if both children are missing the message names
    // icf_recyclerview. icf_tv_title is checked only after the list is found.
    missingId: {
      id = R.id.icf_recyclerview;
      RecyclerView icfRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (icfRecyclerview == null) {
        break missingId;
      }

      id = R.id.icf_tv_title;
      MyBoldTextView icfTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (icfTvTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. Any other root type throws ClassCastException rather than
      // the missing-view error.
      return new LayoutItemCategoryFloatItemBinding((LinearLayout) rootView, icfRecyclerview,
          icfTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
