/*
 * Binds the append-bill dialog layout, whose root is a FrameLayout, to typed view fields. Either
 * inflate overload builds the tree from R.layout.view_append_bill_dialog and passes the root to
 * bind. bind casts the root, then looks up eight child views by ID in a fixed order, and builds
 * the instance only if all of them are present. The view under the price ID must be a
 * MyBoldTextView for the typed lookup to fit.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.view.MyBoldTextView;

public final class ViewAppendBillDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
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
  public final LinearLayout layoutAppendBillExtraFeeLayout;

  @NonNull
  public final ListView layoutAppendBillListview;

  @NonNull
  public final TextView layoutAppendBillTvExtraFee;

  @NonNull
  public final MyBoldTextView layoutAppendBillTvPrice;

  @NonNull
  public final TextView layoutAppendBillTvPriceSum;

  private ViewAppendBillDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull ImageView butAppendBillCancel,
      @NonNull TextView butAppendBillConfirm, @NonNull RelativeLayout buttonLayout,
      @NonNull LinearLayout layoutAppendBillExtraFeeLayout, @NonNull ListView layoutAppendBillListview,
      @NonNull TextView layoutAppendBillTvExtraFee, @NonNull MyBoldTextView layoutAppendBillTvPrice,
      @NonNull TextView layoutAppendBillTvPriceSum) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.butAppendBillCancel = butAppendBillCancel;
    this.butAppendBillConfirm = butAppendBillConfirm;
    this.buttonLayout = buttonLayout;
    this.layoutAppendBillExtraFeeLayout = layoutAppendBillExtraFeeLayout;
    this.layoutAppendBillListview = layoutAppendBillListview;
    this.layoutAppendBillTvExtraFee = layoutAppendBillTvExtraFee;
    this.layoutAppendBillTvPrice = layoutAppendBillTvPrice;
    this.layoutAppendBillTvPriceSum = layoutAppendBillTvPriceSum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppendBillDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppendBillDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching through it would return the parent
    // instead of this layout's root; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.view_append_bill_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppendBillDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is set, so a root that is not a FrameLayout ends with
      // ClassCastException rather than the missing-view message.
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      // Each step stores the ID first, so a failed lookup leaves id pointing at the view that was
      // absent.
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

      id = R.id.layout_append_bill_tv_price;
      // The found view is cast to MyBoldTextView on assignment; a plain TextView under this ID
      // would throw ClassCastException rather than break out.
      MyBoldTextView layoutAppendBillTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillTvPrice == null) {
        break missingId;
      }

      id = R.id.layout_append_bill_tv_price_sum;
      TextView layoutAppendBillTvPriceSum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppendBillTvPriceSum == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the arguments follow the constructor's order.
      return new ViewAppendBillDialogBinding((FrameLayout) rootView, bsDialogContentLayout,
          butAppendBillCancel, butAppendBillConfirm, buttonLayout, layoutAppendBillExtraFeeLayout,
          layoutAppendBillListview, layoutAppendBillTvExtraFee, layoutAppendBillTvPrice,
          layoutAppendBillTvPriceSum);
    }
    // Builds the message from the resource name of the last ID tried; for example, a missing list
    // view gives text ending in id/layout_append_bill_listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
