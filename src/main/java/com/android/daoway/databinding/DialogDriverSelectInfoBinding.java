/*
 * Inflates or wraps the R.layout.dialog_driver_select_info view tree and exposes its FrameLayout
 * root and seven inner views as final fields. inflate creates the tree and delegates to bind; bind
 * can also be called on a tree built elsewhere. bind looks up every child by id in a fixed order
 * and fails on the first absent one, so a constructed instance never holds a null view.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldEditText;
import com.android.view.MyBoldTextView;

public final class DialogDriverSelectInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as bsDialogContentLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final TextView dialogBtnCantacts;

  @NonNull
  public final ImageView dialogBtnClose;

  @NonNull
  public final Button dialogBtnConfirm;

  @NonNull
  public final EditText dialogEtName;

  @NonNull
  public final MyBoldEditText dialogEtPhone;

  @NonNull
  public final TextView dialogTvDesc;

  @NonNull
  public final MyBoldTextView dialogTvTitle;

  /**
   * Private, so an instance comes only from bind, after all seven lookups have succeeded.
   */
  private DialogDriverSelectInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull TextView dialogBtnCantacts,
      @NonNull ImageView dialogBtnClose, @NonNull Button dialogBtnConfirm,
      @NonNull EditText dialogEtName, @NonNull MyBoldEditText dialogEtPhone,
      @NonNull TextView dialogTvDesc, @NonNull MyBoldTextView dialogTvTitle) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dialogBtnCantacts = dialogBtnCantacts;
    this.dialogBtnClose = dialogBtnClose;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogEtName = dialogEtName;
    this.dialogEtPhone = dialogEtPhone;
    this.dialogTvDesc = dialogTvDesc;
    this.dialogTvTitle = dialogTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverSelectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverSelectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root rather than the parent; the parent, when
    // given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_driver_select_info, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverSelectInfoBinding bind(@NonNull View rootView) {
    // Casts the root itself, so a root of another type throws ClassCastException before any child
    // is checked.
    FrameLayout bsDialogContentLayout = (FrameLayout) rootView;
    int id;
    // id is set before each lookup, so breaking out leaves id on the first view not found;
    // dialog_btn_cantacts is checked first and dialog_tv_title last.
    missingId: {
      id = R.id.dialog_btn_cantacts;
      TextView dialogBtnCantacts = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCantacts == null) {
        break missingId;
      }

      id = R.id.dialog_btn_close;
      ImageView dialogBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_btn_confirm;
      Button dialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_et_name;
      EditText dialogEtName = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtName == null) {
        break missingId;
      }

      id = R.id.dialog_et_phone;
      // findChildViewById is generic, so the view's type is checked only by the implicit cast
      // here; a view with this id that is not a MyBoldEditText throws ClassCastException.
      MyBoldEditText dialogEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtPhone == null) {
        break missingId;
      }

      id = R.id.dialog_tv_desc;
      TextView dialogTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvDesc == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      MyBoldTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      return new DialogDriverSelectInfoBinding((FrameLayout) rootView, bsDialogContentLayout,
          dialogBtnCantacts, dialogBtnClose, dialogBtnConfirm, dialogEtName, dialogEtPhone,
          dialogTvDesc, dialogTvTitle);
    }
    // Only a break reaches this line, and the resource name of id makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
