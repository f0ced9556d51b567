/*
 * Binds the confirm dialog layout to three TextViews plus its FrameLayout root. inflate builds the
 * tree from R.layout.view_confirm_dialog and passes it to bind. bind finds the three text views by
 * ID in order and fails with a NullPointerException naming the first one that is absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ViewConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView butLoginConfirmCon;

  @NonNull
  public final TextView confirmMessage;

  @NonNull
  public final TextView confirmTitle;

  /**
   * Not found by ID: bind fills this with the root, so it and getRoot() return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutAlertDialog;

  private ViewConfirmDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView butLoginConfirmCon, @NonNull TextView confirmMessage,
      @NonNull TextView confirmTitle, @NonNull FrameLayout layoutAlertDialog) {
    this.rootView = rootView;
    this.butLoginConfirmCon = butLoginConfirmCon;
    this.confirmMessage = confirmMessage;
    this.confirmTitle = confirmTitle;
    this.layoutAlertDialog = layoutAlertDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout parameters from the parent without
    // adding it. The addView below does the attaching, so bind still receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.view_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.but_login_confirm_con;
      TextView butLoginConfirmCon = ViewBindings.findChildViewById(rootView, id);
      if (butLoginConfirmCon == null) {
        break missingId;
      }

      id = R.id.confirm_message;
      TextView confirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmMessage == null) {
        break missingId;
      }

      id = R.id.confirm_title;
      TextView confirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitle == null) {
        break missingId;
      }

      // Cast only after the three lookups, so a wrong root type throws ClassCastException only
      // when every text view exists.
      FrameLayout layoutAlertDialog = (FrameLayout) rootView;

      return new ViewConfirmDialogBinding((FrameLayout) rootView, butLoginConfirmCon,
          confirmMessage, confirmTitle, layoutAlertDialog);
    }
    // id is whichever of the three IDs failed; for example, it is confirm_title if the first two
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
