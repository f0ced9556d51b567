/*
 * Holds typed references to four views of the row_received_assistant layout under a LinearLayout
 * root: a LinearLayout with id item_chat_recomment_btn_layout, an ImageView, and two TextViews.
 * Each inflate overload creates the tree and passes its root to bind. bind looks the children up
 * one by one in declaration order and stops at the first absent id, throwing a
 * NullPointerException that names it. On success the holder keeps the root for getRoot and the
 * four children as public final fields.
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

public final class RowReceivedAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemChatRecommentBtnLayout;

  @NonNull
  public final ImageView itemChatRecommentPic;

  @NonNull
  public final TextView itemChatRecommentTextTitle;

  @NonNull
  public final TextView tvUserid;

  private RowReceivedAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemChatRecommentBtnLayout, @NonNull ImageView itemChatRecommentPic,
      @NonNull TextView itemChatRecommentTextTitle, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.itemChatRecommentBtnLayout = itemChatRecommentBtnLayout;
    this.itemChatRecommentPic = itemChatRecommentPic;
    this.itemChatRecommentTextTitle = itemChatRecommentTextTitle;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceivedAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below so bind receives the layout's root, not the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_received_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedAssistantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If, say, the picture and the user id view are both absent, the first check passes, the
      // second fails, and the error names item_chat_recomment_pic.
      id = R.id.item_chat_recomment_btn_layout;
      LinearLayout itemChatRecommentBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentBtnLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_recomment_pic;
      ImageView itemChatRecommentPic = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentPic == null) {
        break missingId;
      }

      id = R.id.item_chat_recomment_text_title;
      TextView itemChatRecommentTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentTextTitle == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RowReceivedAssistantBinding((LinearLayout) rootView, itemChatRecommentBtnLayout,
          itemChatRecommentPic, itemChatRecommentTextTitle, tvUserid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
