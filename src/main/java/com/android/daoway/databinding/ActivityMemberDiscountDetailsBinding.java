/*
 * Holds typed references to the views of the activity_member_discount_details layout, whose root
 * must be a LinearLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up eight child views by ID in a fixed order and either returns a binding holding all
 * of them or throws, naming the first ID it could not find. All fields are final and set once in
 * the private constructor, so a binding exists only when every view was found.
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
import com.android.view.MyBoldTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityMemberDiscountDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView mddBtnBack;

  @NonNull
  public final ImageView mddBtnBuyLog;

  @NonNull
  public final LinearLayout mddBtnRefund;

  @NonNull
  public final XRecyclerView mddRecyclerView;

  @NonNull
  public final TextView mddTvDesc;

  @NonNull
  public final TextView mddTvNoData;

  @NonNull
  public final MyBoldTextView mddTvTime;

  private ActivityMemberDiscountDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView mddBtnBack,
      @NonNull ImageView mddBtnBuyLog, @NonNull LinearLayout mddBtnRefund,
      @NonNull XRecyclerView mddRecyclerView, @NonNull TextView mddTvDesc,
      @NonNull TextView mddTvNoData, @NonNull MyBoldTextView mddTvTime) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.mddBtnBack = mddBtnBack;
    this.mddBtnBuyLog = mddBtnBuyLog;
    this.mddBtnRefund = mddBtnRefund;
    this.mddRecyclerView = mddRecyclerView;
    this.mddTvDesc = mddTvDesc;
    this.mddTvNoData = mddTvNoData;
    this.mddTvTime = mddTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, so
    // the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberDiscountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so LayoutInflater returns the layout's own root rather than parent;
    // bind therefore always receives the LinearLayout root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_member_discount_details, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberDiscountDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID whose view was absent
    // and the error can name it.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      // The view type is inferred from the variable; a view with this ID but of another class
      // fails here with ClassCastException instead of being reported as missing.
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.mdd_btn_back;
      ImageView mddBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (mddBtnBack == null) {
        break missingId;
      }

      id = R.id.mdd_btn_buy_log;
      ImageView mddBtnBuyLog = ViewBindings.findChildViewById(rootView, id);
      if (mddBtnBuyLog == null) {
        break missingId;
      }

      id = R.id.mdd_btn_refund;
      LinearLayout mddBtnRefund = ViewBindings.findChildViewById(rootView, id);
      if (mddBtnRefund == null) {
        break missingId;
      }

      id = R.id.mdd_recycler_view;
      XRecyclerView mddRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mddRecyclerView == null) {
        break missingId;
      }

      id = R.id.mdd_tv_desc;
      TextView mddTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (mddTvDesc == null) {
        break missingId;
      }

      id = R.id.mdd_tv_no_data;
      TextView mddTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (mddTvNoData == null) {
        break missingId;
      }

      id = R.id.mdd_tv_time;
      MyBoldTextView mddTvTime = ViewBindings.findChildViewById(rootView, id);
      if (mddTvTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new ActivityMemberDiscountDetailsBinding((LinearLayout) rootView, appTitleLayout,
          mddBtnBack, mddBtnBuyLog, mddBtnRefund, mddRecyclerView, mddTvDesc, mddTvNoData,
          mddTvTime);
    }
    // Reached only through break missingId. For example, if app_title_layout and mdd_btn_back are
    // found but mdd_btn_buy_log is not, id equals R.id.mdd_btn_buy_log and the message ends with
    // its full resource name, ending in id/mdd_btn_buy_log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
