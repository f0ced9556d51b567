/*
 * Binds the fragment_appoint_technician layout by taking a root LinearLayout, from inflate or from
 * the caller, looking up twenty-nine child views by id and keeping each in a public final field.
 * Both inflate overloads pass their result to bind, which checks the ids one at a time in a fixed
 * order. It builds the holder only when every lookup succeeds. The first absent id ends the search
 * and becomes the message of a NullPointerException, so a holder never carries a null field.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.CenterDrawableTextView;
import com.android.view.MyBoldTextView;
import com.baidu.mapapi.map.MapView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class FragmentAppointTechnicianBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters and bind's lookups all follow the same alphabetical order of
   * ids. A new view needs a field, a parameter, an assignment, a lookup and a constructor
   * argument, with the two argument lists kept aligned.
   */
  @NonNull
  public final ImageView appointTechnicianBtnChat;

  @NonNull
  public final ImageView appointTechnicianBtnJoin;

  /**
   * Declared as ImageButton, unlike the ImageView fields around it, so the layout must use that
   * class or a subclass for this id.
   */
  @NonNull
  public final ImageButton appointTechnicianBtnLocation;

  @NonNull
  public final LinearLayout appointTechnicianBtnModeLayout;

  @NonNull
  public final ImageView appointTechnicianBtnSearch;

  @NonNull
  public final ImageView appointTechnicianFavoriteNotify;

  @NonNull
  public final LinearLayout appointTechnicianListLayout;

  /**
   * The first tab is a FrameLayout, the second and third are TextViews and the fourth is a
   * CenterDrawableTextView. Code that handles the four tabs alike can only rely on what View
   * offers.
   */
  @NonNull
  public final FrameLayout appointTechnicianListTabBtn1;

  @NonNull
  public final TextView appointTechnicianListTabBtn2;

  @NonNull
  public final TextView appointTechnicianListTabBtn3;

  @NonNull
  public final CenterDrawableTextView appointTechnicianListTabBtn4;

  @NonNull
  public final LinearLayout appointTechnicianListTabLayout;

  @NonNull
  public final TextView appointTechnicianListTabTv1;

  /**
   * A plain RecyclerView, whereas myOrderListOrders below is an XRecyclerView; the two need the
   * API of their own class.
   */
  @NonNull
  public final RecyclerView appointTechnicianTabRecyclerview;

  @NonNull
  public final TextView appointTechnicianTitleTextUnreadMsg;

  /**
   * Typed as plain View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View categoryDetailsTagLine1;

  @NonNull
  public final LinearLayout homeBtnSelectCity;

  @NonNull
  public final MyBoldTextView homeSelectCityText;

  /**
   * The MapView from com.baidu.mapapi.map, bound like any other child; nothing in this holder
   * forwards lifecycle calls to it.
   */
  @NonNull
  public final MapView locationMapview;

  @NonNull
  public final Button myOrderBtnRefresh;

  @NonNull
  public final ImageView myOrderImageChat;

  @NonNull
  public final LinearLayout myOrderLayoutConnectionErrorBg;

  /**
   * Declared as XRecyclerView, so the layout must declare that class or a subclass for
   * my_order_list_orders.
   */
  @NonNull
  public final XRecyclerView myOrderListOrders;

  @NonNull
  public final TextView myOrderTvChangeList;

  @NonNull
  public final TextView myOrderTvChangeMap;

  @NonNull
  public final ImageView nodataBtn;

  @NonNull
  public final LinearLayout nodataLayout;

  @NonNull
  public final TextView nodataTv;

  /**
   * Plain View like categoryDetailsTagLine1, so any view type is accepted.
   */
  @NonNull
  public final View orderMystatusbarBg;

  /**
   * Private, so instances come only from bind, which passes non-null views in exactly this order.
   * Two adjacent parameters of the same type could be swapped without any compile error.
   */
  private FragmentAppointTechnicianBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appointTechnicianBtnChat, @NonNull ImageView appointTechnicianBtnJoin,
      @NonNull ImageButton appointTechnicianBtnLocation,
      @NonNull LinearLayout appointTechnicianBtnModeLayout,
      @NonNull ImageView appointTechnicianBtnSearch,
      @NonNull ImageView appointTechnicianFavoriteNotify,
      @NonNull LinearLayout appointTechnicianListLayout,
      @NonNull FrameLayout appointTechnicianListTabBtn1,
      @NonNull TextView appointTechnicianListTabBtn2,
      @NonNull TextView appointTechnicianListTabBtn3,
      @NonNull CenterDrawableTextView appointTechnicianListTabBtn4,
      @NonNull LinearLayout appointTechnicianListTabLayout,
      @NonNull TextView appointTechnicianListTabTv1,
      @NonNull RecyclerView appointTechnicianTabRecyclerview,
      @NonNull TextView appointTechnicianTitleTextUnreadMsg,
      @NonNull View categoryDetailsTagLine1, @NonNull LinearLayout homeBtnSelectCity,
      @NonNull MyBoldTextView homeSelectCityText, @NonNull MapView locationMapview,
      @NonNull Button myOrderBtnRefresh, @NonNull ImageView myOrderImageChat,
      @NonNull LinearLayout myOrderLayoutConnectionErrorBg,
      @NonNull XRecyclerView myOrderListOrders, @NonNull TextView myOrderTvChangeList,
      @NonNull TextView myOrderTvChangeMap, @NonNull ImageView nodataBtn,
      @NonNull LinearLayout nodataLayout, @NonNull TextView nodataTv,
      @NonNull View orderMystatusbarBg) {
    this.rootView = rootView;
    this.appointTechnicianBtnChat = appointTechnicianBtnChat;
    this.appointTechnicianBtnJoin = appointTechnicianBtnJoin;
    this.appointTechnicianBtnLocation = appointTechnicianBtnLocation;
    this.appointTechnicianBtnModeLayout = appointTechnicianBtnModeLayout;
    this.appointTechnicianBtnSearch = appointTechnicianBtnSearch;
    this.appointTechnicianFavoriteNotify = appointTechnicianFavoriteNotify;
    this.appointTechnicianListLayout = appointTechnicianListLayout;
    this.appointTechnicianListTabBtn1 = appointTechnicianListTabBtn1;
    this.appointTechnicianListTabBtn2 = appointTechnicianListTabBtn2;
    this.appointTechnicianListTabBtn3 = appointTechnicianListTabBtn3;
    this.appointTechnicianListTabBtn4 = appointTechnicianListTabBtn4;
    this.appointTechnicianListTabLayout = appointTechnicianListTabLayout;
    this.appointTechnicianListTabTv1 = appointTechnicianListTabTv1;
    this.appointTechnicianTabRecyclerview = appointTechnicianTabRecyclerview;
    this.appointTechnicianTitleTextUnreadMsg = appointTechnicianTitleTextUnreadMsg;
    this.categoryDetailsTagLine1 = categoryDetailsTagLine1;
    this.homeBtnSelectCity = homeBtnSelectCity;
    this.homeSelectCityText = homeSelectCityText;
    this.locationMapview = locationMapview;
    this.myOrderBtnRefresh = myOrderBtnRefresh;
    this.myOrderImageChat = myOrderImageChat;
    this.myOrderLayoutConnectionErrorBg = myOrderLayoutConnectionErrorBg;
    this.myOrderListOrders = myOrderListOrders;
    this.myOrderTvChangeList = myOrderTvChangeList;
    this.myOrderTvChangeMap = myOrderTvChangeMap;
    this.nodataBtn = nodataBtn;
    this.nodataLayout = nodataLayout;
    this.nodataTv = nodataTv;
    this.orderMystatusbarBg = orderMystatusbarBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The top-level view of the layout, for example what a fragment returns as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentAppointTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the step below.
    View root = inflater.inflate(R.layout.fragment_appoint_technician, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView, before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups search inside root, so attaching first does not change what bind finds.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere as long as its root is a LinearLayout holding all
   * twenty-nine ids. A different root class makes the final cast throw ClassCastException.
   */
  @NonNull
  public static FragmentAppointTechnicianBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so after a break id holds the id that was not
      // found.
      id = R.id.appoint_technician_btn_chat;
      // The generic lookup is cast by the assignment: a view with this id that is not an ImageView
      // throws ClassCastException instead of breaking out.
      ImageView appointTechnicianBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianBtnChat == null) {
        break missingId;
      }

      id = R.id.appoint_technician_btn_join;
      ImageView appointTechnicianBtnJoin = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianBtnJoin == null) {
        break missingId;
      }

      id = R.id.appoint_technician_btn_location;
      ImageButton appointTechnicianBtnLocation = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianBtnLocation == null) {
        break missingId;
      }

      id = R.id.appoint_technician_btn_mode_layout;
      LinearLayout appointTechnicianBtnModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianBtnModeLayout == null) {
        break missingId;
      }

      id = R.id.appoint_technician_btn_search;
      ImageView appointTechnicianBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianBtnSearch == null) {
        break missingId;
      }

      id = R.id.appoint_technician_favorite_notify;
      ImageView appointTechnicianFavoriteNotify = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianFavoriteNotify == null) {
        break missingId;
      }

      id = R.id.appoint_technician_list_layout;
      LinearLayout appointTechnicianListLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianListLayout == null) {
        break missingId;
      }

      id = R.id.appoint_technician_list_tab_btn1;
      FrameLayout appointTechnicianListTabBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianListTabBtn1 == null) {
        break missingId;
      }

      id = R.id.appoint_technician_list_tab_btn2;
      TextView appointTechnicianListTabBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianListTabBtn2 == null) {
        break missingId;
      }

      id = R.id.appoint_technician_list_tab_btn3;
      TextView appointTechnicianListTabBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianListTabBtn3 == null) {
        break missingId;
      }

      id = R.id.appoint_technician_list_tab_btn4;
      // CenterDrawableTextView comes from com.android.view and must match the class named in the
      // layout.
      CenterDrawableTextView appointTechnicianListTabBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianListTabBtn4 == null) {
        break missingId;
      }

      id = R.id.appoint_technician_list_tab_layout;
      LinearLayout appointTechnicianListTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianListTabLayout == null) {
        break missingId;
      }

      // This id carries an underscore before the 1, unlike the tab_btn ids, and it must be spelled
      // that way in the layout.
      id = R.id.appoint_technician_list_tab_tv_1;
      TextView appointTechnicianListTabTv1 = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianListTabTv1 == null) {
        break missingId;
      }

      id = R.id.appoint_technician_tab_recyclerview;
      RecyclerView appointTechnicianTabRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianTabRecyclerview == null) {
        break missingId;
      }

      id = R.id.appoint_technician_title_text_unread_msg;
      TextView appointTechnicianTitleTextUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (appointTechnicianTitleTextUnreadMsg == null) {
        break missingId;
      }

      id = R.id.category_details_tag_line_1;
      View categoryDetailsTagLine1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetailsTagLine1 == null) {
        break missingId;
      }

      id = R.id.home_btn_select_city;
      LinearLayout homeBtnSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (homeBtnSelectCity == null) {
        break missingId;
      }

      id = R.id.home_select_city_text;
      MyBoldTextView homeSelectCityText = ViewBindings.findChildViewById(rootView, id);
      if (homeSelectCityText == null) {
        break missingId;
      }

      id = R.id.location_mapview;
      // The same lookup that serves plain widgets also serves the map view.
      MapView locationMapview = ViewBindings.findChildViewById(rootView, id);
      if (locationMapview == null) {
        break missingId;
      }

      id = R.id.my_order_btn_refresh;
      Button myOrderBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (myOrderBtnRefresh == null) {
        break missingId;
      }

      id = R.id.my_order_image_chat;
      ImageView myOrderImageChat = ViewBindings.findChildViewById(rootView, id);
      if (myOrderImageChat == null) {
        break missingId;
      }

      id = R.id.my_order_layout_connection_error_bg;
      LinearLayout myOrderLayoutConnectionErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (myOrderLayoutConnectionErrorBg == null) {
        break missingId;
      }

      id = R.id.my_order_list_orders;
      // Also a RecyclerView subclass, but the assignment casts to XRecyclerView, so a plain
      // RecyclerView with this id fails.
      XRecyclerView myOrderListOrders = ViewBindings.findChildViewById(rootView, id);
      if (myOrderListOrders == null) {
        break missingId;
      }

      id = R.id.my_order_tv_change_list;
      TextView myOrderTvChangeList = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTvChangeList == null) {
        break missingId;
      }

      id = R.id.my_order_tv_change_map;
      TextView myOrderTvChangeMap = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTvChangeMap == null) {
        break missingId;
      }

      id = R.id.nodata_btn;
      ImageView nodataBtn = ViewBindings.findChildViewById(rootView, id);
      if (nodataBtn == null) {
        break missingId;
      }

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

      // The last check; control passes it only once all twenty-nine views have been found.
      id = R.id.order_mystatusbar_bg;
      View orderMystatusbarBg = ViewBindings.findChildViewById(rootView, id);
      if (orderMystatusbarBg == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. For example, swapping
      // myOrderTvChangeList and myOrderTvChangeMap still compiles but stores each view in the
      // other's field.
      return new FragmentAppointTechnicianBinding((LinearLayout) rootView, appointTechnicianBtnChat,
          appointTechnicianBtnJoin, appointTechnicianBtnLocation, appointTechnicianBtnModeLayout,
          appointTechnicianBtnSearch, appointTechnicianFavoriteNotify, appointTechnicianListLayout,
          appointTechnicianListTabBtn1, appointTechnicianListTabBtn2, appointTechnicianListTabBtn3,
          appointTechnicianListTabBtn4, appointTechnicianListTabLayout, appointTechnicianListTabTv1,
          appointTechnicianTabRecyclerview, appointTechnicianTitleTextUnreadMsg,
          categoryDetailsTagLine1, homeBtnSelectCity, homeSelectCityText, locationMapview,
          myOrderBtnRefresh, myOrderImageChat, myOrderLayoutConnectionErrorBg, myOrderListOrders,
          myOrderTvChangeList, myOrderTvChangeMap, nodataBtn, nodataLayout, nodataTv,
          orderMystatusbarBg);
    }
    // Checks stop at the first miss: with both nodata_btn and nodata_tv absent, only nodata_btn is
    // named, and nodata_tv shows up only after the first is restored.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the id's entry name, for example "Missing required view with ID: "
    // followed by a name ending in id/nodata_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
