/*
 * Binds the activity_location_search layout: a title bar with a search input and clear button, a
 * result list and a no-data panel. The inflate overloads create the tree from that layout and pass
 * its root to bind. bind resolves the eight required children in a fixed order and constructs the
 * binding only if none is missing. Callers then read the public final fields directly; each is
 * assigned once, in the constructor, and is never null.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ActivityLocationSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final LinearLayout btnTitleSearch;

  @NonNull
  public final ListView locationSearchListview;

  @NonNull
  public final LinearLayout locationSearchNodataLayout;

  @NonNull
  public final ImageView searchBtnBack;

  @NonNull
  public final ImageButton searchBtnTextClear;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final MyBoldTextView tvTitleCity;

  /**
   * Kept private so an instance can only be built from bind's validated lookups, never from
   * arbitrary views.
   */
  private ActivityLocationSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull LinearLayout btnTitleSearch,
      @NonNull ListView locationSearchListview, @NonNull LinearLayout locationSearchNodataLayout,
      @NonNull ImageView searchBtnBack, @NonNull ImageButton searchBtnTextClear,
      @NonNull EditText searchInput, @NonNull MyBoldTextView tvTitleCity) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.btnTitleSearch = btnTitleSearch;
    this.locationSearchListview = locationSearchListview;
    this.locationSearchNodataLayout = locationSearchNodataLayout;
    this.searchBtnBack = searchBtnBack;
    this.searchBtnTextClear = searchBtnTextClear;
    this.searchInput = searchInput;
    this.tvTitleCity = tvTitleCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast; no new view is created.
    return rootView;
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view. Passing the
    // parent still lets its layout params be applied.
    View root = inflater.inflate(R.layout.activity_location_search, parent, false);
    // Attachment happens only here, and only when requested; a null parent with attachToParent
    // true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each null check breaks to the code after this block, carrying the id of the first absent
    // view in id.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.btn_title_search;
      LinearLayout btnTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleSearch == null) {
        break missingId;
      }

      id = R.id.location_search_listview;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // ListView throws ClassCastException here.
      ListView locationSearchListview = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchListview == null) {
        break missingId;
      }

      id = R.id.location_search_nodata_layout;
      LinearLayout locationSearchNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSearchNodataLayout == null) {
        break missingId;
      }

      id = R.id.search_btn_back;
      ImageView searchBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnBack == null) {
        break missingId;
      }

      id = R.id.search_btn_text_clear;
      ImageButton searchBtnTextClear = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnTextClear == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tv_title_city;
      MyBoldTextView tvTitleCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCity == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout; the fields were all checked
      // above, so none of them can be null.
      return new ActivityLocationSearchBinding((LinearLayout) rootView, appTitleLayout,
          btnTitleSearch, locationSearchListview, locationSearchNodataLayout, searchBtnBack,
          searchBtnTextClear, searchInput, tvTitleCity);
    }
    // If several views are missing, only the first in lookup order is named, because the block
    // exits at its first break.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup failure is reported as a NullPointerException whose message carries the full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
