/*
 * Binds the layout_item_home_recommend_top layout, exposing a TextView, a RecyclerView and a
 * MyBoldTextView under a LinearLayout root. inflate and bind share one path: inflate creates the
 * tree and delegates to bind. bind resolves the three ids in order and throws on the first one
 * missing. The RecyclerView is only referenced here; nothing in this class sets its adapter or
 * layout manager.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutItemHomeRecommendTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRecommendTopBtnCategoryMore;

  /**
   * Found by id like any other child, so a RecyclerView nested below other views still binds, as
   * long as it sits under the root.
   */
  @NonNull
  public final RecyclerView itemRecommendTopRecyclerview;

  @NonNull
  public final MyBoldTextView itemRecommendTopTvCategoryName;

  private LayoutItemHomeRecommendTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRecommendTopBtnCategoryMore,
      @NonNull RecyclerView itemRecommendTopRecyclerview,
      @NonNull MyBoldTextView itemRecommendTopTvCategoryName) {
    this.rootView = rootView;
    this.itemRecommendTopBtnCategoryMore = itemRecommendTopBtnCategoryMore;
    this.itemRecommendTopRecyclerview = itemRecommendTopRecyclerview;
    this.itemRecommendTopTvCategoryName = itemRecommendTopTvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHomeRecommendTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false lets the inflater fit the root's layout params to that parent, while
   * bind still receives the inflated root rather than parent. Attaching then goes through addView,
   * which requires a non-null parent.
   */
  @NonNull
  public static LayoutItemHomeRecommendTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_home_recommend_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHomeRecommendTopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.item_recommend_top_btn_category_more;
      TextView itemRecommendTopBtnCategoryMore = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTopBtnCategoryMore == null) {
        break missingId;
      }

      id = R.id.item_recommend_top_recyclerview;
      RecyclerView itemRecommendTopRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTopRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_recommend_top_tv_category_name;
      MyBoldTextView itemRecommendTopTvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendTopTvCategoryName == null) {
        break missingId;
      }

      return new LayoutItemHomeRecommendTopBinding((LinearLayout) rootView,
          itemRecommendTopBtnCategoryMore, itemRecommendTopRecyclerview,
          itemRecommendTopTvCategoryName);
    }
    // Example: if the first id is found but item_recommend_top_recyclerview is absent, id still
    // holds that id and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
