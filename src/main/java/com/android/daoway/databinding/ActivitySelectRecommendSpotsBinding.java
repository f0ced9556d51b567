/*
 * Inflates or wraps the select-recommend-spots layout and holds typed references to its
 * LinearLayout root and six child views. Both inflate overloads lead into bind, which looks up
 * each child by id in a fixed order. bind either builds the holder or throws, so a returned
 * instance never holds a null view.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivitySelectRecommendSpotsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView srsBtnBack;

  @NonNull
  public final EditText srsEtSearch;

  @NonNull
  public final ImageView srsIvClear;

  @NonNull
  public final RecyclerView srsRecyclerview;

  @NonNull
  public final TextView srsTvCity;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivitySelectRecommendSpotsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView srsBtnBack,
      @NonNull EditText srsEtSearch, @NonNull ImageView srsIvClear,
      @NonNull RecyclerView srsRecyclerview, @NonNull TextView srsTvCity) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.srsBtnBack = srsBtnBack;
    this.srsEtSearch = srsEtSearch;
    this.srsIvClear = srsIvClear;
    this.srsRecyclerview = srsRecyclerview;
    this.srsTvCity = srsTvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRecommendSpotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRecommendSpotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new root detached; when a parent is given, it still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_select_recommend_spots, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRecommendSpotsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        // break skips the return and goes to the throw below with id still holding this lookup's
        // id, so the first missing view in this order is the one reported.
        break missingId;
      }

      id = R.id.srs_btn_back;
      ImageView srsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (srsBtnBack == null) {
        break missingId;
      }

      id = R.id.srs_et_search;
      EditText srsEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (srsEtSearch == null) {
        break missingId;
      }

      id = R.id.srs_iv_clear;
      ImageView srsIvClear = ViewBindings.findChildViewById(rootView, id);
      if (srsIvClear == null) {
        break missingId;
      }

      id = R.id.srs_recyclerview;
      RecyclerView srsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (srsRecyclerview == null) {
        break missingId;
      }

      id = R.id.srs_tv_city;
      TextView srsTvCity = ViewBindings.findChildViewById(rootView, id);
      if (srsTvCity == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivitySelectRecommendSpotsBinding((LinearLayout) rootView, appTitleLayout,
          srsBtnBack, srsEtSearch, srsIvClear, srsRecyclerview, srsTvCity);
    }
    // Example: if srs_et_search is absent, the first two lookups pass, id holds
    // R.id.srs_et_search, and the message ends in "id/srs_et_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
