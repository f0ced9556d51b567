/*
 * Holds typed references to the views of the header_home_price_tab layout so callers need not look
 * each one up by id. The inflate overloads inflate that layout and hand its root to bind. bind
 * finds every required child in a fixed order and throws a NullPointerException naming the first
 * one that is absent. Otherwise it passes all of them to the private constructor, so a returned
 * instance has every field set. The layout is reached as seven numbered MyBoldTextView and
 * TextView pairs, seven numbered LinearLayouts and one further LinearLayout.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

/**
 * Implements ViewBinding so code that takes any binding can reach this layout's root through
 * getRoot.
 */
public final class HeaderHomePriceTabBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as homePriceTabRootview, since bind passes the one
   * root view, cast to FrameLayout, for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homePriceTabRootview;

  /**
   * Fields ending in a single digit N are MyBoldTextView and those ending in N1 are plain
   * TextView; bind fills them from ids home_price_tab_tv_name_N and home_price_tab_tv_name_N_1.
   */
  @NonNull
  public final MyBoldTextView homePriceTabTvName1;

  @NonNull
  public final TextView homePriceTabTvName11;

  @NonNull
  public final MyBoldTextView homePriceTabTvName2;

  @NonNull
  public final TextView homePriceTabTvName21;

  @NonNull
  public final MyBoldTextView homePriceTabTvName3;

  @NonNull
  public final TextView homePriceTabTvName31;

  @NonNull
  public final MyBoldTextView homePriceTabTvName4;

  @NonNull
  public final TextView homePriceTabTvName41;

  @NonNull
  public final MyBoldTextView homePriceTabTvName5;

  @NonNull
  public final TextView homePriceTabTvName51;

  @NonNull
  public final MyBoldTextView homePriceTabTvName6;

  @NonNull
  public final TextView homePriceTabTvName61;

  @NonNull
  public final MyBoldTextView homePriceTabTvName7;

  @NonNull
  public final TextView homePriceTabTvName71;

  /**
   * One of seven LinearLayouts filled from home_price_tab_view_1 through home_price_tab_view_7.
   */
  @NonNull
  public final LinearLayout homePriceTabView1;

  @NonNull
  public final LinearLayout homePriceTabView2;

  @NonNull
  public final LinearLayout homePriceTabView3;

  @NonNull
  public final LinearLayout homePriceTabView4;

  @NonNull
  public final LinearLayout homePriceTabView5;

  @NonNull
  public final LinearLayout homePriceTabView6;

  @NonNull
  public final LinearLayout homePriceTabView7;

  /**
   * Filled by the last lookup in bind, so its absence is the final check before construction.
   */
  @NonNull
  public final LinearLayout homePriceTabViewLayout;

  /**
   * Private so instances come only from bind, after every argument has been checked for null.
   */
  private HeaderHomePriceTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homePriceTabRootview, @NonNull MyBoldTextView homePriceTabTvName1,
      @NonNull TextView homePriceTabTvName11, @NonNull MyBoldTextView homePriceTabTvName2,
      @NonNull TextView homePriceTabTvName21, @NonNull MyBoldTextView homePriceTabTvName3,
      @NonNull TextView homePriceTabTvName31, @NonNull MyBoldTextView homePriceTabTvName4,
      @NonNull TextView homePriceTabTvName41, @NonNull MyBoldTextView homePriceTabTvName5,
      @NonNull TextView homePriceTabTvName51, @NonNull MyBoldTextView homePriceTabTvName6,
      @NonNull TextView homePriceTabTvName61, @NonNull MyBoldTextView homePriceTabTvName7,
      @NonNull TextView homePriceTabTvName71, @NonNull LinearLayout homePriceTabView1,
      @NonNull LinearLayout homePriceTabView2, @NonNull LinearLayout homePriceTabView3,
      @NonNull LinearLayout homePriceTabView4, @NonNull LinearLayout homePriceTabView5,
      @NonNull LinearLayout homePriceTabView6, @NonNull LinearLayout homePriceTabView7,
      @NonNull LinearLayout homePriceTabViewLayout) {
    this.rootView = rootView;
    this.homePriceTabRootview = homePriceTabRootview;
    this.homePriceTabTvName1 = homePriceTabTvName1;
    this.homePriceTabTvName11 = homePriceTabTvName11;
    this.homePriceTabTvName2 = homePriceTabTvName2;
    this.homePriceTabTvName21 = homePriceTabTvName21;
    this.homePriceTabTvName3 = homePriceTabTvName3;
    this.homePriceTabTvName31 = homePriceTabTvName31;
    this.homePriceTabTvName4 = homePriceTabTvName4;
    this.homePriceTabTvName41 = homePriceTabTvName41;
    this.homePriceTabTvName5 = homePriceTabTvName5;
    this.homePriceTabTvName51 = homePriceTabTvName51;
    this.homePriceTabTvName6 = homePriceTabTvName6;
    this.homePriceTabTvName61 = homePriceTabTvName61;
    this.homePriceTabTvName7 = homePriceTabTvName7;
    this.homePriceTabTvName71 = homePriceTabTvName71;
    this.homePriceTabView1 = homePriceTabView1;
    this.homePriceTabView2 = homePriceTabView2;
    this.homePriceTabView3 = homePriceTabView3;
    this.homePriceTabView4 = homePriceTabView4;
    this.homePriceTabView5 = homePriceTabView5;
    this.homePriceTabView6 = homePriceTabView6;
    this.homePriceTabView7 = homePriceTabView7;
    this.homePriceTabViewLayout = homePriceTabViewLayout;
  }

  /**
   * The FrameLayout return type narrows the View declared by ViewBinding, so callers get the
   * FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent from which to build the root's LayoutParams,
   * so the XML layout_ attributes of the root are dropped and the view comes back unattached.
   */
  @NonNull
  public static HeaderHomePriceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomePriceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; parent is passed so
    // LayoutInflater can build the root's LayoutParams from it, and the addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_home_price_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the inflated root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static HeaderHomePriceTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is taken directly rather than searched for, because findChildViewById looks only
      // among descendants and would not match the root's own id. The cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout homePriceTabRootview = (FrameLayout) rootView;

      id = R.id.home_price_tab_tv_name_1;
      // The result type is inferred from the assignment, so a view with this id that is not a
      // MyBoldTextView fails with ClassCastException here rather than with the missing-view error.
      MyBoldTextView homePriceTabTvName1 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName1 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_1_1;
      // Each pair is checked bold view first, then its _1 companion; this order decides which id
      // is reported when several are absent.
      TextView homePriceTabTvName11 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName11 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_2;
      MyBoldTextView homePriceTabTvName2 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName2 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_2_1;
      TextView homePriceTabTvName21 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName21 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_3;
      MyBoldTextView homePriceTabTvName3 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName3 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_3_1;
      TextView homePriceTabTvName31 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName31 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_4;
      MyBoldTextView homePriceTabTvName4 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName4 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_4_1;
      TextView homePriceTabTvName41 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName41 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_5;
      MyBoldTextView homePriceTabTvName5 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName5 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_5_1;
      TextView homePriceTabTvName51 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName51 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_6;
      MyBoldTextView homePriceTabTvName6 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName6 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_6_1;
      TextView homePriceTabTvName61 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName61 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_7;
      MyBoldTextView homePriceTabTvName7 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName7 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_tv_name_7_1;
      TextView homePriceTabTvName71 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabTvName71 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_view_1;
      LinearLayout homePriceTabView1 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabView1 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_view_2;
      LinearLayout homePriceTabView2 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabView2 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_view_3;
      LinearLayout homePriceTabView3 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabView3 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_view_4;
      LinearLayout homePriceTabView4 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabView4 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_view_5;
      LinearLayout homePriceTabView5 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabView5 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_view_6;
      LinearLayout homePriceTabView6 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabView6 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_view_7;
      LinearLayout homePriceTabView7 = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabView7 == null) {
        break missingId;
      }

      id = R.id.home_price_tab_view_layout;
      // Passing this check means all 22 children were found.
      LinearLayout homePriceTabViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabViewLayout == null) {
        break missingId;
      }

      return new HeaderHomePriceTabBinding((FrameLayout) rootView, homePriceTabRootview,
          homePriceTabTvName1, homePriceTabTvName11, homePriceTabTvName2, homePriceTabTvName21,
          homePriceTabTvName3, homePriceTabTvName31, homePriceTabTvName4, homePriceTabTvName41,
          homePriceTabTvName5, homePriceTabTvName51, homePriceTabTvName6, homePriceTabTvName61,
          homePriceTabTvName7, homePriceTabTvName71, homePriceTabView1, homePriceTabView2,
          homePriceTabView3, homePriceTabView4, homePriceTabView5, homePriceTabView6,
          homePriceTabView7, homePriceTabViewLayout);
    }
    // id still holds the constant set just before the failed lookup, so the message names the
    // first absent child. getResourceName returns the package:type/entry form. For example, a
    // missing home_price_tab_view_3 stops the method after 16 successful lookups and gives a
    // message ending in ':id/home_price_tab_view_3'.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller receives a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
