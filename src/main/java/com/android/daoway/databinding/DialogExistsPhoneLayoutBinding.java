/*
 * Inflates or wraps the R.layout.dialog_exists_phone_layout view tree and keeps its LinearLayout
 * root and four TextView children as final fields. inflate builds the tree and delegates to bind,
 * which finds each child by id and throws a NullPointerException naming the first one absent. An
 * instance is created only when all four children are found.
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

public final class DialogExistsPhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view under dep_btn_close must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView depBtnClose;

  @NonNull
  public final TextView depTvName;

  @NonNull
  public final TextView depTvPhone;

  @NonNull
  public final TextView depTvTime;

  private DialogExistsPhoneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView depBtnClose, @NonNull TextView depTvName, @NonNull TextView depTvPhone,
      @NonNull TextView depTvTime) {
    this.rootView = rootView;
    this.depBtnClose = depBtnClose;
    this.depTvName = depTvName;
    this.depTvPhone = depTvPhone;
    this.depTvTime = depTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExistsPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExistsPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; a requested attach is
    // done by hand with the given parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_exists_phone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExistsPhoneLayoutBinding bind(@NonNull View rootView) {
    // Stored before each lookup, so a break leaves id naming the first absent view, checked in
    // order dep_btn_close, dep_tv_name, dep_tv_phone, dep_tv_time.
    int id;
    missingId: {
      id = R.id.dep_btn_close;
      TextView depBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (depBtnClose == null) {
        break missingId;
      }

      id = R.id.dep_tv_name;
      TextView depTvName = ViewBindings.findChildViewById(rootView, id);
      if (depTvName == null) {
        break missingId;
      }

      id = R.id.dep_tv_phone;
      TextView depTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (depTvPhone == null) {
        break missingId;
      }

      id = R.id.dep_tv_time;
      TextView depTvTime = ViewBindings.findChildViewById(rootView, id);
      if (depTvTime == null) {
        break missingId;
      }

      // The root's LinearLayout cast happens only here, after all four lookups have succeeded.
      return new DialogExistsPhoneLayoutBinding((LinearLayout) rootView, depBtnClose, depTvName,
          depTvPhone, depTvTime);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
