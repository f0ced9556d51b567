/*
 * Binds the views of the activity_find_hot_history layout to typed, final fields so callers reach
 * them without calling findViewById themselves. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up each of the 47 required children by id, and only when all
 * are found does it call the private constructor, which stores them. The first child it cannot
 * find aborts binding with an exception naming that id, so a binding that is returned always has
 * every field filled. getRoot hands back the root FrameLayout for the caller to place on screen.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityFindHotHistoryBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. bind casts it to FrameLayout, so the layout's
   * outermost element must be a FrameLayout or a subclass of it. getRoot returns this same object
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is non-null once a binding exists, because bind throws before
   * construction if any lookup fails. The fields are final, so they keep pointing at the views
   * found at bind time for as long as the binding lives.
   */
  @NonNull
  public final Button btnMyShop;

  @NonNull
  public final ScrollView categoryDrawerScrollview;

  @NonNull
  public final View categoryDrawerStatusBar;

  @NonNull
  public final ImageView categoryHistoryBtnBack;

  @NonNull
  public final Button categoryHistoryBtnRefresh;

  @NonNull
  public final View categoryStatusBar;

  @NonNull
  public final Button drawerBtnConfim;

  @NonNull
  public final Button drawerBtnReset;

  @NonNull
  public final LinearLayout drawerCategoryLayout;

  @NonNull
  public final RecyclerView drawerCategoryRecyclerview;

  @NonNull
  public final TextView drawerCategorySelectedTvCategory;

  @NonNull
  public final TextView drawerCategorySelectedTvFilter;

  @NonNull
  public final TextView drawerCategorySelectedTvShop;

  @NonNull
  public final TextView drawerCategoryTvCategoryChecked;

  @NonNull
  public final TextView drawerCategoryTvFilterChecked;

  @NonNull
  public final TextView drawerCategoryTvShopChecked;

  @NonNull
  public final MyBoldTextView drawerCategoryTvTitle;

  @NonNull
  public final LinearLayout drawerFilterLayout1;

  @NonNull
  public final RecyclerView drawerFilterRecyclerview1;

  @NonNull
  public final MyBoldTextView drawerFilterTvTitle1;

  /**
   * This is a descendant of the root FrameLayout, not the root itself, because bind finds it with
   * a child lookup. Code that works on the drawer must go through this field rather than getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final View drawerLine1;

  @NonNull
  public final View drawerLine2;

  @NonNull
  public final LinearLayout drawerNodataLayout;

  @NonNull
  public final LinearLayout drawerShopLayout;

  @NonNull
  public final RecyclerView drawerShopRecyclerview;

  @NonNull
  public final MyBoldTextView drawerShopTvTitle;

  @NonNull
  public final FrameLayout layoutHistoryNodataBg;

  @NonNull
  public final TextView noServiceText2;

  @NonNull
  public final LinearLayout searchCenterLayout;

  @NonNull
  public final TextView searchEditBtnSearchHot;

  @NonNull
  public final ImageView searchEditClearHot;

  @NonNull
  public final ImageView searchEditIflyHot;

  @NonNull
  public final EditText searchEditSearchHot;

  @NonNull
  public final RecyclerView searchExtendRecyclerview;

  @NonNull
  public final RecyclerView searchHistoryInputAssociateListview;

  /**
   * Typed as the library's XRecyclerView rather than plain RecyclerView. The layout must declare
   * that class (or a subclass) under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XRecyclerView searchHistoryListView;

  @NonNull
  public final FrameLayout searchInputLayout;

  @NonNull
  public final RelativeLayout searchTabwidgetBtn4;

  @NonNull
  public final LinearLayout searchTabwidgetLayout;

  @NonNull
  public final TextView searchTabwidgetText1;

  @NonNull
  public final TextView searchTabwidgetText2;

  @NonNull
  public final TextView searchTabwidgetText3;

  @NonNull
  public final TextView searchTabwidgetText4;

  @NonNull
  public final RecyclerView searchTechRecyclerview;

  @NonNull
  public final LinearLayout searchTitleKeyLayout;

  @NonNull
  public final TextView searchTitleTvKey;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate. It
   * performs no lookups or checks and trusts bind to pass each view in its declared position.
   */
  private ActivityFindHotHistoryBinding(@NonNull FrameLayout rootView, @NonNull Button btnMyShop,
      @NonNull ScrollView categoryDrawerScrollview, @NonNull View categoryDrawerStatusBar,
      @NonNull ImageView categoryHistoryBtnBack, @NonNull Button categoryHistoryBtnRefresh,
      @NonNull View categoryStatusBar, @NonNull Button drawerBtnConfim,
      @NonNull Button drawerBtnReset, @NonNull LinearLayout drawerCategoryLayout,
      @NonNull RecyclerView drawerCategoryRecyclerview,
      @NonNull TextView drawerCategorySelectedTvCategory,
      @NonNull TextView drawerCategorySelectedTvFilter,
      @NonNull TextView drawerCategorySelectedTvShop,
      @NonNull TextView drawerCategoryTvCategoryChecked,
      @NonNull TextView drawerCategoryTvFilterChecked,
      @NonNull TextView drawerCategoryTvShopChecked, @NonNull MyBoldTextView drawerCategoryTvTitle,
      @NonNull LinearLayout drawerFilterLayout1, @NonNull RecyclerView drawerFilterRecyclerview1,
      @NonNull MyBoldTextView drawerFilterTvTitle1, @NonNull DrawerLayout drawerLayout,
      @NonNull View drawerLine1, @NonNull View drawerLine2,
      @NonNull LinearLayout drawerNodataLayout, @NonNull LinearLayout drawerShopLayout,
      @NonNull RecyclerView drawerShopRecyclerview, @NonNull MyBoldTextView drawerShopTvTitle,
      @NonNull FrameLayout layoutHistoryNodataBg, @NonNull TextView noServiceText2,
      @NonNull LinearLayout searchCenterLayout, @NonNull TextView searchEditBtnSearchHot,
      @NonNull ImageView searchEditClearHot, @NonNull ImageView searchEditIflyHot,
      @NonNull EditText searchEditSearchHot, @NonNull RecyclerView searchExtendRecyclerview,
      @NonNull RecyclerView searchHistoryInputAssociateListview,
      @NonNull XRecyclerView searchHistoryListView, @NonNull FrameLayout searchInputLayout,
      @NonNull RelativeLayout searchTabwidgetBtn4, @NonNull LinearLayout searchTabwidgetLayout,
      @NonNull TextView searchTabwidgetText1, @NonNull TextView searchTabwidgetText2,
      @NonNull TextView searchTabwidgetText3, @NonNull TextView searchTabwidgetText4,
      @NonNull RecyclerView searchTechRecyclerview, @NonNull LinearLayout searchTitleKeyLayout,
      @NonNull TextView searchTitleTvKey) {
    // Only references are stored. The views stay part of the inflated hierarchy, and the binding
    // keeps them reachable for as long as it is itself referenced.
    this.rootView = rootView;
    this.btnMyShop = btnMyShop;
    this.categoryDrawerScrollview = categoryDrawerScrollview;
    this.categoryDrawerStatusBar = categoryDrawerStatusBar;
    this.categoryHistoryBtnBack = categoryHistoryBtnBack;
    this.categoryHistoryBtnRefresh = categoryHistoryBtnRefresh;
    this.categoryStatusBar = categoryStatusBar;
    this.drawerBtnConfim = drawerBtnConfim;
    this.drawerBtnReset = drawerBtnReset;
    this.drawerCategoryLayout = drawerCategoryLayout;
    this.drawerCategoryRecyclerview = drawerCategoryRecyclerview;
    this.drawerCategorySelectedTvCategory = drawerCategorySelectedTvCategory;
    this.drawerCategorySelectedTvFilter = drawerCategorySelectedTvFilter;
    this.drawerCategorySelectedTvShop = drawerCategorySelectedTvShop;
    this.drawerCategoryTvCategoryChecked = drawerCategoryTvCategoryChecked;
    this.drawerCategoryTvFilterChecked = drawerCategoryTvFilterChecked;
    this.drawerCategoryTvShopChecked = drawerCategoryTvShopChecked;
    this.drawerCategoryTvTitle = drawerCategoryTvTitle;
    this.drawerFilterLayout1 = drawerFilterLayout1;
    this.drawerFilterRecyclerview1 = drawerFilterRecyclerview1;
    this.drawerFilterTvTitle1 = drawerFilterTvTitle1;
    this.drawerLayout = drawerLayout;
    this.drawerLine1 = drawerLine1;
    this.drawerLine2 = drawerLine2;
    this.drawerNodataLayout = drawerNodataLayout;
    this.drawerShopLayout = drawerShopLayout;
    this.drawerShopRecyclerview = drawerShopRecyclerview;
    this.drawerShopTvTitle = drawerShopTvTitle;
    this.layoutHistoryNodataBg = layoutHistoryNodataBg;
    this.noServiceText2 = noServiceText2;
    this.searchCenterLayout = searchCenterLayout;
    this.searchEditBtnSearchHot = searchEditBtnSearchHot;
    this.searchEditClearHot = searchEditClearHot;
    this.searchEditIflyHot = searchEditIflyHot;
    this.searchEditSearchHot = searchEditSearchHot;
    this.searchExtendRecyclerview = searchExtendRecyclerview;
    this.searchHistoryInputAssociateListview = searchHistoryInputAssociateListview;
    this.searchHistoryListView = searchHistoryListView;
    this.searchInputLayout = searchInputLayout;
    this.searchTabwidgetBtn4 = searchTabwidgetBtn4;
    this.searchTabwidgetLayout = searchTabwidgetLayout;
    this.searchTabwidgetText1 = searchTabwidgetText1;
    this.searchTabwidgetText2 = searchTabwidgetText2;
    this.searchTabwidgetText3 = searchTabwidgetText3;
    this.searchTabwidgetText4 = searchTabwidgetText4;
    this.searchTechRecyclerview = searchTechRecyclerview;
    this.searchTitleKeyLayout = searchTitleKeyLayout;
    this.searchTitleTvKey = searchTitleTvKey;
  }

  /**
   * Narrows the interface's View return type to FrameLayout, so callers get the root without
   * casting. It is the same object that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
   * builds no LayoutParams from the root's layout_ attributes, so the root gets params only when
   * some container later adds it.
   */
  @NonNull
  public static ActivityFindHotHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static ActivityFindHotHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. When parent is given, the inflater still uses it to build LayoutParams from the
    // root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_find_hot_history, parent, false);
    // Attaching manually after inflation keeps root pointing at the layout's top-level view
    // whether or not attachment happens, and bind needs that view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from root, so other children already in parent cannot be matched, even after
    // attaching.
    return bind(root);
  }

  /**
   * Accepts any already inflated view, not only one produced by inflate. It must be a FrameLayout
   * whose descendants carry every required id, or binding fails.
   */
  @NonNull
  public static ActivityFindHotHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the exception below. The label has the same name as the String local
    // further down, which Java allows because labels live in their own namespace.
    missingId: {
      // ViewBindings.findChildViewById skips the view it is given and searches its descendants, so
      // an id carried only by rootView itself would count as missing. The result type is inferred
      // from the assignment, so a view with this id but of another class throws ClassCastException
      // here instead of reaching the missing-view message.
      id = R.id.btn_my_shop;
      Button btnMyShop = ViewBindings.findChildViewById(rootView, id);
      if (btnMyShop == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and the first failure decides which id the error reports;
      // later lookups do not run. Example: if drawer_layout and search_title_tv_key are both
      // absent, only drawer_layout appears in the message.
      id = R.id.category_drawer_scrollview;
      ScrollView categoryDrawerScrollview = ViewBindings.findChildViewById(rootView, id);
      if (categoryDrawerScrollview == null) {
        break missingId;
      }

      id = R.id.category_drawer_status_bar;
      View categoryDrawerStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryDrawerStatusBar == null) {
        break missingId;
      }

      id = R.id.category_history_btn_back;
      ImageView categoryHistoryBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (categoryHistoryBtnBack == null) {
        break missingId;
      }

      id = R.id.category_history_btn_refresh;
      Button categoryHistoryBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (categoryHistoryBtnRefresh == null) {
        break missingId;
      }

      id = R.id.category_status_bar;
      View categoryStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryStatusBar == null) {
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

      id = R.id.drawer_category_layout;
      LinearLayout drawerCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategoryLayout == null) {
        break missingId;
      }

      id = R.id.drawer_category_recyclerview;
      RecyclerView drawerCategoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.drawer_category_selected_tv_category;
      TextView drawerCategorySelectedTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategorySelectedTvCategory == null) {
        break missingId;
      }

      id = R.id.drawer_category_selected_tv_filter;
      TextView drawerCategorySelectedTvFilter = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategorySelectedTvFilter == null) {
        break missingId;
      }

      id = R.id.drawer_category_selected_tv_shop;
      TextView drawerCategorySelectedTvShop = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategorySelectedTvShop == null) {
        break missingId;
      }

      id = R.id.drawer_category_tv_category_checked;
      TextView drawerCategoryTvCategoryChecked = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategoryTvCategoryChecked == null) {
        break missingId;
      }

      id = R.id.drawer_category_tv_filter_checked;
      TextView drawerCategoryTvFilterChecked = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategoryTvFilterChecked == null) {
        break missingId;
      }

      id = R.id.drawer_category_tv_shop_checked;
      TextView drawerCategoryTvShopChecked = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategoryTvShopChecked == null) {
        break missingId;
      }

      id = R.id.drawer_category_tv_title;
      MyBoldTextView drawerCategoryTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategoryTvTitle == null) {
        break missingId;
      }

      id = R.id.drawer_filter_layout_1;
      LinearLayout drawerFilterLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerFilterLayout1 == null) {
        break missingId;
      }

      id = R.id.drawer_filter_recyclerview_1;
      RecyclerView drawerFilterRecyclerview1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerFilterRecyclerview1 == null) {
        break missingId;
      }

      id = R.id.drawer_filter_tv_title_1;
      MyBoldTextView drawerFilterTvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerFilterTvTitle1 == null) {
        break missingId;
      }

      // Like every lookup here, this one also fails if the id exists only outside rootView's
      // subtree, for example on a sibling in the parent.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_line_1;
      View drawerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerLine1 == null) {
        break missingId;
      }

      id = R.id.drawer_line_2;
      View drawerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (drawerLine2 == null) {
        break missingId;
      }

      id = R.id.drawer_nodata_layout;
      LinearLayout drawerNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerNodataLayout == null) {
        break missingId;
      }

      id = R.id.drawer_shop_layout;
      LinearLayout drawerShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerShopLayout == null) {
        break missingId;
      }

      id = R.id.drawer_shop_recyclerview;
      RecyclerView drawerShopRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (drawerShopRecyclerview == null) {
        break missingId;
      }

      id = R.id.drawer_shop_tv_title;
      MyBoldTextView drawerShopTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerShopTvTitle == null) {
        break missingId;
      }

      id = R.id.layout_history_nodata_bg;
      FrameLayout layoutHistoryNodataBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryNodataBg == null) {
        break missingId;
      }

      id = R.id.no_service_text2;
      TextView noServiceText2 = ViewBindings.findChildViewById(rootView, id);
      if (noServiceText2 == null) {
        break missingId;
      }

      id = R.id.search_center_layout;
      LinearLayout searchCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchCenterLayout == null) {
        break missingId;
      }

      id = R.id.search_edit_btn_search_hot;
      TextView searchEditBtnSearchHot = ViewBindings.findChildViewById(rootView, id);
      if (searchEditBtnSearchHot == null) {
        break missingId;
      }

      id = R.id.search_edit_clear_hot;
      ImageView searchEditClearHot = ViewBindings.findChildViewById(rootView, id);
      if (searchEditClearHot == null) {
        break missingId;
      }

      id = R.id.search_edit_ifly_hot;
      ImageView searchEditIflyHot = ViewBindings.findChildViewById(rootView, id);
      if (searchEditIflyHot == null) {
        break missingId;
      }

      id = R.id.search_edit_search_hot;
      EditText searchEditSearchHot = ViewBindings.findChildViewById(rootView, id);
      if (searchEditSearchHot == null) {
        break missingId;
      }

      id = R.id.search_extend_recyclerview;
      RecyclerView searchExtendRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchExtendRecyclerview == null) {
        break missingId;
      }

      id = R.id.search_history_input_associate_listview;
      RecyclerView searchHistoryInputAssociateListview = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryInputAssociateListview == null) {
        break missingId;
      }

      // The resource name mixes case. The R constant is generated from the layout, so renaming the
      // id there without changing this line breaks compilation rather than failing at runtime.
      id = R.id.search_history_listView;
      XRecyclerView searchHistoryListView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryListView == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      FrameLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      // Typed as RelativeLayout, so the element with this id must be a RelativeLayout or a
      // subclass; otherwise the assignment throws ClassCastException.
      id = R.id.search_tabwidget_btn_4;
      RelativeLayout searchTabwidgetBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (searchTabwidgetBtn4 == null) {
        break missingId;
      }

      id = R.id.search_tabwidget_layout;
      LinearLayout searchTabwidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabwidgetLayout == null) {
        break missingId;
      }

      id = R.id.search_tabwidget_text_1;
      TextView searchTabwidgetText1 = ViewBindings.findChildViewById(rootView, id);
      if (searchTabwidgetText1 == null) {
        break missingId;
      }

      id = R.id.search_tabwidget_text_2;
      TextView searchTabwidgetText2 = ViewBindings.findChildViewById(rootView, id);
      if (searchTabwidgetText2 == null) {
        break missingId;
      }

      id = R.id.search_tabwidget_text_3;
      TextView searchTabwidgetText3 = ViewBindings.findChildViewById(rootView, id);
      if (searchTabwidgetText3 == null) {
        break missingId;
      }

      id = R.id.search_tabwidget_text_4;
      TextView searchTabwidgetText4 = ViewBindings.findChildViewById(rootView, id);
      if (searchTabwidgetText4 == null) {
        break missingId;
      }

      id = R.id.search_tech_recyclerview;
      RecyclerView searchTechRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchTechRecyclerview == null) {
        break missingId;
      }

      id = R.id.search_title_key_layout;
      LinearLayout searchTitleKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleKeyLayout == null) {
        break missingId;
      }

      id = R.id.search_title_tv_key;
      TextView searchTitleTvKey = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleTvKey == null) {
        break missingId;
      }

      // Reached only when all 47 lookups have succeeded. The cast throws ClassCastException if
      // rootView is not a FrameLayout. Arguments must follow the constructor's parameter order,
      // and since many share a type, such as the TextViews and RecyclerViews, a swapped pair would
      // compile and bind the wrong view.
      return new ActivityFindHotHistoryBinding((FrameLayout) rootView, btnMyShop,
          categoryDrawerScrollview, categoryDrawerStatusBar, categoryHistoryBtnBack,
          categoryHistoryBtnRefresh, categoryStatusBar, drawerBtnConfim, drawerBtnReset,
          drawerCategoryLayout, drawerCategoryRecyclerview, drawerCategorySelectedTvCategory,
          drawerCategorySelectedTvFilter, drawerCategorySelectedTvShop,
          drawerCategoryTvCategoryChecked, drawerCategoryTvFilterChecked,
          drawerCategoryTvShopChecked, drawerCategoryTvTitle, drawerFilterLayout1,
          drawerFilterRecyclerview1, drawerFilterTvTitle1, drawerLayout, drawerLine1, drawerLine2,
          drawerNodataLayout, drawerShopLayout, drawerShopRecyclerview, drawerShopTvTitle,
          layoutHistoryNodataBg, noServiceText2, searchCenterLayout, searchEditBtnSearchHot,
          searchEditClearHot, searchEditIflyHot, searchEditSearchHot, searchExtendRecyclerview,
          searchHistoryInputAssociateListview, searchHistoryListView, searchInputLayout,
          searchTabwidgetBtn4, searchTabwidgetLayout, searchTabwidgetText1, searchTabwidgetText2,
          searchTabwidgetText3, searchTabwidgetText4, searchTechRecyclerview, searchTitleKeyLayout,
          searchTitleTvKey);
    }
    // Reached only through a break, so id still holds the constant of the lookup that failed.
    // getResourceName turns it into the package:type/entry form, so a missing drawer_layout yields
    // a message ending in id/drawer_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as NullPointerException even though nothing was dereferenced. A
    // caller that wants to recover from a layout that lacks a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
