/*
 * Wraps the view tree of R.layout.layout_item_select_time_waitlist_card, exposing an ASFrameLayout
 * and a TextView beneath its FrameLayout root. inflate builds the tree and bind looks up both
 * children by id, creating the binding only when both are found.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

public final class LayoutItemSelectTimeWaitlistCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same id is bound as a LinearLayout in other layouts; here the layout must declare an
   * ASFrameLayout under it, or the cast in bind fails.
   */
  @NonNull
  public final ASFrameLayout itemTimeSelectTechnicianBtnItem;

  @NonNull
  public final TextView itemTimeSelectWaitlistTvRate;

  private LayoutItemSelectTimeWaitlistCardBinding(@NonNull FrameLayout rootView,
      @NonNull ASFrameLayout itemTimeSelectTechnicianBtnItem,
      @NonNull TextView itemTimeSelectWaitlistTvRate) {
    this.rootView = rootView;
    this.itemTimeSelectTechnicianBtnItem = itemTimeSelectTechnicianBtnItem;
    this.itemTimeSelectWaitlistTvRate = itemTimeSelectWaitlistTvRate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectTimeWaitlistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectTimeWaitlistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that parent only provides layout params; attaching happens through the
    // explicit addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_select_time_waitlist_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectTimeWaitlistCardBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so if the button item is found but
    // item_time_select_waitlist_tv_rate is not, the exception names the rate view.
    int id;
    missingId: {
      id = R.id.item_time_select_technician_btn_item;
      ASFrameLayout itemTimeSelectTechnicianBtnItem = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSelectTechnicianBtnItem == null) {
        break missingId;
      }

      id = R.id.item_time_select_waitlist_tv_rate;
      TextView itemTimeSelectWaitlistTvRate = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSelectWaitlistTvRate == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other class.
      return new LayoutItemSelectTimeWaitlistCardBinding((FrameLayout) rootView,
          itemTimeSelectTechnicianBtnItem, itemTimeSelectWaitlistTvRate);
    }
    // Resolves the recorded id to its package:id/entry name, which the exception below reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
