/*
 * Binds the activity_member_purchase_records layout, whose root is a LinearLayout, to eleven typed
 * view fields, including two tab text views, a RefreshListView and a no-data group. inflate always
 * inflates detached, attaches by hand if asked, and calls bind on the layout root. bind resolves
 * each ID in turn and stops at the first one missing, throwing a NullPointerException that carries
 * that ID's resource name. Because the constructor is private and only bind calls it, every field
 * of a returned binding is non-null and never reassigned.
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
import com.android.view.RefreshListView;

public final class ActivityMemberPurchaseRecordsBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the root to that class before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView mprBtnBack;

  @NonNull
  public final Button mprBtnWithdrawal;

  @NonNull
  public final RefreshListView mprListview;

  @NonNull
  public final LinearLayout mprNoDataLayout;

  @NonNull
  public final LinearLayout mprTabLayout;

  @NonNull
  public final TextView mprTabTv1;

  @NonNull
  public final TextView mprTabTv2;

  @NonNull
  public final TextView mprTvNoDataBtnShare;

  @NonNull
  public final TextView mprTvNoDataText;

  @NonNull
  public final TextView mprTvTitle;

  private ActivityMemberPurchaseRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView mprBtnBack,
      @NonNull Button mprBtnWithdrawal, @NonNull RefreshListView mprListview,
      @NonNull LinearLayout mprNoDataLayout, @NonNull LinearLayout mprTabLayout,
      @NonNull TextView mprTabTv1, @NonNull TextView mprTabTv2,
      @NonNull TextView mprTvNoDataBtnShare, @NonNull TextView mprTvNoDataText,
      @NonNull TextView mprTvTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.mprBtnBack = mprBtnBack;
    this.mprBtnWithdrawal = mprBtnWithdrawal;
    this.mprListview = mprListview;
    this.mprNoDataLayout = mprNoDataLayout;
    this.mprTabLayout = mprTabLayout;
    this.mprTabTv1 = mprTabTv1;
    this.mprTabTv2 = mprTabTv2;
    this.mprTvNoDataBtnShare = mprTvNoDataBtnShare;
    this.mprTvNoDataText = mprTvNoDataText;
    this.mprTvTitle = mprTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberPurchaseRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberPurchaseRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent so the returned view is the layout root; with
    // true, LayoutInflater returns parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_member_purchase_records, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberPurchaseRecordsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so when a lookup fails and the block is left, it
    // still names the absent view.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      // Looks up a child of rootView by ID; null here means the layout has no view with that ID.
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.mpr_btn_back;
      ImageView mprBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (mprBtnBack == null) {
        break missingId;
      }

      id = R.id.mpr_btn_withdrawal;
      Button mprBtnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (mprBtnWithdrawal == null) {
        break missingId;
      }

      id = R.id.mpr_listview;
      // RefreshListView is a project view class; if a view with this ID has another class, this
      // assignment throws ClassCastException instead of taking the missing-view path.
      RefreshListView mprListview = ViewBindings.findChildViewById(rootView, id);
      if (mprListview == null) {
        break missingId;
      }

      id = R.id.mpr_no_data_layout;
      LinearLayout mprNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (mprNoDataLayout == null) {
        break missingId;
      }

      id = R.id.mpr_tab_layout;
      LinearLayout mprTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mprTabLayout == null) {
        break missingId;
      }

      // The two tab text views are looked up separately in numbered order, so a layout missing
      // both is reported as missing mpr_tab_tv_1.
      id = R.id.mpr_tab_tv_1;
      TextView mprTabTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mprTabTv1 == null) {
        break missingId;
      }

      id = R.id.mpr_tab_tv_2;
      TextView mprTabTv2 = ViewBindings.findChildViewById(rootView, id);
      if (mprTabTv2 == null) {
        break missingId;
      }

      id = R.id.mpr_tv_no_data_btn_share;
      TextView mprTvNoDataBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (mprTvNoDataBtnShare == null) {
        break missingId;
      }

      id = R.id.mpr_tv_no_data_text;
      TextView mprTvNoDataText = ViewBindings.findChildViewById(rootView, id);
      if (mprTvNoDataText == null) {
        break missingId;
      }

      id = R.id.mpr_tv_title;
      TextView mprTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mprTvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ActivityMemberPurchaseRecordsBinding((LinearLayout) rootView, appTitleLayout,
          mprBtnBack, mprBtnWithdrawal, mprListview, mprNoDataLayout, mprTabLayout, mprTabTv1,
          mprTabTv2, mprTvNoDataBtnShare, mprTvNoDataText, mprTvTitle);
    }
    // Entered only via break missingId. Example: if the first eight lookups succeed but
    // mpr_tv_no_data_text is absent, id holds R.id.mpr_tv_no_data_text and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
