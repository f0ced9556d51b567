/*
 * Inflates or wraps the R.layout.dialog_driver_select_time view tree and keeps its FrameLayout
 * root, a close button, a confirm button, two text views and three WheelView instances as final
 * fields. inflate builds the views and passes the root to bind, which resolves each child by id
 * before the private constructor runs. A returned instance therefore has every field set, and a
 * missing view surfaces as a NullPointerException that names its id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

import kankan.wheel.widget.WheelView;

public final class DialogDriverSelectTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, not a child, so it and rootView are one object.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final ImageView dialogBtnClose;

  @NonNull
  public final Button dialogBtnConfirm;

  @NonNull
  public final TextView dialogTvDesc;

  @NonNull
  public final MyBoldTextView dialogTvTitle;

  /**
   * Held alongside timeWheelHour and timeWheelMinute, and all three are resolved by separate ids,
   * so each must be present in the layout.
   */
  @NonNull
  public final WheelView timeWheelDate;

  @NonNull
  public final WheelView timeWheelHour;

  @NonNull
  public final WheelView timeWheelMinute;

  private DialogDriverSelectTimeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull ImageView dialogBtnClose,
      @NonNull Button dialogBtnConfirm, @NonNull TextView dialogTvDesc,
      @NonNull MyBoldTextView dialogTvTitle, @NonNull WheelView timeWheelDate,
      @NonNull WheelView timeWheelHour, @NonNull WheelView timeWheelMinute) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dialogBtnClose = dialogBtnClose;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogTvDesc = dialogTvDesc;
    this.dialogTvTitle = dialogTvTitle;
    this.timeWheelDate = timeWheelDate;
    this.timeWheelHour = timeWheelHour;
    this.timeWheelMinute = timeWheelMinute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, so bind sees the expected tree;
    // attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_driver_select_time, parent, false);
    // Needs a non-null parent when true, or NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverSelectTimeBinding bind(@NonNull View rootView) {
    // Throws ClassCastException at once if the root is not a FrameLayout, before any id is
    // checked.
    FrameLayout bsDialogContentLayout = (FrameLayout) rootView;
    int id;
    // Ids are stored before their lookups, in order from dialog_btn_close to time_wheel_minute, so
    // a break leaves id on the first one not found; with only time_wheel_hour absent, the message
    // names time_wheel_hour.
    missingId: {
      id = R.id.dialog_btn_close;
      ImageView dialogBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_btn_confirm;
      Button dialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_tv_desc;
      TextView dialogTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvDesc == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      MyBoldTextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.time_wheel_date;
      // The implicit cast from the generic lookup checks the type, so a view with this id that is
      // not a WheelView throws ClassCastException.
      WheelView timeWheelDate = ViewBindings.findChildViewById(rootView, id);
      if (timeWheelDate == null) {
        break missingId;
      }

      id = R.id.time_wheel_hour;
      WheelView timeWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (timeWheelHour == null) {
        break missingId;
      }

      id = R.id.time_wheel_minute;
      WheelView timeWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeWheelMinute == null) {
        break missingId;
      }

      return new DialogDriverSelectTimeBinding((FrameLayout) rootView, bsDialogContentLayout,
          dialogBtnClose, dialogBtnConfirm, dialogTvDesc, dialogTvTitle, timeWheelDate,
          timeWheelHour, timeWheelMinute);
    }
    // Reached only by a break, and looks up the resource name so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
