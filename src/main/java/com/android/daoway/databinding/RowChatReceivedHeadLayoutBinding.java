/*
 * Binds the row_chat_received_head_layout layout to two typed fields: a FrameLayout root with a
 * tag text and an image view. inflate expands the layout, adds it to parent when asked, and passes
 * the root to bind. bind finds both children by id and throws NullPointerException naming the
 * first one that is absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class RowChatReceivedHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatHeadTvTag;

  @NonNull
  public final ImageView ivUserhead;

  private RowChatReceivedHeadLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatHeadTvTag, @NonNull ImageView ivUserhead) {
    this.rootView = rootView;
    this.chatHeadTvTag = chatHeadTvTag;
    this.ivUserhead = ivUserhead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatReceivedHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatReceivedHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is left to the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_received_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatReceivedHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // chat_head_tv_tag is checked before iv_userhead, so if both are absent the message names
    // chat_head_tv_tag.
    missingId: {
      id = R.id.chat_head_tv_tag;
      TextView chatHeadTvTag = ViewBindings.findChildViewById(rootView, id);
      if (chatHeadTvTag == null) {
        break missingId;
      }

      id = R.id.iv_userhead;
      ImageView ivUserhead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new RowChatReceivedHeadLayoutBinding((FrameLayout) rootView, chatHeadTvTag,
          ivUserhead);
    }
    // id holds whichever of the two lookups failed, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
