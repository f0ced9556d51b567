/*
 * Binds the views of custom_port_dialog_action_bar_dialog: a FrameLayout root with an ImageView
 * and a title typed as MyBoldTextView. inflate builds the view tree and hands its root to bind.
 * bind checks each required child in turn and returns a holder whose fields are never null, or
 * throws naming the first child it could not find.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class CustomPortDialogActionBarDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MyBoldTextView tvTitle;

  private CustomPortDialogActionBarDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull MyBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPortDialogActionBarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches by hand. A null parent with attachToParent
   * true fails at addView.
   */
  @NonNull
  public static CustomPortDialogActionBarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_port_dialog_action_bar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPortDialogActionBarDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_close is checked first, so when both children are absent only btn_close is named in
      // the message.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The generic lookup result is cast on assignment, so a view with this id of another type
      // throws ClassCastException here.
      MyBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new CustomPortDialogActionBarDialogBinding((FrameLayout) rootView, btnClose, tvTitle);
    }
    // The message carries the full resource name of the first absent id, for example the one
    // ending in id/tv_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
