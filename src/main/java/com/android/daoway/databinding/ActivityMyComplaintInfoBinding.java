/*
 * Gives typed access to the views of the activity_my_complaint_info layout, so callers never look
 * them up by ID themselves. Both inflate methods build the view tree and pass its root to bind.
 * bind can also be called on a tree inflated elsewhere. bind finds each of the sixteen required
 * views and hands them, with the root, to the private constructor. Once construction succeeds
 * every field is final and non-null, and a missing view stops it with an exception that names the
 * ID. The root itself must be a LinearLayout.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityMyComplaintInfoBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reachable only through getRoot, which exposes it as a
   * LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Like every public view field here, this is assigned once in the constructor and never changed,
   * so all fields refer to views of the same inflated tree for the binding's whole life.
   */
  @NonNull public final FrameLayout appTitleLayout;

  @NonNull public final LinearLayout mriAllLayout;

  @NonNull public final ImageView mriBtnBack;

  @NonNull public final TextView mriBtnCancel;

  @NonNull public final TextView mriBtnOrderInfo;

  @NonNull public final LinearLayout mriImgItemLayout;

  @NonNull public final LinearLayout mriReportMainLayout;

  @NonNull public final LinearLayout mriResultItemLayout;

  @NonNull public final LinearLayout mriStatusItemLayout;

  @NonNull public final TextView mriTvReportNote;

  @NonNull public final TextView mriTvReportType;

  @NonNull public final TextView mriUoBtnEscalateComplaint;

  @NonNull public final TextView mriUoBtnResolved;

  @NonNull public final TextView mriUoBtnSubmit;

  @NonNull public final EditText mriUoEtInput;

  @NonNull public final LinearLayout mriUserOperationLayout;

  /**
   * Private so that an instance can only come from bind, which has already checked that every view
   * argument was found.
   */
  private ActivityMyComplaintInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appTitleLayout, @NonNull LinearLayout mriAllLayout,
      @NonNull ImageView mriBtnBack, @NonNull TextView mriBtnCancel,
      @NonNull TextView mriBtnOrderInfo, @NonNull LinearLayout mriImgItemLayout,
      @NonNull LinearLayout mriReportMainLayout, @NonNull LinearLayout mriResultItemLayout,
      @NonNull LinearLayout mriStatusItemLayout, @NonNull TextView mriTvReportNote,
      @NonNull TextView mriTvReportType, @NonNull TextView mriUoBtnEscalateComplaint,
      @NonNull TextView mriUoBtnResolved, @NonNull TextView mriUoBtnSubmit,
      @NonNull EditText mriUoEtInput, @NonNull LinearLayout mriUserOperationLayout) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.mriAllLayout = mriAllLayout;
    this.mriBtnBack = mriBtnBack;
    this.mriBtnCancel = mriBtnCancel;
    this.mriBtnOrderInfo = mriBtnOrderInfo;
    this.mriImgItemLayout = mriImgItemLayout;
    this.mriReportMainLayout = mriReportMainLayout;
    this.mriResultItemLayout = mriResultItemLayout;
    this.mriStatusItemLayout = mriStatusItemLayout;
    this.mriTvReportNote = mriTvReportNote;
    this.mriTvReportType = mriTvReportType;
    this.mriUoBtnEscalateComplaint = mriUoBtnEscalateComplaint;
    this.mriUoBtnResolved = mriUoBtnResolved;
    this.mriUoBtnSubmit = mriUoBtnSubmit;
    this.mriUoEtInput = mriUoEtInput;
    this.mriUserOperationLayout = mriUserOperationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was inflated or passed to bind; an activity would hand this view
    // to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityMyComplaintInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyComplaintInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to that container, while
    // false keeps the root detached so that attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.activity_my_complaint_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyComplaintInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block knows which view is absent; a full success returns from inside
    // the block and never reaches that code.
    missingId: {
      id = R.id.app_title_layout;
      // findChildViewById searches the views below rootView, not rootView itself.
      FrameLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.mri_all_layout;
      LinearLayout mriAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (mriAllLayout == null) {
        break missingId;
      }

      id = R.id.mri_btn_back;
      ImageView mriBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (mriBtnBack == null) {
        break missingId;
      }

      id = R.id.mri_btn_cancel;
      TextView mriBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (mriBtnCancel == null) {
        break missingId;
      }

      id = R.id.mri_btn_order_info;
      TextView mriBtnOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (mriBtnOrderInfo == null) {
        break missingId;
      }

      id = R.id.mri_img_item_layout;
      LinearLayout mriImgItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (mriImgItemLayout == null) {
        break missingId;
      }

      id = R.id.mri_report_main_layout;
      LinearLayout mriReportMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mriReportMainLayout == null) {
        break missingId;
      }

      id = R.id.mri_result_item_layout;
      LinearLayout mriResultItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (mriResultItemLayout == null) {
        break missingId;
      }

      id = R.id.mri_status_item_layout;
      LinearLayout mriStatusItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (mriStatusItemLayout == null) {
        break missingId;
      }

      id = R.id.mri_tv_report_note;
      TextView mriTvReportNote = ViewBindings.findChildViewById(rootView, id);
      if (mriTvReportNote == null) {
        break missingId;
      }

      id = R.id.mri_tv_report_type;
      TextView mriTvReportType = ViewBindings.findChildViewById(rootView, id);
      if (mriTvReportType == null) {
        break missingId;
      }

      id = R.id.mri_uo_btn_escalate_complaint;
      TextView mriUoBtnEscalateComplaint = ViewBindings.findChildViewById(rootView, id);
      if (mriUoBtnEscalateComplaint == null) {
        break missingId;
      }

      id = R.id.mri_uo_btn_resolved;
      TextView mriUoBtnResolved = ViewBindings.findChildViewById(rootView, id);
      if (mriUoBtnResolved == null) {
        break missingId;
      }

      id = R.id.mri_uo_btn_submit;
      TextView mriUoBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (mriUoBtnSubmit == null) {
        break missingId;
      }

      id = R.id.mri_uo_et_input;
      EditText mriUoEtInput = ViewBindings.findChildViewById(rootView, id);
      if (mriUoEtInput == null) {
        break missingId;
      }

      id = R.id.mri_user_operation_layout;
      LinearLayout mriUserOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mriUserOperationLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, so any other root type throws
      // ClassCastException here even after every lookup has succeeded.
      return new ActivityMyComplaintInfoBinding((LinearLayout) rootView, appTitleLayout,
          mriAllLayout, mriBtnBack, mriBtnCancel, mriBtnOrderInfo, mriImgItemLayout,
          mriReportMainLayout, mriResultItemLayout, mriStatusItemLayout, mriTvReportNote,
          mriTvReportType, mriUoBtnEscalateComplaint, mriUoBtnResolved, mriUoBtnSubmit, mriUoEtInput,
          mriUserOperationLayout);
    }
    // Example: if the layout lacks mri_btn_cancel, the block breaks with id equal to
    // R.id.mri_btn_cancel, getResourceName returns a name of the form package:id/mri_btn_cancel,
    // and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
