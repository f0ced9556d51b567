/*
 * Binds the views of the custom_port_dialog_action_bar layout: a FrameLayout root holding an
 * ImageView and a TextView. Both inflate methods end in bind, and bind can also take a root that
 * already exists. bind looks up each child by id and builds a holder with final fields, or throws
 * if a child is absent.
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

public final class CustomPortDialogActionBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvTitle;

  private CustomPortDialogActionBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView tvTitle) {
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
  public static CustomPortDialogActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root by
   * hand when asked. If attachToParent is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static CustomPortDialogActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_port_dialog_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPortDialogActionBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the view that was just
      // sought.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new CustomPortDialogActionBarBinding((FrameLayout) rootView, btnClose, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing close view gives a message
    // ending in id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
