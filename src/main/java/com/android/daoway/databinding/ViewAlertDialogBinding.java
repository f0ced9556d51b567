/*
 * Wraps the alert dialog layout in typed view references: inflate builds the view tree from
 * R.layout.view_alert_dialog and hands its root to bind. bind looks up each required child by ID
 * and passes the results to the private constructor, so every public field is set once and is
 * never null. The root must be a LinearLayout. Any missing child ID stops binding with a
 * NullPointerException that names that ID's resource. An instance holds only references to views
 * in the inflated hierarchy and keeps no other state.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ViewAlertDialogBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind stores this same object in
   * layoutAlertDialog as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView butLoginCancel;

  @NonNull
  public final TextView butLoginCancel2;

  @NonNull
  public final TextView butLoginConfirm;

  @NonNull
  public final TextView butLoginConfirm2;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout buttonLayout2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutAlertDialog;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout userDefinedLl;

  /**
   * Private: instances come only from bind, which has already checked every looked-up view against
   * null.
   */
  private ViewAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView butLoginCancel,
      @NonNull TextView butLoginCancel2, @NonNull TextView butLoginConfirm,
      @NonNull TextView butLoginConfirm2, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout buttonLayout2, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutAlertDialog, @NonNull TextView message, @NonNull TextView tvTitle,
      @NonNull LinearLayout userDefinedLl) {
    this.rootView = rootView;
    this.butLoginCancel = butLoginCancel;
    this.butLoginCancel2 = butLoginCancel2;
    this.butLoginConfirm = butLoginConfirm;
    this.butLoginConfirm2 = butLoginConfirm2;
    this.buttonLayout = buttonLayout;
    this.buttonLayout2 = buttonLayout2;
    this.ivClose = ivClose;
    this.layoutAlertDialog = layoutAlertDialog;
    this.message = message;
    this.tvTitle = tvTitle;
    this.userDefinedLl = userDefinedLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where getRoot() is
   * placed.
   */
  @NonNull
  public static ViewAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout parameters that suit it; the
   * inflater is always told not to attach. When attachToParent is true the root is added through
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static ViewAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and sets id before each lookup. On the first null result
   * the labelled block is left with id still naming the view that was not found.
   */
  @NonNull
  public static ViewAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.but_login_cancel;
      TextView butLoginCancel = ViewBindings.findChildViewById(rootView, id);
      if (butLoginCancel == null) {
        break missingId;
      }

      id = R.id.but_login_cancel_2;
      TextView butLoginCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (butLoginCancel2 == null) {
        break missingId;
      }

      id = R.id.but_login_confirm;
      TextView butLoginConfirm = ViewBindings.findChildViewById(rootView, id);
      if (butLoginConfirm == null) {
        break missingId;
      }

      id = R.id.but_login_confirm_2;
      TextView butLoginConfirm2 = ViewBindings.findChildViewById(rootView, id);
      if (butLoginConfirm2 == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonLayout_2;
      LinearLayout buttonLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root itself stands for layoutAlertDialog, so no lookup happens and id keeps the
      // previous ID. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout layoutAlertDialog = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_defined_ll;
      LinearLayout userDefinedLl = ViewBindings.findChildViewById(rootView, id);
      if (userDefinedLl == null) {
        break missingId;
      }

      // Reached only when all ten looked-up views exist; the root is cast again for the rootView
      // field.
      return new ViewAlertDialogBinding((LinearLayout) rootView, butLoginCancel, butLoginCancel2,
          butLoginConfirm, butLoginConfirm2, buttonLayout, buttonLayout2, ivClose,
          layoutAlertDialog, message, tvTitle, userDefinedLl);
    }
    // getResourceName turns the failing ID into its full resource name for the exception text; for
    // example, a missing message view gives a name ending in id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
