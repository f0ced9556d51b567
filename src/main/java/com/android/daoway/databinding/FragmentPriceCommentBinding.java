/*
 * Binds the fragment_price_comment layout, whose LinearLayout root holds nine required views: two
 * layouts, a RefreshListView, a plain View, three text views, an image view and a RecyclerView.
 * Inflate creates the tree and passes its root to bind. Bind finds each child by ID, in
 * alphabetical order of the ID names, and either returns a binding with every field set or throws
 * an exception naming the first missing ID. The object keeps no state beyond these final
 * references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.RefreshListView;

public final class FragmentPriceCommentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout; bind casts the root to this type only
   * after all nine lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cfCommentLayoutNoComment;

  /**
   * Bind requires the view at this ID to be a RefreshListView or a subclass of it, otherwise the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final RefreshListView cfCommentListComment;

  /**
   * Plain View, so code reaching it through this field has only the View API unless it casts.
   */
  @NonNull
  public final View cfCommentStatusbar;

  @NonNull
  public final FrameLayout cfCommentTopSeeCurrLayout;

  @NonNull
  public final TextView cfCommentTopTvCommentRate;

  @NonNull
  public final TextView cfCommentTopTvSeeCurrCity;

  @NonNull
  public final TextView cfCommentTopTvSeeCurrService;

  @NonNull
  public final ImageView commentListTabBtnArrow;

  @NonNull
  public final RecyclerView commentListTabRecyclerview;

  /**
   * Private; only bind calls it, once every argument has been found non-null.
   */
  private FragmentPriceCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cfCommentLayoutNoComment,
      @NonNull RefreshListView cfCommentListComment, @NonNull View cfCommentStatusbar,
      @NonNull FrameLayout cfCommentTopSeeCurrLayout, @NonNull TextView cfCommentTopTvCommentRate,
      @NonNull TextView cfCommentTopTvSeeCurrCity, @NonNull TextView cfCommentTopTvSeeCurrService,
      @NonNull ImageView commentListTabBtnArrow,
      @NonNull RecyclerView commentListTabRecyclerview) {
    this.rootView = rootView;
    this.cfCommentLayoutNoComment = cfCommentLayoutNoComment;
    this.cfCommentListComment = cfCommentListComment;
    this.cfCommentStatusbar = cfCommentStatusbar;
    this.cfCommentTopSeeCurrLayout = cfCommentTopSeeCurrLayout;
    this.cfCommentTopTvCommentRate = cfCommentTopTvCommentRate;
    this.cfCommentTopTvSeeCurrCity = cfCommentTopTvSeeCurrCity;
    this.cfCommentTopTvSeeCurrService = cfCommentTopTvSeeCurrService;
    this.commentListTabBtnArrow = commentListTabBtnArrow;
    this.commentListTabRecyclerview = commentListTabRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params for the root while the inflater
    // still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_price_comment, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so it is already in the parent if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks to the code after this block with id still set to the failed ID; if
    // every lookup succeeds, the return inside the block ends the method.
    missingId: {
      id = R.id.cf_comment_layout_no_comment;
      LinearLayout cfCommentLayoutNoComment = ViewBindings.findChildViewById(rootView, id);
      if (cfCommentLayoutNoComment == null) {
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

      id = R.id.comment_list_tab_btn_arrow;
      ImageView commentListTabBtnArrow = ViewBindings.findChildViewById(rootView, id);
      if (commentListTabBtnArrow == null) {
        break missingId;
      }

      // Last lookup: a layout that lacks only this RecyclerView gets past the eight checks above
      // and then reports comment_list_tab_recyclerview.
      id = R.id.comment_list_tab_recyclerview;
      RecyclerView commentListTabRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commentListTabRecyclerview == null) {
        break missingId;
      }

      return new FragmentPriceCommentBinding((LinearLayout) rootView, cfCommentLayoutNoComment,
          cfCommentListComment, cfCommentStatusbar, cfCommentTopSeeCurrLayout,
          cfCommentTopTvCommentRate, cfCommentTopTvSeeCurrCity, cfCommentTopTvSeeCurrService,
          commentListTabBtnArrow, commentListTabRecyclerview);
    }
    // Converts the int ID into a resource name for the message, for example one ending in
    // id/cf_comment_statusbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
