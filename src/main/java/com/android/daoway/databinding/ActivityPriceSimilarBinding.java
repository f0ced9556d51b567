/*
 * Exposes the activity_price_similar layout's LinearLayout root and seven descendants as final
 * fields. Either inflate overload inflates the layout and routes its root through bind. bind finds
 * each view by ID in declaration order and constructs the binding only if all seven exist;
 * otherwise it throws, naming the first missing ID. Because the constructor is private and only
 * bind calls it, every instance holds a full set of non-null views.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityPriceSimilarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final LinearLayout nodataLayout;

  @NonNull
  public final TextView nodataTv;

  @NonNull
  public final ImageView priceSimilarBtnBack;

  /**
   * Bound as a Button, so the view under price_similar_btn_clear must be a Button or a subclass,
   * or bind fails on the assignment.
   */
  @NonNull
  public final Button priceSimilarBtnClear;

  /**
   * Typed XRecyclerView, so bind casts whatever view sits under price_similar_listview to that
   * class.
   */
  @NonNull
  public final XRecyclerView priceSimilarListview;

  @NonNull
  public final TextView priceSimilarTvTitle;

  /**
   * Runs only after bind has found all seven views, and it keeps them as-is.
   */
  private ActivityPriceSimilarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull LinearLayout nodataLayout,
      @NonNull TextView nodataTv, @NonNull ImageView priceSimilarBtnBack,
      @NonNull Button priceSimilarBtnClear, @NonNull XRecyclerView priceSimilarListview,
      @NonNull TextView priceSimilarTvTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.nodataLayout = nodataLayout;
    this.nodataTv = nodataTv;
    this.priceSimilarBtnBack = priceSimilarBtnBack;
    this.priceSimilarBtnClear = priceSimilarBtnClear;
    this.priceSimilarListview = priceSimilarListview;
    this.priceSimilarTvTitle = priceSimilarTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root for bind. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_price_similar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceSimilarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a null result breaks to the exception with id
    // naming that view, and no later lookup runs.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.nodata_layout;
      LinearLayout nodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (nodataLayout == null) {
        break missingId;
      }

      id = R.id.nodata_tv;
      TextView nodataTv = ViewBindings.findChildViewById(rootView, id);
      if (nodataTv == null) {
        break missingId;
      }

      id = R.id.price_similar_btn_back;
      ImageView priceSimilarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (priceSimilarBtnBack == null) {
        break missingId;
      }

      id = R.id.price_similar_btn_clear;
      Button priceSimilarBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (priceSimilarBtnClear == null) {
        break missingId;
      }

      id = R.id.price_similar_listview;
      XRecyclerView priceSimilarListview = ViewBindings.findChildViewById(rootView, id);
      if (priceSimilarListview == null) {
        break missingId;
      }

      id = R.id.price_similar_tv_title;
      TextView priceSimilarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceSimilarTvTitle == null) {
        break missingId;
      }

      // Reached only with all seven views found; the cast still fails if the root is not a
      // LinearLayout.
      return new ActivityPriceSimilarBinding((LinearLayout) rootView, appTitleLayout, nodataLayout,
          nodataTv, priceSimilarBtnBack, priceSimilarBtnClear, priceSimilarListview,
          priceSimilarTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as NullPointerException, before any binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
