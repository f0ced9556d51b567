/*
 * Binds the activity_operation_complete layout, whose root is a RelativeLayout, and exposes its
 * seventeen required child views as public final fields. The inflate overloads create the view
 * tree and hand its root to bind. bind resolves every child by ID in a fixed sequence and reaches
 * the private constructor only after all of them are found. A layout that lacks one of these IDs,
 * or declares it with an incompatible view class, therefore fails inside bind rather than later,
 * when the field is first used.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ActivityOperationCompleteBinding implements ViewBinding {
  /**
   * The exact view passed to bind, narrowed to RelativeLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView appointIvBg;

  @NonNull
  public final Button operationCompleteBtnMain;

  /**
   * Declared as a TextView, not a Button, so the layout element with this ID only needs to be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView operationCompleteBtnModifyPhone;

  @NonNull
  public final Button operationCompleteBtnOrder;

  @NonNull
  public final ImageButton operationCompleteBtnShare;

  @NonNull
  public final LinearLayout operationCompleteCouponOpenLayout;

  /**
   * The lookup's generic return is cast to MyBoldTextView when bind assigns it. The element with
   * this ID must be that class or a subclass, or bind throws ClassCastException. The same holds
   * for the other MyBoldTextView fields.
   */
  @NonNull
  public final MyBoldTextView operationCompleteCouponTvBill;

  @NonNull
  public final MyBoldTextView operationCompleteCouponTvDesc;

  @NonNull
  public final MyBoldTextView operationCompleteCouponTvTitle;

  @NonNull
  public final ImageView operationCompleteImgBack;

  @NonNull
  public final ImageView operationCompleteIvTs;

  @NonNull
  public final LinearLayout operationCompleteOrderPhoneLayout;

  @NonNull
  public final TextView operationCompleteTvDesc;

  @NonNull
  public final TextView operationCompleteTvMsg;

  @NonNull
  public final MyBoldTextView operationCompleteTvOrderPhone;

  @NonNull
  public final TextView operationCompleteTvSubTitle;

  /**
   * Private, so instances exist only through bind. Arguments follow the same order as the lookups
   * there, with the root first.
   */
  private ActivityOperationCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView appointIvBg,
      @NonNull Button operationCompleteBtnMain, @NonNull TextView operationCompleteBtnModifyPhone,
      @NonNull Button operationCompleteBtnOrder, @NonNull ImageButton operationCompleteBtnShare,
      @NonNull LinearLayout operationCompleteCouponOpenLayout,
      @NonNull MyBoldTextView operationCompleteCouponTvBill,
      @NonNull MyBoldTextView operationCompleteCouponTvDesc,
      @NonNull MyBoldTextView operationCompleteCouponTvTitle, @NonNull ImageView operationCompleteImgBack,
      @NonNull ImageView operationCompleteIvTs,
      @NonNull LinearLayout operationCompleteOrderPhoneLayout,
      @NonNull TextView operationCompleteTvDesc, @NonNull TextView operationCompleteTvMsg,
      @NonNull MyBoldTextView operationCompleteTvOrderPhone,
      @NonNull TextView operationCompleteTvSubTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.appointIvBg = appointIvBg;
    this.operationCompleteBtnMain = operationCompleteBtnMain;
    this.operationCompleteBtnModifyPhone = operationCompleteBtnModifyPhone;
    this.operationCompleteBtnOrder = operationCompleteBtnOrder;
    this.operationCompleteBtnShare = operationCompleteBtnShare;
    this.operationCompleteCouponOpenLayout = operationCompleteCouponOpenLayout;
    this.operationCompleteCouponTvBill = operationCompleteCouponTvBill;
    this.operationCompleteCouponTvDesc = operationCompleteCouponTvDesc;
    this.operationCompleteCouponTvTitle = operationCompleteCouponTvTitle;
    this.operationCompleteImgBack = operationCompleteImgBack;
    this.operationCompleteIvTs = operationCompleteIvTs;
    this.operationCompleteOrderPhoneLayout = operationCompleteOrderPhoneLayout;
    this.operationCompleteTvDesc = operationCompleteTvDesc;
    this.operationCompleteTvMsg = operationCompleteTvMsg;
    this.operationCompleteTvOrderPhone = operationCompleteTvOrderPhone;
    this.operationCompleteTvSubTitle = operationCompleteTvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root carries no container layout params until
    // someone adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still honouring attachToParent lets the parent supply layout params
    // without attaching twice. attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_operation_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block exits on the first missing view, and id still holds that view's ID for
    // the message below. Views found before it are simply discarded.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      // The same R.id.appoint_iv_bg constant is also looked up by
      // ActivityOrderAppointFinishBinding. Resource IDs are shared across layouts, and each
      // binding only finds the view that sits under its own rootView.
      id = R.id.appoint_iv_bg;
      ImageView appointIvBg = ViewBindings.findChildViewById(rootView, id);
      if (appointIvBg == null) {
        break missingId;
      }

      id = R.id.operation_complete_btn_main;
      Button operationCompleteBtnMain = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteBtnMain == null) {
        break missingId;
      }

      id = R.id.operation_complete_btn_modify_phone;
      TextView operationCompleteBtnModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteBtnModifyPhone == null) {
        break missingId;
      }

      id = R.id.operation_complete_btn_order;
      Button operationCompleteBtnOrder = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteBtnOrder == null) {
        break missingId;
      }

      // If this share button is missing, the five views already found are dropped, and the
      // exception names operation_complete_btn_share, not any later ID.
      id = R.id.operation_complete_btn_share;
      ImageButton operationCompleteBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteBtnShare == null) {
        break missingId;
      }

      id = R.id.operation_complete_coupon_open_layout;
      LinearLayout operationCompleteCouponOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteCouponOpenLayout == null) {
        break missingId;
      }

      id = R.id.operation_complete_coupon_tv_bill;
      MyBoldTextView operationCompleteCouponTvBill = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteCouponTvBill == null) {
        break missingId;
      }

      id = R.id.operation_complete_coupon_tv_desc;
      MyBoldTextView operationCompleteCouponTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteCouponTvDesc == null) {
        break missingId;
      }

      id = R.id.operation_complete_coupon_tv_title;
      MyBoldTextView operationCompleteCouponTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteCouponTvTitle == null) {
        break missingId;
      }

      id = R.id.operation_complete_img_back;
      ImageView operationCompleteImgBack = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteImgBack == null) {
        break missingId;
      }

      id = R.id.operation_complete_iv_ts;
      ImageView operationCompleteIvTs = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteIvTs == null) {
        break missingId;
      }

      id = R.id.operation_complete_order_phone_layout;
      LinearLayout operationCompleteOrderPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteOrderPhoneLayout == null) {
        break missingId;
      }

      id = R.id.operation_complete_tv_desc;
      TextView operationCompleteTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteTvDesc == null) {
        break missingId;
      }

      id = R.id.operation_complete_tv_msg;
      TextView operationCompleteTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteTvMsg == null) {
        break missingId;
      }

      id = R.id.operation_complete_tv_order_phone;
      MyBoldTextView operationCompleteTvOrderPhone = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteTvOrderPhone == null) {
        break missingId;
      }

      id = R.id.operation_complete_tv_sub_title;
      TextView operationCompleteTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (operationCompleteTvSubTitle == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups return non-null. The cast throws ClassCastException
      // if the layout's root element is not a RelativeLayout.
      return new ActivityOperationCompleteBinding((RelativeLayout) rootView, appTitleLayout,
          appointIvBg, operationCompleteBtnMain, operationCompleteBtnModifyPhone,
          operationCompleteBtnOrder, operationCompleteBtnShare, operationCompleteCouponOpenLayout,
          operationCompleteCouponTvBill, operationCompleteCouponTvDesc,
          operationCompleteCouponTvTitle, operationCompleteImgBack, operationCompleteIvTs,
          operationCompleteOrderPhoneLayout, operationCompleteTvDesc, operationCompleteTvMsg,
          operationCompleteTvOrderPhone, operationCompleteTvSubTitle);
    }
    // Resolves the ID left from the failed step into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
