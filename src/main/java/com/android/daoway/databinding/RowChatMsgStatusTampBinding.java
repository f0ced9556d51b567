/*
 * Binds the row_chat_msg_status_tamp layout to typed fields: a FrameLayout holding two image
 * views, a progress bar and a percentage text. inflate expands the layout, adds it to parent when
 * asked, and hands its root to bind. bind resolves the four views in order and throws on the first
 * one that is absent. The resulting holder only keeps references to those views.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class RowChatMsgStatusTampBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAck;

  @NonNull
  public final ImageView msgStatus;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final TextView percentage;

  private RowChatMsgStatusTampBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAck,
      @NonNull ImageView msgStatus, @NonNull ProgressBar pbSending, @NonNull TextView percentage) {
    this.rootView = rootView;
    this.ivAck = ivAck;
    this.msgStatus = msgStatus;
    this.pbSending = pbSending;
    this.percentage = percentage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatMsgStatusTampBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatMsgStatusTampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_chat_msg_status_tamp, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException before any
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatMsgStatusTampBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is iv_ack, msg_status, pb_sending, percentage. If more than one is missing, the
    // exception names only the first in that order.
    missingId: {
      id = R.id.iv_ack;
      ImageView ivAck = ViewBindings.findChildViewById(rootView, id);
      if (ivAck == null) {
        break missingId;
      }

      id = R.id.msg_status;
      ImageView msgStatus = ViewBindings.findChildViewById(rootView, id);
      if (msgStatus == null) {
        break missingId;
      }

      id = R.id.pb_sending;
      ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
      if (pbSending == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root must be a FrameLayout or
      // the cast throws.
      return new RowChatMsgStatusTampBinding((FrameLayout) rootView, ivAck, msgStatus, pbSending,
          percentage);
    }
    // id still holds the failing lookup, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
