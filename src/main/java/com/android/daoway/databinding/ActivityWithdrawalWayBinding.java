/*
 * Inflates the activity_withdrawal_way layout and keeps typed references to its root LinearLayout
 * and to six required descendants. Both inflate overloads lead to the three-argument one. That
 * method inflates without attaching, adds the result to the parent only on request, and passes the
 * root to bind. bind looks up each id in a fixed order. It either builds the holder through the
 * private constructor or throws, so a caller never gets a holder with a null field.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityWithdrawalWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final TextView wayAlipayTvDesc;

  @NonNull
  public final LinearLayout wayApliayLayout;

  @NonNull
  public final TextView wayBankTvDesc;

  @NonNull
  public final ImageView wayBtnBack;

  @NonNull
  public final LinearLayout wayCardLayout;

  private ActivityWithdrawalWayBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull TextView wayAlipayTvDesc,
      @NonNull LinearLayout wayApliayLayout, @NonNull TextView wayBankTvDesc,
      @NonNull ImageView wayBtnBack, @NonNull LinearLayout wayCardLayout) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.wayAlipayTvDesc = wayAlipayTvDesc;
    this.wayApliayLayout = wayApliayLayout;
    this.wayBankTvDesc = wayBankTvDesc;
    this.wayBtnBack = wayBtnBack;
    this.wayCardLayout = wayCardLayout;
  }

  /**
   * Returns the exact view that bind received, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, the inflater would
    // return parent instead of the new root, and bind would then search from the wrong view. A
    // true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_withdrawal_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalWayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block and skips the return. id still holds the id that
    // failed, so the error names the first missing view in lookup order.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.way_alipay_tv_desc;
      TextView wayAlipayTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (wayAlipayTvDesc == null) {
        break missingId;
      }

      id = R.id.way_apliay_layout;
      LinearLayout wayApliayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wayApliayLayout == null) {
        break missingId;
      }

      id = R.id.way_bank_tv_desc;
      TextView wayBankTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (wayBankTvDesc == null) {
        break missingId;
      }

      id = R.id.way_btn_back;
      ImageView wayBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (wayBtnBack == null) {
        break missingId;
      }

      id = R.id.way_card_layout;
      LinearLayout wayCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (wayCardLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWithdrawalWayBinding((LinearLayout) rootView, appTitleLayout,
          wayAlipayTvDesc, wayApliayLayout, wayBankTvDesc, wayBtnBack, wayCardLayout);
    }
    // Example: if way_bank_tv_desc is absent, the first three lookups succeed and id is left at
    // R.id.way_bank_tv_desc. The message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
