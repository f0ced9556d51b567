/*
 * Binds the activity_comment_complaints layout, whose root is a LinearLayout, to five typed child
 * views: a title bar, a back ImageView, a submit Button, a RecyclerView and a TextView stored
 * under the ID price_similar_tv_title. inflate creates the view tree and hands it to bind. bind
 * looks up each required ID in turn and builds the holder through the private constructor. A
 * missing ID ends in a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls after every
 * lookup succeeded.
 */
public final class ActivityCommentComplaintsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView ccBtnBack;

  @NonNull
  public final Button ccBtnSubmit;

  @NonNull
  public final RecyclerView ccRecyclerView;

  @NonNull
  public final TextView priceSimilarTvTitle;

  private ActivityCommentComplaintsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView ccBtnBack,
      @NonNull Button ccBtnSubmit, @NonNull RecyclerView ccRecyclerView,
      @NonNull TextView priceSimilarTvTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.ccBtnBack = ccBtnBack;
    this.ccBtnSubmit = ccBtnSubmit;
    this.ccRecyclerView = ccRecyclerView;
    this.priceSimilarTvTitle = priceSimilarTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the returned root for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root for bind. Attaching,
    // when requested, goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_comment_complaints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentComplaintsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A break leaves it on the first absent view, and the IDs
    // after it are not looked up.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.cc_btn_back;
      ImageView ccBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ccBtnBack == null) {
        break missingId;
      }

      id = R.id.cc_btn_submit;
      Button ccBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ccBtnSubmit == null) {
        break missingId;
      }

      id = R.id.cc_recycler_view;
      RecyclerView ccRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ccRecyclerView == null) {
        break missingId;
      }

      id = R.id.price_similar_tv_title;
      TextView priceSimilarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceSimilarTvTitle == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout. Any other root type raises
      // ClassCastException here, after all the lookups have passed.
      return new ActivityCommentComplaintsBinding((LinearLayout) rootView, appTitleLayout, ccBtnBack,
          ccBtnSubmit, ccRecyclerView, priceSimilarTvTitle);
    }
    // Converts the failed numeric ID into a resource name such as one ending in id/cc_btn_submit,
    // which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
