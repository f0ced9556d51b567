/*
 * Wraps the view tree of R.layout.layout_item_select_time, exposing one FrameLayout, one ImageView
 * and three TextViews as typed final fields. The inflate overloads build the tree and pass it to
 * bind, which looks up each child by id in field order and throws as soon as one is absent.
 * getRoot returns the LinearLayout root.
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

public final class LayoutItemSelectTimeBinding implements ViewBinding {
  /**
   * Holds the root that bind received, already cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemSelectTimeItemLayout;

  @NonNull
  public final ImageView itemSelectTimeIvFlag;

  @NonNull
  public final TextView itemSelectTimeTvBill;

  @NonNull
  public final TextView itemSelectTimeTvDay;

  @NonNull
  public final TextView itemSelectTimeTvWeek;

  /**
   * Private, so a binding only exists after bind has found all five children.
   */
  private LayoutItemSelectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemSelectTimeItemLayout, @NonNull ImageView itemSelectTimeIvFlag,
      @NonNull TextView itemSelectTimeTvBill, @NonNull TextView itemSelectTimeTvDay,
      @NonNull TextView itemSelectTimeTvWeek) {
    this.rootView = rootView;
    this.itemSelectTimeItemLayout = itemSelectTimeItemLayout;
    this.itemSelectTimeIvFlag = itemSelectTimeIvFlag;
    this.itemSelectTimeTvBill = itemSelectTimeTvBill;
    this.itemSelectTimeTvDay = itemSelectTimeTvDay;
    this.itemSelectTimeTvWeek = itemSelectTimeTvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params; attaching is done by the explicit
    // addView, which keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.layout_item_select_time, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported in the exception.
    int id;
    // If item_select_time_iv_flag is absent, id holds that value at the break, the three text-view
    // lookups are skipped, and the message names id/item_select_time_iv_flag.
    missingId: {
      id = R.id.item_select_time_item_layout;
      FrameLayout itemSelectTimeItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTimeItemLayout == null) {
        break missingId;
      }

      id = R.id.item_select_time_iv_flag;
      ImageView itemSelectTimeIvFlag = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTimeIvFlag == null) {
        break missingId;
      }

      id = R.id.item_select_time_tv_bill;
      TextView itemSelectTimeTvBill = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTimeTvBill == null) {
        break missingId;
      }

      id = R.id.item_select_time_tv_day;
      TextView itemSelectTimeTvDay = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTimeTvDay == null) {
        break missingId;
      }

      id = R.id.item_select_time_tv_week;
      TextView itemSelectTimeTvWeek = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTimeTvWeek == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise it throws
      // ClassCastException rather than the missing-view exception.
      return new LayoutItemSelectTimeBinding((LinearLayout) rootView, itemSelectTimeItemLayout,
          itemSelectTimeIvFlag, itemSelectTimeTvBill, itemSelectTimeTvDay, itemSelectTimeTvWeek);
    }
    // Converts the id left by the failed lookup into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
