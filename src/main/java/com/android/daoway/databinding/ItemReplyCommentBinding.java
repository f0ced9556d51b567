/*
 * Binds the item_reply_comment layout to final fields: a LinearLayout root with an icon ImageView
 * and four TextViews for content, delete, name and time. The inflate overloads create the view
 * tree and defer to bind, which looks up the five children by id in a fixed order and passes them
 * to the private constructor. Any missing child stops binding with a NullPointerException naming
 * that child. Because of this, a returned instance never has null fields.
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

public final class ItemReplyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemReplyCommentIvIcon;

  @NonNull
  public final TextView itemReplyCommentTvContent;

  @NonNull
  public final TextView itemReplyCommentTvDelete;

  @NonNull
  public final TextView itemReplyCommentTvName;

  @NonNull
  public final TextView itemReplyCommentTvTime;

  /**
   * The parameters come in the order bind finds the views: icon, then content, delete, name and
   * time.
   */
  private ItemReplyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemReplyCommentIvIcon, @NonNull TextView itemReplyCommentTvContent,
      @NonNull TextView itemReplyCommentTvDelete, @NonNull TextView itemReplyCommentTvName,
      @NonNull TextView itemReplyCommentTvTime) {
    this.rootView = rootView;
    this.itemReplyCommentIvIcon = itemReplyCommentIvIcon;
    this.itemReplyCommentTvContent = itemReplyCommentTvContent;
    this.itemReplyCommentTvDelete = itemReplyCommentTvDelete;
    this.itemReplyCommentTvName = itemReplyCommentTvName;
    this.itemReplyCommentTvTime = itemReplyCommentTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the root itself, which bind needs, while the parent's
    // layout params still apply to it. Attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each of the five lookups sets id before searching, so at the break id names the view that
    // failed. For example, if only item_reply_comment_tv_time is absent, the first four succeed
    // and the error names tv_time.
    missingId: {
      id = R.id.item_reply_comment_iv_icon;
      ImageView itemReplyCommentIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyCommentIvIcon == null) {
        break missingId;
      }

      id = R.id.item_reply_comment_tv_content;
      TextView itemReplyCommentTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyCommentTvContent == null) {
        break missingId;
      }

      id = R.id.item_reply_comment_tv_delete;
      TextView itemReplyCommentTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyCommentTvDelete == null) {
        break missingId;
      }

      id = R.id.item_reply_comment_tv_name;
      TextView itemReplyCommentTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyCommentTvName == null) {
        break missingId;
      }

      id = R.id.item_reply_comment_tv_time;
      TextView itemReplyCommentTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemReplyCommentTvTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a LinearLayout root.
      return new ItemReplyCommentBinding((LinearLayout) rootView, itemReplyCommentIvIcon,
          itemReplyCommentTvContent, itemReplyCommentTvDelete, itemReplyCommentTvName,
          itemReplyCommentTvTime);
    }
    // Builds the message from the id left by the failed step, turning the integer into its
    // package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
