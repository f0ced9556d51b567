/*
 * Binds four required child views of R.layout.layout_item_search_top_tech_view to typed fields
 * under a LinearLayout root. The inflate overloads create the tree and pass its root to bind. bind
 * looks up the IDs in order and throws a NullPointerException naming the first missing one;
 * otherwise it builds the instance.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutItemSearchTopTechViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemSptItemLayout;

  @NonNull
  public final ImageView itemSptIvPic;

  /**
   * Both text fields are MyBoldTextView, so bind's generic lookups cast to that class, and any
   * other view class under these IDs throws ClassCastException.
   */
  @NonNull
  public final MyBoldTextView itemSptTvDst;

  @NonNull
  public final MyBoldTextView itemSptTvName;

  private LayoutItemSearchTopTechViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemSptItemLayout, @NonNull ImageView itemSptIvPic,
      @NonNull MyBoldTextView itemSptTvDst, @NonNull MyBoldTextView itemSptTvName) {
    this.rootView = rootView;
    this.itemSptItemLayout = itemSptItemLayout;
    this.itemSptIvPic = itemSptIvPic;
    this.itemSptTvDst = itemSptTvDst;
    this.itemSptTvName = itemSptTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSearchTopTechViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSearchTopTechViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand so inflate returns the
    // layout's root, not the parent.
    View root = inflater.inflate(R.layout.layout_item_search_top_tech_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSearchTopTechViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view not found. With
      // item_spt_tv_dst absent, the first two lookups pass and the message names item_spt_tv_dst.
      id = R.id.item_spt_item_layout;
      FrameLayout itemSptItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSptItemLayout == null) {
        break missingId;
      }

      id = R.id.item_spt_iv_pic;
      ImageView itemSptIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemSptIvPic == null) {
        break missingId;
      }

      id = R.id.item_spt_tv_dst;
      MyBoldTextView itemSptTvDst = ViewBindings.findChildViewById(rootView, id);
      if (itemSptTvDst == null) {
        break missingId;
      }

      id = R.id.item_spt_tv_name;
      MyBoldTextView itemSptTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemSptTvName == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast fails if the root is not a
      // LinearLayout.
      return new LayoutItemSearchTopTechViewBinding((LinearLayout) rootView, itemSptItemLayout,
          itemSptIvPic, itemSptTvDst, itemSptTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
