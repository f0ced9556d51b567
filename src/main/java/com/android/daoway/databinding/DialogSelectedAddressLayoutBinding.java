/*
 * Binds dialog_selected_address_layout to typed fields. These are the FrameLayout root, reused as
 * the content layout; the cancel, close, confirm and modify controls; and the address text. Either
 * inflate overload builds the tree and passes its root to bind. bind resolves the five children by
 * ID in order and throws a NullPointerException naming the first one missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogSelectedAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast rather than from an ID lookup.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final Button dialogSaBtnCancel;

  @NonNull
  public final ImageView dialogSaBtnClose;

  @NonNull
  public final Button dialogSaBtnConfirm;

  /**
   * A TextView despite the btn in its ID, so callers get TextView methods, not Button ones.
   */
  @NonNull
  public final TextView dialogSaBtnModify;

  @NonNull
  public final TextView dialogSaTvAddr;

  /**
   * Private; bind calls it only after every child has been found.
   */
  private DialogSelectedAddressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull Button dialogSaBtnCancel,
      @NonNull ImageView dialogSaBtnClose, @NonNull Button dialogSaBtnConfirm,
      @NonNull TextView dialogSaBtnModify, @NonNull TextView dialogSaTvAddr) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dialogSaBtnCancel = dialogSaBtnCancel;
    this.dialogSaBtnClose = dialogSaBtnClose;
    this.dialogSaBtnConfirm = dialogSaBtnConfirm;
    this.dialogSaBtnModify = dialogSaBtnModify;
    this.dialogSaTvAddr = dialogSaTvAddr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectedAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectedAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always gets this layout's FrameLayout root;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_selected_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectedAddressLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the error below then names its ID.
    int id;
    // id is set before every lookup so a break carries the failing ID out. Example: if
    // dialog_sa_btn_close is missing, the second check breaks, and the confirm, modify and address
    // views are never searched.
    missingId: {
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      id = R.id.dialog_sa_btn_cancel;
      Button dialogSaBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_sa_btn_close;
      ImageView dialogSaBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_sa_btn_confirm;
      Button dialogSaBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_sa_btn_modify;
      TextView dialogSaBtnModify = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaBtnModify == null) {
        break missingId;
      }

      id = R.id.dialog_sa_tv_addr;
      TextView dialogSaTvAddr = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaTvAddr == null) {
        break missingId;
      }

      return new DialogSelectedAddressLayoutBinding((FrameLayout) rootView, bsDialogContentLayout,
          dialogSaBtnCancel, dialogSaBtnClose, dialogSaBtnConfirm, dialogSaBtnModify,
          dialogSaTvAddr);
    }
    // getResourceName turns the numeric ID that failed into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
