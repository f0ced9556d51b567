/*
 * Holds typed references to six views of the row_received_exchange_message layout under a
 * LinearLayout root: a LinearLayout for item_chat_exchange_btn_layout, a plain View for
 * item_chat_exchange_line, a MyImageView, and three TextViews. inflate produces the view tree and
 * hands its root to bind. bind resolves the six children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a successful bind leaves every field
 * non-null.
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
import com.android.view.MyImageView;

public final class RowReceivedExchangeMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemChatExchangeBtnLayout;

  /**
   * Typed as a plain View, so any view class in the layout satisfies this lookup without a cast
   * failure.
   */
  @NonNull
  public final View itemChatExchangeLine;

  @NonNull
  public final MyImageView itemChatExchangePic;

  @NonNull
  public final TextView itemChatExchangeTextStatus;

  @NonNull
  public final TextView itemChatExchangeTextTitle;

  @NonNull
  public final TextView tvUserid;

  private RowReceivedExchangeMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemChatExchangeBtnLayout, @NonNull View itemChatExchangeLine,
      @NonNull MyImageView itemChatExchangePic, @NonNull TextView itemChatExchangeTextStatus,
      @NonNull TextView itemChatExchangeTextTitle, @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.itemChatExchangeBtnLayout = itemChatExchangeBtnLayout;
    this.itemChatExchangeLine = itemChatExchangeLine;
    this.itemChatExchangePic = itemChatExchangePic;
    this.itemChatExchangeTextStatus = itemChatExchangeTextStatus;
    this.itemChatExchangeTextTitle = itemChatExchangeTextTitle;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceivedExchangeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedExchangeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root for bind; the optional add
    // below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_received_exchange_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedExchangeMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A row missing, for example, only item_chat_exchange_text_status passes three checks and
      // breaks at the fourth, so id carries that view's id to the error below.
      id = R.id.item_chat_exchange_btn_layout;
      LinearLayout itemChatExchangeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatExchangeBtnLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_exchange_line;
      View itemChatExchangeLine = ViewBindings.findChildViewById(rootView, id);
      if (itemChatExchangeLine == null) {
        break missingId;
      }

      id = R.id.item_chat_exchange_pic;
      MyImageView itemChatExchangePic = ViewBindings.findChildViewById(rootView, id);
      if (itemChatExchangePic == null) {
        break missingId;
      }

      id = R.id.item_chat_exchange_text_status;
      TextView itemChatExchangeTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemChatExchangeTextStatus == null) {
        break missingId;
      }

      id = R.id.item_chat_exchange_text_title;
      TextView itemChatExchangeTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChatExchangeTextTitle == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new RowReceivedExchangeMessageBinding((LinearLayout) rootView, itemChatExchangeBtnLayout,
          itemChatExchangeLine, itemChatExchangePic, itemChatExchangeTextStatus,
          itemChatExchangeTextTitle, tvUserid);
    }
    // Resolves the numeric id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
