/*
 * Binds the activity_select_buy_time layout, whose LinearLayout root holds fourteen required
 * children: a title area, buttons, three RecyclerViews, and several text views and layouts. The
 * inflate overloads produce the view tree and hand its root to bind. bind checks each id in
 * declaration order and builds the instance only when all fourteen are present. Callers then read
 * the public final fields directly and get the root through getRoot.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.android.view.MyBoldTextView;

public final class ActivitySelectBuyTimeBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; exposed only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView selectBuyTimeBtnBack;

  @NonNull
  public final Button selectBuyTimeBtnCancel;

  @NonNull
  public final Button selectBuyTimeBtnSave;

  @NonNull
  public final TextView selectBuyTimeBtnTechAll;

  @NonNull
  public final LinearLayout selectBuyTimeNoTimeLayout;

  @NonNull
  public final LinearLayout selectBuyTimeReadOnlyHideLayout;

  /**
   * The day, technician and time lists are separate RecyclerViews; this binding only stores them
   * and sets no adapter or layout manager, which is left to the caller.
   */
  @NonNull
  public final RecyclerView selectBuyTimeRecyclerViewDay;

  @NonNull
  public final RecyclerView selectBuyTimeRecyclerViewTechnician;

  @NonNull
  public final RecyclerView selectBuyTimeRecyclerViewTime;

  @NonNull
  public final LinearLayout selectBuyTimeTechnicianLayout;

  /**
   * Declared as MyBoldTextView, so the view under this id must be of that class or a subclass.
   */
  @NonNull
  public final MyBoldTextView selectBuyTimeTechnicianTv;

  @NonNull
  public final TextView selectBuyTimeTvSm;

  @NonNull
  public final TextView selectBuyTimeTvTitle;

  /**
   * Takes the fourteen views already checked non-null by bind, in the same order as the lookups,
   * and stores each unchanged.
   */
  private ActivitySelectBuyTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView selectBuyTimeBtnBack,
      @NonNull Button selectBuyTimeBtnCancel, @NonNull Button selectBuyTimeBtnSave,
      @NonNull TextView selectBuyTimeBtnTechAll, @NonNull LinearLayout selectBuyTimeNoTimeLayout,
      @NonNull LinearLayout selectBuyTimeReadOnlyHideLayout,
      @NonNull RecyclerView selectBuyTimeRecyclerViewDay,
      @NonNull RecyclerView selectBuyTimeRecyclerViewTechnician,
      @NonNull RecyclerView selectBuyTimeRecyclerViewTime,
      @NonNull LinearLayout selectBuyTimeTechnicianLayout,
      @NonNull MyBoldTextView selectBuyTimeTechnicianTv, @NonNull TextView selectBuyTimeTvSm,
      @NonNull TextView selectBuyTimeTvTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.selectBuyTimeBtnBack = selectBuyTimeBtnBack;
    this.selectBuyTimeBtnCancel = selectBuyTimeBtnCancel;
    this.selectBuyTimeBtnSave = selectBuyTimeBtnSave;
    this.selectBuyTimeBtnTechAll = selectBuyTimeBtnTechAll;
    this.selectBuyTimeNoTimeLayout = selectBuyTimeNoTimeLayout;
    this.selectBuyTimeReadOnlyHideLayout = selectBuyTimeReadOnlyHideLayout;
    this.selectBuyTimeRecyclerViewDay = selectBuyTimeRecyclerViewDay;
    this.selectBuyTimeRecyclerViewTechnician = selectBuyTimeRecyclerViewTechnician;
    this.selectBuyTimeRecyclerViewTime = selectBuyTimeRecyclerViewTime;
    this.selectBuyTimeTechnicianLayout = selectBuyTimeTechnicianLayout;
    this.selectBuyTimeTechnicianTv = selectBuyTimeTechnicianTv;
    this.selectBuyTimeTvSm = selectBuyTimeTvSm;
    this.selectBuyTimeTvTitle = selectBuyTimeTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBuyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root has no parent and no parent-derived layout params until the caller
    // attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBuyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the layout root itself;
    // parent, if non-null, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_select_buy_time, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBuyTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if the three RecyclerViews are present but select_buy_time_technician_layout, the
    // eleventh lookup, returns null, id is left at that id. The three later views are never
    // searched, and the exception names that id even if they are missing too.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.select_buy_time_btn_back;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but another class throws ClassCastException rather than the missing-view exception.
      ImageView selectBuyTimeBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeBtnBack == null) {
        break missingId;
      }

      id = R.id.select_buy_time_btn_cancel;
      Button selectBuyTimeBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeBtnCancel == null) {
        break missingId;
      }

      id = R.id.select_buy_time_btn_save;
      Button selectBuyTimeBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeBtnSave == null) {
        break missingId;
      }

      id = R.id.select_buy_time_btn_tech_all;
      TextView selectBuyTimeBtnTechAll = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeBtnTechAll == null) {
        break missingId;
      }

      id = R.id.select_buy_time_no_time_layout;
      LinearLayout selectBuyTimeNoTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeNoTimeLayout == null) {
        break missingId;
      }

      id = R.id.select_buy_time_read_only_hide_layout;
      LinearLayout selectBuyTimeReadOnlyHideLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeReadOnlyHideLayout == null) {
        break missingId;
      }

      id = R.id.select_buy_time_recycler_view_day;
      RecyclerView selectBuyTimeRecyclerViewDay = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeRecyclerViewDay == null) {
        break missingId;
      }

      id = R.id.select_buy_time_recycler_view_technician;
      RecyclerView selectBuyTimeRecyclerViewTechnician = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeRecyclerViewTechnician == null) {
        break missingId;
      }

      id = R.id.select_buy_time_recycler_view_time;
      RecyclerView selectBuyTimeRecyclerViewTime = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeRecyclerViewTime == null) {
        break missingId;
      }

      id = R.id.select_buy_time_technician_layout;
      LinearLayout selectBuyTimeTechnicianLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeTechnicianLayout == null) {
        break missingId;
      }

      id = R.id.select_buy_time_technician_tv;
      MyBoldTextView selectBuyTimeTechnicianTv = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeTechnicianTv == null) {
        break missingId;
      }

      id = R.id.select_buy_time_tv_sm;
      TextView selectBuyTimeTvSm = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeTvSm == null) {
        break missingId;
      }

      id = R.id.select_buy_time_tv_title;
      TextView selectBuyTimeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectBuyTimeTvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; the cast further requires rootView
      // itself to be a LinearLayout, else ClassCastException.
      return new ActivitySelectBuyTimeBinding((LinearLayout) rootView, appTitleLayout,
          selectBuyTimeBtnBack, selectBuyTimeBtnCancel, selectBuyTimeBtnSave,
          selectBuyTimeBtnTechAll, selectBuyTimeNoTimeLayout, selectBuyTimeReadOnlyHideLayout,
          selectBuyTimeRecyclerViewDay, selectBuyTimeRecyclerViewTechnician,
          selectBuyTimeRecyclerViewTime, selectBuyTimeTechnicianLayout, selectBuyTimeTechnicianTv,
          selectBuyTimeTvSm, selectBuyTimeTvTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
