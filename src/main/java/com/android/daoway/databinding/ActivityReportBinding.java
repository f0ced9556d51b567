/*
 * Binds the activity_report layout to eight typed, non-null fields plus its LinearLayout root. The
 * inflate overloads build the tree from that layout and pass the root to bind. bind finds each id
 * in a fixed order, throws naming the first absent one, and otherwise hands all views to the
 * private constructor, which only stores them.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  /**
   * This field is bound as ImageButton, so the view under report_add_black_check must be an
   * ImageButton or a subclass. Any other type fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final ImageButton reportAddBlackCheck;

  @NonNull
  public final LinearLayout reportAddBlackCheckLayout;

  @NonNull
  public final Button reportBtnBack;

  @NonNull
  public final Button reportBtnSubmit;

  @NonNull
  public final EditText reportEtSupplement;

  /**
   * Only the RadioGroup is bound here: the choices inside it get no fields of their own, so code
   * reading the selection goes through this group.
   */
  @NonNull
  public final RadioGroup reportRadioGroup;

  @NonNull
  public final TextView reportTvTextCount;

  /**
   * The constructor only stores what bind found, and the parameter order must match the fields,
   * since several share a type.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageButton reportAddBlackCheck,
      @NonNull LinearLayout reportAddBlackCheckLayout, @NonNull Button reportBtnBack,
      @NonNull Button reportBtnSubmit, @NonNull EditText reportEtSupplement,
      @NonNull RadioGroup reportRadioGroup, @NonNull TextView reportTvTextCount) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.reportAddBlackCheck = reportAddBlackCheck;
    this.reportAddBlackCheckLayout = reportAddBlackCheckLayout;
    this.reportBtnBack = reportBtnBack;
    this.reportBtnSubmit = reportBtnSubmit;
    this.reportEtSupplement = reportEtSupplement;
    this.reportRadioGroup = reportRadioGroup;
    this.reportTvTextCount = reportTvTextCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape the root's layout params. Attaching is done by hand below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    // This uses the same single-exit pattern as ActivityRegistBinding.bind: a null lookup breaks
    // out, and id then identifies the missing view.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.report_add_black_check;
      ImageButton reportAddBlackCheck = ViewBindings.findChildViewById(rootView, id);
      if (reportAddBlackCheck == null) {
        break missingId;
      }

      id = R.id.report_add_black_check_layout;
      LinearLayout reportAddBlackCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportAddBlackCheckLayout == null) {
        break missingId;
      }

      id = R.id.report_btn_back;
      Button reportBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (reportBtnBack == null) {
        break missingId;
      }

      id = R.id.report_btn_submit;
      Button reportBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (reportBtnSubmit == null) {
        break missingId;
      }

      id = R.id.report_et_supplement;
      EditText reportEtSupplement = ViewBindings.findChildViewById(rootView, id);
      if (reportEtSupplement == null) {
        break missingId;
      }

      // Example: if every earlier view is present and report_radioGroup is absent, id holds
      // R.id.report_radioGroup at the break, and the exception message carries its resource name.
      id = R.id.report_radioGroup;
      RadioGroup reportRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportRadioGroup == null) {
        break missingId;
      }

      id = R.id.report_tv_text_count;
      TextView reportTvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (reportTvTextCount == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. A different root passes
      // every lookup and fails only here.
      return new ActivityReportBinding((LinearLayout) rootView, appTitleLayout, reportAddBlackCheck,
          reportAddBlackCheckLayout, reportBtnBack, reportBtnSubmit, reportEtSupplement,
          reportRadioGroup, reportTvTextCount);
    }
    // This line runs only after a break, so id is the first missing view in lookup order, never
    // one already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
