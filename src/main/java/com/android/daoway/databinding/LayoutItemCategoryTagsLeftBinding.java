/*
 * Wraps the layout_item_category_tags_left layout in typed references to its views. inflate builds
 * the view tree and passes it to bind, which looks up four child views by id and throws if any one
 * is absent. Callers either inflate a fresh tree or bind one they already hold, then read the
 * public final fields; getRoot returns the LinearLayout at the top.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutItemCategoryTagsLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemCategoryTagsLeftIv1;

  @NonNull
  public final ImageView itemCategoryTagsLeftIv2;

  @NonNull
  public final FrameLayout itemCategoryTagsLeftLayout;

  @NonNull
  public final MyBoldTextView itemCategoryTagsLeftTvName;

  private LayoutItemCategoryTagsLeftBinding(@NonNull LinearLayout rootView,
      @NonNull View itemCategoryTagsLeftIv1, @NonNull ImageView itemCategoryTagsLeftIv2,
      @NonNull FrameLayout itemCategoryTagsLeftLayout,
      @NonNull MyBoldTextView itemCategoryTagsLeftTvName) {
    this.rootView = rootView;
    this.itemCategoryTagsLeftIv1 = itemCategoryTagsLeftIv1;
    this.itemCategoryTagsLeftIv2 = itemCategoryTagsLeftIv2;
    this.itemCategoryTagsLeftLayout = itemCategoryTagsLeftLayout;
    this.itemCategoryTagsLeftTvName = itemCategoryTagsLeftTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCategoryTagsLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCategoryTagsLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build fitting LayoutParams; attaching is always done by
    // hand below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.layout_item_category_tags_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCategoryTagsLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and each break jumps straight to the throw with id still
    // naming the view not found, so only the first missing view is reported: if iv_1 is found but
    // iv_2 is not, the message names item_category_tags_left_iv_2.
    missingId: {
      id = R.id.item_category_tags_left_iv_1;
      View itemCategoryTagsLeftIv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsLeftIv1 == null) {
        break missingId;
      }

      id = R.id.item_category_tags_left_iv_2;
      ImageView itemCategoryTagsLeftIv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsLeftIv2 == null) {
        break missingId;
      }

      id = R.id.item_category_tags_left_layout;
      FrameLayout itemCategoryTagsLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsLeftLayout == null) {
        break missingId;
      }

      id = R.id.item_category_tags_left_tv_name;
      MyBoldTextView itemCategoryTagsLeftTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsLeftTvName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new LayoutItemCategoryTagsLeftBinding((LinearLayout) rootView, itemCategoryTagsLeftIv1,
          itemCategoryTagsLeftIv2, itemCategoryTagsLeftLayout, itemCategoryTagsLeftTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
