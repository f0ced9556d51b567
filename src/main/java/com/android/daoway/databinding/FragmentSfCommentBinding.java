/*
 * Holds direct references to the views of the fragment_sf_comment layout, so callers can reach
 * them without repeated lookups. A caller gets an instance in one of two ways: inflate builds the
 * layout from R.layout.fragment_sf_comment and hands its root to bind, or bind is called alone on
 * a view tree that already exists. bind resolves every required child by its R.id in a fixed order
 * and passes them all to the private constructor, so a returned object never holds a null view. If
 * any id is absent, no object is returned and a NullPointerException names the first missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.RefreshListView;

/**
 * Instances are immutable: every view field is final and set once in the private constructor, so
 * the references stay tied to the one view tree that bind was given.
 */
public final class FragmentSfCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cfCommentLayoutNoComment;

  @NonNull
  public final LinearLayout cfCommentLayoutTab;

  @NonNull
  public final RefreshListView cfCommentListComment;

  /**
   * Declared only as View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View cfCommentStatusbar;

  /**
   * First of five tab containers, tab_btn_1 through tab_btn_5; each tab N also has a pair of text
   * fields, cfCommentTabTvN1 and cfCommentTabTvN2, bound from ids cf_comment_tab_tv_N_1 and
   * cf_comment_tab_tv_N_2.
   */
  @NonNull
  public final LinearLayout cfCommentTabBtn1;

  @NonNull
  public final LinearLayout cfCommentTabBtn2;

  @NonNull
  public final LinearLayout cfCommentTabBtn3;

  @NonNull
  public final LinearLayout cfCommentTabBtn4;

  @NonNull
  public final LinearLayout cfCommentTabBtn5;

  /**
   * For every tab the _1 text view is declared as MyBoldTextView and the _2 view as a plain
   * TextView, and bind expects exactly those classes for those ids.
   */
  @NonNull
  public final MyBoldTextView cfCommentTabTv11;

  @NonNull
  public final TextView cfCommentTabTv12;

  @NonNull
  public final MyBoldTextView cfCommentTabTv21;

  @NonNull
  public final TextView cfCommentTabTv22;

  @NonNull
  public final MyBoldTextView cfCommentTabTv31;

  @NonNull
  public final TextView cfCommentTabTv32;

  @NonNull
  public final MyBoldTextView cfCommentTabTv41;

  @NonNull
  public final TextView cfCommentTabTv42;

  @NonNull
  public final MyBoldTextView cfCommentTabTv51;

  @NonNull
  public final TextView cfCommentTabTv52;

  @NonNull
  public final FrameLayout cfCommentTopSeeCurrLayout;

  @NonNull
  public final TextView cfCommentTopTvCommentRate;

  @NonNull
  public final TextView cfCommentTopTvSeeCurrCity;

  @NonNull
  public final TextView cfCommentTopTvSeeCurrService;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument; the constructor itself does no null checks and only stores the references.
   */
  private FragmentSfCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cfCommentLayoutNoComment, @NonNull LinearLayout cfCommentLayoutTab,
      @NonNull RefreshListView cfCommentListComment, @NonNull View cfCommentStatusbar,
      @NonNull LinearLayout cfCommentTabBtn1, @NonNull LinearLayout cfCommentTabBtn2,
      @NonNull LinearLayout cfCommentTabBtn3, @NonNull LinearLayout cfCommentTabBtn4,
      @NonNull LinearLayout cfCommentTabBtn5, @NonNull MyBoldTextView cfCommentTabTv11,
      @NonNull TextView cfCommentTabTv12, @NonNull MyBoldTextView cfCommentTabTv21,
      @NonNull TextView cfCommentTabTv22, @NonNull MyBoldTextView cfCommentTabTv31,
      @NonNull TextView cfCommentTabTv32, @NonNull MyBoldTextView cfCommentTabTv41,
      @NonNull TextView cfCommentTabTv42, @NonNull MyBoldTextView cfCommentTabTv51,
      @NonNull TextView cfCommentTabTv52, @NonNull FrameLayout cfCommentTopSeeCurrLayout,
      @NonNull TextView cfCommentTopTvCommentRate, @NonNull TextView cfCommentTopTvSeeCurrCity,
      @NonNull TextView cfCommentTopTvSeeCurrService) {
    this.rootView = rootView;
    this.cfCommentLayoutNoComment = cfCommentLayoutNoComment;
    this.cfCommentLayoutTab = cfCommentLayoutTab;
    this.cfCommentListComment = cfCommentListComment;
    this.cfCommentStatusbar = cfCommentStatusbar;
    this.cfCommentTabBtn1 = cfCommentTabBtn1;
    this.cfCommentTabBtn2 = cfCommentTabBtn2;
    this.cfCommentTabBtn3 = cfCommentTabBtn3;
    this.cfCommentTabBtn4 = cfCommentTabBtn4;
    this.cfCommentTabBtn5 = cfCommentTabBtn5;
    this.cfCommentTabTv11 = cfCommentTabTv11;
    this.cfCommentTabTv12 = cfCommentTabTv12;
    this.cfCommentTabTv21 = cfCommentTabTv21;
    this.cfCommentTabTv22 = cfCommentTabTv22;
    this.cfCommentTabTv31 = cfCommentTabTv31;
    this.cfCommentTabTv32 = cfCommentTabTv32;
    this.cfCommentTabTv41 = cfCommentTabTv41;
    this.cfCommentTabTv42 = cfCommentTabTv42;
    this.cfCommentTabTv51 = cfCommentTabTv51;
    this.cfCommentTabTv52 = cfCommentTabTv52;
    this.cfCommentTopSeeCurrLayout = cfCommentTopSeeCurrLayout;
    this.cfCommentTopTvCommentRate = cfCommentTopTvCommentRate;
    this.cfCommentTopTvSeeCurrCity = cfCommentTopTvSeeCurrCity;
    this.cfCommentTopTvSeeCurrService = cfCommentTopTvSeeCurrService;
  }

  /**
   * Required by the ViewBinding interface; returns the same root object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater cannot resolve the layout parameters the layout's root
   * declares relative to a parent, so those attributes are dropped.
   */
  @NonNull
  public static FragmentSfCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSfCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while keeping the inflated root, not the parent, as the returned view; insertion is left to
    // the next step.
    View root = inflater.inflate(R.layout.fragment_sf_comment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // the view is attached before binding, so bind sees a tree that is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and that contains all twenty-three ids below;
   * extra views are ignored, and each call builds a new binding without caching.
   */
  @NonNull
  public static FragmentSfCommentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then names.
    int id;
    // Lookups run in this order and break at the first null, so only the first missing id is
    // reported; for example, if both cf_comment_tab_btn_3 and cf_comment_tab_tv_4_1 are missing,
    // the message names only cf_comment_tab_btn_3.
    missingId: {
      id = R.id.cf_comment_layout_no_comment;
      // findChildViewById searches the views beneath rootView and its result is assigned straight
      // to the declared type, so a view with this id but an incompatible class fails with a
      // ClassCastException rather than the missing-id error.
      LinearLayout cfCommentLayoutNoComment = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentLayoutNoComment == null) {
        break missingId;
      }

      id = R.id.cf_comment_layout_tab;
      LinearLayout cfCommentLayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentLayoutTab == null) {
        break missingId;
      }

      id = R.id.cf_comment_list_comment;
      RefreshListView cfCommentListComment = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentListComment == null) {
        break missingId;
      }

      id = R.id.cf_comment_statusbar;
      View cfCommentStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentStatusbar == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_btn_1;
      LinearLayout cfCommentTabBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabBtn1 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_btn_2;
      LinearLayout cfCommentTabBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabBtn2 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_btn_3;
      LinearLayout cfCommentTabBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabBtn3 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_btn_4;
      LinearLayout cfCommentTabBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabBtn4 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_btn_5;
      LinearLayout cfCommentTabBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabBtn5 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_tv_1_1;
      MyBoldTextView cfCommentTabTv11 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabTv11 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_tv_1_2;
      TextView cfCommentTabTv12 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabTv12 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_tv_2_1;
      MyBoldTextView cfCommentTabTv21 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabTv21 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_tv_2_2;
      TextView cfCommentTabTv22 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabTv22 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_tv_3_1;
      MyBoldTextView cfCommentTabTv31 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabTv31 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_tv_3_2;
      TextView cfCommentTabTv32 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabTv32 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_tv_4_1;
      MyBoldTextView cfCommentTabTv41 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabTv41 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_tv_4_2;
      TextView cfCommentTabTv42 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabTv42 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_tv_5_1;
      MyBoldTextView cfCommentTabTv51 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabTv51 == null) {
        break missingId;
      }

      id = R.id.cf_comment_tab_tv_5_2;
      TextView cfCommentTabTv52 = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTabTv52 == null) {
        break missingId;
      }

      id = R.id.cf_comment_top_see_curr_layout;
      FrameLayout cfCommentTopSeeCurrLayout = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTopSeeCurrLayout == null) {
        break missingId;
      }

      id = R.id.cf_comment_top_tv_comment_rate;
      TextView cfCommentTopTvCommentRate = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTopTvCommentRate == null) {
        break missingId;
      }

      id = R.id.cf_comment_top_tv_see_curr_city;
      TextView cfCommentTopTvSeeCurrCity = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTopTvSeeCurrCity == null) {
        break missingId;
      }

      id = R.id.cf_comment_top_tv_see_curr_service;
      TextView cfCommentTopTvSeeCurrService = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentTopTvSeeCurrService == null) {
        break missingId;
      }

      // The cast assumes the root itself is a LinearLayout; any other root class throws a
      // ClassCastException, and only after all the lookups have succeeded.
      return new FragmentSfCommentBinding((LinearLayout) rootView, cfCommentLayoutNoComment,
          cfCommentLayoutTab, cfCommentListComment, cfCommentStatusbar, cfCommentTabBtn1,
          cfCommentTabBtn2, cfCommentTabBtn3, cfCommentTabBtn4, cfCommentTabBtn5, cfCommentTabTv11,
          cfCommentTabTv12, cfCommentTabTv21, cfCommentTabTv22, cfCommentTabTv31, cfCommentTabTv32,
          cfCommentTabTv41, cfCommentTabTv42, cfCommentTabTv51, cfCommentTabTv52,
          cfCommentTopSeeCurrLayout, cfCommentTopTvCommentRate, cfCommentTopTvSeeCurrCity,
          cfCommentTopTvSeeCurrService);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
