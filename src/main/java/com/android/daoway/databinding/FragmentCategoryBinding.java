/*
 * Holds typed references to the views of the fragment_category layout. The two inflate overloads
 * build that layout and pass its root to bind, and bind can also be called on an existing tree.
 * bind looks up each of the 17 required children by id in a fixed order, and stops with an
 * exception naming the first id it cannot find. Only a complete set of views reaches the private
 * constructor, so every public field of a built instance is non-null.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.MyFlexibleListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * All fields are final and assigned once in the constructor, so the references never change after
 * bind returns.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type depends on the LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMyShop;

  @NonNull
  public final Button categoryBtnRefresh;

  @NonNull
  public final MyBoldTextView categoryFloatBtnClose;

  @NonNull
  public final FrameLayout categoryFloatLayout;

  @NonNull
  public final RecyclerView categoryFloatRecyclerview;

  @NonNull
  public final LinearLayout categoryLayoutConnectionErrorBg;

  /**
   * Typed as plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View categoryMystatusbarBg;

  @NonNull
  public final XRecyclerView categoryRefreshListview;

  @NonNull
  public final MyFlexibleListView categoryTabLeftRecyclerview;

  @NonNull
  public final TextView categoryTextConnectionError;

  @NonNull
  public final TextView categoryTitleBtnCategory;

  @NonNull
  public final LinearLayout categoryTitleLayout;

  @NonNull
  public final LinearLayout categoryTitleSearch;

  @NonNull
  public final ImageView categoryTitleSearchIfly;

  @NonNull
  public final RecyclerView categoryTopRecyclerview;

  @NonNull
  public final LinearLayout layoutCategoryServiceNodataBg;

  @NonNull
  public final TextView noServiceText2;

  /**
   * Private: instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentCategoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnMyShop,
      @NonNull Button categoryBtnRefresh, @NonNull MyBoldTextView categoryFloatBtnClose,
      @NonNull FrameLayout categoryFloatLayout, @NonNull RecyclerView categoryFloatRecyclerview,
      @NonNull LinearLayout categoryLayoutConnectionErrorBg,
      @NonNull View categoryMystatusbarBg, @NonNull XRecyclerView categoryRefreshListview,
      @NonNull MyFlexibleListView categoryTabLeftRecyclerview,
      @NonNull TextView categoryTextConnectionError, @NonNull TextView categoryTitleBtnCategory,
      @NonNull LinearLayout categoryTitleLayout, @NonNull LinearLayout categoryTitleSearch,
      @NonNull ImageView categoryTitleSearchIfly, @NonNull RecyclerView categoryTopRecyclerview,
      @NonNull LinearLayout layoutCategoryServiceNodataBg, @NonNull TextView noServiceText2) {
    this.rootView = rootView;
    this.btnMyShop = btnMyShop;
    this.categoryBtnRefresh = categoryBtnRefresh;
    this.categoryFloatBtnClose = categoryFloatBtnClose;
    this.categoryFloatLayout = categoryFloatLayout;
    this.categoryFloatRecyclerview = categoryFloatRecyclerview;
    this.categoryLayoutConnectionErrorBg = categoryLayoutConnectionErrorBg;
    this.categoryMystatusbarBg = categoryMystatusbarBg;
    this.categoryRefreshListview = categoryRefreshListview;
    this.categoryTabLeftRecyclerview = categoryTabLeftRecyclerview;
    this.categoryTextConnectionError = categoryTextConnectionError;
    this.categoryTitleBtnCategory = categoryTitleBtnCategory;
    this.categoryTitleLayout = categoryTitleLayout;
    this.categoryTitleSearch = categoryTitleSearch;
    this.categoryTitleSearchIfly = categoryTitleSearchIfly;
    this.categoryTopRecyclerview = categoryTopRecyclerview;
    this.layoutCategoryServiceNodataBg = layoutCategoryServiceNodataBg;
    this.noServiceText2 = noServiceText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching, so the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, so the returned view is the layout's own root.
    // The parent is still used for layout params, and attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a failed lookup leaves the root attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below with id
    // still set to the id that failed. Normal completion exits only through the return inside the
    // block.
    missingId: {
      id = R.id.btn_my_shop;
      // findChildViewById searches below rootView and yields null for an absent id; it does not
      // match rootView itself.
      Button btnMyShop = ViewBindings.findChildViewById(rootView, id);
      if (btnMyShop == null) {
        break missingId;
      }

      // If btn_my_shop is present but category_btn_refresh is not, the break fires with id set to
      // R.id.category_btn_refresh, and that name appears in the message.
      id = R.id.category_btn_refresh;
      Button categoryBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtnRefresh == null) {
        break missingId;
      }

      id = R.id.category_float_btn_close;
      MyBoldTextView categoryFloatBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (categoryFloatBtnClose == null) {
        break missingId;
      }

      id = R.id.category_float_layout;
      FrameLayout categoryFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryFloatLayout == null) {
        break missingId;
      }

      id = R.id.category_float_recyclerview;
      RecyclerView categoryFloatRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoryFloatRecyclerview == null) {
        break missingId;
      }

      id = R.id.category_layout_connection_error_bg;
      LinearLayout categoryLayoutConnectionErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayoutConnectionErrorBg == null) {
        break missingId;
      }

      id = R.id.category_mystatusbar_bg;
      View categoryMystatusbarBg = ViewBindings.findChildViewById(rootView, id);
      if (categoryMystatusbarBg == null) {
        break missingId;
      }

      id = R.id.category_refresh_listview;
      XRecyclerView categoryRefreshListview = ViewBindings.findChildViewById(rootView, id);
      if (categoryRefreshListview == null) {
        break missingId;
      }

      id = R.id.category_tab_left_recyclerview;
      MyFlexibleListView categoryTabLeftRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabLeftRecyclerview == null) {
        break missingId;
      }

      id = R.id.category_text_connection_error;
      TextView categoryTextConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextConnectionError == null) {
        break missingId;
      }

      id = R.id.category_title_btn_category;
      TextView categoryTitleBtnCategory = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleBtnCategory == null) {
        break missingId;
      }

      id = R.id.category_title_layout;
      LinearLayout categoryTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleLayout == null) {
        break missingId;
      }

      id = R.id.category_title_search;
      LinearLayout categoryTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleSearch == null) {
        break missingId;
      }

      id = R.id.category_title_search_ifly;
      ImageView categoryTitleSearchIfly = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleSearchIfly == null) {
        break missingId;
      }

      id = R.id.category_top_recyclerview;
      RecyclerView categoryTopRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoryTopRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_category_service_nodata_bg;
      LinearLayout layoutCategoryServiceNodataBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryServiceNodataBg == null) {
        break missingId;
      }

      // Final required lookup; passing it means all 17 views exist under the root.
      id = R.id.no_service_text2;
      TextView noServiceText2 = ViewBindings.findChildViewById(rootView, id);
      if (noServiceText2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new FragmentCategoryBinding((LinearLayout) rootView, btnMyShop, categoryBtnRefresh,
          categoryFloatBtnClose, categoryFloatLayout, categoryFloatRecyclerview,
          categoryLayoutConnectionErrorBg, categoryMystatusbarBg, categoryRefreshListview,
          categoryTabLeftRecyclerview, categoryTextConnectionError, categoryTitleBtnCategory,
          categoryTitleLayout, categoryTitleSearch, categoryTitleSearchIfly, categoryTopRecyclerview,
          layoutCategoryServiceNodataBg, noServiceText2);
    }
    // Turns the stored id into its full resource name, ending in id/no_service_text2 when that
    // last view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException whose message carries the resource name; this
    // path never returns a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
