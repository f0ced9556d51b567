/*
 * Binds a layout with a LinearLayout root that holds a map view, its FrameLayout container, two
 * RecyclerViews, a fee panel with a divider view, a back image, and four text views, two of them
 * MyBoldTextView. inflate creates the tree and always passes its root to bind. bind finds the
 * eleven views in declaration order and, only when all are present, builds the binding through the
 * private constructor. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.baidu.mapapi.map.MapView;

/**
 * A plain holder of final references. It has no behaviour beyond returning the root.
 */
public final class ActivityTechMapRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tmrBtnBack;

  @NonNull
  public final TextView tmrBtnRules;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View tmrFeeItemLine;

  @NonNull
  public final RecyclerView tmrFeeItemRecyclerview;

  @NonNull
  public final LinearLayout tmrFeeLayout;

  @NonNull
  public final FrameLayout tmrMapLayout;

  @NonNull
  public final MapView tmrMapview;

  @NonNull
  public final RecyclerView tmrRulesRecyclerview;

  @NonNull
  public final TextView tmrTvDistance;

  @NonNull
  public final MyBoldTextView tmrTvServiceTime;

  @NonNull
  public final MyBoldTextView tmrTvTotalBill;

  /**
   * Private, and called only from bind once all eleven views are non-null. Parameters of the same
   * type, such as the two RecyclerViews or the two MyBoldTextViews, must keep this order, since
   * swapping them still compiles.
   */
  private ActivityTechMapRouteBinding(@NonNull LinearLayout rootView, @NonNull ImageView tmrBtnBack,
      @NonNull TextView tmrBtnRules, @NonNull View tmrFeeItemLine,
      @NonNull RecyclerView tmrFeeItemRecyclerview, @NonNull LinearLayout tmrFeeLayout,
      @NonNull FrameLayout tmrMapLayout, @NonNull MapView tmrMapview,
      @NonNull RecyclerView tmrRulesRecyclerview, @NonNull TextView tmrTvDistance,
      @NonNull MyBoldTextView tmrTvServiceTime, @NonNull MyBoldTextView tmrTvTotalBill) {
    this.rootView = rootView;
    this.tmrBtnBack = tmrBtnBack;
    this.tmrBtnRules = tmrBtnRules;
    this.tmrFeeItemLine = tmrFeeItemLine;
    this.tmrFeeItemRecyclerview = tmrFeeItemRecyclerview;
    this.tmrFeeLayout = tmrFeeLayout;
    this.tmrMapLayout = tmrMapLayout;
    this.tmrMapview = tmrMapview;
    this.tmrRulesRecyclerview = tmrRulesRecyclerview;
    this.tmrTvDistance = tmrTvDistance;
    this.tmrTvServiceTime = tmrTvServiceTime;
    this.tmrTvTotalBill = tmrTvTotalBill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechMapRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing attachToRoot false lets the root take layout params for that
    // parent. The returned view stays the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_tech_map_route, parent, false);
    // A true flag requires a non-null parent. A null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechMapRouteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the exception.
    int id;
    // The checks run in field order, and only the first missing id is reported. For example, if
    // tmr_mapview and tmr_tv_total_bill are both absent, the message names tmr_mapview.
    missingId: {
      id = R.id.tmr_btn_back;
      ImageView tmrBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (tmrBtnBack == null) {
        break missingId;
      }

      id = R.id.tmr_btn_rules;
      TextView tmrBtnRules = ViewBindings.findChildViewById(rootView, id);
      if (tmrBtnRules == null) {
        break missingId;
      }

      id = R.id.tmr_fee_item_line;
      View tmrFeeItemLine = ViewBindings.findChildViewById(rootView, id);
      if (tmrFeeItemLine == null) {
        break missingId;
      }

      id = R.id.tmr_fee_item_recyclerview;
      RecyclerView tmrFeeItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tmrFeeItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.tmr_fee_layout;
      LinearLayout tmrFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tmrFeeLayout == null) {
        break missingId;
      }

      id = R.id.tmr_map_layout;
      FrameLayout tmrMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (tmrMapLayout == null) {
        break missingId;
      }

      // The lookup casts to the map view type. A different class under this id throws a
      // ClassCastException rather than breaking out.
      id = R.id.tmr_mapview;
      MapView tmrMapview = ViewBindings.findChildViewById(rootView, id);
      if (tmrMapview == null) {
        break missingId;
      }

      id = R.id.tmr_rules_recyclerview;
      RecyclerView tmrRulesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (tmrRulesRecyclerview == null) {
        break missingId;
      }

      id = R.id.tmr_tv_distance;
      TextView tmrTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tmrTvDistance == null) {
        break missingId;
      }

      id = R.id.tmr_tv_service_time;
      MyBoldTextView tmrTvServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tmrTvServiceTime == null) {
        break missingId;
      }

      id = R.id.tmr_tv_total_bill;
      MyBoldTextView tmrTvTotalBill = ViewBindings.findChildViewById(rootView, id);
      if (tmrTvTotalBill == null) {
        break missingId;
      }

      // All eleven views are present by this point. A root that is not a LinearLayout makes this
      // cast throw.
      return new ActivityTechMapRouteBinding((LinearLayout) rootView, tmrBtnBack, tmrBtnRules,
          tmrFeeItemLine, tmrFeeItemRecyclerview, tmrFeeLayout, tmrMapLayout, tmrMapview,
          tmrRulesRecyclerview, tmrTvDistance, tmrTvServiceTime, tmrTvTotalBill);
    }
    // id keeps the value from the step that broke out, so the resolved name is that of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
