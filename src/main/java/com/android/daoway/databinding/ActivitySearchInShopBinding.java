/*
 * Gives the in-shop search screen typed references to the views in the activity_search_in_shop
 * layout, whose top element is a SildingFinishLayout. Either inflate overload builds the tree and
 * hands its root to bind. bind checks the search bar views, a LinearLayout and a GridView one by
 * one and stops at the first that is absent. Once all are found, the private constructor stores
 * them, and getRoot returns the root with its specific type.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.SildingFinishLayout;

public final class ActivitySearchInShopBinding implements ViewBinding {
  /**
   * Typed as SildingFinishLayout, so code calling getRoot gets that class without casting.
   */
  @NonNull
  private final SildingFinishLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView searchInshopBtnBack;

  @NonNull
  public final TextView searchInshopEditBtnSearch;

  @NonNull
  public final ImageView searchInshopEditClear;

  @NonNull
  public final ImageView searchInshopEditIfly;

  @NonNull
  public final EditText searchInshopEditSearch;

  @NonNull
  public final LinearLayout searchInshopLayoutHotLinearlayout;

  @NonNull
  public final GridView searchInshopServiceGridview;

  /**
   * Only bind calls this, after confirming that every argument was found, so no field is ever
   * null.
   */
  private ActivitySearchInShopBinding(@NonNull SildingFinishLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView searchInshopBtnBack,
      @NonNull TextView searchInshopEditBtnSearch, @NonNull ImageView searchInshopEditClear,
      @NonNull ImageView searchInshopEditIfly, @NonNull EditText searchInshopEditSearch,
      @NonNull LinearLayout searchInshopLayoutHotLinearlayout,
      @NonNull GridView searchInshopServiceGridview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.searchInshopBtnBack = searchInshopBtnBack;
    this.searchInshopEditBtnSearch = searchInshopEditBtnSearch;
    this.searchInshopEditClear = searchInshopEditClear;
    this.searchInshopEditIfly = searchInshopEditIfly;
    this.searchInshopEditSearch = searchInshopEditSearch;
    this.searchInshopLayoutHotLinearlayout = searchInshopLayoutHotLinearlayout;
    this.searchInshopServiceGridview = searchInshopServiceGridview;
  }

  @Override
  @NonNull
  public SildingFinishLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchInShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no container, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchInShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the block below, so that the returned view is the layout's root rather
    // than the parent, which the inflater would return if it attached.
    View root = inflater.inflate(R.layout.activity_search_in_shop, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchInShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Views are checked in this order, and the error names only the first gap. If the clear
      // button and the GridView are both missing, only search_inshop_edit_clear appears in the
      // message.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.search_inshop_btn_back;
      ImageView searchInshopBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (searchInshopBtnBack == null) {
        break missingId;
      }

      id = R.id.search_inshop_edit_btn_search;
      TextView searchInshopEditBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchInshopEditBtnSearch == null) {
        break missingId;
      }

      id = R.id.search_inshop_edit_clear;
      ImageView searchInshopEditClear = ViewBindings.findChildViewById(rootView, id);
      if (searchInshopEditClear == null) {
        break missingId;
      }

      id = R.id.search_inshop_edit_ifly;
      ImageView searchInshopEditIfly = ViewBindings.findChildViewById(rootView, id);
      if (searchInshopEditIfly == null) {
        break missingId;
      }

      id = R.id.search_inshop_edit_search;
      EditText searchInshopEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchInshopEditSearch == null) {
        break missingId;
      }

      id = R.id.search_inshop_layout_hot_linearlayout;
      LinearLayout searchInshopLayoutHotLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInshopLayoutHotLinearlayout == null) {
        break missingId;
      }

      id = R.id.search_inshop_service_gridview;
      GridView searchInshopServiceGridview = ViewBindings.findChildViewById(rootView, id);
      if (searchInshopServiceGridview == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // SildingFinishLayout throws ClassCastException here, after all the children have passed.
      return new ActivitySearchInShopBinding((SildingFinishLayout) rootView, appTitleLayout,
          searchInshopBtnBack, searchInshopEditBtnSearch, searchInshopEditClear,
          searchInshopEditIfly, searchInshopEditSearch, searchInshopLayoutHotLinearlayout,
          searchInshopServiceGridview);
    }
    // The message uses the full resource name from getResourceName, which has the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
