/*
 * Gives typed access to the views of the activity_order_status_list layout: a title bar, a back
 * image, a text view and a MyFlexibleListView under a LinearLayout root. Each inflate overload
 * inflates the layout and passes its root to bind. bind resolves the four children by id in order,
 * and the binding is built only when each one is found. A lookup that fails ends in an exception
 * that names the view's id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyFlexibleListView;

public final class ActivityOrderStatusListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView orderStatusBack;

  @NonNull
  public final TextView orderStatusBtnOrderReminder;

  /**
   * The lookup in bind casts to MyFlexibleListView, so the layout must declare that class or a
   * subclass at order_status_listview.
   */
  @NonNull
  public final MyFlexibleListView orderStatusListview;

  private ActivityOrderStatusListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView orderStatusBack,
      @NonNull TextView orderStatusBtnOrderReminder, @NonNull MyFlexibleListView orderStatusListview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.orderStatusBack = orderStatusBack;
    this.orderStatusBtnOrderReminder = orderStatusBtnOrderReminder;
    this.orderStatusListview = orderStatusListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root for bind rather than the parent; with attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_order_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderStatusListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id left at the failed lookup; if
    // order_status_back and order_status_listview are both absent, order_status_back is named
    // because it is checked first.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.order_status_back;
      ImageView orderStatusBack = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusBack == null) {
        break missingId;
      }

      id = R.id.order_status_btn_order_reminder;
      TextView orderStatusBtnOrderReminder = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusBtnOrderReminder == null) {
        break missingId;
      }

      id = R.id.order_status_listview;
      MyFlexibleListView orderStatusListview = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusListview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityOrderStatusListBinding((LinearLayout) rootView, appTitleLayout,
          orderStatusBack, orderStatusBtnOrderReminder, orderStatusListview);
    }
    // getResourceName gives the id's package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
