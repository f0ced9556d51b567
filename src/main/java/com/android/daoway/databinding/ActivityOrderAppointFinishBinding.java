/*
 * Binds the activity_order_appoint_finish layout, a RelativeLayout root with five required
 * children, to typed public fields. inflate builds the tree and delegates to bind. bind looks up
 * each child by ID and constructs the binding only once all five are found, otherwise it throws
 * naming the first absent one.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityOrderAppointFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView appointBack;

  @NonNull
  public final Button appointBtnMain;

  @NonNull
  public final Button appointBtnToOrder;

  @NonNull
  public final ImageView appointIvBg;

  /**
   * Private, so bind is the only path to an instance, which keeps every field non-null.
   */
  private ActivityOrderAppointFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView appointBack,
      @NonNull Button appointBtnMain, @NonNull Button appointBtnToOrder,
      @NonNull ImageView appointIvBg) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.appointBack = appointBack;
    this.appointBtnMain = appointBtnMain;
    this.appointBtnToOrder = appointBtnToOrder;
    this.appointIvBg = appointIvBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderAppointFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAppointFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by the explicit addView.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_order_appoint_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAppointFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup. For example, if appoint_btn_main is absent, the break
    // leaves id equal to R.id.appoint_btn_main, and the two earlier finds are discarded.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.appoint_back;
      ImageView appointBack = ViewBindings.findChildViewById(rootView, id);
      if (appointBack == null) {
        break missingId;
      }

      id = R.id.appoint_btn_main;
      Button appointBtnMain = ViewBindings.findChildViewById(rootView, id);
      if (appointBtnMain == null) {
        break missingId;
      }

      id = R.id.appoint_btn_to_order;
      Button appointBtnToOrder = ViewBindings.findChildViewById(rootView, id);
      if (appointBtnToOrder == null) {
        break missingId;
      }

      id = R.id.appoint_iv_bg;
      ImageView appointIvBg = ViewBindings.findChildViewById(rootView, id);
      if (appointIvBg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a RelativeLayout makes this
      // cast throw ClassCastException.
      return new ActivityOrderAppointFinishBinding((RelativeLayout) rootView, appTitleLayout,
          appointBack, appointBtnMain, appointBtnToOrder, appointIvBg);
    }
    // Maps the last attempted ID to its resource name, so the message identifies the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
