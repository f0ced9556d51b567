/*
 * Binds the activity_comment_info layout, rooted in a FrameLayout, to a title bar, a back
 * ImageView, a submit Button, an EditText and a plain ListView. All of these use reply_comment_*
 * IDs except app_title_layout. Callers get an instance from inflate, which inflates the layout and
 * can add its root to a parent, or from bind on an existing root. bind checks every ID before the
 * private constructor stores the views.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * Each public field is final and guaranteed non-null, because bind throws before construction if
 * any lookup fails.
 */
public final class ActivityCommentInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView replyCommentBack;

  @NonNull
  public final Button replyCommentBtnSubmit;

  @NonNull
  public final EditText replyCommentEtInput;

  @NonNull
  public final ListView replyCommentListview;

  private ActivityCommentInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView replyCommentBack,
      @NonNull Button replyCommentBtnSubmit, @NonNull EditText replyCommentEtInput,
      @NonNull ListView replyCommentListview) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.replyCommentBack = replyCommentBack;
    this.replyCommentBtnSubmit = replyCommentBtnSubmit;
    this.replyCommentEtInput = replyCommentEtInput;
    this.replyCommentListview = replyCommentListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given a parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind needs for its
    // lookups and cast. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_comment_info, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID in id before the search. On the first null result the break leaves
    // id naming that view, and the remaining IDs are skipped.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.reply_comment_back;
      ImageView replyCommentBack = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentBack == null) {
        break missingId;
      }

      id = R.id.reply_comment_btn_submit;
      Button replyCommentBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentBtnSubmit == null) {
        break missingId;
      }

      id = R.id.reply_comment_et_input;
      EditText replyCommentEtInput = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentEtInput == null) {
        break missingId;
      }

      id = R.id.reply_comment_listview;
      ListView replyCommentListview = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentListview == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the view given to bind to
      // be a FrameLayout.
      return new ActivityCommentInfoBinding((FrameLayout) rootView, appTitleLayout, replyCommentBack,
          replyCommentBtnSubmit, replyCommentEtInput, replyCommentListview);
    }
    // The numeric ID is turned into its resource name so the NullPointerException says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
