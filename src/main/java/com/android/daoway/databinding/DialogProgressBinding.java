/*
 * Binds dialog_progress, a LinearLayout root holding one ImageView, to a typed field. inflate
 * passes the new root to bind, which throws a NullPointerException naming iv_progress when that
 * child is absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  /**
   * Private; bind is the only caller, and only after confirming that ivProgress exists.
   */
  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProgress) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets this layout's root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the error below then names its ID.
    int id;
    missingId: {
      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a root of the wrong class throws
      // ClassCastException only once iv_progress has been found.
      return new DialogProgressBinding((LinearLayout) rootView, ivProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
