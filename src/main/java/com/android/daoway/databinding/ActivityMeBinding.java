/*
 * Turns the activity_me layout into one object with a typed, final reference to each required
 * view. The two inflate overloads build the view tree from R.layout.activity_me and pass its root
 * to bind. bind looks up 65 children by id, one after another in a fixed order, and passes them
 * all to the private constructor. At the first lookup that comes back null it stops and throws a
 * NullPointerException naming that id. So an instance exists only when every field holds a view,
 * and callers reach the top-level FrameLayout through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.ViewsFlipper;
import com.android.view.banner.BannerIndicator;
import com.android.view.banner.BannerPager;
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableScrollView;

/**
 * Holds only final references set once in the constructor, so nothing here changes after creation.
 * Inflating or binding again yields a new instance rather than updating this one. The ViewBinding
 * interface it implements asks only for getRoot; every other member is specific to this layout.
 */
public final class ActivityMeBinding implements ViewBinding {
  /**
   * Private and typed FrameLayout because bind casts the view it is given to FrameLayout before
   * constructing. Callers read it through getRoot, not directly.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is the camelCase form of its id, e.g. meBannerIndicator holds the view found
   * under R.id.me_banner_indicator. The declared type is checked when bind assigns the lookup
   * result, so a view of another class under that id throws ClassCastException in bind.
   */
  @NonNull
  public final BannerIndicator meBannerIndicator;

  @NonNull
  public final FrameLayout meBannerLayout;

  /**
   * BannerPager and BannerIndicator are looked up separately by id, with meBannerLayout between
   * them in bind's order. This class does not link the pager to the indicator; any wiring between
   * them is up to the code using the binding.
   */
  @NonNull
  public final BannerPager meBannerViewpager;

  @NonNull
  public final FrameLayout meBrandLayout;

  /**
   * Stored exactly as found; this class sets no adapter or layout manager on the RecyclerView, so
   * the caller must do that before items can show.
   */
  @NonNull
  public final RecyclerView meBrandRecyclerView;

  /**
   * Both favorite buttons use MyBoldTextView, so code reading them through this binding gets that
   * type, not a plain TextView.
   */
  @NonNull
  public final MyBoldTextView meBtnFavoritePrice;

  @NonNull
  public final MyBoldTextView meBtnFavoriteTech;

  @NonNull
  public final Button meBtnVipInfo;

  @NonNull
  public final RelativeLayout meBtnVipLayout;

  /**
   * Typed as plain View, so only View methods are available through this field without a cast,
   * whatever class the layout actually uses.
   */
  @NonNull
  public final View meHistoryBtnFloatClose;

  @NonNull
  public final LinearLayout meHistoryFloatLayout;

  @NonNull
  public final ImageView meImageChat;

  @NonNull
  public final ImageView meImageQrcode;

  @NonNull
  public final ImageView meImageSetting;

  @NonNull
  public final ImageView meImgMeHead;

  @NonNull
  public final FrameLayout meImgMeHeadLayout;

  @NonNull
  public final ImageView meImgMeHeadVip;

  /**
   * Five price images numbered 1 to 5, bound to R.id.me_iv_favorite_price_1 through _5 and looked
   * up in that order right after meImgMeHeadVip. All five are required; a layout with only four
   * makes bind throw at the fifth.
   */
  @NonNull
  public final ImageView meIvFavoritePrice1;

  @NonNull
  public final ImageView meIvFavoritePrice2;

  @NonNull
  public final ImageView meIvFavoritePrice3;

  @NonNull
  public final ImageView meIvFavoritePrice4;

  @NonNull
  public final ImageView meIvFavoritePrice5;

  /**
   * Same pattern as the price images: R.id.me_iv_favorite_tech_1 through _5, all required, looked
   * up in order after the five price images.
   */
  @NonNull
  public final ImageView meIvFavoriteTech1;

  @NonNull
  public final ImageView meIvFavoriteTech2;

  @NonNull
  public final ImageView meIvFavoriteTech3;

  @NonNull
  public final ImageView meIvFavoriteTech4;

  @NonNull
  public final ImageView meIvFavoriteTech5;

  @NonNull
  public final LinearLayout meLayoutAboutInfoWe;

  @NonNull
  public final LinearLayout meLayoutCollectionShop;

  @NonNull
  public final FrameLayout meLayoutCwaLayout;

  @NonNull
  public final LinearLayout meLayoutGetCoupons;

  @NonNull
  public final LinearLayout meLayoutMyAccount;

  @NonNull
  public final LinearLayout meLayoutMyCart;

  @NonNull
  public final LinearLayout meLayoutMyComments;

  @NonNull
  public final LinearLayout meLayoutMyCoupons;

  /**
   * The name follows its id, R.id.me_layout_my_hostory, letter for letter. Renaming the field, the
   * constructor parameter and the local in bind must go together with the id to keep the
   * one-to-one naming used throughout.
   */
  @NonNull
  public final LinearLayout meLayoutMyHostory;

  @NonNull
  public final LinearLayout meLayoutMyWallet;

  @NonNull
  public final LinearLayout meLayoutPicSearch;

  @NonNull
  public final LinearLayout meLayoutReport;

  @NonNull
  public final LinearLayout meLayoutShare;

  @NonNull
  public final LinearLayout meLayoutShop;

  @NonNull
  public final RelativeLayout meLayoutStatusbar;

  @NonNull
  public final LinearLayout meLayoutTech;

  /**
   * Several status-bar and background views are typed as plain View: this one, meNavBarBg,
   * meTitleMystatusbarBg and meTopBg. Only View methods such as visibility or layout params are
   * available on them without a cast.
   */
  @NonNull
  public final View meMystatusbarBg;

  @NonNull
  public final View meNavBarBg;

  /**
   * Tab widgets 2 through 5 are bound, plus meOrderTabwidget2Point, which bind looks up directly
   * after widget 2 and before widget 3.
   */
  @NonNull
  public final FrameLayout meOrderTabwidget2;

  @NonNull
  public final MyBoldTextView meOrderTabwidget2Point;

  @NonNull
  public final FrameLayout meOrderTabwidget3;

  @NonNull
  public final FrameLayout meOrderTabwidget4;

  @NonNull
  public final FrameLayout meOrderTabwidget5;

  @NonNull
  public final MyBoldTextView meOrderTitle;

  /**
   * The refresh layout and pullableCenterView are each found by id under the root. This class does
   * not check how they are nested in each other.
   */
  @NonNull
  public final PullToRefreshLayout meRefreshLayout;

  @NonNull
  public final TextView meTextMeNick;

  @NonNull
  public final TextView meTextMeNickInfo;

  @NonNull
  public final TextView meTextMyAccount;

  @NonNull
  public final TextView meTextMyCoupons;

  @NonNull
  public final TextView meTextMyWallet;

  @NonNull
  public final MyBoldTextView meTextVipDwvip;

  /**
   * ViewsFlipper is a custom type, so this field is typed by that class and not by any framework
   * flipper.
   */
  @NonNull
  public final ViewsFlipper meTextVipMsg;

  @NonNull
  public final View meTitleMystatusbarBg;

  @NonNull
  public final TextView meTitleTextUnreadMsg;

  @NonNull
  public final View meTopBg;

  @NonNull
  public final TextView meTvTitle;

  @NonNull
  public final PullableScrollView pullableCenterView;

  /**
   * rlTop is the last lookup in bind. When several views are missing, the exception names the
   * earliest one in bind's order, never this one unless all earlier lookups succeed.
   */
  @NonNull
  public final RelativeLayout rlTop;

  private ActivityMeBinding(@NonNull FrameLayout rootView, @NonNull BannerIndicator meBannerIndicator,
      @NonNull FrameLayout meBannerLayout, @NonNull BannerPager meBannerViewpager,
      @NonNull FrameLayout meBrandLayout, @NonNull RecyclerView meBrandRecyclerView,
      @NonNull MyBoldTextView meBtnFavoritePrice, @NonNull MyBoldTextView meBtnFavoriteTech,
      @NonNull Button meBtnVipInfo, @NonNull RelativeLayout meBtnVipLayout,
      @NonNull View meHistoryBtnFloatClose, @NonNull LinearLayout meHistoryFloatLayout,
      @NonNull ImageView meImageChat, @NonNull ImageView meImageQrcode,
      @NonNull ImageView meImageSetting, @NonNull ImageView meImgMeHead,
      @NonNull FrameLayout meImgMeHeadLayout, @NonNull ImageView meImgMeHeadVip,
      @NonNull ImageView meIvFavoritePrice1, @NonNull ImageView meIvFavoritePrice2,
      @NonNull ImageView meIvFavoritePrice3, @NonNull ImageView meIvFavoritePrice4,
      @NonNull ImageView meIvFavoritePrice5, @NonNull ImageView meIvFavoriteTech1,
      @NonNull ImageView meIvFavoriteTech2, @NonNull ImageView meIvFavoriteTech3,
      @NonNull ImageView meIvFavoriteTech4, @NonNull ImageView meIvFavoriteTech5,
      @NonNull LinearLayout meLayoutAboutInfoWe, @NonNull LinearLayout meLayoutCollectionShop,
      @NonNull FrameLayout meLayoutCwaLayout, @NonNull LinearLayout meLayoutGetCoupons,
      @NonNull LinearLayout meLayoutMyAccount, @NonNull LinearLayout meLayoutMyCart,
      @NonNull LinearLayout meLayoutMyComments, @NonNull LinearLayout meLayoutMyCoupons,
      @NonNull LinearLayout meLayoutMyHostory, @NonNull LinearLayout meLayoutMyWallet,
      @NonNull LinearLayout meLayoutPicSearch, @NonNull LinearLayout meLayoutReport,
      @NonNull LinearLayout meLayoutShare, @NonNull LinearLayout meLayoutShop,
      @NonNull RelativeLayout meLayoutStatusbar, @NonNull LinearLayout meLayoutTech,
      @NonNull View meMystatusbarBg, @NonNull View meNavBarBg,
      @NonNull FrameLayout meOrderTabwidget2, @NonNull MyBoldTextView meOrderTabwidget2Point,
      @NonNull FrameLayout meOrderTabwidget3, @NonNull FrameLayout meOrderTabwidget4,
      @NonNull FrameLayout meOrderTabwidget5, @NonNull MyBoldTextView meOrderTitle,
      @NonNull PullToRefreshLayout meRefreshLayout, @NonNull TextView meTextMeNick,
      @NonNull TextView meTextMeNickInfo, @NonNull TextView meTextMyAccount,
      @NonNull TextView meTextMyCoupons, @NonNull TextView meTextMyWallet,
      @NonNull MyBoldTextView meTextVipDwvip, @NonNull ViewsFlipper meTextVipMsg,
      @NonNull View meTitleMystatusbarBg, @NonNull TextView meTitleTextUnreadMsg,
      @NonNull View meTopBg, @NonNull TextView meTvTitle,
      @NonNull PullableScrollView pullableCenterView, @NonNull RelativeLayout rlTop) {
    // Plain positional copies. Many parameters share a type (for example the fifteen
    // LinearLayouts), so swapping two arguments of the same type in bind's call still compiles but
    // stores the wrong views; keep bind's argument list in this order.
    this.rootView = rootView;
    this.meBannerIndicator = meBannerIndicator;
    this.meBannerLayout = meBannerLayout;
    this.meBannerViewpager = meBannerViewpager;
    this.meBrandLayout = meBrandLayout;
    this.meBrandRecyclerView = meBrandRecyclerView;
    this.meBtnFavoritePrice = meBtnFavoritePrice;
    this.meBtnFavoriteTech = meBtnFavoriteTech;
    this.meBtnVipInfo = meBtnVipInfo;
    this.meBtnVipLayout = meBtnVipLayout;
    this.meHistoryBtnFloatClose = meHistoryBtnFloatClose;
    this.meHistoryFloatLayout = meHistoryFloatLayout;
    this.meImageChat = meImageChat;
    this.meImageQrcode = meImageQrcode;
    this.meImageSetting = meImageSetting;
    this.meImgMeHead = meImgMeHead;
    this.meImgMeHeadLayout = meImgMeHeadLayout;
    this.meImgMeHeadVip = meImgMeHeadVip;
    this.meIvFavoritePrice1 = meIvFavoritePrice1;
    this.meIvFavoritePrice2 = meIvFavoritePrice2;
    this.meIvFavoritePrice3 = meIvFavoritePrice3;
    this.meIvFavoritePrice4 = meIvFavoritePrice4;
    this.meIvFavoritePrice5 = meIvFavoritePrice5;
    this.meIvFavoriteTech1 = meIvFavoriteTech1;
    this.meIvFavoriteTech2 = meIvFavoriteTech2;
    this.meIvFavoriteTech3 = meIvFavoriteTech3;
    this.meIvFavoriteTech4 = meIvFavoriteTech4;
    this.meIvFavoriteTech5 = meIvFavoriteTech5;
    this.meLayoutAboutInfoWe = meLayoutAboutInfoWe;
    this.meLayoutCollectionShop = meLayoutCollectionShop;
    this.meLayoutCwaLayout = meLayoutCwaLayout;
    this.meLayoutGetCoupons = meLayoutGetCoupons;
    this.meLayoutMyAccount = meLayoutMyAccount;
    this.meLayoutMyCart = meLayoutMyCart;
    this.meLayoutMyComments = meLayoutMyComments;
    this.meLayoutMyCoupons = meLayoutMyCoupons;
    this.meLayoutMyHostory = meLayoutMyHostory;
    this.meLayoutMyWallet = meLayoutMyWallet;
    this.meLayoutPicSearch = meLayoutPicSearch;
    this.meLayoutReport = meLayoutReport;
    this.meLayoutShare = meLayoutShare;
    this.meLayoutShop = meLayoutShop;
    this.meLayoutStatusbar = meLayoutStatusbar;
    this.meLayoutTech = meLayoutTech;
    this.meMystatusbarBg = meMystatusbarBg;
    this.meNavBarBg = meNavBarBg;
    this.meOrderTabwidget2 = meOrderTabwidget2;
    this.meOrderTabwidget2Point = meOrderTabwidget2Point;
    this.meOrderTabwidget3 = meOrderTabwidget3;
    this.meOrderTabwidget4 = meOrderTabwidget4;
    this.meOrderTabwidget5 = meOrderTabwidget5;
    this.meOrderTitle = meOrderTitle;
    this.meRefreshLayout = meRefreshLayout;
    this.meTextMeNick = meTextMeNick;
    this.meTextMeNickInfo = meTextMeNickInfo;
    this.meTextMyAccount = meTextMyAccount;
    this.meTextMyCoupons = meTextMyCoupons;
    this.meTextMyWallet = meTextMyWallet;
    this.meTextVipDwvip = meTextVipDwvip;
    this.meTextVipMsg = meTextVipMsg;
    this.meTitleMystatusbarBg = meTitleMystatusbarBg;
    this.meTitleTextUnreadMsg = meTitleTextUnreadMsg;
    this.meTopBg = meTopBg;
    this.meTvTitle = meTvTitle;
    this.pullableCenterView = pullableCenterView;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, cast to FrameLayout. For the inflate paths
    // this is the inflated root, whether or not it was added to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no LayoutParams built from a parent.
    // This suits a root used directly as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. Passing
    // parent still lets the inflater build the root's LayoutParams from the parent's type; the
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_me, parent, false);
    // With attachToParent true, parent is dereferenced, so a null parent here fails with
    // NullPointerException before bind runs. Callers that attach must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the root is already in the parent when a missing view
    // throws. The caller then holds no binding but the parent keeps the added root.
    return bind(root);
  }

  @NonNull
  public static ActivityMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block is the only failure path. Any null lookup jumps past the return to the
    // code after the block, where id still holds the failing resource id. The return inside is
    // reached only when all 65 lookups succeed.
    missingId: {
      // Assigning id before each lookup is what the throw relies on. Dropping one of these lines
      // would make a failure name the previous view's id instead.
      id = R.id.me_banner_indicator;
      // findChildViewById searches the children under rootView rather than rootView itself. If
      // rootView is not a ViewGroup, no id can match and the first lookup already fails. The
      // result is cast to the declared local type at this assignment.
      BannerIndicator meBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (meBannerIndicator == null) {
        // Stops at the first missing view, so later ids are never looked up. A layout missing both
        // me_banner_indicator and rl_top reports only me_banner_indicator.
        break missingId;
      }

      id = R.id.me_banner_layout;
      FrameLayout meBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (meBannerLayout == null) {
        break missingId;
      }

      id = R.id.me_banner_viewpager;
      BannerPager meBannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (meBannerViewpager == null) {
        break missingId;
      }

      id = R.id.me_brand_layout;
      FrameLayout meBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (meBrandLayout == null) {
        break missingId;
      }

      id = R.id.me_brand_recycler_view;
      RecyclerView meBrandRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (meBrandRecyclerView == null) {
        break missingId;
      }

      id = R.id.me_btn_favorite_price;
      MyBoldTextView meBtnFavoritePrice = ViewBindings.findChildViewById(rootView, id);
      if (meBtnFavoritePrice == null) {
        break missingId;
      }

      id = R.id.me_btn_favorite_tech;
      MyBoldTextView meBtnFavoriteTech = ViewBindings.findChildViewById(rootView, id);
      if (meBtnFavoriteTech == null) {
        break missingId;
      }

      // Declared as Button, so a view under me_btn_vip_info must be a Button or subclass, or this
      // assignment throws ClassCastException.
      id = R.id.me_btn_vip_info;
      Button meBtnVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (meBtnVipInfo == null) {
        break missingId;
      }

      id = R.id.me_btn_vip_layout;
      RelativeLayout meBtnVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (meBtnVipLayout == null) {
        break missingId;
      }

      id = R.id.me_history_btn_float_close;
      View meHistoryBtnFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (meHistoryBtnFloatClose == null) {
        break missingId;
      }

      id = R.id.me_history_float_layout;
      LinearLayout meHistoryFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (meHistoryFloatLayout == null) {
        break missingId;
      }

      id = R.id.me_image_chat;
      ImageView meImageChat = ViewBindings.findChildViewById(rootView, id);
      if (meImageChat == null) {
        break missingId;
      }

      id = R.id.me_image_qrcode;
      ImageView meImageQrcode = ViewBindings.findChildViewById(rootView, id);
      if (meImageQrcode == null) {
        break missingId;
      }

      id = R.id.me_image_setting;
      ImageView meImageSetting = ViewBindings.findChildViewById(rootView, id);
      if (meImageSetting == null) {
        break missingId;
      }

      id = R.id.me_img_me_head;
      ImageView meImgMeHead = ViewBindings.findChildViewById(rootView, id);
      if (meImgMeHead == null) {
        break missingId;
      }

      id = R.id.me_img_me_head_layout;
      FrameLayout meImgMeHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (meImgMeHeadLayout == null) {
        break missingId;
      }

      id = R.id.me_img_me_head_vip;
      ImageView meImgMeHeadVip = ViewBindings.findChildViewById(rootView, id);
      if (meImgMeHeadVip == null) {
        break missingId;
      }

      id = R.id.me_iv_favorite_price_1;
      ImageView meIvFavoritePrice1 = ViewBindings.findChildViewById(rootView, id);
      if (meIvFavoritePrice1 == null) {
        break missingId;
      }

      id = R.id.me_iv_favorite_price_2;
      ImageView meIvFavoritePrice2 = ViewBindings.findChildViewById(rootView, id);
      if (meIvFavoritePrice2 == null) {
        break missingId;
      }

      id = R.id.me_iv_favorite_price_3;
      ImageView meIvFavoritePrice3 = ViewBindings.findChildViewById(rootView, id);
      if (meIvFavoritePrice3 == null) {
        break missingId;
      }

      id = R.id.me_iv_favorite_price_4;
      ImageView meIvFavoritePrice4 = ViewBindings.findChildViewById(rootView, id);
      if (meIvFavoritePrice4 == null) {
        break missingId;
      }

      id = R.id.me_iv_favorite_price_5;
      ImageView meIvFavoritePrice5 = ViewBindings.findChildViewById(rootView, id);
      if (meIvFavoritePrice5 == null) {
        break missingId;
      }

      id = R.id.me_iv_favorite_tech_1;
      ImageView meIvFavoriteTech1 = ViewBindings.findChildViewById(rootView, id);
      if (meIvFavoriteTech1 == null) {
        break missingId;
      }

      id = R.id.me_iv_favorite_tech_2;
      ImageView meIvFavoriteTech2 = ViewBindings.findChildViewById(rootView, id);
      if (meIvFavoriteTech2 == null) {
        break missingId;
      }

      id = R.id.me_iv_favorite_tech_3;
      ImageView meIvFavoriteTech3 = ViewBindings.findChildViewById(rootView, id);
      if (meIvFavoriteTech3 == null) {
        break missingId;
      }

      id = R.id.me_iv_favorite_tech_4;
      ImageView meIvFavoriteTech4 = ViewBindings.findChildViewById(rootView, id);
      if (meIvFavoriteTech4 == null) {
        break missingId;
      }

      id = R.id.me_iv_favorite_tech_5;
      ImageView meIvFavoriteTech5 = ViewBindings.findChildViewById(rootView, id);
      if (meIvFavoriteTech5 == null) {
        break missingId;
      }

      id = R.id.me_layout_about_info_we;
      LinearLayout meLayoutAboutInfoWe = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutAboutInfoWe == null) {
        break missingId;
      }

      id = R.id.me_layout_collection_shop;
      LinearLayout meLayoutCollectionShop = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutCollectionShop == null) {
        break missingId;
      }

      id = R.id.me_layout_cwa_layout;
      FrameLayout meLayoutCwaLayout = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutCwaLayout == null) {
        break missingId;
      }

      id = R.id.me_layout_get_coupons;
      LinearLayout meLayoutGetCoupons = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutGetCoupons == null) {
        break missingId;
      }

      id = R.id.me_layout_my_account;
      LinearLayout meLayoutMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutMyAccount == null) {
        break missingId;
      }

      id = R.id.me_layout_my_cart;
      LinearLayout meLayoutMyCart = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutMyCart == null) {
        break missingId;
      }

      id = R.id.me_layout_my_comments;
      LinearLayout meLayoutMyComments = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutMyComments == null) {
        break missingId;
      }

      id = R.id.me_layout_my_coupons;
      LinearLayout meLayoutMyCoupons = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutMyCoupons == null) {
        break missingId;
      }

      id = R.id.me_layout_my_hostory;
      LinearLayout meLayoutMyHostory = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutMyHostory == null) {
        break missingId;
      }

      id = R.id.me_layout_my_wallet;
      LinearLayout meLayoutMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutMyWallet == null) {
        break missingId;
      }

      id = R.id.me_layout_pic_search;
      LinearLayout meLayoutPicSearch = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutPicSearch == null) {
        break missingId;
      }

      id = R.id.me_layout_report;
      LinearLayout meLayoutReport = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutReport == null) {
        break missingId;
      }

      id = R.id.me_layout_share;
      LinearLayout meLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutShare == null) {
        break missingId;
      }

      id = R.id.me_layout_shop;
      LinearLayout meLayoutShop = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutShop == null) {
        break missingId;
      }

      id = R.id.me_layout_statusbar;
      RelativeLayout meLayoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutStatusbar == null) {
        break missingId;
      }

      id = R.id.me_layout_tech;
      LinearLayout meLayoutTech = ViewBindings.findChildViewById(rootView, id);
      if (meLayoutTech == null) {
        break missingId;
      }

      id = R.id.me_mystatusbar_bg;
      View meMystatusbarBg = ViewBindings.findChildViewById(rootView, id);
      if (meMystatusbarBg == null) {
        break missingId;
      }

      id = R.id.me_nav_bar_bg;
      View meNavBarBg = ViewBindings.findChildViewById(rootView, id);
      if (meNavBarBg == null) {
        break missingId;
      }

      id = R.id.me_order_tabwidget_2;
      FrameLayout meOrderTabwidget2 = ViewBindings.findChildViewById(rootView, id);
      if (meOrderTabwidget2 == null) {
        break missingId;
      }

      // The widget 2 point is looked up separately from widget 2, by its own id anywhere under the
      // root. It need not be a child of meOrderTabwidget2 for bind to succeed.
      id = R.id.me_order_tabwidget_2_point;
      MyBoldTextView meOrderTabwidget2Point = ViewBindings.findChildViewById(rootView, id);
      if (meOrderTabwidget2Point == null) {
        break missingId;
      }

      id = R.id.me_order_tabwidget_3;
      FrameLayout meOrderTabwidget3 = ViewBindings.findChildViewById(rootView, id);
      if (meOrderTabwidget3 == null) {
        break missingId;
      }

      id = R.id.me_order_tabwidget_4;
      FrameLayout meOrderTabwidget4 = ViewBindings.findChildViewById(rootView, id);
      if (meOrderTabwidget4 == null) {
        break missingId;
      }

      id = R.id.me_order_tabwidget_5;
      FrameLayout meOrderTabwidget5 = ViewBindings.findChildViewById(rootView, id);
      if (meOrderTabwidget5 == null) {
        break missingId;
      }

      id = R.id.me_order_title;
      MyBoldTextView meOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (meOrderTitle == null) {
        break missingId;
      }

      id = R.id.me_refresh_layout;
      PullToRefreshLayout meRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (meRefreshLayout == null) {
        break missingId;
      }

      id = R.id.me_text_me_nick;
      TextView meTextMeNick = ViewBindings.findChildViewById(rootView, id);
      if (meTextMeNick == null) {
        break missingId;
      }

      id = R.id.me_text_me_nick_info;
      TextView meTextMeNickInfo = ViewBindings.findChildViewById(rootView, id);
      if (meTextMeNickInfo == null) {
        break missingId;
      }

      id = R.id.me_text_my_account;
      TextView meTextMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (meTextMyAccount == null) {
        break missingId;
      }

      id = R.id.me_text_my_coupons;
      TextView meTextMyCoupons = ViewBindings.findChildViewById(rootView, id);
      if (meTextMyCoupons == null) {
        break missingId;
      }

      id = R.id.me_text_my_wallet;
      TextView meTextMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (meTextMyWallet == null) {
        break missingId;
      }

      id = R.id.me_text_vip_dwvip;
      MyBoldTextView meTextVipDwvip = ViewBindings.findChildViewById(rootView, id);
      if (meTextVipDwvip == null) {
        break missingId;
      }

      id = R.id.me_text_vip_msg;
      // Requires the view under me_text_vip_msg to be a ViewsFlipper; a TextView there, despite
      // the id's wording, would throw ClassCastException here.
      ViewsFlipper meTextVipMsg = ViewBindings.findChildViewById(rootView, id);
      if (meTextVipMsg == null) {
        break missingId;
      }

      id = R.id.me_title_mystatusbar_bg;
      View meTitleMystatusbarBg = ViewBindings.findChildViewById(rootView, id);
      if (meTitleMystatusbarBg == null) {
        break missingId;
      }

      id = R.id.me_title_text_unread_msg;
      TextView meTitleTextUnreadMsg = ViewBindings.findChildViewById(rootView, id);
      if (meTitleTextUnreadMsg == null) {
        break missingId;
      }

      id = R.id.me_top_bg;
      View meTopBg = ViewBindings.findChildViewById(rootView, id);
      if (meTopBg == null) {
        break missingId;
      }

      id = R.id.me_tv_title;
      TextView meTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (meTvTitle == null) {
        break missingId;
      }

      id = R.id.pullable_center_view;
      PullableScrollView pullableCenterView = ViewBindings.findChildViewById(rootView, id);
      if (pullableCenterView == null) {
        break missingId;
      }

      // Last of the 65 lookups; after this check every local is known non-null.
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // Casts the caller's view to FrameLayout, so bind throws ClassCastException if handed a root
      // of another class, even when every child was found. The arguments follow the constructor's
      // order, which matches the field order.
      return new ActivityMeBinding((FrameLayout) rootView, meBannerIndicator, meBannerLayout,
          meBannerViewpager, meBrandLayout, meBrandRecyclerView, meBtnFavoritePrice,
          meBtnFavoriteTech, meBtnVipInfo, meBtnVipLayout, meHistoryBtnFloatClose,
          meHistoryFloatLayout, meImageChat, meImageQrcode, meImageSetting, meImgMeHead,
          meImgMeHeadLayout, meImgMeHeadVip, meIvFavoritePrice1, meIvFavoritePrice2,
          meIvFavoritePrice3, meIvFavoritePrice4, meIvFavoritePrice5, meIvFavoriteTech1,
          meIvFavoriteTech2, meIvFavoriteTech3, meIvFavoriteTech4, meIvFavoriteTech5,
          meLayoutAboutInfoWe, meLayoutCollectionShop, meLayoutCwaLayout, meLayoutGetCoupons,
          meLayoutMyAccount, meLayoutMyCart, meLayoutMyComments, meLayoutMyCoupons,
          meLayoutMyHostory, meLayoutMyWallet, meLayoutPicSearch, meLayoutReport, meLayoutShare,
          meLayoutShop, meLayoutStatusbar, meLayoutTech, meMystatusbarBg, meNavBarBg,
          meOrderTabwidget2, meOrderTabwidget2Point, meOrderTabwidget3, meOrderTabwidget4,
          meOrderTabwidget5, meOrderTitle, meRefreshLayout, meTextMeNick, meTextMeNickInfo,
          meTextMyAccount, meTextMyCoupons, meTextMyWallet, meTextVipDwvip, meTextVipMsg,
          meTitleMystatusbarBg, meTitleTextUnreadMsg, meTopBg, meTvTitle, pullableCenterView,
          rlTop);
    }
    // Reached only through a break, with id holding the first id that was not found.
    // getResourceName turns it into the full resource name, of the form package:id/entry; if
    // me_tv_title were missing, the text ends in id/me_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException, not a custom type, so callers that catch it
    // cannot tell it apart from other nulls except by the message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
