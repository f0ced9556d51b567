/*
 * Wraps the activity_certification layout in a holder of typed, non-null references to its
 * FrameLayout root and five child views. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It then either builds the holder or throws NullPointerException
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityCertificationBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts whatever view it is given to FrameLayout, so a
   * root of another class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView certityBtnBack;

  @NonNull
  public final Button certityBtnSubmit;

  @NonNull
  public final EditText certityEtIdcard;

  @NonNull
  public final EditText certityEtName;

  private ActivityCertificationBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView certityBtnBack,
      @NonNull Button certityBtnSubmit, @NonNull EditText certityEtIdcard,
      @NonNull EditText certityEtName) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.certityBtnBack = certityBtnBack;
    this.certityBtnSubmit = certityBtnSubmit;
    this.certityEtIdcard = certityEtIdcard;
    this.certityEtName = certityEtName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated view. Attaching through the inflater would return parent
    // instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but it must be non-null whenever attachToParent is true, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the absent view. If both
    // certity_btn_submit and certity_et_name are missing, only certity_btn_submit is reported.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.certity_btn_back;
      ImageView certityBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (certityBtnBack == null) {
        break missingId;
      }

      id = R.id.certity_btn_submit;
      Button certityBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (certityBtnSubmit == null) {
        break missingId;
      }

      id = R.id.certity_et_idcard;
      EditText certityEtIdcard = ViewBindings.findChildViewById(rootView, id);
      if (certityEtIdcard == null) {
        break missingId;
      }

      id = R.id.certity_et_name;
      EditText certityEtName = ViewBindings.findChildViewById(rootView, id);
      if (certityEtName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast of the root to FrameLayout is the
      // last check made.
      return new ActivityCertificationBinding((FrameLayout) rootView, appTitleLayout,
          certityBtnBack, certityBtnSubmit, certityEtIdcard, certityEtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
