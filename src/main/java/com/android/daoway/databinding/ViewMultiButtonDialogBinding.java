/*
 * Binds the multi-button dialog layout, a LinearLayout root with five text views, to typed fields.
 * inflate builds the tree from R.layout.view_multi_button_dialog and passes it to bind. bind finds
 * the five TextViews by ID and reuses the root as layoutAlertDialog. A missing TextView stops
 * binding with a NullPointerException naming its resource.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ViewMultiButtonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView butLoginConfirmBtn1;

  @NonNull
  public final TextView butLoginConfirmBtn2;

  @NonNull
  public final TextView butLoginConfirmCancel;

  @NonNull
  public final TextView confirmMessage;

  @NonNull
  public final TextView confirmTitle;

  /**
   * Set by bind to the root view itself, so it is always the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutAlertDialog;

  /**
   * Only bind calls this, after checking each looked-up view, so the fields never hold null.
   */
  private ViewMultiButtonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView butLoginConfirmBtn1, @NonNull TextView butLoginConfirmBtn2,
      @NonNull TextView butLoginConfirmCancel, @NonNull TextView confirmMessage,
      @NonNull TextView confirmTitle, @NonNull LinearLayout layoutAlertDialog) {
    this.rootView = rootView;
    this.butLoginConfirmBtn1 = butLoginConfirmBtn1;
    this.butLoginConfirmBtn2 = butLoginConfirmBtn2;
    this.butLoginConfirmCancel = butLoginConfirmCancel;
    this.confirmMessage = confirmMessage;
    this.confirmTitle = confirmTitle;
    this.layoutAlertDialog = layoutAlertDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens through addView, so the
    // returned binding wraps this layout's root.
    View root = inflater.inflate(R.layout.view_multi_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiButtonDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is assigned before each lookup; on a null result the break leaves id set to that
      // view's ID for the error below.
      id = R.id.but_login_confirm_btn1;
      TextView butLoginConfirmBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (butLoginConfirmBtn1 == null) {
        break missingId;
      }

      id = R.id.but_login_confirm_btn2;
      TextView butLoginConfirmBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (butLoginConfirmBtn2 == null) {
        break missingId;
      }

      id = R.id.but_login_confirm_cancel;
      TextView butLoginConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (butLoginConfirmCancel == null) {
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

      // No lookup here: the root is cast, so ClassCastException results if the layout's root is
      // not a LinearLayout, after the five text views were found.
      LinearLayout layoutAlertDialog = (LinearLayout) rootView;

      return new ViewMultiButtonDialogBinding((LinearLayout) rootView, butLoginConfirmBtn1,
          butLoginConfirmBtn2, butLoginConfirmCancel, confirmMessage, confirmTitle,
          layoutAlertDialog);
    }
    // For a missing cancel text, id is but_login_confirm_cancel and the message ends with
    // id/but_login_confirm_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
