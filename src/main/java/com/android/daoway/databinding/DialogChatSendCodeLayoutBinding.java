/*
 * Binds dialog_chat_send_code_layout to typed fields: two image views for close and send and two
 * text views. bind finds the four children by id and fails with a NullPointerException naming the
 * first one missing. The root itself has the dialogSendCodeRootLayout id, so it is cast and stored
 * in both that field and rootView.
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

public final class DialogChatSendCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogSendCodeBtnClose;

  @NonNull
  public final ImageView dialogSendCodeBtnSend;

  /**
   * Same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final LinearLayout dialogSendCodeRootLayout;

  @NonNull
  public final TextView dialogSendCodeTvBill;

  @NonNull
  public final TextView dialogSendCodeTvCount;

  private DialogChatSendCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogSendCodeBtnClose, @NonNull ImageView dialogSendCodeBtnSend,
      @NonNull LinearLayout dialogSendCodeRootLayout, @NonNull TextView dialogSendCodeTvBill,
      @NonNull TextView dialogSendCodeTvCount) {
    this.rootView = rootView;
    this.dialogSendCodeBtnClose = dialogSendCodeBtnClose;
    this.dialogSendCodeBtnSend = dialogSendCodeBtnSend;
    this.dialogSendCodeRootLayout = dialogSendCodeRootLayout;
    this.dialogSendCodeTvBill = dialogSendCodeTvBill;
    this.dialogSendCodeTvCount = dialogSendCodeTvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatSendCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSendCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, not parent, so bind gets the view it casts.
    View root = inflater.inflate(R.layout.dialog_chat_send_code_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatSendCodeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks to the throw with id naming that view; the return runs only when
    // all four children are found.
    missingId: {
      id = R.id.dialog_send_code_btn_close;
      ImageView dialogSendCodeBtnClose = ViewBindings.findChildViewById(rootView, R.id.dialog_send_code_btn_close);
      if (dialogSendCodeBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_send_code_btn_send;
      ImageView dialogSendCodeBtnSend = ViewBindings.findChildViewById(rootView, R.id.dialog_send_code_btn_send);
      if (dialogSendCodeBtnSend == null) {
        break missingId;
      }

      // The root is cast between lookups because findChildViewById skips the root itself. This
      // leaves id at dialog_send_code_btn_send, and a root of the wrong type throws
      // ClassCastException here, before bill and count are looked up.
      LinearLayout dialogSendCodeRootLayout = (LinearLayout) rootView;

      id = R.id.dialog_send_code_tv_bill;
      TextView dialogSendCodeTvBill = ViewBindings.findChildViewById(rootView, R.id.dialog_send_code_tv_bill);
      if (dialogSendCodeTvBill == null) {
        break missingId;
      }

      id = R.id.dialog_send_code_tv_count;
      TextView dialogSendCodeTvCount = ViewBindings.findChildViewById(rootView, R.id.dialog_send_code_tv_count);
      if (dialogSendCodeTvCount == null) {
        break missingId;
      }

      return new DialogChatSendCodeLayoutBinding((LinearLayout) rootView, dialogSendCodeBtnClose,
          dialogSendCodeBtnSend, dialogSendCodeRootLayout, dialogSendCodeTvBill,
          dialogSendCodeTvCount);
    }
    // A missing count text, for example, gives a message ending in id/dialog_send_code_tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
