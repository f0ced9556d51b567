/*
 * Holds typed references to the row_received_message layout: a LinearLayout root containing a
 * chatcontent_layout LinearLayout, an ImageView for iv_loc_icon, and TextViews for tv_chatcontent
 * and tv_userid. inflate builds the tree and passes its root to bind. bind checks the four ids in
 * that order and either returns a holder with all of them set or throws a NullPointerException
 * naming the first one absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class RowReceivedMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatcontentLayout;

  @NonNull
  public final ImageView ivLocIcon;

  @NonNull
  public final TextView tvChatcontent;

  @NonNull
  public final TextView tvUserid;

  private RowReceivedMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatcontentLayout, @NonNull ImageView ivLocIcon,
      @NonNull TextView tvChatcontent, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.chatcontentLayout = chatcontentLayout;
    this.ivLocIcon = ivLocIcon;
    this.tvChatcontent = tvChatcontent;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the add below keeps bind working on the
    // row's root, and it needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_received_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Even if tv_userid were also absent, a missing chatcontent_layout is reported first, since
      // each later lookup runs only after the earlier ones succeed.
      id = R.id.chatcontent_layout;
      LinearLayout chatcontentLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatcontentLayout == null) {
        break missingId;
      }

      id = R.id.iv_loc_icon;
      ImageView ivLocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocIcon == null) {
        break missingId;
      }

      id = R.id.tv_chatcontent;
      TextView tvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatcontent == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RowReceivedMessageBinding((LinearLayout) rootView, chatcontentLayout, ivLocIcon,
          tvChatcontent, tvUserid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
