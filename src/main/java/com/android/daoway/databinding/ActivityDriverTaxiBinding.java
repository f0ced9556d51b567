/*
 * Binds the views of the activity_driver_taxi layout, including a map SDK MapView, to typed final
 * fields. inflate builds the layout and passes its root to bind. bind looks up twenty child ids in
 * a fixed order and calls the private constructor only when every one is found; otherwise it
 * throws, naming the first id that is absent. The root must be a FrameLayout, since bind casts it
 * to that type after the lookups.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.ViewsFlipper;
import com.baidu.mapapi.map.MapView;

/**
 * Fields are final and assigned only by the private constructor, so each reference stays the same
 * view object for the life of the binding.
 */
public final class ActivityDriverTaxiBinding implements ViewBinding {
  /**
   * Exposed through getRoot; its FrameLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The dtBtn fields are held with the FrameLayout, LinearLayout or ImageView types found under
   * their ids, not as Button.
   */
  @NonNull
  public final FrameLayout dtBtnAppointmentInfo;

  @NonNull
  public final FrameLayout dtBtnAppointmentTime;

  @NonNull
  public final ImageView dtBtnBack;

  @NonNull
  public final LinearLayout dtBtnEndAddress;

  @NonNull
  public final ImageView dtBtnMapLoc;

  @NonNull
  public final LinearLayout dtBtnStartAddress;

  @NonNull
  public final ImageView dtIvMark;

  /**
   * MapView comes from the imported map SDK; this binding only holds the reference and calls none
   * of its methods.
   */
  @NonNull
  public final MapView dtMapview;

  /**
   * Declared as a plain View, so only View members are reachable through this field without a
   * cast, unlike dtTvMarkText, which has the MyBoldTextView type.
   */
  @NonNull
  public final View dtMarkTextView;

  @NonNull
  public final FrameLayout dtTabBtn1;

  @NonNull
  public final FrameLayout dtTabBtn2;

  @NonNull
  public final LinearLayout dtTabLayout;

  @NonNull
  public final TextView dtTabTv1;

  @NonNull
  public final TextView dtTabTv2;

  @NonNull
  public final TextView dtTvAppointmentInfo;

  @NonNull
  public final TextView dtTvAppointmentTime;

  @NonNull
  public final MyBoldTextView dtTvMarkText;

  /**
   * Held with the custom ViewsFlipper type imported from com.android.view.
   */
  @NonNull
  public final ViewsFlipper dtTvSmMsg;

  @NonNull
  public final MyBoldTextView dtTvStartAddress;

  @NonNull
  public final TextView dtTvStartAddressSm;

  /**
   * Private, so bind is the only caller, and every argument arrives already null-checked.
   */
  private ActivityDriverTaxiBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dtBtnAppointmentInfo, @NonNull FrameLayout dtBtnAppointmentTime,
      @NonNull ImageView dtBtnBack, @NonNull LinearLayout dtBtnEndAddress,
      @NonNull ImageView dtBtnMapLoc, @NonNull LinearLayout dtBtnStartAddress,
      @NonNull ImageView dtIvMark, @NonNull MapView dtMapview, @NonNull View dtMarkTextView,
      @NonNull FrameLayout dtTabBtn1, @NonNull FrameLayout dtTabBtn2,
      @NonNull LinearLayout dtTabLayout, @NonNull TextView dtTabTv1, @NonNull TextView dtTabTv2,
      @NonNull TextView dtTvAppointmentInfo, @NonNull TextView dtTvAppointmentTime,
      @NonNull MyBoldTextView dtTvMarkText, @NonNull ViewsFlipper dtTvSmMsg,
      @NonNull MyBoldTextView dtTvStartAddress, @NonNull TextView dtTvStartAddressSm) {
    this.rootView = rootView;
    this.dtBtnAppointmentInfo = dtBtnAppointmentInfo;
    this.dtBtnAppointmentTime = dtBtnAppointmentTime;
    this.dtBtnBack = dtBtnBack;
    this.dtBtnEndAddress = dtBtnEndAddress;
    this.dtBtnMapLoc = dtBtnMapLoc;
    this.dtBtnStartAddress = dtBtnStartAddress;
    this.dtIvMark = dtIvMark;
    this.dtMapview = dtMapview;
    this.dtMarkTextView = dtMarkTextView;
    this.dtTabBtn1 = dtTabBtn1;
    this.dtTabBtn2 = dtTabBtn2;
    this.dtTabLayout = dtTabLayout;
    this.dtTabTv1 = dtTabTv1;
    this.dtTabTv2 = dtTabTv2;
    this.dtTvAppointmentInfo = dtTvAppointmentInfo;
    this.dtTvAppointmentTime = dtTvAppointmentTime;
    this.dtTvMarkText = dtTvMarkText;
    this.dtTvSmMsg = dtTvSmMsg;
    this.dtTvStartAddress = dtTvStartAddress;
    this.dtTvStartAddressSm = dtTvStartAddressSm;
  }

  /**
   * Returns the FrameLayout given to bind, the same object on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve against
   * and nothing is attached.
   */
  @NonNull
  public static ActivityDriverTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root itself; with true it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_driver_taxi, parent, false);
    // attachToParent true needs a non-null parent. The root is added before any lookup runs, so a
    // bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from dt_btn_appointment_info to dt_tv_start_address_sm and stop at the first null.
   * For example, if only dt_mapview and dt_tab_tv_2 are absent, the first seven checks pass and
   * the exception names dt_mapview alone.
   */
  @NonNull
  public static ActivityDriverTaxiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the error code below, with id holding the lookup that
    // failed.
    missingId: {
      id = R.id.dt_btn_appointment_info;
      FrameLayout dtBtnAppointmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (dtBtnAppointmentInfo == null) {
        break missingId;
      }

      id = R.id.dt_btn_appointment_time;
      FrameLayout dtBtnAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (dtBtnAppointmentTime == null) {
        break missingId;
      }

      id = R.id.dt_btn_back;
      ImageView dtBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (dtBtnBack == null) {
        break missingId;
      }

      id = R.id.dt_btn_end_address;
      LinearLayout dtBtnEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (dtBtnEndAddress == null) {
        break missingId;
      }

      id = R.id.dt_btn_map_loc;
      ImageView dtBtnMapLoc = ViewBindings.findChildViewById(rootView, id);
      if (dtBtnMapLoc == null) {
        break missingId;
      }

      id = R.id.dt_btn_start_address;
      LinearLayout dtBtnStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (dtBtnStartAddress == null) {
        break missingId;
      }

      id = R.id.dt_iv_mark;
      ImageView dtIvMark = ViewBindings.findChildViewById(rootView, id);
      if (dtIvMark == null) {
        break missingId;
      }

      id = R.id.dt_mapview;
      MapView dtMapview = ViewBindings.findChildViewById(rootView, id);
      if (dtMapview == null) {
        break missingId;
      }

      id = R.id.dt_mark_text_view;
      // This lookup only checks that some descendant has the id; since the target type is View, no
      // type mismatch can fail here.
      View dtMarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (dtMarkTextView == null) {
        break missingId;
      }

      id = R.id.dt_tab_btn_1;
      FrameLayout dtTabBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (dtTabBtn1 == null) {
        break missingId;
      }

      id = R.id.dt_tab_btn_2;
      FrameLayout dtTabBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (dtTabBtn2 == null) {
        break missingId;
      }

      id = R.id.dt_tab_layout;
      LinearLayout dtTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dtTabLayout == null) {
        break missingId;
      }

      id = R.id.dt_tab_tv_1;
      TextView dtTabTv1 = ViewBindings.findChildViewById(rootView, id);
      if (dtTabTv1 == null) {
        break missingId;
      }

      id = R.id.dt_tab_tv_2;
      TextView dtTabTv2 = ViewBindings.findChildViewById(rootView, id);
      if (dtTabTv2 == null) {
        break missingId;
      }

      id = R.id.dt_tv_appointment_info;
      TextView dtTvAppointmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (dtTvAppointmentInfo == null) {
        break missingId;
      }

      id = R.id.dt_tv_appointment_time;
      TextView dtTvAppointmentTime = ViewBindings.findChildViewById(rootView, id);
      if (dtTvAppointmentTime == null) {
        break missingId;
      }

      id = R.id.dt_tv_mark_text;
      MyBoldTextView dtTvMarkText = ViewBindings.findChildViewById(rootView, id);
      if (dtTvMarkText == null) {
        break missingId;
      }

      id = R.id.dt_tv_sm_msg;
      ViewsFlipper dtTvSmMsg = ViewBindings.findChildViewById(rootView, id);
      if (dtTvSmMsg == null) {
        break missingId;
      }

      id = R.id.dt_tv_start_address;
      MyBoldTextView dtTvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (dtTvStartAddress == null) {
        break missingId;
      }

      id = R.id.dt_tv_start_address_sm;
      TextView dtTvStartAddressSm = ViewBindings.findChildViewById(rootView, id);
      if (dtTvStartAddressSm == null) {
        break missingId;
      }

      // The cast happens only after all twenty lookups pass, so a root that is not a FrameLayout
      // fails with ClassCastException instead of the missing-view message.
      return new ActivityDriverTaxiBinding((FrameLayout) rootView, dtBtnAppointmentInfo,
          dtBtnAppointmentTime, dtBtnBack, dtBtnEndAddress, dtBtnMapLoc, dtBtnStartAddress,
          dtIvMark, dtMapview, dtMarkTextView, dtTabBtn1, dtTabBtn2, dtTabLayout, dtTabTv1,
          dtTabTv2, dtTvAppointmentInfo, dtTvAppointmentTime, dtTvMarkText, dtTvSmMsg,
          dtTvStartAddress, dtTvStartAddressSm);
    }
    // Converts the failed id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so bind's @NonNull result holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
