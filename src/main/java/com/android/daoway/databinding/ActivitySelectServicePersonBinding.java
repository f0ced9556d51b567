/*
 * Inflates or wraps the select-service-person layout and holds typed references to its FrameLayout
 * root and nine child views. The children include a title bar, a no-data panel, a filter button
 * and label, a save button, an XRecyclerView list, and two plain RecyclerViews for day and time.
 * Both inflate overloads lead into bind, which checks each id in a fixed order before building the
 * holder. A returned instance therefore has every field set, and a bad layout fails at bind time
 * rather than later on first use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivitySelectServicePersonBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as FrameLayout, matching the cast made in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ImageView selectTechnicianBack;

  @NonNull
  public final LinearLayout selectTechnicianBtnFilter;

  @NonNull
  public final Button selectTechnicianBtnSave;

  /**
   * Typed as the XRecyclerView class from com.jcodecraeer, unlike the two day and time lists
   * below, which are plain RecyclerViews.
   */
  @NonNull
  public final com.jcodecraeer.xrecyclerview.XRecyclerView selectTechnicianRecyclerView;

  @NonNull
  public final RecyclerView selectTechnicianRecyclerViewDay;

  @NonNull
  public final RecyclerView selectTechnicianRecyclerViewTime;

  @NonNull
  public final TextView selectTechnicianTvFilter;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private ActivitySelectServicePersonBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull LinearLayout noDataLayout,
      @NonNull ImageView selectTechnicianBack, @NonNull LinearLayout selectTechnicianBtnFilter,
      @NonNull Button selectTechnicianBtnSave,
      @NonNull com.jcodecraeer.xrecyclerview.XRecyclerView selectTechnicianRecyclerView,
      @NonNull RecyclerView selectTechnicianRecyclerViewDay,
      @NonNull RecyclerView selectTechnicianRecyclerViewTime,
      @NonNull TextView selectTechnicianTvFilter) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.noDataLayout = noDataLayout;
    this.selectTechnicianBack = selectTechnicianBack;
    this.selectTechnicianBtnFilter = selectTechnicianBtnFilter;
    this.selectTechnicianBtnSave = selectTechnicianBtnSave;
    this.selectTechnicianRecyclerView = selectTechnicianRecyclerView;
    this.selectTechnicianRecyclerViewDay = selectTechnicianRecyclerViewDay;
    this.selectTechnicianRecyclerViewTime = selectTechnicianRecyclerViewTime;
    this.selectTechnicianTvFilter = selectTechnicianTvFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectServicePersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectServicePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching is done by hand below so that bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.activity_select_service_person, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectServicePersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, so all nine lookups share one error
    // path after it.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.select_technician_back;
      ImageView selectTechnicianBack = ViewBindings.findChildViewById(rootView, id);
      if (selectTechnicianBack == null) {
        break missingId;
      }

      id = R.id.select_technician_btn_filter;
      LinearLayout selectTechnicianBtnFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectTechnicianBtnFilter == null) {
        break missingId;
      }

      id = R.id.select_technician_btn_save;
      Button selectTechnicianBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (selectTechnicianBtnSave == null) {
        break missingId;
      }

      id = R.id.select_technician_recycler_view;
      // The generic lookup is cast to the local variable's type, so a view with this id of another
      // class throws ClassCastException rather than returning null.
      com.jcodecraeer.xrecyclerview.XRecyclerView selectTechnicianRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectTechnicianRecyclerView == null) {
        break missingId;
      }

      id = R.id.select_technician_recycler_view_day;
      RecyclerView selectTechnicianRecyclerViewDay = ViewBindings.findChildViewById(rootView, id);
      if (selectTechnicianRecyclerViewDay == null) {
        break missingId;
      }

      id = R.id.select_technician_recycler_view_time;
      RecyclerView selectTechnicianRecyclerViewTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTechnicianRecyclerViewTime == null) {
        break missingId;
      }

      id = R.id.select_technician_tv_filter;
      TextView selectTechnicianTvFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectTechnicianTvFilter == null) {
        break missingId;
      }

      // Only reached when all nine views were found; the root cast assumes the layout's top view
      // is a FrameLayout.
      return new ActivitySelectServicePersonBinding((FrameLayout) rootView, appTitleLayout,
          noDataLayout, selectTechnicianBack, selectTechnicianBtnFilter, selectTechnicianBtnSave,
          selectTechnicianRecyclerView, selectTechnicianRecyclerViewDay,
          selectTechnicianRecyclerViewTime, selectTechnicianTvFilter);
    }
    // id holds the first id, in lookup order, that found nothing. For example, if
    // select_technician_btn_save is missing, the five earlier lookups pass and the message names
    // "id/select_technician_btn_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
