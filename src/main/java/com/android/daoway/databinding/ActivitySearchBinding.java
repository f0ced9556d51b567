/*
 * Gives the search screen typed, ready-made references to the views in the activity_search layout,
 * so callers do not have to look them up by id. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each required child in a fixed order and stops at the
 * first one it cannot find. If every view is found, bind passes them to the private constructor,
 * which stores them in final fields. Callers that already hold an inflated tree can call bind
 * directly, and getRoot returns the tree's top LinearLayout.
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

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and exposed through getRoot so that the override
   * can declare LinearLayout as its return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView searchBtnBack;

  @NonNull
  public final TextView searchEditBtnSearch;

  @NonNull
  public final ImageView searchEditClear;

  @NonNull
  public final ImageView searchEditIfly;

  @NonNull
  public final EditText searchEditSearch;

  @NonNull
  public final RecyclerView searchInputAssociateListview;

  @NonNull
  public final RecyclerView searchRecyclerview;

  @NonNull
  public final View searchRecyclerviewBg;

  @NonNull
  public final LinearLayout searchRecyclerviewBgLayout;

  /**
   * Holds the same object as rootView, because bind casts the root itself for both fields; it is
   * not a separate child found by id.
   */
  @NonNull
  public final LinearLayout searchRootView;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists;
   * that check is what the NonNull marks on the fields rely on.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView searchBtnBack,
      @NonNull TextView searchEditBtnSearch, @NonNull ImageView searchEditClear,
      @NonNull ImageView searchEditIfly, @NonNull EditText searchEditSearch,
      @NonNull RecyclerView searchInputAssociateListview,
      @NonNull RecyclerView searchRecyclerview, @NonNull View searchRecyclerviewBg,
      @NonNull LinearLayout searchRecyclerviewBgLayout, @NonNull LinearLayout searchRootView) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.searchBtnBack = searchBtnBack;
    this.searchEditBtnSearch = searchEditBtnSearch;
    this.searchEditClear = searchEditClear;
    this.searchEditIfly = searchEditIfly;
    this.searchEditSearch = searchEditSearch;
    this.searchInputAssociateListview = searchInputAssociateListview;
    this.searchRecyclerview = searchRecyclerview;
    this.searchRecyclerviewBg = searchRecyclerviewBg;
    this.searchRecyclerviewBgLayout = searchRecyclerviewBgLayout;
    this.searchRootView = searchRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is built detached and no container-specific layout params are
    // produced for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always tells the inflater not to attach. When the inflater attaches, it returns the parent
    // instead of the layout's own root, and bind needs the root. Passing the parent still lets the
    // inflater create layout params that fit that container.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Because the lookups run in this order, only the first absent view is reported. For
      // example, if both search_btn_back and search_recyclerview are missing, the message names
      // search_btn_back.
      id = R.id.app_title_layout;
      // findChildViewById returns a generic type. If the view with this id is not a
      // RelativeLayout, the cast inserted at this assignment throws ClassCastException.
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.search_btn_back;
      ImageView searchBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnBack == null) {
        break missingId;
      }

      id = R.id.search_edit_btn_search;
      TextView searchEditBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchEditBtnSearch == null) {
        break missingId;
      }

      id = R.id.search_edit_clear;
      ImageView searchEditClear = ViewBindings.findChildViewById(rootView, id);
      if (searchEditClear == null) {
        break missingId;
      }

      id = R.id.search_edit_ifly;
      ImageView searchEditIfly = ViewBindings.findChildViewById(rootView, id);
      if (searchEditIfly == null) {
        break missingId;
      }

      id = R.id.search_edit_search;
      EditText searchEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchEditSearch == null) {
        break missingId;
      }

      id = R.id.search_input_associate_listview;
      RecyclerView searchInputAssociateListview = ViewBindings.findChildViewById(rootView, id);
      if (searchInputAssociateListview == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      RecyclerView searchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerview == null) {
        break missingId;
      }

      id = R.id.search_recyclerview_bg;
      View searchRecyclerviewBg = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerviewBg == null) {
        break missingId;
      }

      id = R.id.search_recyclerview_bg_layout;
      LinearLayout searchRecyclerviewBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerviewBgLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      LinearLayout searchRootView = (LinearLayout) rootView;

      return new ActivitySearchBinding((LinearLayout) rootView, appTitleLayout, searchBtnBack,
          searchEditBtnSearch, searchEditClear, searchEditIfly, searchEditSearch,
          searchInputAssociateListview, searchRecyclerview, searchRecyclerviewBg,
          searchRecyclerviewBgLayout, searchRootView);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like ":id/search_edit_clear".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
