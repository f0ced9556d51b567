/*
 * Binds the activity_comment_list layout: a LinearLayout root with eight required children. These
 * include a RefreshListView, an arrow ImageView and a RecyclerView under comment_list_tab_* IDs,
 * and two title TextViews. inflate creates the view tree and passes it to bind. bind resolves the
 * IDs one at a time, stops at the first that is absent and reports it in a NullPointerException.
 * Otherwise it returns a holder whose final fields never change.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.view.RefreshListView;

/**
 * The private constructor means every instance comes from bind. Every field refers to a view that
 * was found under its ID in the given root.
 */
public final class ActivityCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView commentListBack;

  @NonNull
  public final LinearLayout commentListLayoutNoComment;

  @NonNull
  public final RefreshListView commentListListComment;

  /**
   * Together with commentListTabRecyclerview, read from IDs under the comment_list_tab_ prefix.
   * Neither of them exists in ActivityCommentFoldListBinding, which otherwise shares this class's
   * back, empty-layout and list IDs.
   */
  @NonNull
  public final ImageView commentListTabBtnArrow;

  @NonNull
  public final RecyclerView commentListTabRecyclerview;

  @NonNull
  public final TextView commentListTvTitle;

  @NonNull
  public final TextView commentListTvTitleName;

  private ActivityCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView commentListBack,
      @NonNull LinearLayout commentListLayoutNoComment,
      @NonNull RefreshListView commentListListComment,
      @NonNull ImageView commentListTabBtnArrow,
      @NonNull RecyclerView commentListTabRecyclerview, @NonNull TextView commentListTvTitle,
      @NonNull TextView commentListTvTitleName) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.commentListBack = commentListBack;
    this.commentListLayoutNoComment = commentListLayoutNoComment;
    this.commentListListComment = commentListListComment;
    this.commentListTabBtnArrow = commentListTabBtnArrow;
    this.commentListTabRecyclerview = commentListTabRecyclerview;
    this.commentListTvTitle = commentListTvTitle;
    this.commentListTvTitleName = commentListTvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind must receive. The
    // given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_comment_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentListBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that the value set by the failing step is still
    // readable after the break.
    int id;
    // The lookups run in field order. For example, if only comment_list_tv_title is missing, the
    // first six succeed, the seventh breaks with id set to R.id.comment_list_tv_title, and
    // comment_list_tv_title_name is never checked.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.comment_list_back;
      ImageView commentListBack = ViewBindings.findChildViewById(rootView, id);
      if (commentListBack == null) {
        break missingId;
      }

      id = R.id.comment_list_layout_no_comment;
      LinearLayout commentListLayoutNoComment = ViewBindings.findChildViewById(rootView, id);
      if (commentListLayoutNoComment == null) {
        break missingId;
      }

      id = R.id.comment_list_list_comment;
      RefreshListView commentListListComment = ViewBindings.findChildViewById(rootView, id);
      if (commentListListComment == null) {
        break missingId;
      }

      id = R.id.comment_list_tab_btn_arrow;
      ImageView commentListTabBtnArrow = ViewBindings.findChildViewById(rootView, id);
      if (commentListTabBtnArrow == null) {
        break missingId;
      }

      id = R.id.comment_list_tab_recyclerview;
      RecyclerView commentListTabRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commentListTabRecyclerview == null) {
        break missingId;
      }

      id = R.id.comment_list_tv_title;
      TextView commentListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentListTvTitle == null) {
        break missingId;
      }

      id = R.id.comment_list_tv_title_name;
      TextView commentListTvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (commentListTvTitleName == null) {
        break missingId;
      }

      // Built only when all eight views were found. The cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new ActivityCommentListBinding((LinearLayout) rootView, appTitleLayout, commentListBack,
          commentListLayoutNoComment, commentListListComment, commentListTabBtnArrow,
          commentListTabRecyclerview, commentListTvTitle, commentListTvTitleName);
    }
    // Resolves the failed ID to its resource name for the message, so the exception points at the
    // view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
