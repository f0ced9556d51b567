/*
 * Turns the activity_vip_price_list layout into a holder of typed view references: the FrameLayout
 * root plus 32 descendants, among them a DrawerLayout, three RecyclerViews, an XRecyclerView, two
 * Buttons and many TextViews. Control runs from either inflate overload into bind, which resolves
 * every id against the root in a fixed order and only then calls the private constructor. The
 * fields are final and set once, so a binding is either fully populated or never created, with no
 * later lookup and no shared mutable state.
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

public final class ActivityVipPriceListBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts whatever view it receives to FrameLayout and stores
   * that same object here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ScrollView categoryDrawerScrollview;

  /**
   * Declared as plain View, so the element with this id may be any View type; the same holds for
   * drawerLine1 and drawerLine2.
   */
  @NonNull
  public final View categoryDrawerStatusBar;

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
  public final LinearLayout drawerFilterLayout1;

  @NonNull
  public final RecyclerView drawerFilterRecyclerview1;

  /**
   * Typed as MyBoldTextView, so the element with id drawer_filter_tv_title_1 must be that class or
   * a subclass. Any other type makes bind throw ClassCastException when the lookup result is
   * assigned.
   */
  @NonNull
  public final MyBoldTextView drawerFilterTvTitle1;

  /**
   * Found with findChildViewById, which searches the root's children and their descendants but
   * never the root itself. This DrawerLayout therefore sits somewhere below the FrameLayout rather
   * than being the root.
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
  public final LinearLayout nodataLayout;

  @NonNull
  public final TextView nodataTv;

  @NonNull
  public final ImageView vplBtnBack;

  /**
   * Same type rule as drawerFilterTvTitle1: the vpl_listview element must be an XRecyclerView or a
   * subclass of it.
   */
  @NonNull
  public final XRecyclerView vplListview;

  @NonNull
  public final RelativeLayout vplTabwidgetBtn4;

  @NonNull
  public final TextView vplTabwidgetText1;

  @NonNull
  public final TextView vplTabwidgetText2;

  @NonNull
  public final TextView vplTabwidgetText3;

  @NonNull
  public final TextView vplTabwidgetText4;

  @NonNull
  public final TextView vplTvTitle;

  /**
   * Private, so instances come only from bind, which passes views already checked for null; the
   * constructor itself only copies the references.
   */
  private ActivityVipPriceListBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ScrollView categoryDrawerScrollview,
      @NonNull View categoryDrawerStatusBar, @NonNull Button drawerBtnConfim,
      @NonNull Button drawerBtnReset, @NonNull LinearLayout drawerCategoryLayout,
      @NonNull RecyclerView drawerCategoryRecyclerview,
      @NonNull TextView drawerCategorySelectedTvCategory,
      @NonNull TextView drawerCategorySelectedTvFilter,
      @NonNull TextView drawerCategorySelectedTvShop,
      @NonNull TextView drawerCategoryTvCategoryChecked,
      @NonNull TextView drawerCategoryTvFilterChecked,
      @NonNull TextView drawerCategoryTvShopChecked, @NonNull LinearLayout drawerFilterLayout1,
      @NonNull RecyclerView drawerFilterRecyclerview1,
      @NonNull MyBoldTextView drawerFilterTvTitle1, @NonNull DrawerLayout drawerLayout,
      @NonNull View drawerLine1, @NonNull View drawerLine2,
      @NonNull LinearLayout drawerNodataLayout, @NonNull LinearLayout drawerShopLayout,
      @NonNull RecyclerView drawerShopRecyclerview, @NonNull LinearLayout nodataLayout,
      @NonNull TextView nodataTv, @NonNull ImageView vplBtnBack,
      @NonNull XRecyclerView vplListview, @NonNull RelativeLayout vplTabwidgetBtn4,
      @NonNull TextView vplTabwidgetText1, @NonNull TextView vplTabwidgetText2,
      @NonNull TextView vplTabwidgetText3, @NonNull TextView vplTabwidgetText4,
      @NonNull TextView vplTvTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.categoryDrawerScrollview = categoryDrawerScrollview;
    this.categoryDrawerStatusBar = categoryDrawerStatusBar;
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
    this.drawerFilterLayout1 = drawerFilterLayout1;
    this.drawerFilterRecyclerview1 = drawerFilterRecyclerview1;
    this.drawerFilterTvTitle1 = drawerFilterTvTitle1;
    this.drawerLayout = drawerLayout;
    this.drawerLine1 = drawerLine1;
    this.drawerLine2 = drawerLine2;
    this.drawerNodataLayout = drawerNodataLayout;
    this.drawerShopLayout = drawerShopLayout;
    this.drawerShopRecyclerview = drawerShopRecyclerview;
    this.nodataLayout = nodataLayout;
    this.nodataTv = nodataTv;
    this.vplBtnBack = vplBtnBack;
    this.vplListview = vplListview;
    this.vplTabwidgetBtn4 = vplTabwidgetBtn4;
    this.vplTabwidgetText1 = vplTabwidgetText1;
    this.vplTabwidgetText2 = vplTabwidgetText2;
    this.vplTabwidgetText3 = vplTabwidgetText3;
    this.vplTabwidgetText4 = vplTabwidgetText4;
    this.vplTvTitle = vplTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers can use
    // FrameLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityVipPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. With no parent, the inflater cannot generate LayoutParams
    // for the root, so the root's layout_ attributes from XML are not turned into params, and the
    // returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies LayoutParams for the root, and the inflater returns the layout root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_vip_price_list, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent. With a null parent, addView is called on null and throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 32 ids under rootView one by one and returns a binding only if every lookup finds
   * a view. If several are absent, the order below decides which one is reported: with both
   * drawer_line_1 and nodata_tv missing, the block breaks at drawer_line_1 and the message names
   * that id. Each result is also cast to its declared type on assignment, so a view of the wrong
   * class throws ClassCastException instead.
   */
  @NonNull
  public static ActivityVipPriceListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // id is set before each lookup, not after, so that after a break it still holds the id of
      // the lookup that failed.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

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

      // nodata_layout and drawer_nodata_layout are separate ids, so each is looked up and required
      // on its own.
      id = R.id.nodata_layout;
      LinearLayout nodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (nodataLayout == null) {
        break missingId;
      }

      id = R.id.nodata_tv;
      TextView nodataTv = ViewBindings.findChildViewById(rootView, id);
      if (nodataTv == null) {
        break missingId;
      }

      id = R.id.vpl_btn_back;
      ImageView vplBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vplBtnBack == null) {
        break missingId;
      }

      id = R.id.vpl_listview;
      XRecyclerView vplListview = ViewBindings.findChildViewById(rootView, id);
      if (vplListview == null) {
        break missingId;
      }

      id = R.id.vpl_tabwidget_btn_4;
      RelativeLayout vplTabwidgetBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (vplTabwidgetBtn4 == null) {
        break missingId;
      }

      id = R.id.vpl_tabwidget_text_1;
      TextView vplTabwidgetText1 = ViewBindings.findChildViewById(rootView, id);
      if (vplTabwidgetText1 == null) {
        break missingId;
      }

      id = R.id.vpl_tabwidget_text_2;
      TextView vplTabwidgetText2 = ViewBindings.findChildViewById(rootView, id);
      if (vplTabwidgetText2 == null) {
        break missingId;
      }

      id = R.id.vpl_tabwidget_text_3;
      TextView vplTabwidgetText3 = ViewBindings.findChildViewById(rootView, id);
      if (vplTabwidgetText3 == null) {
        break missingId;
      }

      id = R.id.vpl_tabwidget_text_4;
      TextView vplTabwidgetText4 = ViewBindings.findChildViewById(rootView, id);
      if (vplTabwidgetText4 == null) {
        break missingId;
      }

      id = R.id.vpl_tv_title;
      TextView vplTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (vplTvTitle == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The FrameLayout cast comes last, so a root of
      // another type yields ClassCastException here, and only after every child was found.
      return new ActivityVipPriceListBinding((FrameLayout) rootView, appTitleLayout,
          categoryDrawerScrollview, categoryDrawerStatusBar, drawerBtnConfim, drawerBtnReset,
          drawerCategoryLayout, drawerCategoryRecyclerview, drawerCategorySelectedTvCategory,
          drawerCategorySelectedTvFilter, drawerCategorySelectedTvShop,
          drawerCategoryTvCategoryChecked, drawerCategoryTvFilterChecked,
          drawerCategoryTvShopChecked, drawerFilterLayout1, drawerFilterRecyclerview1,
          drawerFilterTvTitle1, drawerLayout, drawerLine1, drawerLine2, drawerNodataLayout,
          drawerShopLayout, drawerShopRecyclerview, nodataLayout, nodataTv, vplBtnBack, vplListview,
          vplTabwidgetBtn4, vplTabwidgetText1, vplTabwidgetText2, vplTabwidgetText3,
          vplTabwidgetText4, vplTvTitle);
    }
    // getResourceName turns the numeric id into the full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is not known to the resources of rootView's
    // context.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare no exceptions. In the case
    // traced above, the message ends with id/drawer_line_1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
