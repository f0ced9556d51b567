/*
 * Gives typed access to the two views of the activity_pause_service layout, a button and a text
 * view, under a LinearLayout root. Either inflate overload passes the inflated root to bind, which
 * finds both views by id before it builds the binding.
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

public final class ActivityPauseServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button psBtnExit;

  @NonNull
  public final TextView psTvMsg;

  private ActivityPauseServiceBinding(@NonNull LinearLayout rootView, @NonNull Button psBtnExit,
      @NonNull TextView psTvMsg) {
    this.rootView = rootView;
    this.psBtnExit = psBtnExit;
    this.psTvMsg = psTvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPauseServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPauseServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than the parent; attachToParent true requires
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_pause_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPauseServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return and reaches the throw, with id set to the view that failed;
    // ps_btn_exit is checked first, so it is named when both views are absent.
    missingId: {
      id = R.id.ps_btn_exit;
      Button psBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (psBtnExit == null) {
        break missingId;
      }

      id = R.id.ps_tv_msg;
      TextView psTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (psTvMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityPauseServiceBinding((LinearLayout) rootView, psBtnExit, psTvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
