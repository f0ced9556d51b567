/*
 * Binds the views of the item_pay_patterns_layout layout, which has a LinearLayout root. Either
 * inflate path ends in bind, which looks up twelve required views one after another by id. It then
 * builds the binding through the private constructor only if none is missing. If one is missing,
 * control leaves the labeled block with id still naming that view, and a NullPointerException
 * reports it by resource name. The result is an immutable set of view references, one of them a
 * RecyclerView, that callers fill in themselves.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemPayPatternsLayoutBinding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts the passed view to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPpCopyPayId;

  @NonNull
  public final FrameLayout itemPpPayIdLayout;

  @NonNull
  public final RecyclerView itemPpSubItemRecyclerview;

  @NonNull
  public final TextView itemPpTvBill;

  @NonNull
  public final TextView itemPpTvBill2;

  @NonNull
  public final View itemPpTvBill2Line;

  @NonNull
  public final TextView itemPpTvName;

  @NonNull
  public final TextView itemPpTvPayId;

  @NonNull
  public final TextView itemPpTvStatus;

  @NonNull
  public final TextView itemPpTvTime;

  @NonNull
  public final TextView itemPpTvType;

  @NonNull
  public final LinearLayout itemTechLayout;

  /**
   * Private so that instances come only from bind, where all twelve views have been checked for
   * null.
   */
  private ItemPayPatternsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPpCopyPayId, @NonNull FrameLayout itemPpPayIdLayout,
      @NonNull RecyclerView itemPpSubItemRecyclerview, @NonNull TextView itemPpTvBill,
      @NonNull TextView itemPpTvBill2, @NonNull View itemPpTvBill2Line,
      @NonNull TextView itemPpTvName, @NonNull TextView itemPpTvPayId,
      @NonNull TextView itemPpTvStatus, @NonNull TextView itemPpTvTime,
      @NonNull TextView itemPpTvType, @NonNull LinearLayout itemTechLayout) {
    this.rootView = rootView;
    this.itemPpCopyPayId = itemPpCopyPayId;
    this.itemPpPayIdLayout = itemPpPayIdLayout;
    this.itemPpSubItemRecyclerview = itemPpSubItemRecyclerview;
    this.itemPpTvBill = itemPpTvBill;
    this.itemPpTvBill2 = itemPpTvBill2;
    this.itemPpTvBill2Line = itemPpTvBill2Line;
    this.itemPpTvName = itemPpTvName;
    this.itemPpTvPayId = itemPpTvPayId;
    this.itemPpTvStatus = itemPpTvStatus;
    this.itemPpTvTime = itemPpTvTime;
    this.itemPpTvType = itemPpTvType;
    this.itemTechLayout = itemTechLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayPatternsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayPatternsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; with attaching on it would return parent instead of the
    // layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_pay_patterns_layout, parent, false);
    // A true flag with a null parent fails here with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayPatternsLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run in the order of the constructor's parameters, so an error always names the
    // first absent view in that order. If both item_pp_tv_bill_2 and item_pp_tv_bill_2_line are
    // missing, only item_pp_tv_bill_2 is reported.
    missingId: {
      id = R.id.item_pp_copy_pay_id;
      // The result type comes from the variable on the left; a view with this id that is not a
      // TextView would fail with ClassCastException here, not with the missing-id error.
      TextView itemPpCopyPayId = ViewBindings.findChildViewById(rootView, id);
      if (itemPpCopyPayId == null) {
        break missingId;
      }

      id = R.id.item_pp_pay_id_layout;
      FrameLayout itemPpPayIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemPpPayIdLayout == null) {
        break missingId;
      }

      id = R.id.item_pp_sub_item_recyclerview;
      // The RecyclerView is only located here; setting its layout manager and adapter is left to
      // the caller.
      RecyclerView itemPpSubItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemPpSubItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_pp_tv_bill;
      TextView itemPpTvBill = ViewBindings.findChildViewById(rootView, id);
      if (itemPpTvBill == null) {
        break missingId;
      }

      id = R.id.item_pp_tv_bill_2;
      TextView itemPpTvBill2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPpTvBill2 == null) {
        break missingId;
      }

      id = R.id.item_pp_tv_bill_2_line;
      View itemPpTvBill2Line = ViewBindings.findChildViewById(rootView, id);
      if (itemPpTvBill2Line == null) {
        break missingId;
      }

      id = R.id.item_pp_tv_name;
      TextView itemPpTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemPpTvName == null) {
        break missingId;
      }

      id = R.id.item_pp_tv_pay_id;
      TextView itemPpTvPayId = ViewBindings.findChildViewById(rootView, id);
      if (itemPpTvPayId == null) {
        break missingId;
      }

      id = R.id.item_pp_tv_status;
      TextView itemPpTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemPpTvStatus == null) {
        break missingId;
      }

      id = R.id.item_pp_tv_time;
      TextView itemPpTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPpTvTime == null) {
        break missingId;
      }

      id = R.id.item_pp_tv_type;
      TextView itemPpTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemPpTvType == null) {
        break missingId;
      }

      id = R.id.item_tech_layout;
      LinearLayout itemTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTechLayout == null) {
        break missingId;
      }

      // All twelve lookups passed; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ItemPayPatternsLayoutBinding((LinearLayout) rootView, itemPpCopyPayId,
          itemPpPayIdLayout, itemPpSubItemRecyclerview, itemPpTvBill, itemPpTvBill2,
          itemPpTvBill2Line, itemPpTvName, itemPpTvPayId, itemPpTvStatus, itemPpTvTime, itemPpTvType,
          itemTechLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
