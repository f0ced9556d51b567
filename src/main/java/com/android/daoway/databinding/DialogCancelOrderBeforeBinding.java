/*
 * Wraps the view tree of the dialog_cancel_order_before layout in one object whose public fields
 * hold its eight named children, so a dialog can reach them without its own id lookups. The
 * inflate methods build the tree from the layout and pass its root to bind. bind finds each child
 * by id in a fixed order, stops at the first one it can't find and throws a NullPointerException
 * naming that id. An instance exists only after every lookup succeeds, so none of its fields is
 * ever null.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

/**
 * Built only through bind, directly or via inflate; the private constructor keeps callers from
 * making one with views that didn't come from a lookup.
 */
public final class DialogCancelOrderBeforeBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; getRoot returns it so the
   * caller can add it to a window or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final Button dialogCancelBeforeBtnCancel;

  @NonNull
  public final ImageView dialogCancelBeforeBtnClose;

  @NonNull
  public final Button dialogCancelBeforeBtnConfirm;

  @NonNull
  public final Button dialogCancelBeforeBtnModify;

  @NonNull
  public final ImageView dialogCancelBeforeTopImg;

  @NonNull
  public final MyBoldTextView dialogCancelBeforeTvDesc;

  @NonNull
  public final TextView dialogCancelBeforeTvSm;

  private DialogCancelOrderBeforeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsDialogContentLayout, @NonNull Button dialogCancelBeforeBtnCancel,
      @NonNull ImageView dialogCancelBeforeBtnClose, @NonNull Button dialogCancelBeforeBtnConfirm,
      @NonNull Button dialogCancelBeforeBtnModify, @NonNull ImageView dialogCancelBeforeTopImg,
      @NonNull MyBoldTextView dialogCancelBeforeTvDesc, @NonNull TextView dialogCancelBeforeTvSm) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dialogCancelBeforeBtnCancel = dialogCancelBeforeBtnCancel;
    this.dialogCancelBeforeBtnClose = dialogCancelBeforeBtnClose;
    this.dialogCancelBeforeBtnConfirm = dialogCancelBeforeBtnConfirm;
    this.dialogCancelBeforeBtnModify = dialogCancelBeforeBtnModify;
    this.dialogCancelBeforeTopImg = dialogCancelBeforeTopImg;
    this.dialogCancelBeforeTvDesc = dialogCancelBeforeTvDesc;
    this.dialogCancelBeforeTvSm = dialogCancelBeforeTvSm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelOrderBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root, so its layout_ attributes
    // take effect only once a container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrderBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_cancel_order_before, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelOrderBeforeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw
    // with id still set to the view that failed; a missing confirm button, for example, leaves id
    // at R.id.dialog_cancel_before_btn_confirm.
    missingId: {
      id = R.id.bs_dialog_content_layout;
      // findChildViewById searches the descendants of rootView but not rootView itself.
      LinearLayout bsDialogContentLayout = ViewBindings.findChildViewById(rootView, R.id.bs_dialog_content_layout);
      if (bsDialogContentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_before_btn_cancel;
      Button dialogCancelBeforeBtnCancel = ViewBindings.findChildViewById(rootView, R.id.dialog_cancel_before_btn_cancel);
      if (dialogCancelBeforeBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_before_btn_close;
      ImageView dialogCancelBeforeBtnClose = ViewBindings.findChildViewById(rootView, R.id.dialog_cancel_before_btn_close);
      if (dialogCancelBeforeBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_before_btn_confirm;
      Button dialogCancelBeforeBtnConfirm = ViewBindings.findChildViewById(rootView, R.id.dialog_cancel_before_btn_confirm);
      if (dialogCancelBeforeBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_before_btn_modify;
      Button dialogCancelBeforeBtnModify = ViewBindings.findChildViewById(rootView, R.id.dialog_cancel_before_btn_modify);
      if (dialogCancelBeforeBtnModify == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_before_top_img;
      ImageView dialogCancelBeforeTopImg = ViewBindings.findChildViewById(rootView, R.id.dialog_cancel_before_top_img);
      if (dialogCancelBeforeTopImg == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_before_tv_desc;
      MyBoldTextView dialogCancelBeforeTvDesc = ViewBindings.findChildViewById(rootView, R.id.dialog_cancel_before_tv_desc);
      if (dialogCancelBeforeTvDesc == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_before_tv_sm;
      TextView dialogCancelBeforeTvSm = ViewBindings.findChildViewById(rootView, R.id.dialog_cancel_before_tv_sm);
      if (dialogCancelBeforeTvSm == null) {
        break missingId;
      }

      // If the root isn't a LinearLayout, this cast throws ClassCastException instead of the
      // message below.
      return new DialogCancelOrderBeforeBinding((LinearLayout) rootView, bsDialogContentLayout,
          dialogCancelBeforeBtnCancel, dialogCancelBeforeBtnClose, dialogCancelBeforeBtnConfirm,
          dialogCancelBeforeBtnModify, dialogCancelBeforeTopImg, dialogCancelBeforeTvDesc,
          dialogCancelBeforeTvSm);
    }
    // getResourceName gives the id in "package:id/name" form, so the missing confirm button from
    // the example above yields a message ending in id/dialog_cancel_before_btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
