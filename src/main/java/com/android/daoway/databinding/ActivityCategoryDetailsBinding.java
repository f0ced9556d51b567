/*
 * Holds typed references to the views of the category-details layout, so callers can reach them
 * without repeated id lookups. Callers start at either inflate overload, or at bind when they
 * already have an inflated tree. inflate builds the tree from R.layout.activity_category_details
 * and hands it to bind. bind finds each required view by id and passes them all, with the root, to
 * the private constructor. If any view is absent, bind throws a NullPointerException that names
 * the missing id, so a returned binding has every field set.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.MyViewPager;
import com.baidu.mapapi.map.MapView;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * views of the tree it was bound to for its whole life.
 */
public final class ActivityCategoryDetailsBinding implements ViewBinding {
  /**
   * The top of the bound tree, typed FrameLayout because bind casts the view it receives to that
   * type; it is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMyShop;

  @NonNull
  public final ImageView categoryDetailsBtnBack;

  @NonNull
  public final RelativeLayout categoryDetailsBtnCart;

  @NonNull
  public final Button categoryDetailsBtnRefresh;

  @NonNull
  public final ImageView categoryDetailsBtnSearch;

  @NonNull
  public final Button categoryDetailsBtnService;

  @NonNull
  public final LinearLayout categoryDetailsLayout;

  @NonNull
  public final MyViewPager categoryDetailsShopViewpager;

  @NonNull
  public final FrameLayout categoryDetailsTabLayout;

  @NonNull
  public final TextView categoryDetailsTitleTab1;

  @NonNull
  public final TextView categoryDetailsTitleTab2;

  @NonNull
  public final MyBoldTextView categoryDetailsTitleTextCartNum;

  @NonNull
  public final RecyclerView categoryDetailsXrecyclerview;

  @NonNull
  public final NestedScrollView categoryDrawerScrollview;

  @NonNull
  public final LinearLayout categoryDrawerShopLayout;

  @NonNull
  public final View categoryDrawerStatusBar;

  /**
   * This is separate from rootView: bind looks it up by id beneath the root, so it is a descendant
   * and not the root itself.
   */
  @NonNull
  public final FrameLayout categoryRootview;

  @NonNull
  public final View categoryStatusBar;

  @NonNull
  public final ImageView categoryTopImg;

  /**
   * The binding only stores this map widget; nothing in this class calls it.
   */
  @NonNull
  public final MapView categoryTopMapview;

  @NonNull
  public final FrameLayout categoryTopMapviewLayout;

  @NonNull
  public final View ccBtnModifyAddress;

  @NonNull
  public final Button drawerBtnConfim;

  @NonNull
  public final Button drawerBtnReset;

  @NonNull
  public final RecyclerView drawerCategoryRecyclerview;

  @NonNull
  public final TextView drawerCategorySelectedTvShop;

  @NonNull
  public final TextView drawerCategoryTvShopChecked;

  @NonNull
  public final LinearLayout drawerFilterLayout1;

  @NonNull
  public final View drawerFilterLayout1Line;

  @NonNull
  public final LinearLayout drawerFilterLayout2;

  @NonNull
  public final RecyclerView drawerFilterRecyclerview1;

  @NonNull
  public final RecyclerView drawerFilterRecyclerview2;

  @NonNull
  public final MyBoldTextView drawerFilterTvTitle1;

  @NonNull
  public final MyBoldTextView drawerFilterTvTitle2;

  /**
   * The drawer is a required descendant found by id like the others, so bind rejects any tree that
   * lacks a view with drawer_layout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerNodataLayout;

  @NonNull
  public final LinearLayout layoutServiceNodataBg;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; it just stores them.
   */
  private ActivityCategoryDetailsBinding(@NonNull FrameLayout rootView, @NonNull Button btnMyShop,
      @NonNull ImageView categoryDetailsBtnBack, @NonNull RelativeLayout categoryDetailsBtnCart,
      @NonNull Button categoryDetailsBtnRefresh, @NonNull ImageView categoryDetailsBtnSearch,
      @NonNull Button categoryDetailsBtnService, @NonNull LinearLayout categoryDetailsLayout,
      @NonNull MyViewPager categoryDetailsShopViewpager,
      @NonNull FrameLayout categoryDetailsTabLayout, @NonNull TextView categoryDetailsTitleTab1,
      @NonNull TextView categoryDetailsTitleTab2,
      @NonNull MyBoldTextView categoryDetailsTitleTextCartNum,
      @NonNull RecyclerView categoryDetailsXrecyclerview,
      @NonNull NestedScrollView categoryDrawerScrollview,
      @NonNull LinearLayout categoryDrawerShopLayout, @NonNull View categoryDrawerStatusBar,
      @NonNull FrameLayout categoryRootview, @NonNull View categoryStatusBar,
      @NonNull ImageView categoryTopImg, @NonNull MapView categoryTopMapview,
      @NonNull FrameLayout categoryTopMapviewLayout, @NonNull View ccBtnModifyAddress,
      @NonNull Button drawerBtnConfim, @NonNull Button drawerBtnReset,
      @NonNull RecyclerView drawerCategoryRecyclerview,
      @NonNull TextView drawerCategorySelectedTvShop,
      @NonNull TextView drawerCategoryTvShopChecked, @NonNull LinearLayout drawerFilterLayout1,
      @NonNull View drawerFilterLayout1Line, @NonNull LinearLayout drawerFilterLayout2,
      @NonNull RecyclerView drawerFilterRecyclerview1,
      @NonNull RecyclerView drawerFilterRecyclerview2,
      @NonNull MyBoldTextView drawerFilterTvTitle1, @NonNull MyBoldTextView drawerFilterTvTitle2,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout drawerNodataLayout,
      @NonNull LinearLayout layoutServiceNodataBg) {
    this.rootView = rootView;
    this.btnMyShop = btnMyShop;
    this.categoryDetailsBtnBack = categoryDetailsBtnBack;
    this.categoryDetailsBtnCart = categoryDetailsBtnCart;
    this.categoryDetailsBtnRefresh = categoryDetailsBtnRefresh;
    this.categoryDetailsBtnSearch = categoryDetailsBtnSearch;
    this.categoryDetailsBtnService = categoryDetailsBtnService;
    this.categoryDetailsLayout = categoryDetailsLayout;
    this.categoryDetailsShopViewpager = categoryDetailsShopViewpager;
    this.categoryDetailsTabLayout = categoryDetailsTabLayout;
    this.categoryDetailsTitleTab1 = categoryDetailsTitleTab1;
    this.categoryDetailsTitleTab2 = categoryDetailsTitleTab2;
    this.categoryDetailsTitleTextCartNum = categoryDetailsTitleTextCartNum;
    this.categoryDetailsXrecyclerview = categoryDetailsXrecyclerview;
    this.categoryDrawerScrollview = categoryDrawerScrollview;
    this.categoryDrawerShopLayout = categoryDrawerShopLayout;
    this.categoryDrawerStatusBar = categoryDrawerStatusBar;
    this.categoryRootview = categoryRootview;
    this.categoryStatusBar = categoryStatusBar;
    this.categoryTopImg = categoryTopImg;
    this.categoryTopMapview = categoryTopMapview;
    this.categoryTopMapviewLayout = categoryTopMapviewLayout;
    this.ccBtnModifyAddress = ccBtnModifyAddress;
    this.drawerBtnConfim = drawerBtnConfim;
    this.drawerBtnReset = drawerBtnReset;
    this.drawerCategoryRecyclerview = drawerCategoryRecyclerview;
    this.drawerCategorySelectedTvShop = drawerCategorySelectedTvShop;
    this.drawerCategoryTvShopChecked = drawerCategoryTvShopChecked;
    this.drawerFilterLayout1 = drawerFilterLayout1;
    this.drawerFilterLayout1Line = drawerFilterLayout1Line;
    this.drawerFilterLayout2 = drawerFilterLayout2;
    this.drawerFilterRecyclerview1 = drawerFilterRecyclerview1;
    this.drawerFilterRecyclerview2 = drawerFilterRecyclerview2;
    this.drawerFilterTvTitle1 = drawerFilterTvTitle1;
    this.drawerFilterTvTitle2 = drawerFilterTvTitle2;
    this.drawerLayout = drawerLayout;
    this.drawerNodataLayout = drawerNodataLayout;
    this.layoutServiceNodataBg = layoutServiceNodataBg;
  }

  /**
   * Satisfies ViewBinding by returning the same object bind received, narrowed to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's top-level layout_ attributes get no LayoutParams from
   * a parent and the new tree is attached nowhere; the caller must place it.
   */
  @NonNull
  public static ActivityCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root by hand afterwards. Because of
   * that, parent only supplies LayoutParams during inflation, and the value passed on to bind is
   * the layout's own top view, not parent.
   */
  @NonNull
  public static ActivityCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view is reported only after the tree has already been
    // attached to parent.
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order inside the labeled block. The first lookup that
   * returns null breaks out with id still holding that resource id, and the code after the block
   * turns it into an error. The block returns a binding only when all lookups succeed.
   */
  @NonNull
  public static ActivityCategoryDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that its last assigned value survives a break and
    // identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_my_shop;
      // findChildViewById searches the descendants of rootView, and its generic result is assigned
      // straight to the declared type. A view with the right id but another class fails here with
      // ClassCastException, not with the missing-id error.
      Button btnMyShop = ViewBindings.findChildViewById(rootView, id);
      if (btnMyShop == null) {
        break missingId;
      }

      id = R.id.category_details_btn_back;
      ImageView categoryDetailsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsBtnBack == null) {
        break missingId;
      }

      id = R.id.category_details_btn_cart;
      RelativeLayout categoryDetailsBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsBtnCart == null) {
        break missingId;
      }

      id = R.id.category_details_btn_refresh;
      Button categoryDetailsBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsBtnRefresh == null) {
        break missingId;
      }

      id = R.id.category_details_btn_search;
      ImageView categoryDetailsBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsBtnSearch == null) {
        break missingId;
      }

      id = R.id.category_details_btn_service;
      Button categoryDetailsBtnService = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsBtnService == null) {
        break missingId;
      }

      id = R.id.category_details_layout;
      LinearLayout categoryDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsLayout == null) {
        break missingId;
      }

      // The pager's declared type is checked only through that implicit assignment cast, the same
      // as for the platform widgets around it.
      id = R.id.category_details_shop_viewpager;
      MyViewPager categoryDetailsShopViewpager = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsShopViewpager == null) {
        break missingId;
      }

      id = R.id.category_details_tab_layout;
      FrameLayout categoryDetailsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTabLayout == null) {
        break missingId;
      }

      id = R.id.category_details_title_tab_1;
      TextView categoryDetailsTitleTab1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTitleTab1 == null) {
        break missingId;
      }

      id = R.id.category_details_title_tab_2;
      TextView categoryDetailsTitleTab2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTitleTab2 == null) {
        break missingId;
      }

      id = R.id.category_details_title_text_cart_num;
      MyBoldTextView categoryDetailsTitleTextCartNum = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTitleTextCartNum == null) {
        break missingId;
      }

      id = R.id.category_details_xrecyclerview;
      RecyclerView categoryDetailsXrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsXrecyclerview == null) {
        break missingId;
      }

      id = R.id.category_drawer_scrollview;
      NestedScrollView categoryDrawerScrollview = ViewBindings.findChildViewById(rootView, id);
      if (categoryDrawerScrollview == null) {
        break missingId;
      }

      id = R.id.category_drawer_shop_layout;
      LinearLayout categoryDrawerShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryDrawerShopLayout == null) {
        break missingId;
      }

      id = R.id.category_drawer_status_bar;
      View categoryDrawerStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryDrawerStatusBar == null) {
        break missingId;
      }

      // For example, if category_rootview is absent, id holds R.id.category_rootview when the
      // break fires, so the message names that resource rather than any earlier one.
      id = R.id.category_rootview;
      FrameLayout categoryRootview = ViewBindings.findChildViewById(rootView, id);
      if (categoryRootview == null) {
        break missingId;
      }

      id = R.id.category_status_bar;
      View categoryStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryStatusBar == null) {
        break missingId;
      }

      id = R.id.category_top_img;
      ImageView categoryTopImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryTopImg == null) {
        break missingId;
      }

      // Each check runs only after all earlier ones have passed, so this order decides which id is
      // reported when several are missing. If both the map and the drawer are absent, the message
      // names category_top_mapview, because it is looked up first.
      id = R.id.category_top_mapview;
      MapView categoryTopMapview = ViewBindings.findChildViewById(rootView, id);
      if (categoryTopMapview == null) {
        break missingId;
      }

      id = R.id.category_top_mapview_layout;
      FrameLayout categoryTopMapviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTopMapviewLayout == null) {
        break missingId;
      }

      // Typed as a plain View, so any widget class carrying this id is accepted.
      id = R.id.cc_btn_modify_address;
      View ccBtnModifyAddress = ViewBindings.findChildViewById(rootView, id);
      if (ccBtnModifyAddress == null) {
        break missingId;
      }

      id = R.id.drawer_btn_confim;
      Button drawerBtnConfim = ViewBindings.findChildViewById(rootView, id);
      if (drawerBtnConfim == null) {
        break missingId;
      }

      id = R.id.drawer_btn_reset;
      Button drawerBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (drawerBtnReset == null) {
        break missingId;
      }

      id = R.id.drawer_category_recyclerview;
      RecyclerView drawerCategoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.drawer_category_selected_tv_shop;
      TextView drawerCategorySelectedTvShop = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategorySelectedTvShop == null) {
        break missingId;
      }

      id = R.id.drawer_category_tv_shop_checked;
      TextView drawerCategoryTvShopChecked = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategoryTvShopChecked == null) {
        break missingId;
      }

      id = R.id.drawer_filter_layout_1;
      LinearLayout drawerFilterLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerFilterLayout1 == null) {
        break missingId;
      }

      id = R.id.drawer_filter_layout_1_line;
      View drawerFilterLayout1Line = ViewBindings.findChildViewById(rootView, id);
      if (drawerFilterLayout1Line == null) {
        break missingId;
      }

      id = R.id.drawer_filter_layout_2;
      LinearLayout drawerFilterLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (drawerFilterLayout2 == null) {
        break missingId;
      }

      id = R.id.drawer_filter_recyclerview_1;
      RecyclerView drawerFilterRecyclerview1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerFilterRecyclerview1 == null) {
        break missingId;
      }

      id = R.id.drawer_filter_recyclerview_2;
      RecyclerView drawerFilterRecyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (drawerFilterRecyclerview2 == null) {
        break missingId;
      }

      id = R.id.drawer_filter_tv_title_1;
      MyBoldTextView drawerFilterTvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerFilterTvTitle1 == null) {
        break missingId;
      }

      id = R.id.drawer_filter_tv_title_2;
      MyBoldTextView drawerFilterTvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (drawerFilterTvTitle2 == null) {
        break missingId;
      }

      // Any descendant with this id satisfies the lookup at any nesting depth. If several
      // descendants share the id, the first one the search finds is kept.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_nodata_layout;
      LinearLayout drawerNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerNodataLayout == null) {
        break missingId;
      }

      id = R.id.layout_service_nodata_bg;
      LinearLayout layoutServiceNodataBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceNodataBg == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout is checked only here, so a root of another type gets
      // through every lookup and then throws ClassCastException.
      return new ActivityCategoryDetailsBinding((FrameLayout) rootView, btnMyShop,
          categoryDetailsBtnBack, categoryDetailsBtnCart, categoryDetailsBtnRefresh,
          categoryDetailsBtnSearch, categoryDetailsBtnService, categoryDetailsLayout,
          categoryDetailsShopViewpager, categoryDetailsTabLayout, categoryDetailsTitleTab1,
          categoryDetailsTitleTab2, categoryDetailsTitleTextCartNum, categoryDetailsXrecyclerview,
          categoryDrawerScrollview, categoryDrawerShopLayout, categoryDrawerStatusBar,
          categoryRootview, categoryStatusBar, categoryTopImg, categoryTopMapview,
          categoryTopMapviewLayout, ccBtnModifyAddress, drawerBtnConfim, drawerBtnReset,
          drawerCategoryRecyclerview, drawerCategorySelectedTvShop, drawerCategoryTvShopChecked,
          drawerFilterLayout1, drawerFilterLayout1Line, drawerFilterLayout2,
          drawerFilterRecyclerview1, drawerFilterRecyclerview2, drawerFilterTvTitle1,
          drawerFilterTvTitle2, drawerLayout, drawerNodataLayout, layoutServiceNodataBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and itself throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
