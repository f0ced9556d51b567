/*
 * Binds the activity_select_baidu_location layout by inflating it or by taking an already inflated
 * root. It finds the layout's three required children by id and keeps them in final fields beside
 * the LinearLayout root. bind is the only place that calls the private constructor, so every field
 * it exposes is non-null.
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

public final class ActivitySelectBaiduLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView selectBaiduLocationBack;

  @NonNull
  public final LinearLayout selectBaiduLocationLinearlayout;

  private ActivitySelectBaiduLocationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView selectBaiduLocationBack,
      @NonNull LinearLayout selectBaiduLocationLinearlayout) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.selectBaiduLocationBack = selectBaiduLocationBack;
    this.selectBaiduLocationLinearlayout = selectBaiduLocationLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBaiduLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBaiduLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; attaching happens in the next step, so bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_select_baidu_location, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBaiduLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: with app_title_layout and select_baidu_location_back present but
    // select_baidu_location_linearlayout absent, the third check breaks out with id set to that
    // last id, and the thrown message carries its resource name.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.select_baidu_location_back;
      ImageView selectBaiduLocationBack = ViewBindings.findChildViewById(rootView, id);
      if (selectBaiduLocationBack == null) {
        break missingId;
      }

      id = R.id.select_baidu_location_linearlayout;
      LinearLayout selectBaiduLocationLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBaiduLocationLinearlayout == null) {
        break missingId;
      }

      // Casting requires rootView to be a LinearLayout, else ClassCastException is thrown even
      // after all lookups succeed.
      return new ActivitySelectBaiduLocationBinding((LinearLayout) rootView, appTitleLayout,
          selectBaiduLocationBack, selectBaiduLocationLinearlayout);
    }
    // Only reachable through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
