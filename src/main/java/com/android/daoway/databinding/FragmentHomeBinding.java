/*
 * Holds typed references to the twenty-one views of the fragment_home layout and to its
 * RelativeLayout root, so callers reach them without their own findViewById calls. Callers get an
 * instance from one of the inflate methods, which inflate the layout and pass the new root to
 * bind, or they call bind directly on a root that is already inflated. Bind looks up every
 * required child by ID and builds the object only when all of them are found, so each public field
 * is non-null once an instance exists. Otherwise bind throws and names the first ID it could not
 * find.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableRecyclerView;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

/**
 * Every field is final and set once in the private constructor, so an instance always refers to
 * the view tree that bind was given; a new tree needs a new inflate or bind.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete RelativeLayout type; bind casts the
   * given root to this type only after all children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button homeBtnRefresh;

  @NonNull
  public final LinearLayout homeBtnSelectCity;

  @NonNull
  public final LinearLayout homeLayoutConnectionErrorBg;

  @NonNull
  public final LinearLayout homeLayoutStatusbar;

  @NonNull
  public final ASFrameLayout homeLoginLayout;

  /**
   * Typed as plain View because bind looks it up as View, so code using this field has only the
   * View API unless it casts.
   */
  @NonNull
  public final View homeMystatusbarBg;

  @NonNull
  public final FrameLayout homePriceTabLayout;

  @NonNull
  public final PullToRefreshLayout homeRefreshLayout;

  @NonNull
  public final MyBoldTextView homeSelectCityText;

  @NonNull
  public final TextView homeTextConnectionError;

  @NonNull
  public final FrameLayout homeTitleBmpLayout;

  @NonNull
  public final ImageView homeTitleBtnMsg;

  @NonNull
  public final ImageView homeTitleBtnQrcode;

  @NonNull
  public final ImageView homeTitleIvBmp;

  @NonNull
  public final ImageView homeTitleIvBmpTop;

  @NonNull
  public final LinearLayout homeTitleSearchLayout;

  @NonNull
  public final TextView homeTitleTextUnreadCart;

  @NonNull
  public final TextView homeTitleTextUnreadMsg;

  @NonNull
  public final ImageView homeTitleVoiceSearchIvIcon;

  @NonNull
  public final ImageView homeTopIvBmp;

  /**
   * The same ID constant is read as a PullableHeaderGridView by the more-service binding; here
   * bind requires a PullableRecyclerView under it.
   */
  @NonNull
  public final PullableRecyclerView pullableCenterView;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned a non-null view.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull Button homeBtnRefresh,
      @NonNull LinearLayout homeBtnSelectCity, @NonNull LinearLayout homeLayoutConnectionErrorBg,
      @NonNull LinearLayout homeLayoutStatusbar, @NonNull ASFrameLayout homeLoginLayout,
      @NonNull View homeMystatusbarBg, @NonNull FrameLayout homePriceTabLayout,
      @NonNull PullToRefreshLayout homeRefreshLayout, @NonNull MyBoldTextView homeSelectCityText,
      @NonNull TextView homeTextConnectionError, @NonNull FrameLayout homeTitleBmpLayout,
      @NonNull ImageView homeTitleBtnMsg, @NonNull ImageView homeTitleBtnQrcode,
      @NonNull ImageView homeTitleIvBmp, @NonNull ImageView homeTitleIvBmpTop,
      @NonNull LinearLayout homeTitleSearchLayout, @NonNull TextView homeTitleTextUnreadCart,
      @NonNull TextView homeTitleTextUnreadMsg, @NonNull ImageView homeTitleVoiceSearchIvIcon,
      @NonNull ImageView homeTopIvBmp, @NonNull PullableRecyclerView pullableCenterView) {
    this.rootView = rootView;
    this.homeBtnRefresh = homeBtnRefresh;
    this.homeBtnSelectCity = homeBtnSelectCity;
    this.homeLayoutConnectionErrorBg = homeLayoutConnectionErrorBg;
    this.homeLayoutStatusbar = homeLayoutStatusbar;
    this.homeLoginLayout = homeLoginLayout;
    this.homeMystatusbarBg = homeMystatusbarBg;
    this.homePriceTabLayout = homePriceTabLayout;
    this.homeRefreshLayout = homeRefreshLayout;
    this.homeSelectCityText = homeSelectCityText;
    this.homeTextConnectionError = homeTextConnectionError;
    this.homeTitleBmpLayout = homeTitleBmpLayout;
    this.homeTitleBtnMsg = homeTitleBtnMsg;
    this.homeTitleBtnQrcode = homeTitleBtnQrcode;
    this.homeTitleIvBmp = homeTitleIvBmp;
    this.homeTitleIvBmpTop = homeTitleIvBmpTop;
    this.homeTitleSearchLayout = homeTitleSearchLayout;
    this.homeTitleTextUnreadCart = homeTitleTextUnreadCart;
    this.homeTitleTextUnreadMsg = homeTitleTextUnreadMsg;
    this.homeTitleVoiceSearchIvIcon = homeTitleVoiceSearchIvIcon;
    this.homeTopIvBmp = homeTopIvBmp;
    this.pullableCenterView = pullableCenterView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's layout_* attributes are not
    // resolved against a container, and the caller must add getRoot to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, because with true the inflater
    // would return the parent instead of the new root that bind needs. Passing the parent still
    // lets it supply layout params for the root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // The root is added here, before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the error code with id still holding the ID that failed.
    missingId: {
      // Lookups run in alphabetical order of the ID names, and that order decides which ID is
      // reported when several are missing: with both home_btn_refresh and pullable_center_view
      // absent, only home_btn_refresh is named.
      id = R.id.home_btn_refresh;
      // findChildViewById searches below the root, not the root itself. The generic result is cast
      // to Button at this assignment, so a view with this ID of an unrelated class fails with
      // ClassCastException instead of the missing-view error.
      Button homeBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeBtnRefresh == null) {
        break missingId;
      }

      id = R.id.home_btn_select_city;
      LinearLayout homeBtnSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (homeBtnSelectCity == null) {
        break missingId;
      }

      id = R.id.home_layout_connection_error_bg;
      LinearLayout homeLayoutConnectionErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutConnectionErrorBg == null) {
        break missingId;
      }

      id = R.id.home_layout_statusbar;
      LinearLayout homeLayoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutStatusbar == null) {
        break missingId;
      }

      id = R.id.home_login_layout;
      ASFrameLayout homeLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginLayout == null) {
        break missingId;
      }

      id = R.id.home_mystatusbar_bg;
      View homeMystatusbarBg = ViewBindings.findChildViewById(rootView, id);
      if (homeMystatusbarBg == null) {
        break missingId;
      }

      id = R.id.home_price_tab_layout;
      FrameLayout homePriceTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePriceTabLayout == null) {
        break missingId;
      }

      id = R.id.home_refresh_layout;
      PullToRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.home_select_city_text;
      MyBoldTextView homeSelectCityText = ViewBindings.findChildViewById(rootView, id);
      if (homeSelectCityText == null) {
        break missingId;
      }

      id = R.id.home_text_connection_error;
      TextView homeTextConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (homeTextConnectionError == null) {
        break missingId;
      }

      id = R.id.home_title_bmp_layout;
      FrameLayout homeTitleBmpLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleBmpLayout == null) {
        break missingId;
      }

      id = R.id.home_title_btn_msg;
      ImageView homeTitleBtnMsg = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleBtnMsg == null) {
        break missingId;
      }

      id = R.id.home_title_btn_qrcode;
      ImageView homeTitleBtnQrcode = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleBtnQrcode == null) {
        break missingId;
      }

      id = R.id.home_title_iv_bmp;
      ImageView homeTitleIvBmp = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleIvBmp == null) {
        break missingId;
      }

      id = R.id.home_title_iv_bmp_top;
      ImageView homeTitleIvBmpTop = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleIvBmpTop == null) {
        break missingId;
      }

      id = R.id.home_title_search_layout;
      LinearLayout homeTitleSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleSearchLayout == null) {
        break missingId;
      }

      id = R.id.home_title_text_unread_cart;
      TextView homeTitleTextUnreadCart = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleTextUnreadCart == null) {
        break missingId;
      }

      id = R.id.home_title_text_unread_msg;
      TextView homeTitleTextUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleTextUnreadMsg == null) {
        break missingId;
      }

      id = R.id.home_title_voice_search_iv_icon;
      ImageView homeTitleVoiceSearchIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleVoiceSearchIvIcon == null) {
        break missingId;
      }

      id = R.id.home_top_iv_bmp;
      ImageView homeTopIvBmp = ViewBindings.findChildViewById(rootView, id);
      if (homeTopIvBmp == null) {
        break missingId;
      }

      id = R.id.pullable_center_view;
      PullableRecyclerView pullableCenterView = ViewBindings.findChildViewById(rootView, id);
      if (pullableCenterView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout, even when every ID matched.
      return new FragmentHomeBinding((RelativeLayout) rootView, homeBtnRefresh, homeBtnSelectCity,
          homeLayoutConnectionErrorBg, homeLayoutStatusbar, homeLoginLayout, homeMystatusbarBg,
          homePriceTabLayout, homeRefreshLayout, homeSelectCityText, homeTextConnectionError,
          homeTitleBmpLayout, homeTitleBtnMsg, homeTitleBtnQrcode, homeTitleIvBmp,
          homeTitleIvBmpTop, homeTitleSearchLayout, homeTitleTextUnreadCart, homeTitleTextUnreadMsg,
          homeTitleVoiceSearchIvIcon, homeTopIvBmp, pullableCenterView);
    }
    // getResourceName turns the numeric ID back into its full name of the form package:id/entry,
    // ending for example in id/home_btn_refresh, so the message can name the view. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
