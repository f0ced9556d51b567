/*
 * Binds dialog_content_edittext: a FrameLayout root, which also carries the bsDialogContentLayout
 * id, and seven children: two Buttons, an ImageView, an EditText, a MyFlexibleListView and two
 * TextViews. inflate creates the tree and passes its root to bind. bind casts the root first, then
 * looks up each child in turn and throws a NullPointerException naming the first one absent.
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
import com.android.view.MyFlexibleListView;

public final class DialogContentEdittextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final Button dialogBtnCancel;

  @NonNull
  public final ImageView dialogBtnCancel2;

  @NonNull
  public final Button dialogBtnOk;

  @NonNull
  public final EditText dialogEditContent;

  @NonNull
  public final MyFlexibleListView dialogEditListview;

  @NonNull
  public final TextView dialogEditSelectedContent;

  @NonNull
  public final TextView dialogTvDesc;

  /**
   * Private, so only bind creates instances, and only once every child has been found.
   */
  private DialogContentEdittextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull Button dialogBtnCancel,
      @NonNull ImageView dialogBtnCancel2, @NonNull Button dialogBtnOk,
      @NonNull EditText dialogEditContent, @NonNull MyFlexibleListView dialogEditListview,
      @NonNull TextView dialogEditSelectedContent, @NonNull TextView dialogTvDesc) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnCancel2 = dialogBtnCancel2;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogEditContent = dialogEditContent;
    this.dialogEditListview = dialogEditListview;
    this.dialogEditSelectedContent = dialogEditSelectedContent;
    this.dialogTvDesc = dialogTvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_content_edittext, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentEdittextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out to the throw with id naming that view; the return is reached
    // only when all seven are found.
    missingId: {
      // Cast first, because findChildViewById doesn't check the root. Since no id is set yet, a
      // root that isn't a FrameLayout throws ClassCastException before any child is searched.
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      id = R.id.dialog_btn_cancel;
      Button dialogBtnCancel = ViewBindings.findChildViewById(rootView, R.id.dialog_btn_cancel);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_cancel2;
      ImageView dialogBtnCancel2 = ViewBindings.findChildViewById(rootView, R.id.dialog_btn_cancel2);
      if (dialogBtnCancel2 == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      Button dialogBtnOk = ViewBindings.findChildViewById(rootView, R.id.dialog_btn_ok);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_edit_content;
      EditText dialogEditContent = ViewBindings.findChildViewById(rootView, R.id.dialog_edit_content);
      if (dialogEditContent == null) {
        break missingId;
      }

      id = R.id.dialog_edit_listview;
      // The generic lookup casts to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException rather than being reported missing.
      MyFlexibleListView dialogEditListview = ViewBindings.findChildViewById(rootView, R.id.dialog_edit_listview);
      if (dialogEditListview == null) {
        break missingId;
      }

      id = R.id.dialog_edit_selected_content;
      TextView dialogEditSelectedContent = ViewBindings.findChildViewById(rootView, R.id.dialog_edit_selected_content);
      if (dialogEditSelectedContent == null) {
        break missingId;
      }

      id = R.id.dialog_tv_desc;
      TextView dialogTvDesc = ViewBindings.findChildViewById(rootView, R.id.dialog_tv_desc);
      if (dialogTvDesc == null) {
        break missingId;
      }

      return new DialogContentEdittextBinding((FrameLayout) rootView, bsDialogContentLayout,
          dialogBtnCancel, dialogBtnCancel2, dialogBtnOk, dialogEditContent, dialogEditListview,
          dialogEditSelectedContent, dialogTvDesc);
    }
    // A missing description text, for example, gives a message ending in id/dialog_tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
