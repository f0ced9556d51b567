/*
 * Binds the dialog_pay_patterns layout so callers can reach its close button and list as typed
 * fields instead of repeated lookups. Both inflate overloads build the view tree and hand it to
 * bind. Bind resolves each required child and throws as soon as one is missing. The private
 * constructor only stores what bind found, so a returned binding never holds a null view.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogPayPatternsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than searching
   * below it.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final ImageView dialogPpBtnClose;

  @NonNull
  public final RecyclerView dialogPpRecyclerview;

  private DialogPayPatternsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull ImageView dialogPpBtnClose,
      @NonNull RecyclerView dialogPpRecyclerview) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dialogPpBtnClose = dialogPpBtnClose;
    this.dialogPpRecyclerview = dialogPpRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayPatternsBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is a detached tree, so the caller must attach getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayPatternsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply, while false stops the inflater from
    // attaching. The attach then happens once, below, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_patterns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayPatternsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the view just sought, so the
    // exception below names the first missing one, checked in order: close button, then list.
    missingId: {
      // Casting a root that is not a FrameLayout throws ClassCastException before any lookup runs.
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      id = R.id.dialog_pp_btn_close;
      ImageView dialogPpBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPpBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_pp_recyclerview;
      RecyclerView dialogPpRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogPpRecyclerview == null) {
        break missingId;
      }

      return new DialogPayPatternsBinding((FrameLayout) rootView, bsDialogContentLayout,
          dialogPpBtnClose, dialogPpRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
