/*
 * Gives typed access to the thirteen child views of the activity_order_refund layout and to its
 * LinearLayout root. Both inflate overloads build the hierarchy and pass its root to bind. bind
 * resolves each child by id in a fixed order and calls the private constructor only when every
 * lookup succeeds, so a binding never holds a null view. All fields are final and set once, which
 * keeps a binding tied to the hierarchy it was built from; a fresh inflate needs a fresh binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityOrderRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView orderRefundBack;

  /**
   * Typed TextView, not Button, despite the id; the generic lookup in bind casts to this type, so
   * the layout's view at this id must be a TextView or a subclass of it, or binding throws
   * ClassCastException.
   */
  @NonNull
  public final TextView orderRefundBtnSelectReason;

  @NonNull
  public final TextView orderRefundBtnSelectStatus;

  /**
   * Button extends TextView, so this field also takes the text-setting calls used on the TextView
   * fields.
   */
  @NonNull
  public final Button orderRefundBtnSubmit;

  @NonNull
  public final ImageView orderRefundCheckbox;

  @NonNull
  public final EditText orderRefundEtMoney;

  @NonNull
  public final EditText orderRefundEtReason;

  @NonNull
  public final LinearLayout orderRefundPCheckboxLayout;

  @NonNull
  public final LinearLayout orderRefundPLayout;

  @NonNull
  public final TextView orderRefundTvMoneyInfo;

  @NonNull
  public final TextView orderRefundTvPfgz;

  @NonNull
  public final TextView orderRefundTvSm;

  private ActivityOrderRefundBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView orderRefundBack,
      @NonNull TextView orderRefundBtnSelectReason, @NonNull TextView orderRefundBtnSelectStatus,
      @NonNull Button orderRefundBtnSubmit, @NonNull ImageView orderRefundCheckbox,
      @NonNull EditText orderRefundEtMoney, @NonNull EditText orderRefundEtReason,
      @NonNull LinearLayout orderRefundPCheckboxLayout, @NonNull LinearLayout orderRefundPLayout,
      @NonNull TextView orderRefundTvMoneyInfo, @NonNull TextView orderRefundTvPfgz,
      @NonNull TextView orderRefundTvSm) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.orderRefundBack = orderRefundBack;
    this.orderRefundBtnSelectReason = orderRefundBtnSelectReason;
    this.orderRefundBtnSelectStatus = orderRefundBtnSelectStatus;
    this.orderRefundBtnSubmit = orderRefundBtnSubmit;
    this.orderRefundCheckbox = orderRefundCheckbox;
    this.orderRefundEtMoney = orderRefundEtMoney;
    this.orderRefundEtReason = orderRefundEtReason;
    this.orderRefundPCheckboxLayout = orderRefundPCheckboxLayout;
    this.orderRefundPLayout = orderRefundPLayout;
    this.orderRefundTvMoneyInfo = orderRefundTvMoneyInfo;
    this.orderRefundTvPfgz = orderRefundTvPfgz;
    this.orderRefundTvSm = orderRefundTvSm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout parameters from, so the
    // root's own layout_width and layout_height are not applied until it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root rather than the
    // parent, which bind needs; the parent, when given, still shapes the layout parameters.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_order_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderRefundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id left at the
    // lookup that failed. Lookups run top to bottom, so the earliest absent view is reported: if
    // order_refund_et_money and order_refund_tv_sm are both absent, only order_refund_et_money is
    // named.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.order_refund_back;
      ImageView orderRefundBack = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundBack == null) {
        break missingId;
      }

      id = R.id.order_refund_btn_select_reason;
      TextView orderRefundBtnSelectReason = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundBtnSelectReason == null) {
        break missingId;
      }

      id = R.id.order_refund_btn_select_status;
      TextView orderRefundBtnSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundBtnSelectStatus == null) {
        break missingId;
      }

      id = R.id.order_refund_btn_submit;
      Button orderRefundBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundBtnSubmit == null) {
        break missingId;
      }

      id = R.id.order_refund_checkbox;
      ImageView orderRefundCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundCheckbox == null) {
        break missingId;
      }

      id = R.id.order_refund_et_money;
      EditText orderRefundEtMoney = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundEtMoney == null) {
        break missingId;
      }

      id = R.id.order_refund_et_reason;
      EditText orderRefundEtReason = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundEtReason == null) {
        break missingId;
      }

      id = R.id.order_refund_p_checkbox_layout;
      LinearLayout orderRefundPCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundPCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.order_refund_p_layout;
      LinearLayout orderRefundPLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundPLayout == null) {
        break missingId;
      }

      id = R.id.order_refund_tv_money_info;
      TextView orderRefundTvMoneyInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundTvMoneyInfo == null) {
        break missingId;
      }

      id = R.id.order_refund_tv_pfgz;
      TextView orderRefundTvPfgz = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundTvPfgz == null) {
        break missingId;
      }

      id = R.id.order_refund_tv_sm;
      TextView orderRefundTvSm = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundTvSm == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null views; the root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityOrderRefundBinding((LinearLayout) rootView, appTitleLayout,
          orderRefundBack, orderRefundBtnSelectReason, orderRefundBtnSelectStatus,
          orderRefundBtnSubmit, orderRefundCheckbox, orderRefundEtMoney, orderRefundEtReason,
          orderRefundPCheckboxLayout, orderRefundPLayout, orderRefundTvMoneyInfo, orderRefundTvPfgz,
          orderRefundTvSm);
    }
    // getResourceName turns the integer id into a readable name of the form package:id/entry, such
    // as one ending in id/order_refund_btn_submit, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
