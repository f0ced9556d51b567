/*
 * Binds the header_home_new_user layout, a FrameLayout root, to typed fields for a RecyclerView
 * and two text views, the title being a MyBoldTextView. inflate builds the tree and passes it to
 * bind, which finds the three children in a fixed order and throws at the first absent one, naming
 * it.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class HeaderHomeNewUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView homeNewUserRecyclerview;

  @NonNull
  public final TextView homeNewUserTvSubTitle;

  @NonNull
  public final MyBoldTextView homeNewUserTvTitle;

  private HeaderHomeNewUserBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView homeNewUserRecyclerview, @NonNull TextView homeNewUserTvSubTitle,
      @NonNull MyBoldTextView homeNewUserTvTitle) {
    this.rootView = rootView;
    this.homeNewUserRecyclerview = homeNewUserRecyclerview;
    this.homeNewUserTvSubTitle = homeNewUserTvSubTitle;
    this.homeNewUserTvTitle = homeNewUserTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the explicit addView attaches the root and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.header_home_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeNewUserBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup so the exception names the view that failed.
    int id;
    missingId: {
      id = R.id.home_new_user_recyclerview;
      RecyclerView homeNewUserRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeNewUserRecyclerview == null) {
        break missingId;
      }

      id = R.id.home_new_user_tv_sub_title;
      TextView homeNewUserTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeNewUserTvSubTitle == null) {
        break missingId;
      }

      id = R.id.home_new_user_tv_title;
      // The result is assigned to MyBoldTextView, so a view with this ID of another type fails
      // with ClassCastException at this assignment.
      MyBoldTextView homeNewUserTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeNewUserTvTitle == null) {
        break missingId;
      }

      return new HeaderHomeNewUserBinding((FrameLayout) rootView, homeNewUserRecyclerview,
          homeNewUserTvSubTitle, homeNewUserTvTitle);
    }
    // Example: if only home_new_user_tv_title is missing, the first two lookups pass and the third
    // breaks. The message is then the prefix followed by that view's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
