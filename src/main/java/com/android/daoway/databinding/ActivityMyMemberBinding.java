/*
 * Gives typed, final references to the views of the activity_my_member layout, so screen code can
 * reach them without its own id lookups. A caller either inflates the layout through one of the
 * inflate methods, which always end in bind, or passes an already inflated tree straight to bind.
 * bind looks up every view by resource id in a fixed order and constructs the binding only when
 * all of them are found. Otherwise it throws, naming the first id it could not find. The root of
 * the tree must be a LinearLayout, because bind casts it to one.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.view.MyImageView;
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableScrollView;

/**
 * Instances come only from bind, because the constructor is private, so every field here points at
 * a view that was present in the tree handed to bind.
 */
public final class ActivityMyMemberBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the same app_title_layout id that the open-member binding uses, so both layouts
   * must declare a view with that id.
   */
  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView memberBtnBack;

  @NonNull
  public final MyBoldTextView memberBtnBuyTagBill;

  @NonNull
  public final MyBoldTextView memberBtnBuyVip;

  @NonNull
  public final LinearLayout memberBtnDetailLayout;

  @NonNull
  public final ImageView memberBtnShare;

  @NonNull
  public final LinearLayout memberCouponLayout;

  /**
   * This binding only finds this list and the other two RecyclerViews; it sets no adapter or
   * layout manager on any of them.
   */
  @NonNull
  public final RecyclerView memberCouponRecyclerview;

  @NonNull
  public final LinearLayout memberDwPriceLayout;

  @NonNull
  public final RecyclerView memberDwPriceRecyclerview;

  @NonNull
  public final TextView memberDwPriceTvMore;

  @NonNull
  public final LinearLayout memberGetCouponLayout;

  @NonNull
  public final RecyclerView memberGetCouponRecyclerview;

  @NonNull
  public final MyImageView memberIvMeHead;

  /**
   * Held as the project's PullToRefreshLayout type, so a layout that declared this id on a
   * different view class would fail with a ClassCastException at the typed assignment in bind.
   */
  @NonNull
  public final PullToRefreshLayout memberRefreshLayout;

  /**
   * The top-item fields come in matching sets numbered 1 to 4: each index has an ImageView, a
   * LinearLayout and a MyBoldTextView, looked up by ids ending in _1 to _4.
   */
  @NonNull
  public final ImageView memberTopItemIv1;

  @NonNull
  public final ImageView memberTopItemIv2;

  @NonNull
  public final ImageView memberTopItemIv3;

  @NonNull
  public final ImageView memberTopItemIv4;

  @NonNull
  public final LinearLayout memberTopItemLayout1;

  @NonNull
  public final LinearLayout memberTopItemLayout2;

  @NonNull
  public final LinearLayout memberTopItemLayout3;

  @NonNull
  public final LinearLayout memberTopItemLayout4;

  @NonNull
  public final MyBoldTextView memberTopItemTv1;

  @NonNull
  public final MyBoldTextView memberTopItemTv2;

  @NonNull
  public final MyBoldTextView memberTopItemTv3;

  @NonNull
  public final MyBoldTextView memberTopItemTv4;

  @NonNull
  public final FrameLayout memberTopLayout;

  @NonNull
  public final TextView memberTvExpiredTime;

  @NonNull
  public final MyBoldTextView memberTvMeNick;

  @NonNull
  public final MyBoldTextView memberTvShareBonus;

  @NonNull
  public final TextView memberTvVipTag;

  /**
   * Typed as PullableScrollView; like the refresh layout, the declared class in the layout must
   * match this type for bind to succeed.
   */
  @NonNull
  public final PullableScrollView pullableCenterView;

  @NonNull
  public final ImageView vipBottomBtnOpenMember;

  @NonNull
  public final LinearLayout vipImgExtendsLayout;

  /**
   * Only stores the references and performs no checks of its own, since bind guarantees that each
   * argument is non-null before calling it.
   */
  private ActivityMyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView memberBtnBack,
      @NonNull MyBoldTextView memberBtnBuyTagBill, @NonNull MyBoldTextView memberBtnBuyVip,
      @NonNull LinearLayout memberBtnDetailLayout, @NonNull ImageView memberBtnShare,
      @NonNull LinearLayout memberCouponLayout, @NonNull RecyclerView memberCouponRecyclerview,
      @NonNull LinearLayout memberDwPriceLayout, @NonNull RecyclerView memberDwPriceRecyclerview,
      @NonNull TextView memberDwPriceTvMore, @NonNull LinearLayout memberGetCouponLayout,
      @NonNull RecyclerView memberGetCouponRecyclerview, @NonNull MyImageView memberIvMeHead,
      @NonNull PullToRefreshLayout memberRefreshLayout, @NonNull ImageView memberTopItemIv1,
      @NonNull ImageView memberTopItemIv2, @NonNull ImageView memberTopItemIv3,
      @NonNull ImageView memberTopItemIv4, @NonNull LinearLayout memberTopItemLayout1,
      @NonNull LinearLayout memberTopItemLayout2, @NonNull LinearLayout memberTopItemLayout3,
      @NonNull LinearLayout memberTopItemLayout4, @NonNull MyBoldTextView memberTopItemTv1,
      @NonNull MyBoldTextView memberTopItemTv2, @NonNull MyBoldTextView memberTopItemTv3,
      @NonNull MyBoldTextView memberTopItemTv4, @NonNull FrameLayout memberTopLayout,
      @NonNull TextView memberTvExpiredTime, @NonNull MyBoldTextView memberTvMeNick,
      @NonNull MyBoldTextView memberTvShareBonus, @NonNull TextView memberTvVipTag,
      @NonNull PullableScrollView pullableCenterView, @NonNull ImageView vipBottomBtnOpenMember,
      @NonNull LinearLayout vipImgExtendsLayout) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.memberBtnBack = memberBtnBack;
    this.memberBtnBuyTagBill = memberBtnBuyTagBill;
    this.memberBtnBuyVip = memberBtnBuyVip;
    this.memberBtnDetailLayout = memberBtnDetailLayout;
    this.memberBtnShare = memberBtnShare;
    this.memberCouponLayout = memberCouponLayout;
    this.memberCouponRecyclerview = memberCouponRecyclerview;
    this.memberDwPriceLayout = memberDwPriceLayout;
    this.memberDwPriceRecyclerview = memberDwPriceRecyclerview;
    this.memberDwPriceTvMore = memberDwPriceTvMore;
    this.memberGetCouponLayout = memberGetCouponLayout;
    this.memberGetCouponRecyclerview = memberGetCouponRecyclerview;
    this.memberIvMeHead = memberIvMeHead;
    this.memberRefreshLayout = memberRefreshLayout;
    this.memberTopItemIv1 = memberTopItemIv1;
    this.memberTopItemIv2 = memberTopItemIv2;
    this.memberTopItemIv3 = memberTopItemIv3;
    this.memberTopItemIv4 = memberTopItemIv4;
    this.memberTopItemLayout1 = memberTopItemLayout1;
    this.memberTopItemLayout2 = memberTopItemLayout2;
    this.memberTopItemLayout3 = memberTopItemLayout3;
    this.memberTopItemLayout4 = memberTopItemLayout4;
    this.memberTopItemTv1 = memberTopItemTv1;
    this.memberTopItemTv2 = memberTopItemTv2;
    this.memberTopItemTv3 = memberTopItemTv3;
    this.memberTopItemTv4 = memberTopItemTv4;
    this.memberTopLayout = memberTopLayout;
    this.memberTvExpiredTime = memberTvExpiredTime;
    this.memberTvMeNick = memberTvMeNick;
    this.memberTvShareBonus = memberTvShareBonus;
    this.memberTvVipTag = memberTvVipTag;
    this.pullableCenterView = pullableCenterView;
    this.vipBottomBtnOpenMember = vipBottomBtnOpenMember;
    this.vipImgExtendsLayout = vipImgExtendsLayout;
  }

  /**
   * Returns the same LinearLayout on every call, the view to hand to setContentView or to add to a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root's layout parameters are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static ActivityMyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build the root's
    // layout parameters from it without adding the view yet.
    View root = inflater.inflate(R.layout.activity_my_member, parent, false);
    // Attachment happens here, by an explicit addView, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into bind, so a layout missing a view fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  /**
   * Turns an existing view tree into a binding, throwing instead of returning null when any
   * required view is absent.
   */
  @NonNull
  public static ActivityMyMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes id before searching, so a break leaves id at the failing view. For
    // example, if app_title_layout is found but member_btn_back is not, id holds
    // R.id.member_btn_back when control reaches the throw.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // only the first one in this sequence is named.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.member_btn_back;
      ImageView memberBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (memberBtnBack == null) {
        break missingId;
      }

      id = R.id.member_btn_buy_tag_bill;
      MyBoldTextView memberBtnBuyTagBill = ViewBindings.findChildViewById(rootView, id);
      if (memberBtnBuyTagBill == null) {
        break missingId;
      }

      id = R.id.member_btn_buy_vip;
      MyBoldTextView memberBtnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (memberBtnBuyVip == null) {
        break missingId;
      }

      id = R.id.member_btn_detail_layout;
      LinearLayout memberBtnDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberBtnDetailLayout == null) {
        break missingId;
      }

      id = R.id.member_btn_share;
      ImageView memberBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (memberBtnShare == null) {
        break missingId;
      }

      id = R.id.member_coupon_layout;
      LinearLayout memberCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberCouponLayout == null) {
        break missingId;
      }

      id = R.id.member_coupon_recyclerview;
      RecyclerView memberCouponRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (memberCouponRecyclerview == null) {
        break missingId;
      }

      id = R.id.member_dw_price_layout;
      LinearLayout memberDwPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberDwPriceLayout == null) {
        break missingId;
      }

      id = R.id.member_dw_price_recyclerview;
      RecyclerView memberDwPriceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (memberDwPriceRecyclerview == null) {
        break missingId;
      }

      id = R.id.member_dw_price_tv_more;
      TextView memberDwPriceTvMore = ViewBindings.findChildViewById(rootView, id);
      if (memberDwPriceTvMore == null) {
        break missingId;
      }

      id = R.id.member_get_coupon_layout;
      LinearLayout memberGetCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberGetCouponLayout == null) {
        break missingId;
      }

      id = R.id.member_get_coupon_recyclerview;
      RecyclerView memberGetCouponRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (memberGetCouponRecyclerview == null) {
        break missingId;
      }

      id = R.id.member_iv_me_head;
      MyImageView memberIvMeHead = ViewBindings.findChildViewById(rootView, id);
      if (memberIvMeHead == null) {
        break missingId;
      }

      id = R.id.member_refresh_layout;
      PullToRefreshLayout memberRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberRefreshLayout == null) {
        break missingId;
      }

      id = R.id.member_top_item_iv_1;
      ImageView memberTopItemIv1 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemIv1 == null) {
        break missingId;
      }

      id = R.id.member_top_item_iv_2;
      ImageView memberTopItemIv2 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemIv2 == null) {
        break missingId;
      }

      id = R.id.member_top_item_iv_3;
      ImageView memberTopItemIv3 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemIv3 == null) {
        break missingId;
      }

      id = R.id.member_top_item_iv_4;
      ImageView memberTopItemIv4 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemIv4 == null) {
        break missingId;
      }

      id = R.id.member_top_item_layout_1;
      LinearLayout memberTopItemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemLayout1 == null) {
        break missingId;
      }

      id = R.id.member_top_item_layout_2;
      LinearLayout memberTopItemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemLayout2 == null) {
        break missingId;
      }

      id = R.id.member_top_item_layout_3;
      LinearLayout memberTopItemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemLayout3 == null) {
        break missingId;
      }

      id = R.id.member_top_item_layout_4;
      LinearLayout memberTopItemLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemLayout4 == null) {
        break missingId;
      }

      id = R.id.member_top_item_tv_1;
      MyBoldTextView memberTopItemTv1 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemTv1 == null) {
        break missingId;
      }

      id = R.id.member_top_item_tv_2;
      MyBoldTextView memberTopItemTv2 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemTv2 == null) {
        break missingId;
      }

      id = R.id.member_top_item_tv_3;
      MyBoldTextView memberTopItemTv3 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemTv3 == null) {
        break missingId;
      }

      id = R.id.member_top_item_tv_4;
      MyBoldTextView memberTopItemTv4 = ViewBindings.findChildViewById(rootView, id);
      if (memberTopItemTv4 == null) {
        break missingId;
      }

      id = R.id.member_top_layout;
      FrameLayout memberTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberTopLayout == null) {
        break missingId;
      }

      id = R.id.member_tv_expired_time;
      TextView memberTvExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (memberTvExpiredTime == null) {
        break missingId;
      }

      id = R.id.member_tv_me_nick;
      MyBoldTextView memberTvMeNick = ViewBindings.findChildViewById(rootView, id);
      if (memberTvMeNick == null) {
        break missingId;
      }

      id = R.id.member_tv_share_bonus;
      MyBoldTextView memberTvShareBonus = ViewBindings.findChildViewById(rootView, id);
      if (memberTvShareBonus == null) {
        break missingId;
      }

      id = R.id.member_tv_vip_tag;
      TextView memberTvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (memberTvVipTag == null) {
        break missingId;
      }

      id = R.id.pullable_center_view;
      PullableScrollView pullableCenterView = ViewBindings.findChildViewById(rootView, id);
      if (pullableCenterView == null) {
        break missingId;
      }

      id = R.id.vip_bottom_btn_open_member;
      ImageView vipBottomBtnOpenMember = ViewBindings.findChildViewById(rootView, id);
      if (vipBottomBtnOpenMember == null) {
        break missingId;
      }

      id = R.id.vip_img_extends_layout;
      LinearLayout vipImgExtendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipImgExtendsLayout == null) {
        break missingId;
      }

      // Reached only when all 35 lookups have succeeded; the cast to LinearLayout throws a
      // ClassCastException if the root passed in is some other kind of view.
      return new ActivityMyMemberBinding((LinearLayout) rootView, appTitleLayout, memberBtnBack,
          memberBtnBuyTagBill, memberBtnBuyVip, memberBtnDetailLayout, memberBtnShare,
          memberCouponLayout, memberCouponRecyclerview, memberDwPriceLayout,
          memberDwPriceRecyclerview, memberDwPriceTvMore, memberGetCouponLayout,
          memberGetCouponRecyclerview, memberIvMeHead, memberRefreshLayout, memberTopItemIv1,
          memberTopItemIv2, memberTopItemIv3, memberTopItemIv4, memberTopItemLayout1,
          memberTopItemLayout2, memberTopItemLayout3, memberTopItemLayout4, memberTopItemTv1,
          memberTopItemTv2, memberTopItemTv3, memberTopItemTv4, memberTopLayout,
          memberTvExpiredTime, memberTvMeNick, memberTvShareBonus, memberTvVipTag,
          pullableCenterView, vipBottomBtnOpenMember, vipImgExtendsLayout);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with a NullPointerException rather than returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
