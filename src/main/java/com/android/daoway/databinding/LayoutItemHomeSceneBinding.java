/*
 * Binds the views of the layout_item_home_scene layout, whose root is a LinearLayout, to final
 * public fields. inflate creates the tree and defers to bind, which resolves five required
 * children by id in a set order. bind stops at the first missing child and throws a
 * NullPointerException carrying that id's resource name. A successful bind passes the root and the
 * found views to the private constructor, and getRoot returns that root afterwards.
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
import com.android.view.MyBoldTextView;
import com.android.view.MyImageView;

public final class LayoutItemHomeSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView itemServiceImgImg;

  @NonNull
  public final LinearLayout itemServiceLayout;

  @NonNull
  public final TextView itemServiceTextDesc;

  @NonNull
  public final MyBoldTextView itemServiceTextTitle;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View itemServiceTopLine;

  private LayoutItemHomeSceneBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView itemServiceImgImg, @NonNull LinearLayout itemServiceLayout,
      @NonNull TextView itemServiceTextDesc, @NonNull MyBoldTextView itemServiceTextTitle,
      @NonNull View itemServiceTopLine) {
    this.rootView = rootView;
    this.itemServiceImgImg = itemServiceImgImg;
    this.itemServiceLayout = itemServiceLayout;
    this.itemServiceTextDesc = itemServiceTextDesc;
    this.itemServiceTextTitle = itemServiceTextTitle;
    this.itemServiceTopLine = itemServiceTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHomeSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so the returned view is the layout root that bind expects
    // rather than parent.
    View root = inflater.inflate(R.layout.layout_item_home_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeSceneBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // On a missing view, break skips the return and falls to the lines after the block with id
    // still set to that view's id. For example, if only item_service_text_title is absent, the
    // first three lookups succeed and the message names item_service_text_title.
    missingId: {
      id = R.id.item_service_img_img;
      // findChildViewById infers MyImageView from the assignment, so a view with this id of
      // another class fails with ClassCastException instead of being reported as missing.
      MyImageView itemServiceImgImg = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceImgImg == null) {
        break missingId;
      }

      id = R.id.item_service_layout;
      LinearLayout itemServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceLayout == null) {
        break missingId;
      }

      id = R.id.item_service_text_desc;
      TextView itemServiceTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextDesc == null) {
        break missingId;
      }

      id = R.id.item_service_text_title;
      MyBoldTextView itemServiceTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTitle == null) {
        break missingId;
      }

      id = R.id.item_service_top_line;
      View itemServiceTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTopLine == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after every lookup has passed, so a root of
      // another ViewGroup type gets through all checks before failing.
      return new LayoutItemHomeSceneBinding((LinearLayout) rootView, itemServiceImgImg,
          itemServiceLayout, itemServiceTextDesc, itemServiceTextTitle, itemServiceTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
