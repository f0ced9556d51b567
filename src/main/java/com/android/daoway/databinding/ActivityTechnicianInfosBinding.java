/*
 * Gives typed, non-null access to the views of the technician-infos activity layout, whose root is
 * a BlurTarget. A caller gets an instance in one of two ways: inflate builds
 * R.layout.activity_technician_infos and hands the result to bind, or the caller calls bind
 * directly on a view tree that already exists. bind looks up each child view by id in a fixed
 * order and, only when every one is found, passes them all to the private constructor. The first
 * id that cannot be found stops the search and is reported in a NullPointerException. Instances
 * hold no other state, and their final view references never change after construction.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

import eightbitlab.com.blurview.BlurTarget;

/**
 * Each public field refers to a view inside the layout, so code holding an instance can read or
 * configure those views directly without its own findViewById calls. A field can be relied on as
 * non-null only because bind refuses to build an instance when any lookup fails.
 */
public final class ActivityTechnicianInfosBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. It is the same object as
   * technicianInfoRootview, because bind passes the one root view for both.
   */
  @NonNull
  private final BlurTarget rootView;

  @NonNull
  public final LinearLayout technicianInfoBottomLayout;

  @NonNull
  public final ImageView technicianInfoBtnBack;

  @NonNull
  public final MyBoldTextView technicianInfoBtnBuy;

  @NonNull
  public final TextView technicianInfoBtnChangeBig;

  @NonNull
  public final LinearLayout technicianInfoBtnFavorite;

  @NonNull
  public final TextView technicianInfoBtnOpenShop2;

  @NonNull
  public final MyBoldTextView technicianInfoBtnRecall;

  @NonNull
  public final ImageView technicianInfoBtnShare;

  @NonNull
  public final ImageView technicianInfoBtnToFavorite;

  @NonNull
  public final ImageView technicianInfoIvInsure;

  @NonNull
  public final ImageView technicianInfoIvMlf;

  @NonNull
  public final ImageView technicianInfoIvPhoto;

  @NonNull
  public final LinearLayout technicianInfoLayoutStatusbar;

  @NonNull
  public final View technicianInfoMystatusbarBg;

  @NonNull
  public final LinearLayout technicianInfoNextAppointTimeLayout;

  @NonNull
  public final LinearLayout technicianInfoNextToast2;

  /**
   * Not filled by an id lookup. bind casts the root view itself into this field, so for every
   * instance it builds this equals rootView. If the layout's root were not a BlurTarget, bind
   * would throw ClassCastException.
   */
  @NonNull
  public final BlurTarget technicianInfoRootview;

  @NonNull
  public final TextView technicianInfoTextActive;

  @NonNull
  public final TextView technicianInfoTextDistance2;

  @NonNull
  public final MyBoldTextView technicianInfoTextEarliestTime;

  @NonNull
  public final TextView technicianInfoTextInScope2;

  @NonNull
  public final FrameLayout technicianInfoTopInfoLayout;

  @NonNull
  public final TextView technicianInfoTvAge;

  @NonNull
  public final TextView technicianInfoTvDwid;

  @NonNull
  public final MyBoldTextView technicianInfoTvFavorite;

  @NonNull
  public final TextView technicianInfoTvFavoriteNum;

  @NonNull
  public final TextView technicianInfoTvGender;

  @NonNull
  public final TextView technicianInfoTvLevel;

  @NonNull
  public final TextView technicianInfoTvMore;

  @NonNull
  public final MyBoldTextView technicianInfoTvName;

  @NonNull
  public final TextView technicianInfoTvNextAppointTime;

  @NonNull
  public final TextView technicianInfoTvNextToast;

  @NonNull
  public final TextView technicianInfoTvNextToast2;

  @NonNull
  public final TextView technicianInfoTvSearch;

  @NonNull
  public final TextView technicianInfoTvShare;

  @NonNull
  public final TextView technicianInfoTvTaxiBill;

  @NonNull
  public final TextView technicianInfoTvTitle;

  @NonNull
  public final ViewPager technicianInfoViewpager;

  @NonNull
  public final FrameLayout technicianInfoXindaoFlag;

  @NonNull
  public final View technicianInfoXindaoFlagClose;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field tied to a
   * view bind has already checked. The arguments are positional and many share the type TextView,
   * ImageView or LinearLayout, so a reordered argument would still compile but leave a field
   * pointing at the wrong view.
   */
  private ActivityTechnicianInfosBinding(@NonNull BlurTarget rootView,
      @NonNull LinearLayout technicianInfoBottomLayout, @NonNull ImageView technicianInfoBtnBack,
      @NonNull MyBoldTextView technicianInfoBtnBuy, @NonNull TextView technicianInfoBtnChangeBig,
      @NonNull LinearLayout technicianInfoBtnFavorite, @NonNull TextView technicianInfoBtnOpenShop2,
      @NonNull MyBoldTextView technicianInfoBtnRecall, @NonNull ImageView technicianInfoBtnShare,
      @NonNull ImageView technicianInfoBtnToFavorite, @NonNull ImageView technicianInfoIvInsure,
      @NonNull ImageView technicianInfoIvMlf, @NonNull ImageView technicianInfoIvPhoto,
      @NonNull LinearLayout technicianInfoLayoutStatusbar, @NonNull View technicianInfoMystatusbarBg,
      @NonNull LinearLayout technicianInfoNextAppointTimeLayout,
      @NonNull LinearLayout technicianInfoNextToast2, @NonNull BlurTarget technicianInfoRootview,
      @NonNull TextView technicianInfoTextActive, @NonNull TextView technicianInfoTextDistance2,
      @NonNull MyBoldTextView technicianInfoTextEarliestTime,
      @NonNull TextView technicianInfoTextInScope2,
      @NonNull FrameLayout technicianInfoTopInfoLayout, @NonNull TextView technicianInfoTvAge,
      @NonNull TextView technicianInfoTvDwid, @NonNull MyBoldTextView technicianInfoTvFavorite,
      @NonNull TextView technicianInfoTvFavoriteNum, @NonNull TextView technicianInfoTvGender,
      @NonNull TextView technicianInfoTvLevel, @NonNull TextView technicianInfoTvMore,
      @NonNull MyBoldTextView technicianInfoTvName,
      @NonNull TextView technicianInfoTvNextAppointTime,
      @NonNull TextView technicianInfoTvNextToast, @NonNull TextView technicianInfoTvNextToast2,
      @NonNull TextView technicianInfoTvSearch, @NonNull TextView technicianInfoTvShare,
      @NonNull TextView technicianInfoTvTaxiBill, @NonNull TextView technicianInfoTvTitle,
      @NonNull ViewPager technicianInfoViewpager, @NonNull FrameLayout technicianInfoXindaoFlag,
      @NonNull View technicianInfoXindaoFlagClose) {
    // The constructor does no checks of its own and relies on bind for non-null values.
    this.rootView = rootView;
    this.technicianInfoBottomLayout = technicianInfoBottomLayout;
    this.technicianInfoBtnBack = technicianInfoBtnBack;
    this.technicianInfoBtnBuy = technicianInfoBtnBuy;
    this.technicianInfoBtnChangeBig = technicianInfoBtnChangeBig;
    this.technicianInfoBtnFavorite = technicianInfoBtnFavorite;
    this.technicianInfoBtnOpenShop2 = technicianInfoBtnOpenShop2;
    this.technicianInfoBtnRecall = technicianInfoBtnRecall;
    this.technicianInfoBtnShare = technicianInfoBtnShare;
    this.technicianInfoBtnToFavorite = technicianInfoBtnToFavorite;
    this.technicianInfoIvInsure = technicianInfoIvInsure;
    this.technicianInfoIvMlf = technicianInfoIvMlf;
    this.technicianInfoIvPhoto = technicianInfoIvPhoto;
    this.technicianInfoLayoutStatusbar = technicianInfoLayoutStatusbar;
    this.technicianInfoMystatusbarBg = technicianInfoMystatusbarBg;
    this.technicianInfoNextAppointTimeLayout = technicianInfoNextAppointTimeLayout;
    this.technicianInfoNextToast2 = technicianInfoNextToast2;
    this.technicianInfoRootview = technicianInfoRootview;
    this.technicianInfoTextActive = technicianInfoTextActive;
    this.technicianInfoTextDistance2 = technicianInfoTextDistance2;
    this.technicianInfoTextEarliestTime = technicianInfoTextEarliestTime;
    this.technicianInfoTextInScope2 = technicianInfoTextInScope2;
    this.technicianInfoTopInfoLayout = technicianInfoTopInfoLayout;
    this.technicianInfoTvAge = technicianInfoTvAge;
    this.technicianInfoTvDwid = technicianInfoTvDwid;
    this.technicianInfoTvFavorite = technicianInfoTvFavorite;
    this.technicianInfoTvFavoriteNum = technicianInfoTvFavoriteNum;
    this.technicianInfoTvGender = technicianInfoTvGender;
    this.technicianInfoTvLevel = technicianInfoTvLevel;
    this.technicianInfoTvMore = technicianInfoTvMore;
    this.technicianInfoTvName = technicianInfoTvName;
    this.technicianInfoTvNextAppointTime = technicianInfoTvNextAppointTime;
    this.technicianInfoTvNextToast = technicianInfoTvNextToast;
    this.technicianInfoTvNextToast2 = technicianInfoTvNextToast2;
    this.technicianInfoTvSearch = technicianInfoTvSearch;
    this.technicianInfoTvShare = technicianInfoTvShare;
    this.technicianInfoTvTaxiBill = technicianInfoTvTaxiBill;
    this.technicianInfoTvTitle = technicianInfoTvTitle;
    this.technicianInfoViewpager = technicianInfoViewpager;
    this.technicianInfoXindaoFlag = technicianInfoXindaoFlag;
    this.technicianInfoXindaoFlagClose = technicianInfoXindaoFlagClose;
  }

  @Override
  @NonNull
  public BlurTarget getRoot() {
    return rootView;
  }

  /**
   * Form for a layout that is not yet placed anywhere. It passes a null parent and no attach, so
   * the caller must add the returned root to a view hierarchy itself.
   */
  @NonNull
  public static ActivityTechnicianInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and gives the inflater the parent only so it can build matching layout
   * params. It then attaches the root itself when attachToParent is true. parent must be non-null
   * in that case, because addView is called on it directly.
   */
  @NonNull
  public static ActivityTechnicianInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root is the layout's own top view rather than
    // the parent. bind needs that top view both to search its children and to cast it to
    // BlurTarget.
    View root = inflater.inflate(R.layout.activity_technician_infos, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the returned root the same whether or not
      // attachToParent is set.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. It searches
   * below rootView for each expected id in a fixed order and reports the first id it fails to
   * find. rootView itself must be a BlurTarget.
   */
  @NonNull
  public static ActivityTechnicianInfosBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is set before each search, so after a break it
    // names the view that was missing.
    int id;
    // Labelled block used as a single exit: any failed lookup breaks out to the error code after
    // it, while the normal path returns from inside. The code after the block therefore runs only
    // on failure.
    missingId: {
      id = R.id.technician_info_bottom_layout;
      // findChildViewById searches the children of rootView and returns null rather than throwing
      // when no view has the id, which lets each step fall through to its null check. The result
      // is assigned to the expected type, so a view of another class under this id would fail with
      // ClassCastException.
      LinearLayout technicianInfoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoBottomLayout == null) {
        // Example: if the layout lacks technician_info_bottom_layout, id still holds
        // R.id.technician_info_bottom_layout here and none of the later lookups run.
        break missingId;
      }

      id = R.id.technician_info_btn_back;
      ImageView technicianInfoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoBtnBack == null) {
        break missingId;
      }

      id = R.id.technician_info_btn_buy;
      MyBoldTextView technicianInfoBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoBtnBuy == null) {
        break missingId;
      }

      id = R.id.technician_info_btn_change_big;
      TextView technicianInfoBtnChangeBig = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoBtnChangeBig == null) {
        break missingId;
      }

      id = R.id.technician_info_btn_favorite;
      LinearLayout technicianInfoBtnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoBtnFavorite == null) {
        break missingId;
      }

      id = R.id.technician_info_btn_open_shop_2;
      TextView technicianInfoBtnOpenShop2 = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoBtnOpenShop2 == null) {
        break missingId;
      }

      id = R.id.technician_info_btn_recall;
      MyBoldTextView technicianInfoBtnRecall = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoBtnRecall == null) {
        break missingId;
      }

      id = R.id.technician_info_btn_share;
      ImageView technicianInfoBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoBtnShare == null) {
        break missingId;
      }

      id = R.id.technician_info_btn_to_favorite;
      ImageView technicianInfoBtnToFavorite = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoBtnToFavorite == null) {
        break missingId;
      }

      id = R.id.technician_info_iv_insure;
      ImageView technicianInfoIvInsure = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoIvInsure == null) {
        break missingId;
      }

      id = R.id.technician_info_iv_mlf;
      ImageView technicianInfoIvMlf = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoIvMlf == null) {
        break missingId;
      }

      id = R.id.technician_info_iv_photo;
      ImageView technicianInfoIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoIvPhoto == null) {
        break missingId;
      }

      id = R.id.technician_info_layout_statusbar;
      LinearLayout technicianInfoLayoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoLayoutStatusbar == null) {
        break missingId;
      }

      id = R.id.technician_info_mystatusbar_bg;
      View technicianInfoMystatusbarBg = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoMystatusbarBg == null) {
        break missingId;
      }

      id = R.id.technician_info_next_appoint_time_layout;
      LinearLayout technicianInfoNextAppointTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoNextAppointTimeLayout == null) {
        break missingId;
      }

      id = R.id.technician_info_next_toast_2;
      LinearLayout technicianInfoNextToast2 = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoNextToast2 == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById does not match
      // the view it is called on. id is not updated here, and a root that is not a BlurTarget
      // throws ClassCastException instead of the missing-id error.
      BlurTarget technicianInfoRootview = (BlurTarget) rootView;

      // Lookups resume in the same pattern. Their order matters only in deciding which id is
      // reported when several are missing.
      id = R.id.technician_info_text_active;
      TextView technicianInfoTextActive = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTextActive == null) {
        break missingId;
      }

      id = R.id.technician_info_text_distance_2;
      TextView technicianInfoTextDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTextDistance2 == null) {
        break missingId;
      }

      id = R.id.technician_info_text_earliest_time;
      MyBoldTextView technicianInfoTextEarliestTime = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTextEarliestTime == null) {
        break missingId;
      }

      id = R.id.technician_info_text_in_scope_2;
      TextView technicianInfoTextInScope2 = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTextInScope2 == null) {
        break missingId;
      }

      id = R.id.technician_info_top_info_layout;
      FrameLayout technicianInfoTopInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTopInfoLayout == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_age;
      TextView technicianInfoTvAge = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvAge == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_dwid;
      TextView technicianInfoTvDwid = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvDwid == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_favorite;
      MyBoldTextView technicianInfoTvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvFavorite == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_favorite_num;
      TextView technicianInfoTvFavoriteNum = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvFavoriteNum == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_gender;
      TextView technicianInfoTvGender = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvGender == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_level;
      TextView technicianInfoTvLevel = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvLevel == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_more;
      TextView technicianInfoTvMore = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvMore == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_name;
      MyBoldTextView technicianInfoTvName = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvName == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_next_appoint_time;
      TextView technicianInfoTvNextAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvNextAppointTime == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_next_toast;
      TextView technicianInfoTvNextToast = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvNextToast == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_next_toast_2;
      TextView technicianInfoTvNextToast2 = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvNextToast2 == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_search;
      TextView technicianInfoTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvSearch == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_share;
      TextView technicianInfoTvShare = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvShare == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_taxi_bill;
      TextView technicianInfoTvTaxiBill = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvTaxiBill == null) {
        break missingId;
      }

      id = R.id.technician_info_tv_title;
      TextView technicianInfoTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoTvTitle == null) {
        break missingId;
      }

      id = R.id.technician_info_viewpager;
      ViewPager technicianInfoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoViewpager == null) {
        break missingId;
      }

      id = R.id.technician_info_xindao_flag;
      FrameLayout technicianInfoXindaoFlag = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoXindaoFlag == null) {
        break missingId;
      }

      id = R.id.technician_info_xindao_flag_close;
      // Last required lookup. It is declared as plain View, so any view class under this id is
      // accepted.
      View technicianInfoXindaoFlagClose = ViewBindings.findChildViewById(rootView, id);
      if (technicianInfoXindaoFlagClose == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, and technicianInfoRootview is the same object from the earlier cast.
      return new ActivityTechnicianInfosBinding((BlurTarget) rootView, technicianInfoBottomLayout,
          technicianInfoBtnBack, technicianInfoBtnBuy, technicianInfoBtnChangeBig,
          technicianInfoBtnFavorite, technicianInfoBtnOpenShop2, technicianInfoBtnRecall,
          technicianInfoBtnShare, technicianInfoBtnToFavorite, technicianInfoIvInsure,
          technicianInfoIvMlf, technicianInfoIvPhoto, technicianInfoLayoutStatusbar,
          technicianInfoMystatusbarBg, technicianInfoNextAppointTimeLayout,
          technicianInfoNextToast2, technicianInfoRootview, technicianInfoTextActive,
          technicianInfoTextDistance2, technicianInfoTextEarliestTime, technicianInfoTextInScope2,
          technicianInfoTopInfoLayout, technicianInfoTvAge, technicianInfoTvDwid,
          technicianInfoTvFavorite, technicianInfoTvFavoriteNum, technicianInfoTvGender,
          technicianInfoTvLevel, technicianInfoTvMore, technicianInfoTvName,
          technicianInfoTvNextAppointTime, technicianInfoTvNextToast, technicianInfoTvNextToast2,
          technicianInfoTvSearch, technicianInfoTvShare, technicianInfoTvTaxiBill,
          technicianInfoTvTitle, technicianInfoViewpager, technicianInfoXindaoFlag,
          technicianInfoXindaoFlagClose);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full name of the form
    // package:id/entry, so the message names the view rather than a bare number. The local
    // missingId does not clash with the label of the same name, since labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with technician_info_btn_buy absent, the message reads "Missing required view with
    // ID: " followed by that view's package:id/technician_info_btn_buy name. The exception is a
    // NullPointerException even though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
