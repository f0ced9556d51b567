/*
 * Binds the activity_order_express layout, a LinearLayout root with six required children
 * including a MyFlexibleListView, to typed public fields. The inflate overloads create the view
 * tree and pass it to bind, and bind can also be called on a view inflated elsewhere. bind checks
 * the children in a fixed sequence and builds the binding only when every ID is present, so
 * callers never see a null field.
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

public final class ActivityOrderExpressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView orderExpressBack;

  /**
   * The lookup result is cast to MyFlexibleListView on assignment, so the element with this ID
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MyFlexibleListView orderExpressListview;

  @NonNull
  public final TextView orderExpressTvName;

  @NonNull
  public final TextView orderExpressTvOrdernum;

  @NonNull
  public final TextView orderExpressTvStatus;

  /**
   * Private, so each instance comes from bind after every argument has been checked for null.
   */
  private ActivityOrderExpressBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView orderExpressBack,
      @NonNull MyFlexibleListView orderExpressListview, @NonNull TextView orderExpressTvName,
      @NonNull TextView orderExpressTvOrdernum, @NonNull TextView orderExpressTvStatus) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.orderExpressBack = orderExpressBack;
    this.orderExpressListview = orderExpressListview;
    this.orderExpressTvName = orderExpressTvName;
    this.orderExpressTvOrdernum = orderExpressTvOrdernum;
    this.orderExpressTvStatus = orderExpressTvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the parent's layout params while
    // attaching exactly once. attachToParent true requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_order_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderExpressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labelled block skips the return and falls through to the throw, with id
    // still naming the view whose lookup returned null. For example, a missing
    // order_express_listview reports that ID even though the first two views were found.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.order_express_back;
      ImageView orderExpressBack = ViewBindings.findChildViewById(rootView, id);
      if (orderExpressBack == null) {
        break missingId;
      }

      id = R.id.order_express_listview;
      MyFlexibleListView orderExpressListview = ViewBindings.findChildViewById(rootView, id);
      if (orderExpressListview == null) {
        break missingId;
      }

      id = R.id.order_express_tv_name;
      TextView orderExpressTvName = ViewBindings.findChildViewById(rootView, id);
      if (orderExpressTvName == null) {
        break missingId;
      }

      id = R.id.order_express_tv_ordernum;
      TextView orderExpressTvOrdernum = ViewBindings.findChildViewById(rootView, id);
      if (orderExpressTvOrdernum == null) {
        break missingId;
      }

      id = R.id.order_express_tv_status;
      TextView orderExpressTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderExpressTvStatus == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. The cast requires the layout's root
      // element to be a LinearLayout.
      return new ActivityOrderExpressBinding((LinearLayout) rootView, appTitleLayout,
          orderExpressBack, orderExpressListview, orderExpressTvName, orderExpressTvOrdernum,
          orderExpressTvStatus);
    }
    // Turns the leftover numeric ID into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
