/*
 * Holds typed references to the views of the row_chat_sent_head_layout layout: a FrameLayout root,
 * a TextView and an ImageView. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id and builds the holder, or throws naming the first
 * child it cannot find. bind can also be called on a row inflated elsewhere.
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

public final class RowChatSentHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatHeadTvTag;

  @NonNull
  public final ImageView ivUserhead;

  private RowChatSentHeadLayoutBinding(@NonNull FrameLayout rootView,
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
  public static RowChatSentHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatSentHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends its layout params here, and adding to it happens below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_sent_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatSentHeadLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A layout lacking both views reports chat_head_tv_tag, because id moves on to the next view
    // only after the previous check passes.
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

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new RowChatSentHeadLayoutBinding((FrameLayout) rootView, chatHeadTvTag, ivUserhead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
