/*
 * Binds the activity_dst_location layout to typed view references. Either inflate method builds
 * the view tree and passes its root to bind, which looks up nine views by id and stores them, with
 * the root, in one immutable holder. Callers read the public final fields directly and use
 * getRoot() as the screen's content. bind either returns a fully filled instance or throws, so
 * every field is non-null once an instance exists.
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
import com.android.view.MyVerticalScrollView;

public final class ActivityDstLocationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the bound root to that type; a layout whose root is
   * another view class would fail that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView dstLocationBtnBack;

  @NonNull
  public final TextView dstLocationBtnSearch;

  @NonNull
  public final LinearLayout dstLocationCommunitiesListLinearlayout;

  @NonNull
  public final TextView dstLocationCommunitiesTopTv;

  @NonNull
  public final TextView dstLocationCommunitiesTvText;

  @NonNull
  public final MyVerticalScrollView dstLocationScrollview;

  @NonNull
  public final MyBoldTextView dstLocationSelectCityText;

  @NonNull
  public final LinearLayout dstLocationStatusListLayout;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityDstLocationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView dstLocationBtnBack,
      @NonNull TextView dstLocationBtnSearch,
      @NonNull LinearLayout dstLocationCommunitiesListLinearlayout,
      @NonNull TextView dstLocationCommunitiesTopTv,
      @NonNull TextView dstLocationCommunitiesTvText,
      @NonNull MyVerticalScrollView dstLocationScrollview,
      @NonNull MyBoldTextView dstLocationSelectCityText,
      @NonNull LinearLayout dstLocationStatusListLayout) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.dstLocationBtnBack = dstLocationBtnBack;
    this.dstLocationBtnSearch = dstLocationBtnSearch;
    this.dstLocationCommunitiesListLinearlayout = dstLocationCommunitiesListLinearlayout;
    this.dstLocationCommunitiesTopTv = dstLocationCommunitiesTopTv;
    this.dstLocationCommunitiesTvText = dstLocationCommunitiesTvText;
    this.dstLocationScrollview = dstLocationScrollview;
    this.dstLocationSelectCityText = dstLocationSelectCityText;
    this.dstLocationStatusListLayout = dstLocationStatusListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no container supplies layout parameters for the root and the
   * tree is left detached.
   */
  @NonNull
  public static ActivityDstLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDstLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even though parent is passed so the inflater can
    // build layout parameters from it. Attaching here would make inflate return the parent, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_dst_location, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view in a fixed order and writes its id into id before each lookup, so a null
   * result leaves id naming that view. For example, if app_title_layout is found but
   * dst_location_btn_back is not, the block exits with id equal to R.id.dst_location_btn_back.
   */
  @NonNull
  public static ActivityDstLocationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      // findChildViewById is generic, so a view whose class does not match the declared type fails
      // here with ClassCastException rather than yielding null.
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.dst_location_btn_back;
      ImageView dstLocationBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (dstLocationBtnBack == null) {
        break missingId;
      }

      id = R.id.dst_location_btn_search;
      TextView dstLocationBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (dstLocationBtnSearch == null) {
        break missingId;
      }

      id = R.id.dst_location_communities_list_linearlayout;
      LinearLayout dstLocationCommunitiesListLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (dstLocationCommunitiesListLinearlayout == null) {
        break missingId;
      }

      id = R.id.dst_location_communities_top_tv;
      TextView dstLocationCommunitiesTopTv = ViewBindings.findChildViewById(rootView, id);
      if (dstLocationCommunitiesTopTv == null) {
        break missingId;
      }

      id = R.id.dst_location_communities_tv_text;
      TextView dstLocationCommunitiesTvText = ViewBindings.findChildViewById(rootView, id);
      if (dstLocationCommunitiesTvText == null) {
        break missingId;
      }

      id = R.id.dst_location_scrollview;
      MyVerticalScrollView dstLocationScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dstLocationScrollview == null) {
        break missingId;
      }

      id = R.id.dst_location_select_city_text;
      MyBoldTextView dstLocationSelectCityText = ViewBindings.findChildViewById(rootView, id);
      if (dstLocationSelectCityText == null) {
        break missingId;
      }

      id = R.id.dst_location_status_list_layout;
      LinearLayout dstLocationStatusListLayout = ViewBindings.findChildViewById(rootView, id);
      if (dstLocationStatusListLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ActivityDstLocationBinding((LinearLayout) rootView, appTitleLayout,
          dstLocationBtnBack, dstLocationBtnSearch, dstLocationCommunitiesListLinearlayout,
          dstLocationCommunitiesTopTv, dstLocationCommunitiesTvText, dstLocationScrollview,
          dstLocationSelectCityText, dstLocationStatusListLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
