/*
 * Gives typed access to the views of the home_category_fragment layout: an image, two text views
 * and a frame layout under a LinearLayout root. A caller either calls inflate, which builds the
 * view tree and then calls bind, or passes an already inflated view straight to bind. bind looks
 * up each child by ID in turn and creates the instance through the private constructor. If any
 * child is absent, bind throws instead of returning a partly filled object.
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

public final class HomeCategoryFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeCategoryGvIv;

  @NonNull
  public final TextView homeCategoryGvTv;

  @NonNull
  public final TextView homeCategoryGvTvTag;

  @NonNull
  public final FrameLayout homeCategoryLayout;

  private HomeCategoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeCategoryGvIv, @NonNull TextView homeCategoryGvTv,
      @NonNull TextView homeCategoryGvTvTag, @NonNull FrameLayout homeCategoryLayout) {
    this.rootView = rootView;
    this.homeCategoryGvIv = homeCategoryGvIv;
    this.homeCategoryGvTv = homeCategoryGvTv;
    this.homeCategoryGvTvTag = homeCategoryGvTvTag;
    this.homeCategoryLayout = homeCategoryLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes its layout params from it. Attaching is done by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so an inflated layout that lacks a required child throws here as
    // well.
    return bind(root);
  }

  @NonNull
  public static HomeCategoryFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup. After a break out of this labeled block, id still holds
    // the ID of the first missing view, and the views after it are never looked up.
    missingId: {
      id = R.id.home_category_gv_iv;
      ImageView homeCategoryGvIv = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryGvIv == null) {
        break missingId;
      }

      id = R.id.home_category_gv_tv;
      TextView homeCategoryGvTv = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryGvTv == null) {
        break missingId;
      }

      id = R.id.home_category_gv_tv_tag;
      TextView homeCategoryGvTvTag = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryGvTvTag == null) {
        break missingId;
      }

      id = R.id.home_category_layout;
      FrameLayout homeCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryLayout == null) {
        break missingId;
      }

      return new HomeCategoryFragmentBinding((LinearLayout) rootView, homeCategoryGvIv,
          homeCategoryGvTv, homeCategoryGvTvTag, homeCategoryLayout);
    }
    // Turns the numeric ID into its resource name for the exception text, e.g. a missing text tag
    // view is reported by the name of R.id.home_category_gv_tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
