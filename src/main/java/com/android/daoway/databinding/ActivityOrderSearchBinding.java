/*
 * Gives typed access to the views of the activity_order_search layout: a title bar, two images, an
 * input field, a button and an XRecyclerView under a LinearLayout root. Each inflate overload
 * builds the hierarchy and passes its root to bind. bind looks up the six children by id in a
 * fixed order and builds the binding only when all are found; otherwise it throws with the name of
 * the first one absent. The binding keeps only these final references.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityOrderSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView osBtnBack;

  @NonNull
  public final Button osBtnSearch;

  @NonNull
  public final EditText osEtInput;

  @NonNull
  public final ImageView osIvClear;

  /**
   * XRecyclerView comes from the com.jcodecraeer.xrecyclerview library; the lookup in bind casts
   * to it, so the layout must declare that class or a subclass at os_recyclerview.
   */
  @NonNull
  public final XRecyclerView osRecyclerview;

  private ActivityOrderSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView osBtnBack,
      @NonNull Button osBtnSearch, @NonNull EditText osEtInput, @NonNull ImageView osIvClear,
      @NonNull XRecyclerView osRecyclerview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.osBtnBack = osBtnBack;
    this.osBtnSearch = osBtnSearch;
    this.osEtInput = osEtInput;
    this.osIvClear = osIvClear;
    this.osRecyclerview = osRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind instead of the parent, and the parent
    // still supplies layout parameters; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_order_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out skips the return and reaches the throw with id still set to the failed lookup;
    // if os_et_input and os_recyclerview are both absent, os_et_input is reported because it is
    // looked up first.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.os_btn_back;
      ImageView osBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (osBtnBack == null) {
        break missingId;
      }

      id = R.id.os_btn_search;
      Button osBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (osBtnSearch == null) {
        break missingId;
      }

      id = R.id.os_et_input;
      EditText osEtInput = ViewBindings.findChildViewById(rootView, id);
      if (osEtInput == null) {
        break missingId;
      }

      id = R.id.os_iv_clear;
      ImageView osIvClear = ViewBindings.findChildViewById(rootView, id);
      if (osIvClear == null) {
        break missingId;
      }

      id = R.id.os_recyclerview;
      XRecyclerView osRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (osRecyclerview == null) {
        break missingId;
      }

      // All six lookups succeeded here; the root cast throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ActivityOrderSearchBinding((LinearLayout) rootView, appTitleLayout, osBtnBack,
          osBtnSearch, osEtInput, osIvClear, osRecyclerview);
    }
    // getResourceName turns the integer id into its package:id/entry form so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
