/*
 * Binds the activity_generalize layout to eight typed view fields plus its LinearLayout root.
 * inflate builds the layout and passes its root to bind. bind looks up each child id in turn and
 * constructs the object only if all eight are found; otherwise it throws with the name of the
 * first absent id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyViewPager;

/**
 * Created only through bind. Each field is set once by the private constructor and stays fixed to
 * one view tree.
 */
public final class ActivityGeneralizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView generalizeBack;

  @NonNull
  public final Button generalizeBtnSeeAwardDetail;

  /**
   * Declared as MyViewPager, so bind fails with ClassCastException if the view found under
   * generalize_img_viewpager has another class.
   */
  @NonNull
  public final MyViewPager generalizeImgViewpager;

  @NonNull
  public final Button generalizeShare;

  @NonNull
  public final LinearLayout generalizeSmLayout;

  @NonNull
  public final ImageButton generalizeVpBtnChangeLeft;

  @NonNull
  public final ImageButton generalizeVpBtnChangeRight;

  private ActivityGeneralizeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView generalizeBack,
      @NonNull Button generalizeBtnSeeAwardDetail, @NonNull MyViewPager generalizeImgViewpager,
      @NonNull Button generalizeShare, @NonNull LinearLayout generalizeSmLayout,
      @NonNull ImageButton generalizeVpBtnChangeLeft,
      @NonNull ImageButton generalizeVpBtnChangeRight) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.generalizeBack = generalizeBack;
    this.generalizeBtnSeeAwardDetail = generalizeBtnSeeAwardDetail;
    this.generalizeImgViewpager = generalizeImgViewpager;
    this.generalizeShare = generalizeShare;
    this.generalizeSmLayout = generalizeSmLayout;
    this.generalizeVpBtnChangeLeft = generalizeVpBtnChangeLeft;
    this.generalizeVpBtnChangeRight = generalizeVpBtnChangeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root. The parent, if any,
    // only provides layout params, and attaching happens on the next line.
    View root = inflater.inflate(R.layout.activity_generalize, parent, false);
    // Passing true with a null parent fails at addView, so any caller that passes true must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out with id set to that view's id. Falling through to the return
    // means all eight views were found.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.generalize_back;
      ImageView generalizeBack = ViewBindings.findChildViewById(rootView, id);
      if (generalizeBack == null) {
        break missingId;
      }

      id = R.id.generalize_btn_see_award_detail;
      Button generalizeBtnSeeAwardDetail = ViewBindings.findChildViewById(rootView, id);
      if (generalizeBtnSeeAwardDetail == null) {
        break missingId;
      }

      id = R.id.generalize_img_viewpager;
      MyViewPager generalizeImgViewpager = ViewBindings.findChildViewById(rootView, id);
      if (generalizeImgViewpager == null) {
        break missingId;
      }

      id = R.id.generalize_share;
      Button generalizeShare = ViewBindings.findChildViewById(rootView, id);
      if (generalizeShare == null) {
        break missingId;
      }

      id = R.id.generalize_sm_layout;
      LinearLayout generalizeSmLayout = ViewBindings.findChildViewById(rootView, id);
      if (generalizeSmLayout == null) {
        break missingId;
      }

      id = R.id.generalize_vp_btn_change_left;
      ImageButton generalizeVpBtnChangeLeft = ViewBindings.findChildViewById(rootView, id);
      if (generalizeVpBtnChangeLeft == null) {
        break missingId;
      }

      id = R.id.generalize_vp_btn_change_right;
      ImageButton generalizeVpBtnChangeRight = ViewBindings.findChildViewById(rootView, id);
      if (generalizeVpBtnChangeRight == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityGeneralizeBinding((LinearLayout) rootView, appTitleLayout, generalizeBack,
          generalizeBtnSeeAwardDetail, generalizeImgViewpager, generalizeShare, generalizeSmLayout,
          generalizeVpBtnChangeLeft, generalizeVpBtnChangeRight);
    }
    // id names the first missing view in lookup order. For example, if generalize_share and
    // generalize_vp_btn_change_left are both absent, generalize_share is reported because it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
