/*
 * Binds the child views of the layout_item_home_recommend_top_item layout to typed public fields
 * so callers can use them without their own view lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each required child by id and then either constructs
 * the binding or throws, naming the first id it could not find. The FrameLayout root is kept
 * privately and exposed through getRoot, and all fields are final and set once by the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutItemHomeRecommendTopItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is reachable only through getRoot, which narrows the ViewBinding
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemRecommendTopIvPic;

  @NonNull
  public final LinearLayout itemRecommendTopLayout;

  @NonNull
  public final TextView itemRecommendTopTvName;

  @NonNull
  public final MyBoldTextView itemRecommendTopTvPrice;

  @NonNull
  public final MyBoldTextView itemRecommendTopTvUnit;

  /**
   * Private, so instances come only from bind, and only after every lookup there has returned a
   * non-null view.
   */
  private LayoutItemHomeRecommendTopItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemRecommendTopIvPic, @NonNull LinearLayout itemRecommendTopLayout,
      @NonNull TextView itemRecommendTopTvName, @NonNull MyBoldTextView itemRecommendTopTvPrice,
      @NonNull MyBoldTextView itemRecommendTopTvUnit) {
    this.rootView = rootView;
    this.itemRecommendTopIvPic = itemRecommendTopIvPic;
    this.itemRecommendTopLayout = itemRecommendTopLayout;
    this.itemRecommendTopTvName = itemRecommendTopTvName;
    this.itemRecommendTopTvPrice = itemRecommendTopTvPrice;
    this.itemRecommendTopTvUnit = itemRecommendTopTvUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeRecommendTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHomeRecommendTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout root itself. When parent is given,
    // it still supplies layout params for that root, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_item_home_recommend_top_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeRecommendTopItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id naming the view that
    // was not found. The only way past this block is a break, because its end is a return.
    missingId: {
      id = R.id.item_recommend_top_iv_pic;
      ImageView itemRecommendTopIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTopIvPic == null) {
        break missingId;
      }

      id = R.id.item_recommend_top_layout;
      LinearLayout itemRecommendTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTopLayout == null) {
        break missingId;
      }

      id = R.id.item_recommend_top_tv_name;
      TextView itemRecommendTopTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTopTvName == null) {
        break missingId;
      }

      id = R.id.item_recommend_top_tv_price;
      MyBoldTextView itemRecommendTopTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTopTvPrice == null) {
        break missingId;
      }

      id = R.id.item_recommend_top_tv_unit;
      MyBoldTextView itemRecommendTopTvUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTopTvUnit == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, and it throws ClassCastException if
      // rootView is not a FrameLayout.
      return new LayoutItemHomeRecommendTopItemBinding((FrameLayout) rootView, itemRecommendTopIvPic,
          itemRecommendTopLayout, itemRecommendTopTvName, itemRecommendTopTvPrice,
          itemRecommendTopTvUnit);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/item_recommend_top_tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
