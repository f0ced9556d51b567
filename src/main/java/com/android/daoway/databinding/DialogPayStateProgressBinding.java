/*
 * Binds the dialog_pay_state_progress layout and exposes an icon, a GifView and a description text
 * under a FrameLayout root. Inflate creates the tree and delegates to bind. Bind looks up all
 * three children in a fixed order and throws if any is absent, so a built binding always holds
 * three non-null views.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.GifView;

public final class DialogPayStateProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dpspIvIcon;

  @NonNull
  public final GifView dpspLoading;

  @NonNull
  public final TextView dpspTvDesc;

  private DialogPayStateProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dpspIvIcon, @NonNull GifView dpspLoading, @NonNull TextView dpspTvDesc) {
    this.rootView = rootView;
    this.dpspIvIcon = dpspIvIcon;
    this.dpspLoading = dpspLoading;
    this.dpspTvDesc = dpspTvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayStateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayStateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent's layout parameters. If attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_pay_state_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayStateProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run icon, loading, description. If the icon and the description are both missing,
    // the message names dpsp_iv_icon, because the break happens before id moves on.
    missingId: {
      id = R.id.dpsp_iv_icon;
      ImageView dpspIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (dpspIvIcon == null) {
        break missingId;
      }

      id = R.id.dpsp_loading;
      // Assigning the generic result to GifView checks the found view's class, so a different view
      // type under this id throws ClassCastException here instead of breaking to the missing-id
      // path.
      GifView dpspLoading = ViewBindings.findChildViewById(rootView, id);
      if (dpspLoading == null) {
        break missingId;
      }

      id = R.id.dpsp_tv_desc;
      TextView dpspTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (dpspTvDesc == null) {
        break missingId;
      }

      // The root cast expects the layout's top-level view to be a FrameLayout.
      return new DialogPayStateProgressBinding((FrameLayout) rootView, dpspIvIcon, dpspLoading,
          dpspTvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
