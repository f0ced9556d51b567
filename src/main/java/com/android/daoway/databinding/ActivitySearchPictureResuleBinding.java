/*
 * Gives the picture search result screen typed references to the fifteen views of the
 * activity_search_picture_resule layout, under a ConstraintLayout root. Both inflate overloads
 * build the view tree and forward its root to bind. bind looks up each child id in turn, from
 * spr_bottom_layout to spr_tv_loading. If any lookup comes back null, bind stops and throws a
 * NullPointerException naming that id. Only when every view is present does it call the private
 * constructor, which fills the final fields; getRoot returns the root afterwards.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.HollowMaskView;
import com.android.view.MyBoldTextView;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

public final class ActivitySearchPictureResuleBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives it as the cast root view, not through an id
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ASFrameLayout sprBottomLayout;

  @NonNull
  public final ImageView sprBtnBack;

  @NonNull
  public final TextView sprBtnClose;

  @NonNull
  public final TextView sprBtnNearby;

  @NonNull
  public final ImageView sprBtnSearch;

  /**
   * HollowMaskView must be the class, or a subclass of the class, of the view at
   * spr_hollow_mask_view. Otherwise the cast at the lookup fails with ClassCastException.
   */
  @NonNull
  public final HollowMaskView sprHollowMaskView;

  @NonNull
  public final FrameLayout sprImageLayout;

  @NonNull
  public final ImageView sprIvPic;

  @NonNull
  public final ImageView sprIvPicBg;

  @NonNull
  public final LinearLayout sprNoDataLayout;

  @NonNull
  public final RecyclerView sprPicRecyclerView;

  @NonNull
  public final RecyclerView sprResultRecyclerView;

  /**
   * Declared as plain View, so any widget at spr_shade_line satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View sprShadeLine;

  @NonNull
  public final MyBoldTextView sprTvLoading;

  /**
   * Reached only from bind once all fifteen lookups have succeeded, which is why the NonNull marks
   * on every field hold.
   */
  private ActivitySearchPictureResuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ASFrameLayout sprBottomLayout, @NonNull ImageView sprBtnBack,
      @NonNull TextView sprBtnClose, @NonNull TextView sprBtnNearby, @NonNull ImageView sprBtnSearch,
      @NonNull HollowMaskView sprHollowMaskView, @NonNull FrameLayout sprImageLayout,
      @NonNull ImageView sprIvPic, @NonNull ImageView sprIvPicBg,
      @NonNull LinearLayout sprNoDataLayout, @NonNull RecyclerView sprPicRecyclerView,
      @NonNull RecyclerView sprResultRecyclerView, @NonNull View sprShadeLine,
      @NonNull MyBoldTextView sprTvLoading) {
    this.rootView = rootView;
    this.sprBottomLayout = sprBottomLayout;
    this.sprBtnBack = sprBtnBack;
    this.sprBtnClose = sprBtnClose;
    this.sprBtnNearby = sprBtnNearby;
    this.sprBtnSearch = sprBtnSearch;
    this.sprHollowMaskView = sprHollowMaskView;
    this.sprImageLayout = sprImageLayout;
    this.sprIvPic = sprIvPic;
    this.sprIvPicBg = sprIvPicBg;
    this.sprNoDataLayout = sprNoDataLayout;
    this.sprPicRecyclerView = sprPicRecyclerView;
    this.sprResultRecyclerView = sprResultRecyclerView;
    this.sprShadeLine = sprShadeLine;
    this.sprTvLoading = sprTvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPictureResuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached: with a null parent there is no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPictureResuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because an attaching inflate returns the parent and bind needs
    // the layout's own root. The parent, if any, still decides which layout params the root
    // receives.
    View root = inflater.inflate(R.layout.activity_search_picture_resule, parent, false);
    if (attachToParent) {
      // This block adds the root to the parent itself, so the parent must not be null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPictureResuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The checks run in this order, and id keeps the value of the failing lookup. With
      // spr_iv_pic and spr_shade_line both absent, only spr_iv_pic is reported.
      id = R.id.spr_bottom_layout;
      ASFrameLayout sprBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (sprBottomLayout == null) {
        break missingId;
      }

      id = R.id.spr_btn_back;
      ImageView sprBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (sprBtnBack == null) {
        break missingId;
      }

      id = R.id.spr_btn_close;
      TextView sprBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (sprBtnClose == null) {
        break missingId;
      }

      id = R.id.spr_btn_nearby;
      TextView sprBtnNearby = ViewBindings.findChildViewById(rootView, id);
      if (sprBtnNearby == null) {
        break missingId;
      }

      id = R.id.spr_btn_search;
      ImageView sprBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (sprBtnSearch == null) {
        break missingId;
      }

      id = R.id.spr_hollow_mask_view;
      HollowMaskView sprHollowMaskView = ViewBindings.findChildViewById(rootView, id);
      if (sprHollowMaskView == null) {
        break missingId;
      }

      id = R.id.spr_image_layout;
      // The ImageViews below are assigned the same way as the FrameLayout here. If a view has the
      // right id but the wrong class, the assignment throws ClassCastException instead of reaching
      // the missing-view path.
      FrameLayout sprImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sprImageLayout == null) {
        break missingId;
      }

      id = R.id.spr_iv_pic;
      ImageView sprIvPic = ViewBindings.findChildViewById(rootView, id);
      if (sprIvPic == null) {
        break missingId;
      }

      id = R.id.spr_iv_pic_bg;
      ImageView sprIvPicBg = ViewBindings.findChildViewById(rootView, id);
      if (sprIvPicBg == null) {
        break missingId;
      }

      id = R.id.spr_no_data_layout;
      LinearLayout sprNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (sprNoDataLayout == null) {
        break missingId;
      }

      id = R.id.spr_pic_recycler_view;
      RecyclerView sprPicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sprPicRecyclerView == null) {
        break missingId;
      }

      id = R.id.spr_result_recycler_view;
      RecyclerView sprResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sprResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.spr_shade_line;
      View sprShadeLine = ViewBindings.findChildViewById(rootView, id);
      if (sprShadeLine == null) {
        break missingId;
      }

      id = R.id.spr_tv_loading;
      MyBoldTextView sprTvLoading = ViewBindings.findChildViewById(rootView, id);
      if (sprTvLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout, even
      // after every child lookup has passed.
      return new ActivitySearchPictureResuleBinding((ConstraintLayout) rootView, sprBottomLayout,
          sprBtnBack, sprBtnClose, sprBtnNearby, sprBtnSearch, sprHollowMaskView, sprImageLayout,
          sprIvPic, sprIvPicBg, sprNoDataLayout, sprPicRecyclerView, sprResultRecyclerView,
          sprShadeLine, sprTvLoading);
    }
    // getResourceName turns the numeric id into package:id/entry form, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
