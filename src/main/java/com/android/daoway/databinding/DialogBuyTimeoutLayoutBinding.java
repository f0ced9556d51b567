/*
 * Binds the views of dialog_buy_timeout_layout: a FrameLayout root holding three ImageViews, two
 * TextViews and a MyBoldTextView. inflate builds the tree and calls bind. bind first takes the
 * root itself as bsDialogContentLayout, then resolves six children in order, and throws a
 * NullPointerException naming the first absent id. Only a successful bind creates the holder, so
 * every exposed field is non-null.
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
import com.android.view.MyBoldTextView;

public final class DialogBuyTimeoutLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so padding, visibility or listeners set through either
   * field act on the one root view.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final ImageView buyBtnClose;

  @NonNull
  public final TextView buyTimeoutBtnCancel;

  @NonNull
  public final TextView buyTimeoutBtnClear;

  /**
   * Typed as MyBoldTextView, so the id in the layout must belong to that class, or the cast in
   * bind fails.
   */
  @NonNull
  public final MyBoldTextView buyTimeoutBtnSave;

  @NonNull
  public final ImageView buyTimeoutIvCancel;

  @NonNull
  public final ImageView buyTimeoutIvClear;

  /**
   * Private, so the only way in is through bind, which checks each child before passing it.
   */
  private DialogBuyTimeoutLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull ImageView buyBtnClose,
      @NonNull TextView buyTimeoutBtnCancel, @NonNull TextView buyTimeoutBtnClear,
      @NonNull MyBoldTextView buyTimeoutBtnSave, @NonNull ImageView buyTimeoutIvCancel,
      @NonNull ImageView buyTimeoutIvClear) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.buyBtnClose = buyBtnClose;
    this.buyTimeoutBtnCancel = buyTimeoutBtnCancel;
    this.buyTimeoutBtnClear = buyTimeoutBtnClear;
    this.buyTimeoutBtnSave = buyTimeoutBtnSave;
    this.buyTimeoutIvCancel = buyTimeoutIvCancel;
    this.buyTimeoutIvClear = buyTimeoutIvClear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyTimeoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyTimeoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_buy_timeout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyTimeoutLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root before any lookup and before id is first set. The compiler accepts
      // this because each break follows an assignment of id. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      // First child checked: if buy_btn_close is absent, none of the other five are looked up and
      // the message names buy_btn_close.
      id = R.id.buy_btn_close;
      ImageView buyBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnClose == null) {
        break missingId;
      }

      id = R.id.buy_timeout_btn_cancel;
      TextView buyTimeoutBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutBtnCancel == null) {
        break missingId;
      }

      id = R.id.buy_timeout_btn_clear;
      TextView buyTimeoutBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutBtnClear == null) {
        break missingId;
      }

      // The lookup result is cast on assignment, so a plain TextView under this id throws
      // ClassCastException here.
      id = R.id.buy_timeout_btn_save;
      MyBoldTextView buyTimeoutBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutBtnSave == null) {
        break missingId;
      }

      id = R.id.buy_timeout_iv_cancel;
      ImageView buyTimeoutIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutIvCancel == null) {
        break missingId;
      }

      id = R.id.buy_timeout_iv_clear;
      ImageView buyTimeoutIvClear = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutIvClear == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as bsDialogContentLayout, the same
      // object twice.
      return new DialogBuyTimeoutLayoutBinding((FrameLayout) rootView, bsDialogContentLayout,
          buyBtnClose, buyTimeoutBtnCancel, buyTimeoutBtnClear, buyTimeoutBtnSave,
          buyTimeoutIvCancel, buyTimeoutIvClear);
    }
    // Reached only through a break. The resource name in package:type/entry form identifies which
    // of the six required ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
