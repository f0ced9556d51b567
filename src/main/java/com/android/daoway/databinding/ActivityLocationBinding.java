/*
 * Binds the activity_location layout: a title bar with back and search controls, a city label and
 * a swipe-enabled list. inflate produces the view tree and delegates to bind, which looks up the
 * five required children under the root. The binding is constructed only if all five are present,
 * so each public field is non-null once built.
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
import com.android.view.MyBoldTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView btnTitleBack;

  @NonNull
  public final LinearLayout btnTitleSearch;

  @NonNull
  public final SwipeRecyclerView locationRecyclerview;

  @NonNull
  public final MyBoldTextView tvTitleCity;

  /**
   * Only reachable from bind, which has already rejected any null child.
   */
  private ActivityLocationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView btnTitleBack,
      @NonNull LinearLayout btnTitleSearch, @NonNull SwipeRecyclerView locationRecyclerview,
      @NonNull MyBoldTextView tvTitleCity) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.btnTitleBack = btnTitleBack;
    this.btnTitleSearch = btnTitleSearch;
    this.locationRecyclerview = locationRecyclerview;
    this.tvTitleCity = tvTitleCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is never attached at this point. The
    // root handed to bind is therefore always the layout's own top view.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView, so the two
    // arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // On any break, control resumes after this block, and id names the first child that was not
    // found.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.btn_title_back;
      ImageView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.btn_title_search;
      LinearLayout btnTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleSearch == null) {
        break missingId;
      }

      id = R.id.location_recyclerview;
      // SwipeRecyclerView comes from an external library; a view with this id of another class
      // would throw at this assignment.
      SwipeRecyclerView locationRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (locationRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_title_city;
      MyBoldTextView tvTitleCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCity == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's outermost element must be one.
      return new ActivityLocationBinding((LinearLayout) rootView, appTitleLayout, btnTitleBack,
          btnTitleSearch, locationRecyclerview, tvTitleCity);
    }
    // Converts the failing id into its resource name so the exception text identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
