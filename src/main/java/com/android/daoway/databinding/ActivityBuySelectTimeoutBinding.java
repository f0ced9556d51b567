/*
 * Binds the activity_buy_select_timeout layout, whose root is a FrameLayout, into eight public
 * final fields: one RelativeLayout, three TextViews, one MyBoldTextView and three ImageViews.
 * Callers obtain an instance through inflate, which inflates the layout and delegates to bind, or
 * call bind on a root they already have. bind resolves the eight ids in declaration order and
 * constructs the binding only when each lookup returns a view. The first absent id is reported by
 * resource name in a NullPointerException.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ActivityBuySelectTimeoutBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which narrows the ViewBinding return type to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final TextView buyTextTitle;

  @NonNull
  public final ImageView buyTimeoutBtnBack;

  @NonNull
  public final TextView buyTimeoutBtnCancel;

  @NonNull
  public final TextView buyTimeoutBtnClear;

  /**
   * Typed as the custom MyBoldTextView. The view under buy_timeout_btn_save must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyBoldTextView buyTimeoutBtnSave;

  @NonNull
  public final ImageView buyTimeoutIvCancel;

  @NonNull
  public final ImageView buyTimeoutIvClear;

  private ActivityBuySelectTimeoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull TextView buyTextTitle,
      @NonNull ImageView buyTimeoutBtnBack, @NonNull TextView buyTimeoutBtnCancel,
      @NonNull TextView buyTimeoutBtnClear, @NonNull MyBoldTextView buyTimeoutBtnSave,
      @NonNull ImageView buyTimeoutIvCancel, @NonNull ImageView buyTimeoutIvClear) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.buyTextTitle = buyTextTitle;
    this.buyTimeoutBtnBack = buyTimeoutBtnBack;
    this.buyTimeoutBtnCancel = buyTimeoutBtnCancel;
    this.buyTimeoutBtnClear = buyTimeoutBtnClear;
    this.buyTimeoutBtnSave = buyTimeoutBtnSave;
    this.buyTimeoutIvCancel = buyTimeoutIvCancel;
    this.buyTimeoutIvClear = buyTimeoutIvClear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuySelectTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is neither attached nor given
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuySelectTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, is used only to build LayoutParams for the root. Attaching is done
    // separately so the inflater returns the root, not parent, and attachToParent true with a null
    // parent reaches addView on null.
    View root = inflater.inflate(R.layout.activity_buy_select_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuySelectTimeoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id left in id.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.buy_text_title;
      TextView buyTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyTextTitle == null) {
        break missingId;
      }

      id = R.id.buy_timeout_btn_back;
      ImageView buyTimeoutBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutBtnBack == null) {
        break missingId;
      }

      id = R.id.buy_timeout_btn_cancel;
      TextView buyTimeoutBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutBtnCancel == null) {
        break missingId;
      }

      id = R.id.buy_timeout_btn_clear;
      TextView buyTimeoutBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutBtnClear == null) {
        break missingId;
      }

      id = R.id.buy_timeout_btn_save;
      MyBoldTextView buyTimeoutBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutBtnSave == null) {
        break missingId;
      }

      // The two iv ids are checked after the btn ids. So with buy_timeout_btn_save and
      // buy_timeout_iv_clear both absent, the message names buy_timeout_btn_save.
      id = R.id.buy_timeout_iv_cancel;
      ImageView buyTimeoutIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutIvCancel == null) {
        break missingId;
      }

      id = R.id.buy_timeout_iv_clear;
      ImageView buyTimeoutIvClear = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeoutIvClear == null) {
        break missingId;
      }

      // Reached only with all eight views found. The FrameLayout cast throws ClassCastException if
      // the layout's root is another class.
      return new ActivityBuySelectTimeoutBinding((FrameLayout) rootView, appTitleLayout,
          buyTextTitle, buyTimeoutBtnBack, buyTimeoutBtnCancel, buyTimeoutBtnClear,
          buyTimeoutBtnSave, buyTimeoutIvCancel, buyTimeoutIvClear);
    }
    // Reached only through a break, so id holds the failed lookup's id. getResourceName turns it
    // into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
