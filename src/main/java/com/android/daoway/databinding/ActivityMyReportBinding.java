/*
 * Inflates activity_my_report and binds its root LinearLayout plus six child views into public
 * final fields. The inflate overloads inflate the layout, optionally add it to a parent, then call
 * bind. bind resolves the children in order and builds the instance only if none is missing.
 * Otherwise it throws a NullPointerException carrying the first missing resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityMyReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView myReportBtnBack;

  @NonNull
  public final Button myReportBtnConsult;

  @NonNull
  public final LinearLayout myReportNoDataLayout;

  @NonNull
  public final XRecyclerView myReportRecyclerView;

  @NonNull
  public final TextView myReportTvNoData;

  /**
   * Private: the only caller is bind, which passes views already checked non-null. Three
   * LinearLayout/Button/ImageView-style neighbours differ in type here, but order must still match
   * bind's call.
   */
  private ActivityMyReportBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView myReportBtnBack,
      @NonNull Button myReportBtnConsult, @NonNull LinearLayout myReportNoDataLayout,
      @NonNull XRecyclerView myReportRecyclerView, @NonNull TextView myReportTvNoData) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.myReportBtnBack = myReportBtnBack;
    this.myReportBtnConsult = myReportBtnConsult;
    this.myReportNoDataLayout = myReportNoDataLayout;
    this.myReportRecyclerView = myReportRecyclerView;
    this.myReportTvNoData = myReportTvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false skips the addView step, so this overload cannot hit
    // the null-parent attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the returned root equal to
    // the inflated layout rather than to parent.
    View root = inflater.inflate(R.layout.activity_my_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // app_title_layout is an ID name reused by other layouts. R.id has one constant per name,
      // and the search is limited to views beneath this rootView.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.my_report_btn_back;
      ImageView myReportBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (myReportBtnBack == null) {
        break missingId;
      }

      id = R.id.my_report_btn_consult;
      Button myReportBtnConsult = ViewBindings.findChildViewById(rootView, id);
      if (myReportBtnConsult == null) {
        break missingId;
      }

      id = R.id.my_report_no_data_layout;
      LinearLayout myReportNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (myReportNoDataLayout == null) {
        break missingId;
      }

      id = R.id.my_report_recycler_view;
      XRecyclerView myReportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myReportRecyclerView == null) {
        break missingId;
      }

      id = R.id.my_report_tv_no_data;
      TextView myReportTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (myReportTvNoData == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was handed a view whose own
      // type differs from this layout's root.
      return new ActivityMyReportBinding((LinearLayout) rootView, appTitleLayout, myReportBtnBack,
          myReportBtnConsult, myReportNoDataLayout, myReportRecyclerView, myReportTvNoData);
    }
    // id holds the last ID assigned, which is the first one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
