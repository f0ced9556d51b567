/*
 * Binds the activity_select_drivers layout, whose FrameLayout root holds twenty-one required
 * children. Among them are a map view, a ScrollLayout, a ContentRecyclerView, a CardView, and
 * several FrameLayout and LinearLayout areas with their text views. The inflate overloads create
 * the tree and pass its root to bind, which searches for each id in a fixed order and returns an
 * instance only if all are found. Otherwise it throws a NullPointerException naming the first
 * missing id, so no field of a returned instance is null.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.baidu.mapapi.map.MapView;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;

public final class ActivitySelectDriversBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned as a FrameLayout by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sdBtnAppointmentCoupon;

  @NonNull
  public final FrameLayout sdBtnAppointmentInfo;

  @NonNull
  public final FrameLayout sdBtnAppointmentTime;

  @NonNull
  public final ImageView sdBtnBack;

  @NonNull
  public final ImageView sdBtnDown;

  @NonNull
  public final LinearLayout sdBtnSubmit;

  /**
   * Typed as plain View, so any widget class carrying sd_drawer_bar_view satisfies the lookup;
   * only its absence makes bind fail.
   */
  @NonNull
  public final View sdDrawerBarView;

  @NonNull
  public final MapView sdMapview;

  @NonNull
  public final ContentRecyclerView sdRecyclerview;

  @NonNull
  public final ScrollLayout sdScrollDownLayout;

  @NonNull
  public final CardView sdSmLayout;

  @NonNull
  public final FrameLayout sdTitle2;

  @NonNull
  public final RelativeLayout sdTitle2Layout;

  @NonNull
  public final TextView sdTvAppointmentCoupon;

  @NonNull
  public final TextView sdTvAppointmentInfo;

  @NonNull
  public final TextView sdTvAppointmentTime;

  @NonNull
  public final TextView sdTvSm;

  @NonNull
  public final TextView sdTvSubmit;

  @NonNull
  public final TextView sdTvSubmitDesc;

  @NonNull
  public final TextView sdTvTitleEndAddress;

  @NonNull
  public final TextView sdTvTitleStartAddress;

  /**
   * Private and called only from bind, with the twenty-one children in lookup order; each
   * reference is stored as given.
   */
  private ActivitySelectDriversBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sdBtnAppointmentCoupon, @NonNull FrameLayout sdBtnAppointmentInfo,
      @NonNull FrameLayout sdBtnAppointmentTime, @NonNull ImageView sdBtnBack,
      @NonNull ImageView sdBtnDown, @NonNull LinearLayout sdBtnSubmit, @NonNull View sdDrawerBarView,
      @NonNull MapView sdMapview, @NonNull ContentRecyclerView sdRecyclerview,
      @NonNull ScrollLayout sdScrollDownLayout, @NonNull CardView sdSmLayout,
      @NonNull FrameLayout sdTitle2, @NonNull RelativeLayout sdTitle2Layout,
      @NonNull TextView sdTvAppointmentCoupon, @NonNull TextView sdTvAppointmentInfo,
      @NonNull TextView sdTvAppointmentTime, @NonNull TextView sdTvSm, @NonNull TextView sdTvSubmit,
      @NonNull TextView sdTvSubmitDesc, @NonNull TextView sdTvTitleEndAddress,
      @NonNull TextView sdTvTitleStartAddress) {
    this.rootView = rootView;
    this.sdBtnAppointmentCoupon = sdBtnAppointmentCoupon;
    this.sdBtnAppointmentInfo = sdBtnAppointmentInfo;
    this.sdBtnAppointmentTime = sdBtnAppointmentTime;
    this.sdBtnBack = sdBtnBack;
    this.sdBtnDown = sdBtnDown;
    this.sdBtnSubmit = sdBtnSubmit;
    this.sdDrawerBarView = sdDrawerBarView;
    this.sdMapview = sdMapview;
    this.sdRecyclerview = sdRecyclerview;
    this.sdScrollDownLayout = sdScrollDownLayout;
    this.sdSmLayout = sdSmLayout;
    this.sdTitle2 = sdTitle2;
    this.sdTitle2Layout = sdTitle2Layout;
    this.sdTvAppointmentCoupon = sdTvAppointmentCoupon;
    this.sdTvAppointmentInfo = sdTvAppointmentInfo;
    this.sdTvAppointmentTime = sdTvAppointmentTime;
    this.sdTvSm = sdTvSm;
    this.sdTvSubmit = sdTvSubmit;
    this.sdTvSubmitDesc = sdTvSubmitDesc;
    this.sdTvTitleEndAddress = sdTvTitleEndAddress;
    this.sdTvTitleStartAddress = sdTvTitleStartAddress;
  }

  /**
   * Overrides ViewBinding.getRoot with a FrameLayout return type, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDriversBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as no parent and no attachment; the caller places getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself instead of parent; parent
    // only lends layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_select_drivers, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, so parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDriversBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: sd_mapview is the eighth lookup. If it is absent while the first seven are found,
    // id equals R.id.sd_mapview at the break and the thirteen later ids go unchecked. The thrown
    // message names sd_mapview even if later views are also missing.
    missingId: {
      id = R.id.sd_btn_appointment_coupon;
      FrameLayout sdBtnAppointmentCoupon = ViewBindings.findChildViewById(rootView, id);
      if (sdBtnAppointmentCoupon == null) {
        break missingId;
      }

      id = R.id.sd_btn_appointment_info;
      FrameLayout sdBtnAppointmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (sdBtnAppointmentInfo == null) {
        break missingId;
      }

      id = R.id.sd_btn_appointment_time;
      FrameLayout sdBtnAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (sdBtnAppointmentTime == null) {
        break missingId;
      }

      id = R.id.sd_btn_back;
      ImageView sdBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (sdBtnBack == null) {
        break missingId;
      }

      id = R.id.sd_btn_down;
      ImageView sdBtnDown = ViewBindings.findChildViewById(rootView, id);
      if (sdBtnDown == null) {
        break missingId;
      }

      id = R.id.sd_btn_submit;
      LinearLayout sdBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (sdBtnSubmit == null) {
        break missingId;
      }

      id = R.id.sd_drawer_bar_view;
      View sdDrawerBarView = ViewBindings.findChildViewById(rootView, id);
      if (sdDrawerBarView == null) {
        break missingId;
      }

      id = R.id.sd_mapview;
      // The generic lookup result is cast to MapView here, so a view with this id but of another
      // class throws ClassCastException instead of reporting a missing view.
      MapView sdMapview = ViewBindings.findChildViewById(rootView, id);
      if (sdMapview == null) {
        break missingId;
      }

      id = R.id.sd_recyclerview;
      ContentRecyclerView sdRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (sdRecyclerview == null) {
        break missingId;
      }

      id = R.id.sd_scroll_down_layout;
      ScrollLayout sdScrollDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (sdScrollDownLayout == null) {
        break missingId;
      }

      id = R.id.sd_sm_layout;
      CardView sdSmLayout = ViewBindings.findChildViewById(rootView, id);
      if (sdSmLayout == null) {
        break missingId;
      }

      // sd_title_2 and sd_title_2_layout are separate ids checked one after the other; both must
      // exist for bind to succeed.
      id = R.id.sd_title_2;
      FrameLayout sdTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (sdTitle2 == null) {
        break missingId;
      }

      id = R.id.sd_title_2_layout;
      RelativeLayout sdTitle2Layout = ViewBindings.findChildViewById(rootView, id);
      if (sdTitle2Layout == null) {
        break missingId;
      }

      id = R.id.sd_tv_appointment_coupon;
      TextView sdTvAppointmentCoupon = ViewBindings.findChildViewById(rootView, id);
      if (sdTvAppointmentCoupon == null) {
        break missingId;
      }

      id = R.id.sd_tv_appointment_info;
      TextView sdTvAppointmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (sdTvAppointmentInfo == null) {
        break missingId;
      }

      id = R.id.sd_tv_appointment_time;
      TextView sdTvAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (sdTvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.sd_tv_sm;
      TextView sdTvSm = ViewBindings.findChildViewById(rootView, id);
      if (sdTvSm == null) {
        break missingId;
      }

      id = R.id.sd_tv_submit;
      TextView sdTvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (sdTvSubmit == null) {
        break missingId;
      }

      id = R.id.sd_tv_submit_desc;
      TextView sdTvSubmitDesc = ViewBindings.findChildViewById(rootView, id);
      if (sdTvSubmitDesc == null) {
        break missingId;
      }

      id = R.id.sd_tv_title_end_address;
      TextView sdTvTitleEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (sdTvTitleEndAddress == null) {
        break missingId;
      }

      id = R.id.sd_tv_title_start_address;
      TextView sdTvTitleStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (sdTvTitleStartAddress == null) {
        break missingId;
      }

      // All twenty-one children exist at this point; the cast also needs rootView to be a
      // FrameLayout, otherwise ClassCastException.
      return new ActivitySelectDriversBinding((FrameLayout) rootView, sdBtnAppointmentCoupon,
          sdBtnAppointmentInfo, sdBtnAppointmentTime, sdBtnBack, sdBtnDown, sdBtnSubmit,
          sdDrawerBarView, sdMapview, sdRecyclerview, sdScrollDownLayout, sdSmLayout, sdTitle2,
          sdTitle2Layout, sdTvAppointmentCoupon, sdTvAppointmentInfo, sdTvAppointmentTime, sdTvSm,
          sdTvSubmit, sdTvSubmitDesc, sdTvTitleEndAddress, sdTvTitleStartAddress);
    }
    // Built only on the break path: getResourceName turns the id left by the failing check into
    // its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
