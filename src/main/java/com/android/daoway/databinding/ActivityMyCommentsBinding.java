/*
 * Gives typed access to the views of the activity_my_comments layout, whose root is a FrameLayout
 * rather than a LinearLayout. The inflate overloads inflate the layout and hand the tree to bind.
 * bind resolves four required ids in a fixed order: the title area, the back image, a layout
 * looked up as my_comments_layout_no_comment, and a RefreshListView. It returns a binding only
 * when all four are found and otherwise throws, naming the first missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * The constructor is private, so bind is the only way to get an instance, and each field it sets
 * is non-null.
 */
public final class ActivityMyCommentsBinding implements ViewBinding {
  /**
   * The root is typed FrameLayout, so getRoot can narrow its return type to FrameLayout, and bind
   * casts the given root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView myCommentsBtnBack;

  @NonNull
  public final LinearLayout myCommentsLayoutNoComment;

  @NonNull
  public final RefreshListView myCommentsListview;

  private ActivityMyCommentsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView myCommentsBtnBack,
      @NonNull LinearLayout myCommentsLayoutNoComment,
      @NonNull RefreshListView myCommentsListview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.myCommentsBtnBack = myCommentsBtnBack;
    this.myCommentsLayoutNoComment = myCommentsLayoutNoComment;
    this.myCommentsListview = myCommentsListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and without attaching, which leaves the root for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is false so that the layout's root, not
    // the parent, reaches bind, and the manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks to the error path, with id left at that view's id, and later
    // lookups are skipped.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.my_comments_btn_back;
      ImageView myCommentsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (myCommentsBtnBack == null) {
        break missingId;
      }

      id = R.id.my_comments_layout_no_comment;
      LinearLayout myCommentsLayoutNoComment = ViewBindings.findChildViewById(rootView, id);
      if (myCommentsLayoutNoComment == null) {
        break missingId;
      }

      id = R.id.my_comments_listview;
      RefreshListView myCommentsListview = ViewBindings.findChildViewById(rootView, id);
      if (myCommentsListview == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed. A root that is not a FrameLayout
      // fails the cast here with ClassCastException.
      return new ActivityMyCommentsBinding((FrameLayout) rootView, appTitleLayout,
          myCommentsBtnBack, myCommentsLayoutNoComment, myCommentsListview);
    }
    // Example: if my_comments_listview is absent, the first three lookups pass, and the exception
    // names a resource of the form package:id/my_comments_listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
