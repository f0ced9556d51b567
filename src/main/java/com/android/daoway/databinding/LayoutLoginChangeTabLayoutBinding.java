/*
 * Binds the two TextViews of layout_login_change_tab_layout to fields on a LinearLayout root.
 * Inflation always goes through bind. bind resolves both IDs in order and fails at the first one
 * that is absent.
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

public final class LayoutLoginChangeTabLayoutBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginBtnTab1;

  @NonNull
  public final TextView loginBtnTab2;

  private LayoutLoginChangeTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginBtnTab1, @NonNull TextView loginBtnTab2) {
    this.rootView = rootView;
    this.loginBtnTab1 = loginBtnTab1;
    this.loginBtnTab2 = loginBtnTab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This shorthand inflates with no parent and leaves the view detached.
   */
  @NonNull
  public static LayoutLoginChangeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginChangeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so the call returns the layout root even
    // when a parent is given.
    View root = inflater.inflate(R.layout.layout_login_change_tab_layout, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginChangeTabLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it names the failing view.
    int id;
    missingId: {
      id = R.id.login_btn_tab1;
      TextView loginBtnTab1 = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTab1 == null) {
        break missingId;
      }

      // If login_btn_tab1 is found but this view is not, the break leaves id at
      // R.id.login_btn_tab2, and the exception message names that ID.
      id = R.id.login_btn_tab2;
      TextView loginBtnTab2 = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTab2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new LayoutLoginChangeTabLayoutBinding((LinearLayout) rootView, loginBtnTab1,
          loginBtnTab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
