/*
 * Binds the item_member_discount_layout layout, whose root is a FrameLayout, to typed fields for
 * its lines and text views. inflate produces the tree and hands it to bind. bind takes the root
 * itself as imdItemLayout and looks up the remaining five children, building the binding only if
 * all of them are present. A missing child ends bind with an exception that names its resource.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemMemberDiscountLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to this field; it is
   * public while rootView is reachable only through getRoot.
   */
  @NonNull
  public final FrameLayout imdItemLayout;

  @NonNull
  public final View imdTimeLine;

  @NonNull
  public final View imdTopLine;

  @NonNull
  public final TextView imdTvName;

  @NonNull
  public final TextView imdTvTime;

  @NonNull
  public final MyBoldTextView imdTvTitle;

  private ItemMemberDiscountLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout imdItemLayout, @NonNull View imdTimeLine, @NonNull View imdTopLine,
      @NonNull TextView imdTvName, @NonNull TextView imdTvTime,
      @NonNull MyBoldTextView imdTvTitle) {
    this.rootView = rootView;
    this.imdItemLayout = imdItemLayout;
    this.imdTimeLine = imdTimeLine;
    this.imdTopLine = imdTopLine;
    this.imdTvName = imdTvName;
    this.imdTvTime = imdTvTime;
    this.imdTvTitle = imdTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_discount_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberDiscountLayoutBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; a missing one breaks out with its id.
    FrameLayout imdItemLayout = (FrameLayout) rootView;

    int id;
    // id tracks the lookup in progress; if imd_tv_name is missing, the time-line and top-line
    // lookups pass, id is left at imd_tv_name, and that name is reported.
    missingId: {
      id = R.id.imd_time_line;
      View imdTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (imdTimeLine == null) {
        break missingId;
      }

      id = R.id.imd_top_line;
      View imdTopLine = ViewBindings.findChildViewById(rootView, id);
      if (imdTopLine == null) {
        break missingId;
      }

      id = R.id.imd_tv_name;
      TextView imdTvName = ViewBindings.findChildViewById(rootView, id);
      if (imdTvName == null) {
        break missingId;
      }

      id = R.id.imd_tv_time;
      TextView imdTvTime = ViewBindings.findChildViewById(rootView, id);
      if (imdTvTime == null) {
        break missingId;
      }

      id = R.id.imd_tv_title;
      MyBoldTextView imdTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (imdTvTitle == null) {
        break missingId;
      }

      return new ItemMemberDiscountLayoutBinding((FrameLayout) rootView, imdItemLayout, imdTimeLine,
          imdTopLine, imdTvName, imdTvTime, imdTvTitle);
    }
    // Only the first missing child in lookup order appears in the message, even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
