/*
 * Inflates the activity_tech_photo_complaints layout and gives typed, non-null access to its
 * LinearLayout root and eight child views. Callers either use inflate, which inflates the layout
 * and passes the result to bind, or call bind on a view that is already inflated. Only bind
 * reaches the private constructor, so a binding exists only when every lookup succeeded. All
 * fields are final and set once, and the binding holds no other state.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityTechPhotoComplaintsBinding implements ViewBinding {
  /**
   * Root passed to bind, which casts it to LinearLayout, so a root of any other type fails with
   * ClassCastException before any binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  /**
   * Like every public field here, it is never null in a constructed binding, because bind breaks
   * out before the constructor when a lookup returns null.
   */
  @NonNull
  public final TextView priceSimilarTvTitle;

  @NonNull
  public final ImageView tpcBtnBack;

  @NonNull
  public final Button tpcBtnSubmit;

  @NonNull
  public final ImageView tpcIvPhoto;

  @NonNull
  public final ImageView tpcIvVideoPlay;

  @NonNull
  public final CardView tpcPhotoLayout;

  @NonNull
  public final RecyclerView tpcRecyclerView;

  /**
   * Private so that only bind, after checking each lookup for null, can create an instance.
   */
  private ActivityTechPhotoComplaintsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull TextView priceSimilarTvTitle,
      @NonNull ImageView tpcBtnBack, @NonNull Button tpcBtnSubmit, @NonNull ImageView tpcIvPhoto,
      @NonNull ImageView tpcIvVideoPlay, @NonNull CardView tpcPhotoLayout,
      @NonNull RecyclerView tpcRecyclerView) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.priceSimilarTvTitle = priceSimilarTvTitle;
    this.tpcBtnBack = tpcBtnBack;
    this.tpcBtnSubmit = tpcBtnSubmit;
    this.tpcIvPhoto = tpcIvPhoto;
    this.tpcIvVideoPlay = tpcIvVideoPlay;
    this.tpcPhotoLayout = tpcPhotoLayout;
    this.tpcRecyclerView = tpcRecyclerView;
  }

  /**
   * Returns the same view that bind received, so the caller can put it on screen or add it to a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechPhotoComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechPhotoComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because true would make the inflater return the parent
    // instead of the new root, and bind would search the wrong view; a given parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_tech_photo_complaints, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechPhotoComplaintsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id of the view that was not
      // found.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.price_similar_tv_title;
      TextView priceSimilarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceSimilarTvTitle == null) {
        break missingId;
      }

      id = R.id.tpc_btn_back;
      ImageView tpcBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (tpcBtnBack == null) {
        break missingId;
      }

      id = R.id.tpc_btn_submit;
      Button tpcBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tpcBtnSubmit == null) {
        break missingId;
      }

      id = R.id.tpc_iv_photo;
      ImageView tpcIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tpcIvPhoto == null) {
        break missingId;
      }

      id = R.id.tpc_iv_video_play;
      ImageView tpcIvVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (tpcIvVideoPlay == null) {
        break missingId;
      }

      id = R.id.tpc_photo_layout;
      CardView tpcPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpcPhotoLayout == null) {
        break missingId;
      }

      id = R.id.tpc_recycler_view;
      RecyclerView tpcRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tpcRecyclerView == null) {
        break missingId;
      }

      return new ActivityTechPhotoComplaintsBinding((LinearLayout) rootView, appTitleLayout,
          priceSimilarTvTitle, tpcBtnBack, tpcBtnSubmit, tpcIvPhoto, tpcIvVideoPlay,
          tpcPhotoLayout, tpcRecyclerView);
    }
    // Example: if tpc_iv_photo is absent, id still holds R.id.tpc_iv_photo here, so the message
    // ends with a name of the form package:id/tpc_iv_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
