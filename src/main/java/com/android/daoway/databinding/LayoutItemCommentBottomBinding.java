/*
 * Binds the small bottom part of a comment row: inflate inflates
 * R.layout.layout_item_comment_bottom, and bind checks three children by ID before building the
 * binding, throwing with the first missing ID's resource name. The same three IDs are also
 * required by LayoutItemCommentBinding.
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

public final class LayoutItemCommentBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCommentBottomLayout;

  @NonNull
  public final View itemCommentBottomLine;

  @NonNull
  public final TextView itemCommentBottomTvHideComment;

  @NonNull
  public final LinearLayout itemCommentRootview;

  private LayoutItemCommentBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCommentBottomLayout, @NonNull View itemCommentBottomLine,
      @NonNull TextView itemCommentBottomTvHideComment,
      @NonNull LinearLayout itemCommentRootview) {
    this.rootView = rootView;
    this.itemCommentBottomLayout = itemCommentBottomLayout;
    this.itemCommentBottomLine = itemCommentBottomLine;
    this.itemCommentBottomTvHideComment = itemCommentBottomTvHideComment;
    this.itemCommentRootview = itemCommentRootview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here, then addView below, so that root is the inflated LinearLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_item_comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCommentBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_comment_bottom_layout;
      LinearLayout itemCommentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBottomLayout == null) {
        break missingId;
      }

      id = R.id.item_comment_bottom_line;
      View itemCommentBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBottomLine == null) {
        break missingId;
      }

      id = R.id.item_comment_bottom_tv_hide_comment;
      TextView itemCommentBottomTvHideComment = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBottomTvHideComment == null) {
        break missingId;
      }

      // The root itself, cast with no lookup, so itemCommentRootview and getRoot return the same
      // object, and a root that is not a LinearLayout fails here.
      LinearLayout itemCommentRootview = (LinearLayout) rootView;

      return new LayoutItemCommentBottomBinding((LinearLayout) rootView, itemCommentBottomLayout,
          itemCommentBottomLine, itemCommentBottomTvHideComment, itemCommentRootview);
    }
    // Reached only through a break, with id still at the failed lookup, for example
    // item_comment_bottom_line when only the first lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
