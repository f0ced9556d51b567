/*
 * Binds the dialog_category_float_layout view tree to typed fields for seven children, including a
 * RecyclerView, a plain status-bar View and a title row with a search area. inflate turns the
 * layout into views and hands the root to bind. bind looks up the seven children by id and throws
 * a NullPointerException naming the first missing one. The root itself carries the
 * dialogOimRootLayout id, so it is cast instead of searched, and the same object fills both that
 * field and the one getRoot returns.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class DialogCategoryFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyBoldTextView categoryFloatBtnClose;

  @NonNull
  public final FrameLayout categoryFloatLayout;

  @NonNull
  public final RecyclerView categoryFloatRecyclerview;

  @NonNull
  public final View categoryMystatusbarBg;

  @NonNull
  public final LinearLayout categoryTitleLayout;

  @NonNull
  public final LinearLayout categoryTitleSearch;

  @NonNull
  public final ImageView categoryTitleSearchIfly;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final LinearLayout dialogOimRootLayout;

  private DialogCategoryFloatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyBoldTextView categoryFloatBtnClose, @NonNull FrameLayout categoryFloatLayout,
      @NonNull RecyclerView categoryFloatRecyclerview, @NonNull View categoryMystatusbarBg,
      @NonNull LinearLayout categoryTitleLayout, @NonNull LinearLayout categoryTitleSearch,
      @NonNull ImageView categoryTitleSearchIfly, @NonNull LinearLayout dialogOimRootLayout) {
    this.rootView = rootView;
    this.categoryFloatBtnClose = categoryFloatBtnClose;
    this.categoryFloatLayout = categoryFloatLayout;
    this.categoryFloatRecyclerview = categoryFloatRecyclerview;
    this.categoryMystatusbarBg = categoryMystatusbarBg;
    this.categoryTitleLayout = categoryTitleLayout;
    this.categoryTitleSearch = categoryTitleSearch;
    this.categoryTitleSearchIfly = categoryTitleSearchIfly;
    this.dialogOimRootLayout = dialogOimRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind then casts;
    // attaching happens afterwards so that result is kept.
    View root = inflater.inflate(R.layout.dialog_category_float_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryFloatLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks to the throw after this block with id set to the view that was
    // missing; the return inside is reached only when all seven are found.
    missingId: {
      id = R.id.category_float_btn_close;
      MyBoldTextView categoryFloatBtnClose = ViewBindings.findChildViewById(rootView, R.id.category_float_btn_close);
      if (categoryFloatBtnClose == null) {
        break missingId;
      }

      id = R.id.category_float_layout;
      FrameLayout categoryFloatLayout = ViewBindings.findChildViewById(rootView, R.id.category_float_layout);
      if (categoryFloatLayout == null) {
        break missingId;
      }

      id = R.id.category_float_recyclerview;
      RecyclerView categoryFloatRecyclerview = ViewBindings.findChildViewById(rootView, R.id.category_float_recyclerview);
      if (categoryFloatRecyclerview == null) {
        break missingId;
      }

      id = R.id.category_mystatusbar_bg;
      // Typed as plain View, so a widget of any class with this id is accepted.
      View categoryMystatusbarBg = ViewBindings.findChildViewById(rootView, R.id.category_mystatusbar_bg);
      if (categoryMystatusbarBg == null) {
        break missingId;
      }

      id = R.id.category_title_layout;
      LinearLayout categoryTitleLayout = ViewBindings.findChildViewById(rootView, R.id.category_title_layout);
      if (categoryTitleLayout == null) {
        break missingId;
      }

      id = R.id.category_title_search;
      LinearLayout categoryTitleSearch = ViewBindings.findChildViewById(rootView, R.id.category_title_search);
      if (categoryTitleSearch == null) {
        break missingId;
      }

      id = R.id.category_title_search_ifly;
      ImageView categoryTitleSearchIfly = ViewBindings.findChildViewById(rootView, R.id.category_title_search_ifly);
      if (categoryTitleSearchIfly == null) {
        break missingId;
      }

      // findChildViewById doesn't search rootView itself, so the root's own id is bound by
      // casting; a root that isn't a LinearLayout throws ClassCastException here, after the seven
      // lookups have passed.
      LinearLayout dialogOimRootLayout = (LinearLayout) rootView;

      return new DialogCategoryFloatLayoutBinding((LinearLayout) rootView, categoryFloatBtnClose,
          categoryFloatLayout, categoryFloatRecyclerview, categoryMystatusbarBg,
          categoryTitleLayout, categoryTitleSearch, categoryTitleSearchIfly, dialogOimRootLayout);
    }
    // A missing RecyclerView, for example, gives a message ending in
    // id/category_float_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
