/*
 * Gives typed access to the views of the activity_msg_list layout, including a SwipeMenuListView
 * and a separate layout looked up as layout_no_data_linearlayout. The inflate overloads inflate
 * the layout and pass the tree to bind, which resolves six required ids in order. It builds the
 * binding only when all six are found and otherwise throws, naming the first missing id. getRoot
 * returns the root LinearLayout.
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
import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Only bind can create an instance, because the constructor is private, so each field is non-null.
 */
public final class ActivityMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView btnTitleBack;

  @NonNull
  public final ImageView btnTitleMenu;

  @NonNull
  public final LinearLayout layoutNoDataLinearlayout;

  /**
   * This is a third-party list type. bind assigns the looked-up view to it, so a view with this id
   * but of another class fails bind with ClassCastException.
   */
  @NonNull
  public final SwipeMenuListView msgListConversation;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor stores the views as given; all checking happens in bind.
   */
  private ActivityMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView btnTitleBack,
      @NonNull ImageView btnTitleMenu, @NonNull LinearLayout layoutNoDataLinearlayout,
      @NonNull SwipeMenuListView msgListConversation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.btnTitleBack = btnTitleBack;
    this.btnTitleMenu = btnTitleMenu;
    this.layoutNoDataLinearlayout = layoutNoDataLinearlayout;
    this.msgListConversation = msgListConversation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false during inflation and is done by hand below, so bind always receives the
    // layout's own root. The parent, when non-null, lets the inflater build layout params for that
    // root, and it must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup breaks to the error path with id naming that view, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.btn_title_back;
      ImageView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.btn_title_menu;
      ImageView btnTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleMenu == null) {
        break missingId;
      }

      id = R.id.layout_no_data_linearlayout;
      LinearLayout layoutNoDataLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDataLinearlayout == null) {
        break missingId;
      }

      id = R.id.msg_list_conversation;
      SwipeMenuListView msgListConversation = ViewBindings.findChildViewById(rootView, id);
      if (msgListConversation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only if all six views were found. Casting the root to LinearLayout
      // here assumes that type without a check.
      return new ActivityMsgListBinding((LinearLayout) rootView, appTitleLayout, btnTitleBack,
          btnTitleMenu, layoutNoDataLinearlayout, msgListConversation, tvTitle);
    }
    // Example: if btn_title_menu is absent, the lookups stop at the third one, and the exception
    // names a resource of the form package:id/btn_title_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
