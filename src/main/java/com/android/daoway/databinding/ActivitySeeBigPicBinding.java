/*
 * Gives typed references to the five required child views of the activity_see_big_pic layout and
 * to its LinearLayout root. Both inflate overloads build the tree from that layout and pass the
 * root to bind. bind looks up each child by id in a fixed order. It either returns one instance
 * holding all of them or throws a NullPointerException naming the first id it could not find.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyViewPager;

public final class ActivitySeeBigPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageButton seeBigPicBack;

  @NonNull
  public final Button seeBigPicDelete;

  @NonNull
  public final TextView seeBigPicText;

  @NonNull
  public final MyViewPager seeBigPicViewpager;

  private ActivitySeeBigPicBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageButton seeBigPicBack,
      @NonNull Button seeBigPicDelete, @NonNull TextView seeBigPicText,
      @NonNull MyViewPager seeBigPicViewpager) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.seeBigPicBack = seeBigPicBack;
    this.seeBigPicDelete = seeBigPicDelete;
    this.seeBigPicText = seeBigPicText;
    this.seeBigPicViewpager = seeBigPicViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout's own root rather than
    // parent; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_see_big_pic, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeBigPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if app_title_layout is found but see_big_pic_back is not, id still holds
    // R.id.see_big_pic_back at the break, the last three views are never looked up, and the
    // message ends with that id's resource name.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.see_big_pic_back;
      ImageButton seeBigPicBack = ViewBindings.findChildViewById(rootView, id);
      if (seeBigPicBack == null) {
        break missingId;
      }

      id = R.id.see_big_pic_delete;
      Button seeBigPicDelete = ViewBindings.findChildViewById(rootView, id);
      if (seeBigPicDelete == null) {
        break missingId;
      }

      id = R.id.see_big_pic_text;
      TextView seeBigPicText = ViewBindings.findChildViewById(rootView, id);
      if (seeBigPicText == null) {
        break missingId;
      }

      id = R.id.see_big_pic_viewpager;
      MyViewPager seeBigPicViewpager = ViewBindings.findChildViewById(rootView, id);
      if (seeBigPicViewpager == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a LinearLayout; any other type throws
      // ClassCastException here even when every child was found.
      return new ActivitySeeBigPicBinding((LinearLayout) rootView, appTitleLayout, seeBigPicBack,
          seeBigPicDelete, seeBigPicText, seeBigPicViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
