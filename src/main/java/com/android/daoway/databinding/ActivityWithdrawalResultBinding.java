/*
 * Inflates activity_withdrawal_result and binds its LinearLayout root plus four descendants: a
 * RelativeLayout, an ImageView and two TextViews. Either inflate overload leads to bind, which
 * checks each id in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityWithdrawalResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView withdrawalResultBack;

  @NonNull
  public final TextView withdrawalResultTvTag;

  @NonNull
  public final TextView withdrawalResultTvTime;

  private ActivityWithdrawalResultBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView withdrawalResultBack,
      @NonNull TextView withdrawalResultTvTag, @NonNull TextView withdrawalResultTvTime) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.withdrawalResultBack = withdrawalResultBack;
    this.withdrawalResultTvTag = withdrawalResultTvTag;
    this.withdrawalResultTvTime = withdrawalResultTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. A true
    // attachToParent with a null parent makes the following addView throw.
    View root = inflater.inflate(R.layout.activity_withdrawal_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      // app_title_layout is also looked up by the vip price list binding, but each lookup is
      // scoped to its own rootView, so only a match beneath this root counts.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.withdrawal_result_back;
      ImageView withdrawalResultBack = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalResultBack == null) {
        break missingId;
      }

      id = R.id.withdrawal_result_tv_tag;
      TextView withdrawalResultTvTag = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalResultTvTag == null) {
        break missingId;
      }

      id = R.id.withdrawal_result_tv_time;
      TextView withdrawalResultTvTime = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalResultTvTime == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the four lookups, so a missing child is reported by name
      // before a wrong root type surfaces as ClassCastException.
      return new ActivityWithdrawalResultBinding((LinearLayout) rootView, appTitleLayout,
          withdrawalResultBack, withdrawalResultTvTag, withdrawalResultTvTime);
    }
    // For example, if withdrawal_result_tv_tag is absent, id still holds that value from its
    // assignment above, and the message ends with id/withdrawal_result_tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
