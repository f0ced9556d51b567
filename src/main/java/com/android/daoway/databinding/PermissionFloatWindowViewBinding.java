/*
 * Binds the permission_float_window_view layout to typed fields: a FrameLayout root holding a
 * LinearLayout and two text views. inflate expands the layout and hands the root to bind. bind
 * looks up the three children by id in order and throws on the first one that is absent. Otherwise
 * it returns a holder whose fields callers read to set the title and description text.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class PermissionFloatWindowViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout permissionFloatLayout;

  @NonNull
  public final TextView permissionFloatTvDesc;

  @NonNull
  public final MyBoldTextView permissionFloatTvTitle;

  private PermissionFloatWindowViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout permissionFloatLayout, @NonNull TextView permissionFloatTvDesc,
      @NonNull MyBoldTextView permissionFloatTvTitle) {
    this.rootView = rootView;
    this.permissionFloatLayout = permissionFloatLayout;
    this.permissionFloatTvDesc = permissionFloatTvDesc;
    this.permissionFloatTvTitle = permissionFloatTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionFloatWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionFloatWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_float_window_view, parent, false);
    // Needs a non-null parent; a null parent with attachToParent true throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionFloatWindowViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On any break, control falls to the error path with id naming the first view that was not
    // found.
    missingId: {
      id = R.id.permission_float_layout;
      LinearLayout permissionFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionFloatLayout == null) {
        break missingId;
      }

      id = R.id.permission_float_tv_desc;
      TextView permissionFloatTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionFloatTvDesc == null) {
        break missingId;
      }

      id = R.id.permission_float_tv_title;
      MyBoldTextView permissionFloatTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionFloatTvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, otherwise it throws ClassCastException.
      return new PermissionFloatWindowViewBinding((FrameLayout) rootView, permissionFloatLayout,
          permissionFloatTvDesc, permissionFloatTvTitle);
    }
    // The resource name of the failing id goes into the message, so the exception names the absent
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
