/*
 * Binds the dialog_certification_layout view tree: a FrameLayout root, a content LinearLayout, a
 * close image, a submit text view and two EditText fields. bind looks up five children by id and
 * throws a NullPointerException naming the first missing one. The root carries the
 * buyDialogRootview0 id, so it also fills that field. inflate creates the tree and always ends in
 * bind.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class DialogCertificationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bsDialogContentLayout;

  /**
   * Same object as rootView; bind casts the root into both.
   */
  @NonNull
  public final FrameLayout buyDialogRootview0;

  @NonNull
  public final ImageView certityBtnClose;

  @NonNull
  public final MyBoldTextView certityBtnSubmit;

  @NonNull
  public final EditText certityEtIdcard;

  @NonNull
  public final EditText certityEtName;

  private DialogCertificationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bsDialogContentLayout, @NonNull FrameLayout buyDialogRootview0,
      @NonNull ImageView certityBtnClose, @NonNull MyBoldTextView certityBtnSubmit,
      @NonNull EditText certityEtIdcard, @NonNull EditText certityEtName) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.buyDialogRootview0 = buyDialogRootview0;
    this.certityBtnClose = certityBtnClose;
    this.certityBtnSubmit = certityBtnSubmit;
    this.certityEtIdcard = certityEtIdcard;
    this.certityEtName = certityEtName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCertificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCertificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, so bind receives
    // the FrameLayout it casts.
    View root = inflater.inflate(R.layout.dialog_certification_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCertificationLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaks skip the return, and id at that point names the lookup that failed.
    missingId: {
      id = R.id.bs_dialog_content_layout;
      LinearLayout bsDialogContentLayout = ViewBindings.findChildViewById(rootView, R.id.bs_dialog_content_layout);
      if (bsDialogContentLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below
      // rootView. No id is set for it, so a root that isn't a FrameLayout raises
      // ClassCastException here instead of the named-id message, before the remaining four lookups
      // run.
      FrameLayout buyDialogRootview0 = (FrameLayout) rootView;

      id = R.id.certity_btn_close;
      ImageView certityBtnClose = ViewBindings.findChildViewById(rootView, R.id.certity_btn_close);
      if (certityBtnClose == null) {
        break missingId;
      }

      id = R.id.certity_btn_submit;
      MyBoldTextView certityBtnSubmit = ViewBindings.findChildViewById(rootView, R.id.certity_btn_submit);
      if (certityBtnSubmit == null) {
        break missingId;
      }

      id = R.id.certity_et_idcard;
      EditText certityEtIdcard = ViewBindings.findChildViewById(rootView, R.id.certity_et_idcard);
      if (certityEtIdcard == null) {
        break missingId;
      }

      id = R.id.certity_et_name;
      EditText certityEtName = ViewBindings.findChildViewById(rootView, R.id.certity_et_name);
      if (certityEtName == null) {
        break missingId;
      }

      return new DialogCertificationLayoutBinding((FrameLayout) rootView, bsDialogContentLayout,
          buyDialogRootview0, certityBtnClose, certityBtnSubmit, certityEtIdcard, certityEtName);
    }
    // A missing name field, for example, gives a message ending in id/certity_et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
