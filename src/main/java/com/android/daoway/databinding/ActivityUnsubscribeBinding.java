/*
 * Binds the five child views of the unsubscribe layout to final fields: a title layout, a back
 * image, cancel and confirm buttons, and an account text. Its root is a LinearLayout. inflate
 * builds R.layout.activity_unsubscribe and passes its top view to bind. bind looks up each id in
 * turn and either returns a complete instance or throws a NullPointerException naming the first
 * missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

/**
 * 注销账号
 */
public final class ActivityUnsubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView unsubscribeBtnBack;

  @NonNull
  public final Button unsubscribeBtnCancel;

  @NonNull
  public final Button unsubscribeBtnConfirm;

  @NonNull
  public final MyBoldTextView unsubscribeTvAccount;

  private ActivityUnsubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView unsubscribeBtnBack,
      @NonNull Button unsubscribeBtnCancel, @NonNull Button unsubscribeBtnConfirm,
      @NonNull MyBoldTextView unsubscribeTvAccount) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.unsubscribeBtnBack = unsubscribeBtnBack;
    this.unsubscribeBtnCancel = unsubscribeBtnCancel;
    this.unsubscribeBtnConfirm = unsubscribeBtnConfirm;
    this.unsubscribeTvAccount = unsubscribeTvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the LinearLayout itself. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_unsubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnsubscribeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing view's id for the error below. For
    // example, without unsubscribe_btn_confirm the first three lookups succeed, the fourth breaks,
    // and unsubscribe_tv_account is never searched.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.unsubscribe_btn_back;
      ImageView unsubscribeBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeBtnBack == null) {
        break missingId;
      }

      id = R.id.unsubscribe_btn_cancel;
      Button unsubscribeBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeBtnCancel == null) {
        break missingId;
      }

      id = R.id.unsubscribe_btn_confirm;
      Button unsubscribeBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeBtnConfirm == null) {
        break missingId;
      }

      id = R.id.unsubscribe_tv_account;
      MyBoldTextView unsubscribeTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeTvAccount == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-id error.
      return new ActivityUnsubscribeBinding((LinearLayout) rootView, appTitleLayout,
          unsubscribeBtnBack, unsubscribeBtnCancel, unsubscribeBtnConfirm, unsubscribeTvAccount);
    }
    // Runs only after a break, and turns id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
