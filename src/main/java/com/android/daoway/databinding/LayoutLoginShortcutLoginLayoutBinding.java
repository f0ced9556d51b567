/*
 * Collects the six views of layout_login_shortcut_login_layout, three ImageViews and three
 * LinearLayout containers, under a LinearLayout root. Both inflate methods create the tree without
 * attaching it during inflation, may add it to the parent afterwards, and then pass it to bind.
 * bind resolves each ID in turn. The constructor runs only when all six are found; otherwise a
 * NullPointerException names the first missing ID.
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

public final class LayoutLoginShortcutLoginLayoutBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginIvQq;

  @NonNull
  public final ImageView loginIvWclient;

  @NonNull
  public final ImageView loginIvWx;

  @NonNull
  public final LinearLayout loginLayoutQQ;

  @NonNull
  public final LinearLayout loginLayoutWX;

  @NonNull
  public final LinearLayout loginLayoutWclient;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * child for null.
   */
  private LayoutLoginShortcutLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginIvQq, @NonNull ImageView loginIvWclient, @NonNull ImageView loginIvWx,
      @NonNull LinearLayout loginLayoutQQ, @NonNull LinearLayout loginLayoutWX,
      @NonNull LinearLayout loginLayoutWclient) {
    this.rootView = rootView;
    this.loginIvQq = loginIvQq;
    this.loginIvWclient = loginIvWclient;
    this.loginIvWx = loginIvWx;
    this.loginLayoutQQ = loginLayoutQQ;
    this.loginLayoutWX = loginLayoutWX;
    this.loginLayoutWclient = loginLayoutWclient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and false, so the result is detached and its root
   * gets no layout params from a parent.
   */
  @NonNull
  public static LayoutLoginShortcutLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginShortcutLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent, so the root gets fitting layout params, but false keeps
    // the call returning the root rather than the parent.
    View root = inflater.inflate(R.layout.layout_login_shortcut_login_layout, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent; with null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginShortcutLoginLayoutBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // The six lookups run in this fixed order, and the first one that returns null ends the
      // search.
      id = R.id.login_iv_qq;
      ImageView loginIvQq = ViewBindings.findChildViewById(rootView, id);
      if (loginIvQq == null) {
        break missingId;
      }

      id = R.id.login_iv_wclient;
      ImageView loginIvWclient = ViewBindings.findChildViewById(rootView, id);
      if (loginIvWclient == null) {
        break missingId;
      }

      id = R.id.login_iv_wx;
      ImageView loginIvWx = ViewBindings.findChildViewById(rootView, id);
      if (loginIvWx == null) {
        break missingId;
      }

      // If login_layout_QQ is missing, the three image lookups above succeed, id holds
      // R.id.login_layout_QQ, and the thrown message ends in id/login_layout_QQ.
      id = R.id.login_layout_QQ;
      LinearLayout loginLayoutQQ = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutQQ == null) {
        break missingId;
      }

      id = R.id.login_layout_WX;
      LinearLayout loginLayoutWX = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutWX == null) {
        break missingId;
      }

      id = R.id.login_layout_wclient;
      LinearLayout loginLayoutWclient = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutWclient == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutLoginShortcutLoginLayoutBinding((LinearLayout) rootView, loginIvQq,
          loginIvWclient, loginIvWx, loginLayoutQQ, loginLayoutWX, loginLayoutWclient);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
