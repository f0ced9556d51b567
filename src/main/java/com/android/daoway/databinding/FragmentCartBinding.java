/*
 * Holds typed references to the views of the fragment_cart layout so callers reach each one
 * through a final field instead of repeated id lookups. A caller either uses an inflate overload,
 * which builds the tree and hands its root to bind, or calls bind on a tree it already holds. bind
 * looks up every required child by id in a fixed order and fails on the first one that is absent.
 * Only when all lookups pass does it call the private constructor, so a finished instance never
 * holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.CenterDrawableTextView;
import com.android.view.MyFlexibleListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Every field is final and set once by the constructor, so an instance keeps pointing at the same
 * views for its whole life.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which is what the ViewBinding interface requires;
   * its LinearLayout type rests on the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cartBack;

  @NonNull
  public final TextView cartBtnClear;

  @NonNull
  public final Button cartNoGoodsShopping;

  @NonNull
  public final ImageView collectionBtnClear;

  @NonNull
  public final ImageView collectionBtnSetNotify;

  /**
   * The declared type must match the element in the layout: bind assigns the generic lookup result
   * to a local of this type, so a mismatch throws ClassCastException there rather than yielding
   * null.
   */
  @NonNull
  public final MyFlexibleListView fragmentCartListview;

  @NonNull
  public final LinearLayout fragmentCartNullLayout;

  @NonNull
  public final FrameLayout myCartLayout;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View myCartStatusBar;

  @NonNull
  public final TextView myCartTitleTab1;

  @NonNull
  public final TextView myCartTitleTab2;

  @NonNull
  public final TextView myCollectionBtnTab1;

  @NonNull
  public final TextView myCollectionBtnTab2;

  @NonNull
  public final TextView myCollectionBtnTab3;

  @NonNull
  public final LinearLayout myCollectionLayout;

  @NonNull
  public final XRecyclerView myCollectionLayoutContent;

  @NonNull
  public final RelativeLayout myCollectionLayoutTab1;

  @NonNull
  public final RelativeLayout myCollectionLayoutTab2;

  @NonNull
  public final RelativeLayout myCollectionLayoutTab3;

  @NonNull
  public final TextView myCollectionNoDataTv;

  @NonNull
  public final LinearLayout myCollectionNodataLayout;

  @NonNull
  public final View myCollectionNoticeFloatClose;

  @NonNull
  public final FrameLayout myCollectionNoticeFloatLayout;

  @NonNull
  public final CenterDrawableTextView myCollectionTechBtnTag1;

  @NonNull
  public final CenterDrawableTextView myCollectionTechBtnTag2;

  @NonNull
  public final CenterDrawableTextView myCollectionTechBtnTag3;

  @NonNull
  public final CenterDrawableTextView myCollectionTechBtnTag4;

  @NonNull
  public final SwipeRecyclerView myCollectionTechListview;

  @NonNull
  public final LinearLayout myCollectionTechTagLayout;

  /**
   * Private, so bind is the only way to build an instance; it receives views that bind has already
   * checked for null and stores them as given.
   */
  private FragmentCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView cartBack,
      @NonNull TextView cartBtnClear, @NonNull Button cartNoGoodsShopping,
      @NonNull ImageView collectionBtnClear, @NonNull ImageView collectionBtnSetNotify,
      @NonNull MyFlexibleListView fragmentCartListview, @NonNull LinearLayout fragmentCartNullLayout,
      @NonNull FrameLayout myCartLayout, @NonNull View myCartStatusBar,
      @NonNull TextView myCartTitleTab1, @NonNull TextView myCartTitleTab2,
      @NonNull TextView myCollectionBtnTab1, @NonNull TextView myCollectionBtnTab2,
      @NonNull TextView myCollectionBtnTab3, @NonNull LinearLayout myCollectionLayout,
      @NonNull XRecyclerView myCollectionLayoutContent,
      @NonNull RelativeLayout myCollectionLayoutTab1,
      @NonNull RelativeLayout myCollectionLayoutTab2,
      @NonNull RelativeLayout myCollectionLayoutTab3, @NonNull TextView myCollectionNoDataTv,
      @NonNull LinearLayout myCollectionNodataLayout,
      @NonNull View myCollectionNoticeFloatClose,
      @NonNull FrameLayout myCollectionNoticeFloatLayout,
      @NonNull CenterDrawableTextView myCollectionTechBtnTag1,
      @NonNull CenterDrawableTextView myCollectionTechBtnTag2,
      @NonNull CenterDrawableTextView myCollectionTechBtnTag3,
      @NonNull CenterDrawableTextView myCollectionTechBtnTag4,
      @NonNull SwipeRecyclerView myCollectionTechListview,
      @NonNull LinearLayout myCollectionTechTagLayout) {
    this.rootView = rootView;
    this.cartBack = cartBack;
    this.cartBtnClear = cartBtnClear;
    this.cartNoGoodsShopping = cartNoGoodsShopping;
    this.collectionBtnClear = collectionBtnClear;
    this.collectionBtnSetNotify = collectionBtnSetNotify;
    this.fragmentCartListview = fragmentCartListview;
    this.fragmentCartNullLayout = fragmentCartNullLayout;
    this.myCartLayout = myCartLayout;
    this.myCartStatusBar = myCartStatusBar;
    this.myCartTitleTab1 = myCartTitleTab1;
    this.myCartTitleTab2 = myCartTitleTab2;
    this.myCollectionBtnTab1 = myCollectionBtnTab1;
    this.myCollectionBtnTab2 = myCollectionBtnTab2;
    this.myCollectionBtnTab3 = myCollectionBtnTab3;
    this.myCollectionLayout = myCollectionLayout;
    this.myCollectionLayoutContent = myCollectionLayoutContent;
    this.myCollectionLayoutTab1 = myCollectionLayoutTab1;
    this.myCollectionLayoutTab2 = myCollectionLayoutTab2;
    this.myCollectionLayoutTab3 = myCollectionLayoutTab3;
    this.myCollectionNoDataTv = myCollectionNoDataTv;
    this.myCollectionNodataLayout = myCollectionNodataLayout;
    this.myCollectionNoticeFloatClose = myCollectionNoticeFloatClose;
    this.myCollectionNoticeFloatLayout = myCollectionNoticeFloatLayout;
    this.myCollectionTechBtnTag1 = myCollectionTechBtnTag1;
    this.myCollectionTechBtnTag2 = myCollectionTechBtnTag2;
    this.myCollectionTechBtnTag3 = myCollectionTechBtnTag3;
    this.myCollectionTechBtnTag4 = myCollectionTechBtnTag4;
    this.myCollectionTechListview = myCollectionTechListview;
    this.myCollectionTechTagLayout = myCollectionTechTagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view bind was given, not a new or copied tree.
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when the caller wants attaching. The parent is still given so that
    // LayoutInflater can build layout params that suit it. Attaching is done by hand below, so
    // bind receives the inflated root itself rather than the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found. The block can only end through the return, so the code after the block runs only
    // after a break.
    missingId: {
      id = R.id.cart_back;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view carries the id.
      ImageView cartBack = ViewBindings.findChildViewById(rootView, id);
      if (cartBack == null) {
        break missingId;
      }

      // If cart_back was found but this lookup fails, id still holds R.id.cart_btn_clear when the
      // break fires, and the error message names that id.
      id = R.id.cart_btn_clear;
      TextView cartBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (cartBtnClear == null) {
        break missingId;
      }

      // The order of the steps only decides which id is reported when several views are absent,
      // because the first failure ends the search.
      id = R.id.cart_no_goods_shopping;
      Button cartNoGoodsShopping = ViewBindings.findChildViewById(rootView, id);
      if (cartNoGoodsShopping == null) {
        break missingId;
      }

      id = R.id.collection_btn_clear;
      ImageView collectionBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (collectionBtnClear == null) {
        break missingId;
      }

      id = R.id.collection_btn_set_notify;
      ImageView collectionBtnSetNotify = ViewBindings.findChildViewById(rootView, id);
      if (collectionBtnSetNotify == null) {
        break missingId;
      }

      id = R.id.fragment_cart_listview;
      MyFlexibleListView fragmentCartListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartListview == null) {
        break missingId;
      }

      id = R.id.fragment_cart_null_layout;
      LinearLayout fragmentCartNullLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartNullLayout == null) {
        break missingId;
      }

      id = R.id.my_cart_layout;
      FrameLayout myCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCartLayout == null) {
        break missingId;
      }

      id = R.id.my_cart_status_bar;
      View myCartStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (myCartStatusBar == null) {
        break missingId;
      }

      id = R.id.my_cart_title_tab_1;
      TextView myCartTitleTab1 = ViewBindings.findChildViewById(rootView, id);
      if (myCartTitleTab1 == null) {
        break missingId;
      }

      id = R.id.my_cart_title_tab_2;
      TextView myCartTitleTab2 = ViewBindings.findChildViewById(rootView, id);
      if (myCartTitleTab2 == null) {
        break missingId;
      }

      id = R.id.my_collection_btn_tab1;
      TextView myCollectionBtnTab1 = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionBtnTab1 == null) {
        break missingId;
      }

      id = R.id.my_collection_btn_tab2;
      TextView myCollectionBtnTab2 = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionBtnTab2 == null) {
        break missingId;
      }

      id = R.id.my_collection_btn_tab3;
      TextView myCollectionBtnTab3 = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionBtnTab3 == null) {
        break missingId;
      }

      id = R.id.my_collection_layout;
      LinearLayout myCollectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionLayout == null) {
        break missingId;
      }

      id = R.id.my_collection_layout_content;
      XRecyclerView myCollectionLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionLayoutContent == null) {
        break missingId;
      }

      id = R.id.my_collection_layout_tab1;
      RelativeLayout myCollectionLayoutTab1 = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionLayoutTab1 == null) {
        break missingId;
      }

      id = R.id.my_collection_layout_tab2;
      RelativeLayout myCollectionLayoutTab2 = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionLayoutTab2 == null) {
        break missingId;
      }

      id = R.id.my_collection_layout_tab3;
      RelativeLayout myCollectionLayoutTab3 = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionLayoutTab3 == null) {
        break missingId;
      }

      id = R.id.my_collection_no_data_tv;
      TextView myCollectionNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionNoDataTv == null) {
        break missingId;
      }

      id = R.id.my_collection_nodata_layout;
      LinearLayout myCollectionNodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionNodataLayout == null) {
        break missingId;
      }

      id = R.id.my_collection_notice_float_close;
      View myCollectionNoticeFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionNoticeFloatClose == null) {
        break missingId;
      }

      id = R.id.my_collection_notice_float_layout;
      FrameLayout myCollectionNoticeFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionNoticeFloatLayout == null) {
        break missingId;
      }

      id = R.id.my_collection_tech_btn_tag_1;
      CenterDrawableTextView myCollectionTechBtnTag1 = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionTechBtnTag1 == null) {
        break missingId;
      }

      id = R.id.my_collection_tech_btn_tag_2;
      CenterDrawableTextView myCollectionTechBtnTag2 = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionTechBtnTag2 == null) {
        break missingId;
      }

      id = R.id.my_collection_tech_btn_tag_3;
      CenterDrawableTextView myCollectionTechBtnTag3 = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionTechBtnTag3 == null) {
        break missingId;
      }

      id = R.id.my_collection_tech_btn_tag_4;
      CenterDrawableTextView myCollectionTechBtnTag4 = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionTechBtnTag4 == null) {
        break missingId;
      }

      id = R.id.my_collection_tech_listview;
      SwipeRecyclerView myCollectionTechListview = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionTechListview == null) {
        break missingId;
      }

      // This is the last required lookup; getting past it means all 29 children were found.
      id = R.id.my_collection_tech_tag_layout;
      LinearLayout myCollectionTechTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCollectionTechTagLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root would throw
      // ClassCastException here, after every lookup has already passed.
      return new FragmentCartBinding((LinearLayout) rootView, cartBack, cartBtnClear,
          cartNoGoodsShopping, collectionBtnClear, collectionBtnSetNotify, fragmentCartListview,
          fragmentCartNullLayout, myCartLayout, myCartStatusBar, myCartTitleTab1, myCartTitleTab2,
          myCollectionBtnTab1, myCollectionBtnTab2, myCollectionBtnTab3, myCollectionLayout,
          myCollectionLayoutContent, myCollectionLayoutTab1, myCollectionLayoutTab2,
          myCollectionLayoutTab3, myCollectionNoDataTv, myCollectionNodataLayout,
          myCollectionNoticeFloatClose, myCollectionNoticeFloatLayout, myCollectionTechBtnTag1,
          myCollectionTechBtnTag2, myCollectionTechBtnTag3, myCollectionTechBtnTag4,
          myCollectionTechListview, myCollectionTechTagLayout);
    }
    // getResourceName gives the full package:type/entry form, so a missing cart_btn_clear is
    // reported with a name ending in id/cart_btn_clear.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying that name, so a caller that catches
    // that type also catches a layout lacking a required view; no binding is returned on this
    // path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
