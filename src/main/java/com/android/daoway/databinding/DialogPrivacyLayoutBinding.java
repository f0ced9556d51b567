/*
 * Binds the dialog_privacy_layout tree to typed fields for its two buttons and its description
 * text; the root LinearLayout also serves as the content layout. inflate builds the tree and
 * passes its root to bind. bind finds each child by ID and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here, so this view is never looked up and
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final Button privacyBtnCancel;

  @NonNull
  public final Button privacyBtnConfirm;

  @NonNull
  public final TextView privacyTvDesc;

  private DialogPrivacyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsDialogContentLayout, @NonNull Button privacyBtnCancel,
      @NonNull Button privacyBtnConfirm, @NonNull TextView privacyTvDesc) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.privacyBtnCancel = privacyBtnCancel;
    this.privacyBtnConfirm = privacyBtnConfirm;
    this.privacyTvDesc = privacyTvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root, not the parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the error below then names its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child ID is checked.
      LinearLayout bsDialogContentLayout = (LinearLayout) rootView;

      id = R.id.privacy_btn_cancel;
      Button privacyBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtnCancel == null) {
        break missingId;
      }

      id = R.id.privacy_btn_confirm;
      Button privacyBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (privacyBtnConfirm == null) {
        break missingId;
      }

      id = R.id.privacy_tv_desc;
      TextView privacyTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (privacyTvDesc == null) {
        break missingId;
      }

      return new DialogPrivacyLayoutBinding((LinearLayout) rootView, bsDialogContentLayout,
          privacyBtnCancel, privacyBtnConfirm, privacyTvDesc);
    }
    // id still holds the ID whose lookup failed; for example, privacy_btn_confirm when only the
    // cancel button was found. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
