/*
 * Binds the activity_express layout. An inflate call creates the view tree, and bind resolves
 * eight views under the LinearLayout root, stopping at the first missing one. The binding keeps
 * each view in a public final field for the caller to read and wire up. No other state is kept,
 * and a new binding is needed for each inflated tree.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityExpressBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be the LinearLayout at the layout's top, because bind casts to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView expressArraw;

  @NonNull
  public final ImageView expressBack;

  @NonNull
  public final RelativeLayout expressBtnSelectTime;

  @NonNull
  public final Button expressBtnSubmit;

  @NonNull
  public final TextView expressTvNewNum;

  @NonNull
  public final TextView expressTvSendingNum;

  @NonNull
  public final TextView expressTvTime;

  /**
   * Private, so a binding can only be made through bind, which guarantees every argument is
   * non-null.
   */
  private ActivityExpressBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView expressArraw,
      @NonNull ImageView expressBack, @NonNull RelativeLayout expressBtnSelectTime,
      @NonNull Button expressBtnSubmit, @NonNull TextView expressTvNewNum,
      @NonNull TextView expressTvSendingNum, @NonNull TextView expressTvTime) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.expressArraw = expressArraw;
    this.expressBack = expressBack;
    this.expressBtnSelectTime = expressBtnSelectTime;
    this.expressBtnSubmit = expressBtnSubmit;
    this.expressTvNewNum = expressTvNewNum;
    this.expressTvSendingNum = expressTvSendingNum;
    this.expressTvTime = expressTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so that bind receives the layout's root; adding the root to parent is
    // done below only on request.
    View root = inflater.inflate(R.layout.activity_express, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each id is assigned just before its lookup. A break therefore leaves id at the view that was
    // not found. If express_btn_submit were absent, for example, id would end as
    // R.id.express_btn_submit even though the five views before it were found.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.express_arraw;
      ImageView expressArraw = ViewBindings.findChildViewById(rootView, id);
      if (expressArraw == null) {
        break missingId;
      }

      id = R.id.express_back;
      ImageView expressBack = ViewBindings.findChildViewById(rootView, id);
      if (expressBack == null) {
        break missingId;
      }

      id = R.id.express_btn_select_time;
      // This view is bound as a RelativeLayout, so the layout element with this id must be one.
      RelativeLayout expressBtnSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (expressBtnSelectTime == null) {
        break missingId;
      }

      id = R.id.express_btn_submit;
      Button expressBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (expressBtnSubmit == null) {
        break missingId;
      }

      id = R.id.express_tv_new_num;
      TextView expressTvNewNum = ViewBindings.findChildViewById(rootView, id);
      if (expressTvNewNum == null) {
        break missingId;
      }

      id = R.id.express_tv_sending_num;
      TextView expressTvSendingNum = ViewBindings.findChildViewById(rootView, id);
      if (expressTvSendingNum == null) {
        break missingId;
      }

      id = R.id.express_tv_time;
      TextView expressTvTime = ViewBindings.findChildViewById(rootView, id);
      if (expressTvTime == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a LinearLayout; all eight child references are
      // known non-null here.
      return new ActivityExpressBinding((LinearLayout) rootView, appTitleLayout, expressArraw,
          expressBack, expressBtnSelectTime, expressBtnSubmit, expressTvNewNum,
          expressTvSendingNum, expressTvTime);
    }
    // The numeric id is resolved to its full resource name for the message, for example the entry
    // express_btn_submit in the form package:id/express_btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
