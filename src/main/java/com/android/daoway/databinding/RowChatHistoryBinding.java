/*
 * Binds the row_chat_history layout to typed fields for one row: an avatar and its card container,
 * name, message and message_at texts, a time, an unread count and a state image. inflate expands
 * the layout and passes its root to bind. bind finds eight children by id and uses the root
 * FrameLayout itself as msgItemLayout. A missing child stops binding with a NullPointerException
 * that names it; otherwise the holder is returned for callers to fill in.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

public final class RowChatHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageAt;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final FrameLayout msgItemLayout;

  @NonNull
  public final ImageView msgState;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView unreadMsgNumber;

  private RowChatHistoryBinding(@NonNull FrameLayout rootView, @NonNull MyImageView avatar,
      @NonNull CardView avatarContainer, @NonNull TextView message, @NonNull TextView messageAt,
      @NonNull FrameLayout msgItemLayout, @NonNull ImageView msgState, @NonNull TextView name,
      @NonNull TextView time, @NonNull TextView unreadMsgNumber) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.message = message;
    this.messageAt = messageAt;
    this.msgItemLayout = msgItemLayout;
    this.msgState = msgState;
    this.name = name;
    this.time = time;
    this.unreadMsgNumber = unreadMsgNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, if requested, happens through addView
    // below.
    View root = inflater.inflate(R.layout.row_chat_history, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If a lookup fails, control leaves the block with id set to that lookup. For example, a row
    // lacking unread_msg_number reaches the throw with id equal to R.id.unread_msg_number.
    missingId: {
      id = R.id.avatar;
      MyImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      CardView avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_at;
      TextView messageAt = ViewBindings.findChildViewById(rootView, id);
      if (messageAt == null) {
        break missingId;
      }

      // Not looked up: the root is reused as msgItemLayout, so id is not changed and no
      // missing-view check applies here. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout msgItemLayout = (FrameLayout) rootView;

      // id is reassigned before this lookup, so a missing msg_state is reported under its own name
      // and not under message_at.
      id = R.id.msg_state;
      ImageView msgState = ViewBindings.findChildViewById(rootView, id);
      if (msgState == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unread_msg_number;
      TextView unreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgNumber == null) {
        break missingId;
      }

      // rootView is effectively passed twice, once as the root and once as msgItemLayout, so both
      // fields point to the same FrameLayout.
      return new RowChatHistoryBinding((FrameLayout) rootView, avatar, avatarContainer, message,
          messageAt, msgItemLayout, msgState, name, time, unreadMsgNumber);
    }
    // The message names the earliest missing view in lookup order, from avatar first to
    // unread_msg_number last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
