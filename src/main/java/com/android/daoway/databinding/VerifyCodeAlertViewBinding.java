/*
 * Inflates the verify_code_alert_view layout and binds its LinearLayout root and one TextView held
 * as butConfirm. inflate hands the tree to bind, which looks that single view up by id and throws
 * a NullPointerException carrying the id's resource name if it is absent.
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

public final class VerifyCodeAlertViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView butConfirm;

  private VerifyCodeAlertViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView butConfirm) {
    this.rootView = rootView;
    this.butConfirm = butConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a given parent shape the layout parameters without attaching.
    // Attachment happens through addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.verify_code_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeAlertViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.but_confirm;
      // The view is held as a TextView, so whatever sits under but_confirm must be a TextView or
      // subclass, or the assignment throws ClassCastException.
      TextView butConfirm = ViewBindings.findChildViewById(rootView, id);
      if (butConfirm == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded, and it assumes the layout's root is a
      // LinearLayout.
      return new VerifyCodeAlertViewBinding((LinearLayout) rootView, butConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
