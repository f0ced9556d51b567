/*
 * Binds the dialog_order_wait_comment_layout resource to two typed fields below a FrameLayout
 * root: an ImageView and a MyBoldTextView. Either inflate overload passes the inflated tree to
 * bind. bind checks the two IDs in order and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class DialogOrderWaitCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dowcBtnClose;

  @NonNull
  public final MyBoldTextView dowcTvTitle;

  private DialogOrderWaitCommentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dowcBtnClose, @NonNull MyBoldTextView dowcTvTitle) {
    this.rootView = rootView;
    this.dowcBtnClose = dowcBtnClose;
    this.dowcTvTitle = dowcTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderWaitCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderWaitCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_wait_comment_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderWaitCommentLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so the error can name it.
    int id;
    missingId: {
      // If both IDs are missing, only dowc_btn_close is reported, since the checks stop at the
      // first null.
      id = R.id.dowc_btn_close;
      ImageView dowcBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dowcBtnClose == null) {
        break missingId;
      }

      id = R.id.dowc_tv_title;
      // The view under dowc_tv_title must be a MyBoldTextView or a subclass, or this assignment
      // throws ClassCastException.
      MyBoldTextView dowcTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dowcTvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a FrameLayout; it runs only
      // after both lookups pass.
      return new DialogOrderWaitCommentLayoutBinding((FrameLayout) rootView, dowcBtnClose,
          dowcTvTitle);
    }
    // Reached only through a break, with id still holding the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
