/*
 * Binds the activity_business_rz layout, a LinearLayout root holding a RelativeLayout, an
 * ImageView and a LinearLayout, into final fields. inflate creates the root and passes it to bind.
 * bind checks the three ids in order and throws a NullPointerException naming the first absent
 * one, so an instance exists only with all three views present.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityBusinessRzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView businessRzBack;

  /**
   * Exposed only as a LinearLayout; views inside it have no fields in this binding.
   */
  @NonNull
  public final LinearLayout businessRzLayout;

  private ActivityBusinessRzBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView businessRzBack,
      @NonNull LinearLayout businessRzLayout) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.businessRzBack = businessRzBack;
    this.businessRzLayout = businessRzLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessRzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessRzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because inflating with true would return parent instead of
    // the root that bind expects. Attaching is done by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_business_rz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessRzBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id left in id.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.business_rz_back;
      ImageView businessRzBack = ViewBindings.findChildViewById(rootView, id);
      if (businessRzBack == null) {
        break missingId;
      }

      id = R.id.business_rz_layout;
      LinearLayout businessRzLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessRzLayout == null) {
        break missingId;
      }

      // The cast happens only after the three lookups, so a root of another class gives a
      // ClassCastException rather than the missing-view message.
      return new ActivityBusinessRzBinding((LinearLayout) rootView, appTitleLayout, businessRzBack,
          businessRzLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
