/*
 * Binds the dialog_tech_info_more_layout tree, whose root is a LinearLayout, and exposes it
 * together with six required buttons: one plain Button and five CenterDrawableTextViews. inflate
 * creates the tree unattached and passes it to bind. bind casts the root first, then checks each
 * button id in order. The first missing one stops the binding with a NullPointerException, so
 * callers either get every reference or none.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.CenterDrawableTextView;

public final class DialogTechInfoMoreLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the narrower type while still satisfying
   * ViewBinding's View return.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the cast root, so it never needs a lookup or
   * null check.
   */
  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final Button dialogTimBtnCancel;

  @NonNull
  public final CenterDrawableTextView dialogTimBtnComplaint;

  @NonNull
  public final CenterDrawableTextView dialogTimBtnFavorite;

  @NonNull
  public final CenterDrawableTextView dialogTimBtnModeSmall;

  @NonNull
  public final CenterDrawableTextView dialogTimBtnOrder;

  @NonNull
  public final CenterDrawableTextView dialogTimBtnShield;

  private DialogTechInfoMoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsDialogContentLayout, @NonNull Button dialogTimBtnCancel,
      @NonNull CenterDrawableTextView dialogTimBtnComplaint,
      @NonNull CenterDrawableTextView dialogTimBtnFavorite,
      @NonNull CenterDrawableTextView dialogTimBtnModeSmall,
      @NonNull CenterDrawableTextView dialogTimBtnOrder,
      @NonNull CenterDrawableTextView dialogTimBtnShield) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dialogTimBtnCancel = dialogTimBtnCancel;
    this.dialogTimBtnComplaint = dialogTimBtnComplaint;
    this.dialogTimBtnFavorite = dialogTimBtnFavorite;
    this.dialogTimBtnModeSmall = dialogTimBtnModeSmall;
    this.dialogTimBtnOrder = dialogTimBtnOrder;
    this.dialogTimBtnShield = dialogTimBtnShield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTechInfoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the view itself instead of letting the inflater attach, so bind always receives the
   * layout's own root rather than the parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogTechInfoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tech_info_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTechInfoMoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException immediately and no id is ever reported.
      LinearLayout bsDialogContentLayout = (LinearLayout) rootView;

      id = R.id.dialog_tim_btn_cancel;
      Button dialogTimBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tim_btn_complaint;
      // The type is inferred from the variable, so a view with this id that is not a
      // CenterDrawableTextView throws ClassCastException.
      CenterDrawableTextView dialogTimBtnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimBtnComplaint == null) {
        break missingId;
      }

      id = R.id.dialog_tim_btn_favorite;
      CenterDrawableTextView dialogTimBtnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimBtnFavorite == null) {
        break missingId;
      }

      id = R.id.dialog_tim_btn_mode_small;
      CenterDrawableTextView dialogTimBtnModeSmall = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimBtnModeSmall == null) {
        break missingId;
      }

      id = R.id.dialog_tim_btn_order;
      CenterDrawableTextView dialogTimBtnOrder = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimBtnOrder == null) {
        break missingId;
      }

      id = R.id.dialog_tim_btn_shield;
      CenterDrawableTextView dialogTimBtnShield = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimBtnShield == null) {
        break missingId;
      }

      return new DialogTechInfoMoreLayoutBinding((LinearLayout) rootView, bsDialogContentLayout,
          dialogTimBtnCancel, dialogTimBtnComplaint, dialogTimBtnFavorite, dialogTimBtnModeSmall,
          dialogTimBtnOrder, dialogTimBtnShield);
    }
    // Example: with only dialog_tim_btn_favorite absent, the cancel and complaint lookups succeed,
    // the loop breaks at favorite, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
