/*
 * Binds the activity_expressage_search_result layout, whose root is a FrameLayout. inflate
 * produces the view tree, and bind finds eight views under the root, including a second
 * FrameLayout and a RecyclerView, and stores them in final fields. The root is exposed through
 * getRoot. bind returns only complete bindings; the first missing id in its lookup order raises an
 * exception.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityExpressageSearchResultBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the other screens' LinearLayout roots; bind's cast requires the layout's
   * top element to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView expressResultBtnBack;

  @NonNull
  public final ImageView expressResultIvPic;

  /**
   * This inner FrameLayout is distinct from rootView and is found by its own id under the root.
   */
  @NonNull
  public final FrameLayout expressResultListLayout;

  @NonNull
  public final RecyclerView expressResultRecyclerview;

  @NonNull
  public final TextView expressResultTvDesc;

  @NonNull
  public final TextView expressResultTvName;

  @NonNull
  public final TextView expressResultTvSm;

  /**
   * Only bind constructs instances, after confirming all eight child views exist.
   */
  private ActivityExpressageSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView expressResultBtnBack,
      @NonNull ImageView expressResultIvPic, @NonNull FrameLayout expressResultListLayout,
      @NonNull RecyclerView expressResultRecyclerview, @NonNull TextView expressResultTvDesc,
      @NonNull TextView expressResultTvName, @NonNull TextView expressResultTvSm) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.expressResultBtnBack = expressResultBtnBack;
    this.expressResultIvPic = expressResultIvPic;
    this.expressResultListLayout = expressResultListLayout;
    this.expressResultRecyclerview = expressResultRecyclerview;
    this.expressResultTvDesc = expressResultTvDesc;
    this.expressResultTvName = expressResultTvName;
    this.expressResultTvSm = expressResultTvSm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressageSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressageSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so bind is handed the FrameLayout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_expressage_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressageSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so after a break id identifies the missing view. For
    // instance, if only express_result_recyclerview is absent, four lookups succeed, the fifth
    // breaks, and id equals R.id.express_result_recyclerview.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.express_result_btn_back;
      ImageView expressResultBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (expressResultBtnBack == null) {
        break missingId;
      }

      id = R.id.express_result_iv_pic;
      ImageView expressResultIvPic = ViewBindings.findChildViewById(rootView, id);
      if (expressResultIvPic == null) {
        break missingId;
      }

      id = R.id.express_result_list_layout;
      FrameLayout expressResultListLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressResultListLayout == null) {
        break missingId;
      }

      id = R.id.express_result_recyclerview;
      // The element with this id must be a RecyclerView, or the assignment throws
      // ClassCastException.
      RecyclerView expressResultRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (expressResultRecyclerview == null) {
        break missingId;
      }

      id = R.id.express_result_tv_desc;
      TextView expressResultTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (expressResultTvDesc == null) {
        break missingId;
      }

      id = R.id.express_result_tv_name;
      TextView expressResultTvName = ViewBindings.findChildViewById(rootView, id);
      if (expressResultTvName == null) {
        break missingId;
      }

      id = R.id.express_result_tv_sm;
      TextView expressResultTvSm = ViewBindings.findChildViewById(rootView, id);
      if (expressResultTvSm == null) {
        break missingId;
      }

      // Reached with all eight views present; the cast fails with ClassCastException if the root
      // is not a FrameLayout.
      return new ActivityExpressageSearchResultBinding((FrameLayout) rootView, appTitleLayout,
          expressResultBtnBack, expressResultIvPic, expressResultListLayout,
          expressResultRecyclerview, expressResultTvDesc, expressResultTvName, expressResultTvSm);
    }
    // Converts the missing id to its resource name so the exception names the view, for example in
    // the form package:id/express_result_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
