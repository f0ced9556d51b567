/*
 * Inflates or wraps the R.layout.dialog_edit_buy_price_quantity view tree and keeps its
 * LinearLayout root plus two buttons, two image views and an edit text as final fields. inflate
 * creates the tree and calls bind, and bind looks up each child by id in a fixed order before
 * building the instance. The root has no second field pointing at it, unlike layouts whose root is
 * also named as content.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogEditBuyPriceQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button, so the view under dialog_btn_close in this layout must be a Button, or bind's
   * implicit cast throws ClassCastException.
   */
  @NonNull
  public final Button dialogBtnClose;

  @NonNull
  public final Button dialogBtnSubmit;

  @NonNull
  public final ImageView dialogCountAdd;

  @NonNull
  public final ImageView dialogCountSub;

  @NonNull
  public final EditText dialogEtInput;

  private DialogEditBuyPriceQuantityBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBtnClose, @NonNull Button dialogBtnSubmit,
      @NonNull ImageView dialogCountAdd, @NonNull ImageView dialogCountSub,
      @NonNull EditText dialogEtInput) {
    this.rootView = rootView;
    this.dialogBtnClose = dialogBtnClose;
    this.dialogBtnSubmit = dialogBtnSubmit;
    this.dialogCountAdd = dialogCountAdd;
    this.dialogCountSub = dialogCountSub;
    this.dialogEtInput = dialogEtInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBuyPriceQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBuyPriceQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the layout's own root comes back for bind; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_buy_price_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBuyPriceQuantityBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so on failure it names the first missing one.
    int id;
    // Any null lookup breaks out of this block and skips the return, so only a tree with all five
    // views gets past it.
    missingId: {
      id = R.id.dialog_btn_close;
      Button dialogBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_btn_submit;
      Button dialogBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_count_add;
      ImageView dialogCountAdd = ViewBindings.findChildViewById(rootView, id);
      if (dialogCountAdd == null) {
        break missingId;
      }

      id = R.id.dialog_count_sub;
      ImageView dialogCountSub = ViewBindings.findChildViewById(rootView, id);
      if (dialogCountSub == null) {
        break missingId;
      }

      id = R.id.dialog_et_input;
      EditText dialogEtInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogEtInput == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a LinearLayout
      // is reported only when every child exists.
      return new DialogEditBuyPriceQuantityBinding((LinearLayout) rootView, dialogBtnClose,
          dialogBtnSubmit, dialogCountAdd, dialogCountSub, dialogEtInput);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
