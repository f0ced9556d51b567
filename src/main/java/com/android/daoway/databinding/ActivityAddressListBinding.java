/*
 * Binds the views of the address list screen to final fields: a back control, an add control, an
 * empty-state layout, a RecyclerView and the title bar. Both inflate methods funnel into bind.
 * bind looks each view up by ID in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Only when all five exist is the holder built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityAddressListBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which is typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressBtnAdd;

  @NonNull
  public final ImageView addressBtnBack;

  @NonNull
  public final LinearLayout addressListNodataLayout;

  @NonNull
  public final RecyclerView addressRecyclerview;

  @NonNull
  public final RelativeLayout appTitleLayout;

  private ActivityAddressListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressBtnAdd, @NonNull ImageView addressBtnBack,
      @NonNull LinearLayout addressListNodataLayout, @NonNull RecyclerView addressRecyclerview,
      @NonNull RelativeLayout appTitleLayout) {
    this.rootView = rootView;
    this.addressBtnAdd = addressBtnAdd;
    this.addressBtnBack = addressBtnBack;
    this.addressListNodataLayout = addressListNodataLayout;
    this.addressRecyclerview = addressRecyclerview;
    this.appTitleLayout = appTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the returned root is detached and its layout
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    // Attaching is done here rather than by the inflater, so bind works on the same root either
    // way; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order. If address_list_nodata_layout were missing, address_btn_add and
    // address_btn_back would be found, id would be left at R.id.address_list_nodata_layout, and
    // the RecyclerView and title bar would not be looked up.
    missingId: {
      id = R.id.address_btn_add;
      LinearLayout addressBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (addressBtnAdd == null) {
        break missingId;
      }

      id = R.id.address_btn_back;
      ImageView addressBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (addressBtnBack == null) {
        break missingId;
      }

      id = R.id.address_list_nodata_layout;
      LinearLayout addressListNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressListNodataLayout == null) {
        break missingId;
      }

      id = R.id.address_recyclerview;
      RecyclerView addressRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerview == null) {
        break missingId;
      }

      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      // The LinearLayout cast requires rootView to be this layout's root; any other root type
      // throws ClassCastException.
      return new ActivityAddressListBinding((LinearLayout) rootView, addressBtnAdd, addressBtnBack,
          addressListNodataLayout, addressRecyclerview, appTitleLayout);
    }
    // The message carries the resource name of the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
