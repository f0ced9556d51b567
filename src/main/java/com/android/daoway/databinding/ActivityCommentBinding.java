/*
 * Binds the activity_comment layout to typed view references. inflate builds the view tree from
 * the layout resource. bind then looks up twenty-one required child views by ID and passes them,
 * with the root cast to SildingFinishLayout, to the private constructor. Both inflate overloads
 * end in bind, so every instance holds views that were all found. The only state is a set of final
 * fields written once. A layout without any one of the IDs makes bind throw a NullPointerException
 * that names the first missing resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.RefreshListView;
import com.android.view.SildingFinishLayout;

/**
 * Instances come only from bind, because the constructor is private. Each public field is the view
 * found under the matching ID in the inflated layout.
 */
public final class ActivityCommentBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to SildingFinishLayout. getRoot returns it typed that way,
   * so callers need no cast of their own.
   */
  @NonNull
  private final SildingFinishLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView commentBtnBack;

  @NonNull
  public final ImageView commentBtnMenu;

  @NonNull
  public final LinearLayout commentLayoutNoComment;

  @NonNull
  public final LinearLayout commentLayoutTab;

  @NonNull
  public final RefreshListView commentListComment;

  /**
   * The tabs follow a numbering pattern: for N from 1 to 5 there is a LinearLayout commentTabBtnN,
   * plus commentTabTvN1 (a MyBoldTextView) and commentTabTvN2 (a TextView), bound from
   * comment_tab_tv_N_1 and comment_tab_tv_N_2.
   */
  @NonNull
  public final LinearLayout commentTabBtn1;

  @NonNull
  public final LinearLayout commentTabBtn2;

  @NonNull
  public final LinearLayout commentTabBtn3;

  @NonNull
  public final LinearLayout commentTabBtn4;

  @NonNull
  public final LinearLayout commentTabBtn5;

  @NonNull
  public final MyBoldTextView commentTabTv11;

  @NonNull
  public final TextView commentTabTv12;

  @NonNull
  public final MyBoldTextView commentTabTv21;

  @NonNull
  public final TextView commentTabTv22;

  @NonNull
  public final MyBoldTextView commentTabTv31;

  @NonNull
  public final TextView commentTabTv32;

  @NonNull
  public final MyBoldTextView commentTabTv41;

  @NonNull
  public final TextView commentTabTv42;

  @NonNull
  public final MyBoldTextView commentTabTv51;

  @NonNull
  public final TextView commentTabTv52;

  /**
   * Only stores the references and checks nothing. The non-null guarantee on every field therefore
   * rests on the lookups done in bind before this is called.
   */
  private ActivityCommentBinding(@NonNull SildingFinishLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView commentBtnBack,
      @NonNull ImageView commentBtnMenu, @NonNull LinearLayout commentLayoutNoComment,
      @NonNull LinearLayout commentLayoutTab, @NonNull RefreshListView commentListComment,
      @NonNull LinearLayout commentTabBtn1, @NonNull LinearLayout commentTabBtn2,
      @NonNull LinearLayout commentTabBtn3, @NonNull LinearLayout commentTabBtn4,
      @NonNull LinearLayout commentTabBtn5, @NonNull MyBoldTextView commentTabTv11,
      @NonNull TextView commentTabTv12, @NonNull MyBoldTextView commentTabTv21,
      @NonNull TextView commentTabTv22, @NonNull MyBoldTextView commentTabTv31,
      @NonNull TextView commentTabTv32, @NonNull MyBoldTextView commentTabTv41,
      @NonNull TextView commentTabTv42, @NonNull MyBoldTextView commentTabTv51,
      @NonNull TextView commentTabTv52) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.commentBtnBack = commentBtnBack;
    this.commentBtnMenu = commentBtnMenu;
    this.commentLayoutNoComment = commentLayoutNoComment;
    this.commentLayoutTab = commentLayoutTab;
    this.commentListComment = commentListComment;
    this.commentTabBtn1 = commentTabBtn1;
    this.commentTabBtn2 = commentTabBtn2;
    this.commentTabBtn3 = commentTabBtn3;
    this.commentTabBtn4 = commentTabBtn4;
    this.commentTabBtn5 = commentTabBtn5;
    this.commentTabTv11 = commentTabTv11;
    this.commentTabTv12 = commentTabTv12;
    this.commentTabTv21 = commentTabTv21;
    this.commentTabTv22 = commentTabTv22;
    this.commentTabTv31 = commentTabTv31;
    this.commentTabTv32 = commentTabTv32;
    this.commentTabTv41 = commentTabTv41;
    this.commentTabTv42 = commentTabTv42;
    this.commentTabTv51 = commentTabTv51;
    this.commentTabTv52 = commentTabTv52;
  }

  @Override
  @NonNull
  public SildingFinishLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent's layout parameters
    // and left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. With true, inflate would return the
    // parent instead of this layout's root, and bind would then search and cast the wrong view.
    // The parent here only supplies layout parameters; attaching is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly. The one-argument overload never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each step assigns id first and then searches the root's children. The first null result
    // breaks out, so later IDs are never checked and only one missing view is reported. Example:
    // if comment_btn_menu is absent, the first two lookups succeed, id equals
    // R.id.comment_btn_menu at the break, and the exception names that resource.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.comment_btn_back;
      ImageView commentBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (commentBtnBack == null) {
        break missingId;
      }

      id = R.id.comment_btn_menu;
      ImageView commentBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (commentBtnMenu == null) {
        break missingId;
      }

      id = R.id.comment_layout_no_comment;
      LinearLayout commentLayoutNoComment = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutNoComment == null) {
        break missingId;
      }

      id = R.id.comment_layout_tab;
      LinearLayout commentLayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (commentLayoutTab == null) {
        break missingId;
      }

      id = R.id.comment_list_comment;
      RefreshListView commentListComment = ViewBindings.findChildViewById(rootView, id);
      if (commentListComment == null) {
        break missingId;
      }

      id = R.id.comment_tab_btn_1;
      LinearLayout commentTabBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabBtn1 == null) {
        break missingId;
      }

      id = R.id.comment_tab_btn_2;
      LinearLayout commentTabBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabBtn2 == null) {
        break missingId;
      }

      id = R.id.comment_tab_btn_3;
      LinearLayout commentTabBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabBtn3 == null) {
        break missingId;
      }

      id = R.id.comment_tab_btn_4;
      LinearLayout commentTabBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabBtn4 == null) {
        break missingId;
      }

      id = R.id.comment_tab_btn_5;
      LinearLayout commentTabBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabBtn5 == null) {
        break missingId;
      }

      id = R.id.comment_tab_tv_1_1;
      MyBoldTextView commentTabTv11 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabTv11 == null) {
        break missingId;
      }

      id = R.id.comment_tab_tv_1_2;
      TextView commentTabTv12 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabTv12 == null) {
        break missingId;
      }

      id = R.id.comment_tab_tv_2_1;
      MyBoldTextView commentTabTv21 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabTv21 == null) {
        break missingId;
      }

      id = R.id.comment_tab_tv_2_2;
      TextView commentTabTv22 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabTv22 == null) {
        break missingId;
      }

      id = R.id.comment_tab_tv_3_1;
      MyBoldTextView commentTabTv31 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabTv31 == null) {
        break missingId;
      }

      id = R.id.comment_tab_tv_3_2;
      TextView commentTabTv32 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabTv32 == null) {
        break missingId;
      }

      id = R.id.comment_tab_tv_4_1;
      MyBoldTextView commentTabTv41 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabTv41 == null) {
        break missingId;
      }

      id = R.id.comment_tab_tv_4_2;
      TextView commentTabTv42 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabTv42 == null) {
        break missingId;
      }

      id = R.id.comment_tab_tv_5_1;
      MyBoldTextView commentTabTv51 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabTv51 == null) {
        break missingId;
      }

      id = R.id.comment_tab_tv_5_2;
      TextView commentTabTv52 = ViewBindings.findChildViewById(rootView, id);
      if (commentTabTv52 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views. The cast throws
      // ClassCastException if the view passed to bind is not a SildingFinishLayout.
      return new ActivityCommentBinding((SildingFinishLayout) rootView, appTitleLayout,
          commentBtnBack, commentBtnMenu, commentLayoutNoComment, commentLayoutTab,
          commentListComment, commentTabBtn1, commentTabBtn2, commentTabBtn3, commentTabBtn4,
          commentTabBtn5, commentTabTv11, commentTabTv12, commentTabTv21, commentTabTv22,
          commentTabTv31, commentTabTv32, commentTabTv41, commentTabTv42, commentTabTv51,
          commentTabTv52);
    }
    // Turns the numeric ID left by the failed step into its full resource name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind instead of leaving a null field, so callers never get a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
