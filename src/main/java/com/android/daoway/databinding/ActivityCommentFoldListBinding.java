/*
 * Binds the activity_comment_fold_list layout: a LinearLayout root with a title bar, a back
 * ImageView, a LinearLayout under comment_list_layout_no_comment and a RefreshListView. The
 * inflate overloads create the tree and pass it to bind. bind finds the four required children in
 * order and wraps them, together with the root, in the holder. The first child that cannot be
 * found aborts with a NullPointerException.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.RefreshListView;

/**
 * Looks up the same back, empty-layout and list IDs as ActivityCommentListBinding. Each class
 * searches only under the root it is given, so the two never mix views.
 */
public final class ActivityCommentFoldListBinding implements ViewBinding {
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

  private ActivityCommentFoldListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView commentListBack,
      @NonNull LinearLayout commentListLayoutNoComment,
      @NonNull RefreshListView commentListListComment) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.commentListBack = commentListBack;
    this.commentListLayoutNoComment = commentListLayoutNoComment;
    this.commentListListComment = commentListListComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentFoldListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentFoldListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only lends layout parameters. attachToRoot stays false so that
    // bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_comment_fold_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentFoldListBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which ID is reported when several are absent. For example,
    // with both comment_list_back and comment_list_list_comment missing, only comment_list_back is
    // named.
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

      // Casting to LinearLayout assumes bind got this layout's root. A root of any other type
      // throws ClassCastException.
      return new ActivityCommentFoldListBinding((LinearLayout) rootView, appTitleLayout,
          commentListBack, commentListLayoutNoComment, commentListListComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
