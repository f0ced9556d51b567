/*
 * Binds the editable append-bill dialog layout, a FrameLayout root holding edit fields, a list,
 * images and text views, to typed fields. inflate builds the tree from
 * R.layout.view_edit_append_bill_dialog and hands the root to bind. bind casts the root, then
 * looks up twelve children by ID in a fixed order and calls the private constructor only when all
 * of them are found. The first missing child ends binding with a NullPointerException carrying
 * that child's resource name, so no partly filled binding is returned.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldEditText;

public final class ViewEditAppendBillDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root itself; bind never searches for it, so it cannot be missing, only of the wrong
   * type.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final ImageView butAppendBillCancel;

  @NonNull
  public final TextView butAppendBillConfirm;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final ImageView layoutAppendBillEtClear;

  /**
   * Typed as MyBoldEditText, so the view with this ID in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final MyBoldEditText layoutAppendBillEtMoney;

  @NonNull
  public final EditText layoutAppendBillEtRemark;

  @NonNull
  public final LinearLayout layoutAppendBillExtraFeeLayout;

  @NonNull
  public final ListView layoutAppendBillListview;

  @NonNull
  public final TextView layoutAppendBillTvExtraFee;

  @NonNull
  public final LinearLayout layoutAppendBillTvJzjxLayout;

  @NonNull
  public final TextView layoutAppendBillTvJzjxNum;

  @NonNull
  public final TextView layoutAppendBillTvPriceSum;

  /**
   * Private: only bind creates instances, after a null check on each looked-up view.
   */
  private ViewEditAppendBillDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull ImageView butAppendBillCancel,
      @NonNull TextView butAppendBillConfirm, @NonNull RelativeLayout buttonLayout,
      @NonNull ImageView layoutAppendBillEtClear, @NonNull MyBoldEditText layoutAppendBillEtMoney,
      @NonNull EditText layoutAppendBillEtRemark,
      @NonNull LinearLayout layoutAppendBillExtraFeeLayout, @NonNull ListView layoutAppendBillListview,
      @NonNull TextView layoutAppendBillTvExtraFee,
      @NonNull LinearLayout layoutAppendBillTvJzjxLayout, @NonNull TextView layoutAppendBillTvJzjxNum,
      @NonNull TextView layoutAppendBillTvPriceSum) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.butAppendBillCancel = butAppendBillCancel;
    this.butAppendBillConfirm = butAppendBillConfirm;
    this.buttonLayout = buttonLayout;
    this.layoutAppendBillEtClear = layoutAppendBillEtClear;
    this.layoutAppendBillEtMoney = layoutAppendBillEtMoney;
    this.layoutAppendBillEtRemark = layoutAppendBillEtRemark;
    this.layoutAppendBillExtraFeeLayout = layoutAppendBillExtraFeeLayout;
    this.layoutAppendBillListview = layoutAppendBillListview;
    this.layoutAppendBillTvExtraFee = layoutAppendBillTvExtraFee;
    this.layoutAppendBillTvJzjxLayout = layoutAppendBillTvJzjxLayout;
    this.layoutAppendBillTvJzjxNum = layoutAppendBillTvJzjxNum;
    this.layoutAppendBillTvPriceSum = layoutAppendBillTvPriceSum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditAppendBillDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditAppendBillDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, because inflating with true would
    // return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.view_edit_append_bill_dialog, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, and parent has to be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditAppendBillDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any id is assigned: a root of another type throws ClassCastException
      // and never reaches the missing-view message.
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      // From here on each ID is stored before its lookup, which lets the failure path name the
      // exact view.
      id = R.id.but_append_bill_cancel;
      ImageView butAppendBillCancel = ViewBindings.findChildViewById(rootView, id);
      if (butAppendBillCancel == null) {
        break missingId;
      }

      id = R.id.but_append_bill_confirm;
      TextView butAppendBillConfirm = ViewBindings.findChildViewById(rootView, id);
      if (butAppendBillConfirm == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.layout_append_bill_et_clear;
      ImageView layoutAppendBillEtClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillEtClear == null) {
        break missingId;
      }

      id = R.id.layout_append_bill_et_money;
      // The generic lookup result is cast to MyBoldEditText on assignment, so a different view
      // class under this ID throws ClassCastException instead of breaking out.
      MyBoldEditText layoutAppendBillEtMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillEtMoney == null) {
        break missingId;
      }

      id = R.id.layout_append_bill_et_remark;
      EditText layoutAppendBillEtRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillEtRemark == null) {
        break missingId;
      }

      id = R.id.layout_append_bill_extra_fee_layout;
      LinearLayout layoutAppendBillExtraFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillExtraFeeLayout == null) {
        break missingId;
      }

      id = R.id.layout_append_bill_listview;
      ListView layoutAppendBillListview = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillListview == null) {
        break missingId;
      }

      id = R.id.layout_append_bill_tv_extra_fee;
      TextView layoutAppendBillTvExtraFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillTvExtraFee == null) {
        break missingId;
      }

      id = R.id.layout_append_bill_tv_jzjx_layout;
      LinearLayout layoutAppendBillTvJzjxLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillTvJzjxLayout == null) {
        break missingId;
      }

      id = R.id.layout_append_bill_tv_jzjx_num;
      TextView layoutAppendBillTvJzjxNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillTvJzjxNum == null) {
        break missingId;
      }

      id = R.id.layout_append_bill_tv_price_sum;
      TextView layoutAppendBillTvPriceSum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillTvPriceSum == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return views; the arguments follow the constructor's
      // order.
      return new ViewEditAppendBillDialogBinding((FrameLayout) rootView, bsDialogContentLayout,
          butAppendBillCancel, butAppendBillConfirm, buttonLayout, layoutAppendBillEtClear,
          layoutAppendBillEtMoney, layoutAppendBillEtRemark, layoutAppendBillExtraFeeLayout,
          layoutAppendBillListview, layoutAppendBillTvExtraFee, layoutAppendBillTvJzjxLayout,
          layoutAppendBillTvJzjxNum, layoutAppendBillTvPriceSum);
    }
    // For example, if the remark field is absent, id is layout_append_bill_et_remark and the
    // message ends with id/layout_append_bill_et_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
