/*
 * Gives typed access to the views of the activity_more_service layout: a title area, three tab
 * entries with their containers, a cursor view and a pager. The inflate overloads inflate the
 * layout and hand the tree to bind, or a caller passes an existing tree to bind directly. bind
 * resolves eleven required child ids in a fixed order and builds the binding only when all of them
 * are found. A missing id ends the lookups and raises an exception that names it. The result is a
 * set of final references with getRoot returning the root LinearLayout.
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
import com.android.view.MyViewPager;

/**
 * bind is the only path to the private constructor, so a binding cannot exist with any of its
 * views missing.
 */
public final class ActivityMoreServiceBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, returned by getRoot and never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView moreServiceBack;

  @NonNull
  public final ImageView moreServiceBtnSearch;

  @NonNull
  public final TextView moreServiceTabwidget1;

  @NonNull
  public final TextView moreServiceTabwidget2;

  @NonNull
  public final TextView moreServiceTabwidget3;

  /**
   * The field is typed as a plain View, so any view class with the id
   * more_service_tabwidget_cursor satisfies bind; only the id has to be present.
   */
  @NonNull
  public final View moreServiceTabwidgetCursor;

  @NonNull
  public final LinearLayout moreServiceTabwidgetLayout1;

  @NonNull
  public final LinearLayout moreServiceTabwidgetLayout2;

  @NonNull
  public final LinearLayout moreServiceTabwidgetLayout3;

  @NonNull
  public final MyViewPager viewpager;

  /**
   * The constructor stores the views bind has already checked and performs no validation itself.
   */
  private ActivityMoreServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView moreServiceBack,
      @NonNull ImageView moreServiceBtnSearch, @NonNull TextView moreServiceTabwidget1,
      @NonNull TextView moreServiceTabwidget2, @NonNull TextView moreServiceTabwidget3,
      @NonNull View moreServiceTabwidgetCursor, @NonNull LinearLayout moreServiceTabwidgetLayout1,
      @NonNull LinearLayout moreServiceTabwidgetLayout2,
      @NonNull LinearLayout moreServiceTabwidgetLayout3, @NonNull MyViewPager viewpager) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.moreServiceBack = moreServiceBack;
    this.moreServiceBtnSearch = moreServiceBtnSearch;
    this.moreServiceTabwidget1 = moreServiceTabwidget1;
    this.moreServiceTabwidget2 = moreServiceTabwidget2;
    this.moreServiceTabwidget3 = moreServiceTabwidget3;
    this.moreServiceTabwidgetCursor = moreServiceTabwidgetCursor;
    this.moreServiceTabwidgetLayout1 = moreServiceTabwidgetLayout1;
    this.moreServiceTabwidgetLayout2 = moreServiceTabwidgetLayout2;
    this.moreServiceTabwidgetLayout3 = moreServiceTabwidgetLayout3;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attaching, which leaves the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching stays false so that the returned
    // view is the layout's root and not the parent. Attaching then happens by hand below.
    View root = inflater.inflate(R.layout.activity_more_service, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the error path, with id left at the id that
    // failed. Lookups after that point are skipped.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.more_service_back;
      ImageView moreServiceBack = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceBack == null) {
        break missingId;
      }

      id = R.id.more_service_btn_search;
      ImageView moreServiceBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceBtnSearch == null) {
        break missingId;
      }

      id = R.id.more_service_tabwidget_1;
      TextView moreServiceTabwidget1 = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceTabwidget1 == null) {
        break missingId;
      }

      id = R.id.more_service_tabwidget_2;
      TextView moreServiceTabwidget2 = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceTabwidget2 == null) {
        break missingId;
      }

      id = R.id.more_service_tabwidget_3;
      TextView moreServiceTabwidget3 = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceTabwidget3 == null) {
        break missingId;
      }

      id = R.id.more_service_tabwidget_cursor;
      // The cursor is checked like every other entry, so a layout without it fails bind even
      // though the field is only a View.
      View moreServiceTabwidgetCursor = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceTabwidgetCursor == null) {
        break missingId;
      }

      id = R.id.more_service_tabwidget_layout_1;
      LinearLayout moreServiceTabwidgetLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceTabwidgetLayout1 == null) {
        break missingId;
      }

      id = R.id.more_service_tabwidget_layout_2;
      LinearLayout moreServiceTabwidgetLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceTabwidgetLayout2 == null) {
        break missingId;
      }

      id = R.id.more_service_tabwidget_layout_3;
      LinearLayout moreServiceTabwidgetLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceTabwidgetLayout3 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but of another class fails with ClassCastException here,
      // not with the missing-view message.
      MyViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeed. The unchecked cast of the root
      // to LinearLayout is made at this point.
      return new ActivityMoreServiceBinding((LinearLayout) rootView, appTitleLayout,
          moreServiceBack, moreServiceBtnSearch, moreServiceTabwidget1, moreServiceTabwidget2,
          moreServiceTabwidget3, moreServiceTabwidgetCursor, moreServiceTabwidgetLayout1,
          moreServiceTabwidgetLayout2, moreServiceTabwidgetLayout3, viewpager);
    }
    // Example: if more_service_tabwidget_layout_2 is absent, the first eight lookups pass and the
    // ninth breaks with id equal to R.id.more_service_tabwidget_layout_2. The name reported has
    // the form package:id/more_service_tabwidget_layout_2, and viewpager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as a NullPointerException at bind time, so code using the fields never
    // sees a null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
