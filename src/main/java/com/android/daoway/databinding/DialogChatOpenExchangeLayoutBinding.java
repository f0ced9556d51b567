/*
 * Binds dialog_chat_open_exchange_layout, whose root is an ASLinearLayout, to three child fields:
 * a close image, an open view and an icon image. inflate creates the tree and passes its root to
 * bind. bind looks each child up by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

public final class DialogChatOpenExchangeLayoutBinding implements ViewBinding {
  @NonNull
  private final ASLinearLayout rootView;

  @NonNull
  public final ImageView dialogOpenExchangeBtnClose;

  /**
   * Declared as View, so the layout may use any view class for this id; callers that need a
   * subtype must cast.
   */
  @NonNull
  public final View dialogOpenExchangeBtnOpen;

  @NonNull
  public final ImageView dialogOpenExchangeIvIcon;

  private DialogChatOpenExchangeLayoutBinding(@NonNull ASLinearLayout rootView,
      @NonNull ImageView dialogOpenExchangeBtnClose, @NonNull View dialogOpenExchangeBtnOpen,
      @NonNull ImageView dialogOpenExchangeIvIcon) {
    this.rootView = rootView;
    this.dialogOpenExchangeBtnClose = dialogOpenExchangeBtnClose;
    this.dialogOpenExchangeBtnOpen = dialogOpenExchangeBtnOpen;
    this.dialogOpenExchangeIvIcon = dialogOpenExchangeIvIcon;
  }

  @Override
  @NonNull
  public ASLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatOpenExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatOpenExchangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind casts to
    // ASLinearLayout.
    View root = inflater.inflate(R.layout.dialog_chat_open_exchange_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatOpenExchangeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If only the icon is absent, the first two lookups succeed, id ends at
    // R.id.dialog_open_exchange_iv_icon, and the break carries it to the throw below.
    missingId: {
      id = R.id.dialog_open_exchange_btn_close;
      ImageView dialogOpenExchangeBtnClose = ViewBindings.findChildViewById(rootView, R.id.dialog_open_exchange_btn_close);
      if (dialogOpenExchangeBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_open_exchange_btn_open;
      View dialogOpenExchangeBtnOpen = ViewBindings.findChildViewById(rootView, R.id.dialog_open_exchange_btn_open);
      if (dialogOpenExchangeBtnOpen == null) {
        break missingId;
      }

      id = R.id.dialog_open_exchange_iv_icon;
      ImageView dialogOpenExchangeIvIcon = ViewBindings.findChildViewById(rootView, R.id.dialog_open_exchange_iv_icon);
      if (dialogOpenExchangeIvIcon == null) {
        break missingId;
      }

      // A root that isn't an ASLinearLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new DialogChatOpenExchangeLayoutBinding((ASLinearLayout) rootView,
          dialogOpenExchangeBtnClose, dialogOpenExchangeBtnOpen, dialogOpenExchangeIvIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
