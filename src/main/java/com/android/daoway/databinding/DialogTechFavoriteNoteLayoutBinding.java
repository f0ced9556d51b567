/*
 * Wraps the dialog_tech_favorite_note_layout view tree in an object that holds typed, non-null
 * references to its root and four child views. Both inflate overloads end in bind, which is the
 * only caller of the private constructor. bind finds each child by id and throws rather than
 * return a partial object, so every public field of a returned binding is set.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class DialogTechFavoriteNoteLayoutBinding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout, so a root of any other class fails with
   * ClassCastException before any id is checked.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind takes it from the cast root instead of a child lookup, so it has
   * no missing-id check.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final ImageView tfnBtnClose;

  @NonNull
  public final MyBoldTextView tfnBtnSubmit;

  @NonNull
  public final EditText tfnEtNote;

  @NonNull
  public final MyBoldTextView tfnTvTitle;

  private DialogTechFavoriteNoteLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull ImageView tfnBtnClose,
      @NonNull MyBoldTextView tfnBtnSubmit, @NonNull EditText tfnEtNote,
      @NonNull MyBoldTextView tfnTvTitle) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.tfnBtnClose = tfnBtnClose;
    this.tfnBtnSubmit = tfnBtnSubmit;
    this.tfnEtNote = tfnEtNote;
    this.tfnTvTitle = tfnTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTechFavoriteNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so parent only supplies layout params, and the
   * view is added by hand afterwards. When attachToParent is true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static DialogTechFavoriteNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tech_favorite_note_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTechFavoriteNoteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      id = R.id.tfn_btn_close;
      // The result type is inferred from the variable, so a view that has this id but is of
      // another class throws ClassCastException here.
      ImageView tfnBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (tfnBtnClose == null) {
        break missingId;
      }

      id = R.id.tfn_btn_submit;
      MyBoldTextView tfnBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tfnBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tfn_et_note;
      EditText tfnEtNote = ViewBindings.findChildViewById(rootView, id);
      if (tfnEtNote == null) {
        break missingId;
      }

      id = R.id.tfn_tv_title;
      MyBoldTextView tfnTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tfnTvTitle == null) {
        break missingId;
      }

      return new DialogTechFavoriteNoteLayoutBinding((FrameLayout) rootView, bsDialogContentLayout,
          tfnBtnClose, tfnBtnSubmit, tfnEtNote, tfnTvTitle);
    }
    // Reached only through a break, when id holds the first missing view's id; getResourceName
    // renders it in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
