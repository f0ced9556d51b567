/*
 * Binds dialog_select_buy_payment_layout to typed fields. These are the FrameLayout root, which
 * also serves as the content layout; close and confirm controls; a bill text of type
 * MyBoldTextView; and an agreement row with its check image and text. inflate creates the tree and
 * passes its root to bind. bind casts the root, finds each child by ID, and throws a
 * NullPointerException naming the first one missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class DialogSelectBuyPaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, taken from the cast in bind, so this field and getRoot return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final ImageView dialogSbpBtnClose;

  @NonNull
  public final Button dialogSbpBtnConfirm;

  /**
   * Typed as MyBoldTextView, so the view under dialog_sbp_tv_bill must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyBoldTextView dialogSbpTvBill;

  @NonNull
  public final LinearLayout sbpAgreementLayout;

  @NonNull
  public final ImageView sbpIvAgreementCheck;

  @NonNull
  public final TextView sbpTvAgreement;

  private DialogSelectBuyPaymentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull ImageView dialogSbpBtnClose,
      @NonNull Button dialogSbpBtnConfirm, @NonNull MyBoldTextView dialogSbpTvBill,
      @NonNull LinearLayout sbpAgreementLayout, @NonNull ImageView sbpIvAgreementCheck,
      @NonNull TextView sbpTvAgreement) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dialogSbpBtnClose = dialogSbpBtnClose;
    this.dialogSbpBtnConfirm = dialogSbpBtnConfirm;
    this.dialogSbpTvBill = dialogSbpTvBill;
    this.sbpAgreementLayout = sbpAgreementLayout;
    this.sbpIvAgreementCheck = sbpIvAgreementCheck;
    this.sbpTvAgreement = sbpTvAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBuyPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBuyPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is this layout's root even when a parent
    // is given; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_select_buy_payment_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBuyPaymentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the error below then names its ID.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // ahead of the child checks.
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      id = R.id.dialog_sbp_btn_close;
      ImageView dialogSbpBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogSbpBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_sbp_btn_confirm;
      Button dialogSbpBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogSbpBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_sbp_tv_bill;
      MyBoldTextView dialogSbpTvBill = ViewBindings.findChildViewById(rootView, id);
      if (dialogSbpTvBill == null) {
        break missingId;
      }

      id = R.id.sbp_agreement_layout;
      LinearLayout sbpAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbpAgreementLayout == null) {
        break missingId;
      }

      id = R.id.sbp_iv_agreement_check;
      ImageView sbpIvAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (sbpIvAgreementCheck == null) {
        break missingId;
      }

      id = R.id.sbp_tv_agreement;
      TextView sbpTvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (sbpTvAgreement == null) {
        break missingId;
      }

      return new DialogSelectBuyPaymentLayoutBinding((FrameLayout) rootView, bsDialogContentLayout,
          dialogSbpBtnClose, dialogSbpBtnConfirm, dialogSbpTvBill, sbpAgreementLayout,
          sbpIvAgreementCheck, sbpTvAgreement);
    }
    // Reached only by a break, with id holding the ID whose lookup failed. For example, it is
    // sbp_agreement_layout when the first three children were found. getResourceName makes that ID
    // readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
