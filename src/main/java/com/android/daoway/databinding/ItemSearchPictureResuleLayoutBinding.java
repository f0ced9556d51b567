/*
 * Wraps one inflated card layout so callers reach its views through typed final fields instead of
 * repeated lookups. inflate() builds the view tree from the layout resource and passes the root to
 * bind(), which casts the root, finds each of 37 descendants by id and only then calls the private
 * constructor, so an instance exists only when every view was found. The fields never change after
 * construction and point into that one view tree. A layout that lacks any listed id makes bind()
 * throw instead of returning a binding with gaps.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import me.dreamheart.autoscalinglayout.ASLinearLayout;

/**
 * Holds the views of item_search_picture_resule_layout, one technician card of the picture search
 * results (also used by the search history list and the tech-info search result dialog). The root is
 * the auto-scaling card layout ispr_item_layout; every other field is looked up by id in bind().
 */
public final class ItemSearchPictureResuleLayoutBinding implements ViewBinding {
  /**
   * The same object as isprItemLayout, because bind() casts the one rootView for both; this copy
   * stays private and is reached through getRoot().
   */
  @NonNull
  private final ASLinearLayout rootView;

  @NonNull
  public final TextView isprAheadHours;

  @NonNull
  public final LinearLayout isprAheadHoursLayout;

  @NonNull
  public final TextView isprAheadHoursTextview;

  @NonNull
  public final LinearLayout isprAttrLayout;

  /**
   * The four numbered row layouts match the four numbered key and value text fields below, so the
   * card has fixed slots for exactly four attribute pairs.
   */
  @NonNull
  public final LinearLayout isprAttrLayout1;

  @NonNull
  public final LinearLayout isprAttrLayout2;

  @NonNull
  public final LinearLayout isprAttrLayout3;

  @NonNull
  public final LinearLayout isprAttrLayout4;

  @NonNull
  public final TextView isprAttrTvDesc;

  @NonNull
  public final TextView isprAttrTvKey1;

  @NonNull
  public final TextView isprAttrTvKey2;

  @NonNull
  public final TextView isprAttrTvKey3;

  @NonNull
  public final TextView isprAttrTvKey4;

  @NonNull
  public final TextView isprAttrTvValue1;

  @NonNull
  public final TextView isprAttrTvValue2;

  @NonNull
  public final TextView isprAttrTvValue3;

  @NonNull
  public final TextView isprAttrTvValue4;

  @NonNull
  public final ImageView isprBtnCall;

  @NonNull
  public final LinearLayout isprDwidLayout;

  /**
   * Changing this view's layout params or visibility changes the whole card, since it is the root
   * and not a child of it.
   */
  @NonNull
  public final ASLinearLayout isprItemLayout;

  @NonNull
  public final ImageView isprIvDistance;

  @NonNull
  public final ImageView isprIvDwid;

  @NonNull
  public final ImageView isprIvPic;

  @NonNull
  public final ImageView isprIvPicBg;

  @NonNull
  public final ImageView isprIvRanking;

  @NonNull
  public final ImageView isprIvShop;

  @NonNull
  public final LinearLayout isprRankingLayout;

  @NonNull
  public final LinearLayout isprStatusLayout;

  /**
   * Declared as a plain View, so bind() accepts a view of any class under this id, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View isprTopLine;

  @NonNull
  public final TextView isprTvAge;

  @NonNull
  public final TextView isprTvDistance;

  @NonNull
  public final TextView isprTvDwid;

  @NonNull
  public final TextView isprTvInScope;

  @NonNull
  public final TextView isprTvName;

  @NonNull
  public final TextView isprTvRanking;

  @NonNull
  public final TextView isprTvReason;

  @NonNull
  public final TextView isprTvShop;

  @NonNull
  public final TextView isprTvTag;

  private ItemSearchPictureResuleLayoutBinding(@NonNull ASLinearLayout rootView,
      @NonNull TextView isprAheadHours, @NonNull LinearLayout isprAheadHoursLayout,
      @NonNull TextView isprAheadHoursTextview, @NonNull LinearLayout isprAttrLayout,
      @NonNull LinearLayout isprAttrLayout1, @NonNull LinearLayout isprAttrLayout2,
      @NonNull LinearLayout isprAttrLayout3, @NonNull LinearLayout isprAttrLayout4,
      @NonNull TextView isprAttrTvDesc, @NonNull TextView isprAttrTvKey1,
      @NonNull TextView isprAttrTvKey2, @NonNull TextView isprAttrTvKey3,
      @NonNull TextView isprAttrTvKey4, @NonNull TextView isprAttrTvValue1,
      @NonNull TextView isprAttrTvValue2, @NonNull TextView isprAttrTvValue3,
      @NonNull TextView isprAttrTvValue4, @NonNull ImageView isprBtnCall,
      @NonNull LinearLayout isprDwidLayout, @NonNull ASLinearLayout isprItemLayout,
      @NonNull ImageView isprIvDistance, @NonNull ImageView isprIvDwid,
      @NonNull ImageView isprIvPic, @NonNull ImageView isprIvPicBg,
      @NonNull ImageView isprIvRanking, @NonNull ImageView isprIvShop,
      @NonNull LinearLayout isprRankingLayout, @NonNull LinearLayout isprStatusLayout,
      @NonNull View isprTopLine, @NonNull TextView isprTvAge, @NonNull TextView isprTvDistance,
      @NonNull TextView isprTvDwid, @NonNull TextView isprTvInScope, @NonNull TextView isprTvName,
      @NonNull TextView isprTvRanking, @NonNull TextView isprTvReason, @NonNull TextView isprTvShop,
      @NonNull TextView isprTvTag) {
    this.rootView = rootView;
    this.isprAheadHours = isprAheadHours;
    this.isprAheadHoursLayout = isprAheadHoursLayout;
    this.isprAheadHoursTextview = isprAheadHoursTextview;
    this.isprAttrLayout = isprAttrLayout;
    this.isprAttrLayout1 = isprAttrLayout1;
    this.isprAttrLayout2 = isprAttrLayout2;
    this.isprAttrLayout3 = isprAttrLayout3;
    this.isprAttrLayout4 = isprAttrLayout4;
    this.isprAttrTvDesc = isprAttrTvDesc;
    this.isprAttrTvKey1 = isprAttrTvKey1;
    this.isprAttrTvKey2 = isprAttrTvKey2;
    this.isprAttrTvKey3 = isprAttrTvKey3;
    this.isprAttrTvKey4 = isprAttrTvKey4;
    this.isprAttrTvValue1 = isprAttrTvValue1;
    this.isprAttrTvValue2 = isprAttrTvValue2;
    this.isprAttrTvValue3 = isprAttrTvValue3;
    this.isprAttrTvValue4 = isprAttrTvValue4;
    this.isprBtnCall = isprBtnCall;
    this.isprDwidLayout = isprDwidLayout;
    this.isprItemLayout = isprItemLayout;
    this.isprIvDistance = isprIvDistance;
    this.isprIvDwid = isprIvDwid;
    this.isprIvPic = isprIvPic;
    this.isprIvPicBg = isprIvPicBg;
    this.isprIvRanking = isprIvRanking;
    this.isprIvShop = isprIvShop;
    this.isprRankingLayout = isprRankingLayout;
    this.isprStatusLayout = isprStatusLayout;
    this.isprTopLine = isprTopLine;
    this.isprTvAge = isprTvAge;
    this.isprTvDistance = isprTvDistance;
    this.isprTvDwid = isprTvDwid;
    this.isprTvInScope = isprTvInScope;
    this.isprTvName = isprTvName;
    this.isprTvRanking = isprTvRanking;
    this.isprTvReason = isprTvReason;
    this.isprTvShop = isprTvShop;
    this.isprTvTag = isprTvTag;
  }

  @Override
  @NonNull
  public ASLinearLayout getRoot() {
    // Returns the narrower ASLinearLayout type in place of View, so callers can use the
    // auto-scaling layout without casting.
    return rootView;
  }

  @NonNull
  public static ItemSearchPictureResuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes from the XML, so the
    // card gets default layout params; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPictureResuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind() receives the layout root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_search_picture_resule_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      // addView appends the card after the parent's existing children.
      parent.addView(root);
    }
    // bind() runs on the root whether or not it was attached, so both paths return the same kind
    // of binding.
    return bind(root);
  }

  @NonNull
  public static ItemSearchPictureResuleLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from this labelled block skips the return and falls through to the throw below, with
    // id still holding the id of the lookup that failed.
    missingId: {
      // The id'd root is this field itself.
      ASLinearLayout isprItemLayout = (ASLinearLayout) rootView;

      // The lookups run in field order, so when several views are missing only the first one in
      // this sequence is reported; for example, if both ispr_btn_call and ispr_tv_tag are absent,
      // the message names ispr_btn_call.
      id = R.id.ispr_ahead_hours;
      // findChildViewById searches only the descendants of rootView and not the root itself, which
      // is why the root is taken by a cast instead of a lookup. The result type comes from the
      // variable, so a view of the wrong class under this id fails with a ClassCastException and
      // not with the missing-view message.
      TextView isprAheadHours = ViewBindings.findChildViewById(rootView, id);
      if (isprAheadHours == null) {
        // id was set just before the lookup, so the throw names ispr_ahead_hours.
        break missingId;
      }

      id = R.id.ispr_ahead_hours_layout;
      LinearLayout isprAheadHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (isprAheadHoursLayout == null) {
        break missingId;
      }

      id = R.id.ispr_ahead_hours_textview;
      TextView isprAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (isprAheadHoursTextview == null) {
        break missingId;
      }

      id = R.id.ispr_attr_layout;
      LinearLayout isprAttrLayout = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrLayout == null) {
        break missingId;
      }

      id = R.id.ispr_attr_layout_1;
      LinearLayout isprAttrLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrLayout1 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_layout_2;
      LinearLayout isprAttrLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrLayout2 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_layout_3;
      LinearLayout isprAttrLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrLayout3 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_layout_4;
      LinearLayout isprAttrLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrLayout4 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_tv_desc;
      TextView isprAttrTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrTvDesc == null) {
        break missingId;
      }

      id = R.id.ispr_attr_tv_key_1;
      TextView isprAttrTvKey1 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrTvKey1 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_tv_key_2;
      TextView isprAttrTvKey2 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrTvKey2 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_tv_key_3;
      TextView isprAttrTvKey3 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrTvKey3 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_tv_key_4;
      TextView isprAttrTvKey4 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrTvKey4 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_tv_value_1;
      TextView isprAttrTvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrTvValue1 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_tv_value_2;
      TextView isprAttrTvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrTvValue2 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_tv_value_3;
      TextView isprAttrTvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrTvValue3 == null) {
        break missingId;
      }

      id = R.id.ispr_attr_tv_value_4;
      TextView isprAttrTvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (isprAttrTvValue4 == null) {
        break missingId;
      }

      id = R.id.ispr_btn_call;
      ImageView isprBtnCall = ViewBindings.findChildViewById(rootView, id);
      if (isprBtnCall == null) {
        break missingId;
      }

      id = R.id.ispr_dwid_layout;
      LinearLayout isprDwidLayout = ViewBindings.findChildViewById(rootView, id);
      if (isprDwidLayout == null) {
        break missingId;
      }

      id = R.id.ispr_iv_distance;
      ImageView isprIvDistance = ViewBindings.findChildViewById(rootView, id);
      if (isprIvDistance == null) {
        break missingId;
      }

      id = R.id.ispr_iv_dwid;
      ImageView isprIvDwid = ViewBindings.findChildViewById(rootView, id);
      if (isprIvDwid == null) {
        break missingId;
      }

      id = R.id.ispr_iv_pic;
      ImageView isprIvPic = ViewBindings.findChildViewById(rootView, id);
      if (isprIvPic == null) {
        break missingId;
      }

      id = R.id.ispr_iv_pic_bg;
      ImageView isprIvPicBg = ViewBindings.findChildViewById(rootView, id);
      if (isprIvPicBg == null) {
        break missingId;
      }

      id = R.id.ispr_iv_ranking;
      ImageView isprIvRanking = ViewBindings.findChildViewById(rootView, id);
      if (isprIvRanking == null) {
        break missingId;
      }

      id = R.id.ispr_iv_shop;
      ImageView isprIvShop = ViewBindings.findChildViewById(rootView, id);
      if (isprIvShop == null) {
        break missingId;
      }

      id = R.id.ispr_ranking_layout;
      LinearLayout isprRankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (isprRankingLayout == null) {
        break missingId;
      }

      id = R.id.ispr_status_layout;
      LinearLayout isprStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (isprStatusLayout == null) {
        break missingId;
      }

      id = R.id.ispr_top_line;
      // Any view class found under this id passes, because the variable is a plain View.
      View isprTopLine = ViewBindings.findChildViewById(rootView, id);
      if (isprTopLine == null) {
        break missingId;
      }

      id = R.id.ispr_tv_age;
      TextView isprTvAge = ViewBindings.findChildViewById(rootView, id);
      if (isprTvAge == null) {
        break missingId;
      }

      id = R.id.ispr_tv_distance;
      TextView isprTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (isprTvDistance == null) {
        break missingId;
      }

      id = R.id.ispr_tv_dwid;
      TextView isprTvDwid = ViewBindings.findChildViewById(rootView, id);
      if (isprTvDwid == null) {
        break missingId;
      }

      id = R.id.ispr_tv_in_scope;
      TextView isprTvInScope = ViewBindings.findChildViewById(rootView, id);
      if (isprTvInScope == null) {
        break missingId;
      }

      id = R.id.ispr_tv_name;
      TextView isprTvName = ViewBindings.findChildViewById(rootView, id);
      if (isprTvName == null) {
        break missingId;
      }

      id = R.id.ispr_tv_ranking;
      TextView isprTvRanking = ViewBindings.findChildViewById(rootView, id);
      if (isprTvRanking == null) {
        break missingId;
      }

      id = R.id.ispr_tv_reason;
      TextView isprTvReason = ViewBindings.findChildViewById(rootView, id);
      if (isprTvReason == null) {
        break missingId;
      }

      id = R.id.ispr_tv_shop;
      TextView isprTvShop = ViewBindings.findChildViewById(rootView, id);
      if (isprTvShop == null) {
        break missingId;
      }

      id = R.id.ispr_tv_tag;
      TextView isprTvTag = ViewBindings.findChildViewById(rootView, id);
      if (isprTvTag == null) {
        // This is the last of the 37 lookups; passing it means every field below has a non-null
        // view.
        break missingId;
      }

      // rootView is cast again here, so if it is not an ASLinearLayout the cast at the start of
      // the block fails first, before any lookup. The same object fills both the root argument and
      // isprItemLayout.
      return new ItemSearchPictureResuleLayoutBinding((ASLinearLayout) rootView, isprAheadHours,
          isprAheadHoursLayout, isprAheadHoursTextview, isprAttrLayout, isprAttrLayout1,
          isprAttrLayout2, isprAttrLayout3, isprAttrLayout4, isprAttrTvDesc, isprAttrTvKey1,
          isprAttrTvKey2, isprAttrTvKey3, isprAttrTvKey4, isprAttrTvValue1, isprAttrTvValue2,
          isprAttrTvValue3, isprAttrTvValue4, isprBtnCall, isprDwidLayout, isprItemLayout,
          isprIvDistance, isprIvDwid, isprIvPic, isprIvPicBg, isprIvRanking, isprIvShop,
          isprRankingLayout, isprStatusLayout, isprTopLine, isprTvAge, isprTvDistance, isprTvDwid,
          isprTvInScope, isprTvName, isprTvRanking, isprTvReason, isprTvShop, isprTvTag);
    }
    // getResourceName gives the full form package:type/entry, so a missing ispr_tv_tag is reported
    // as its package, then :id/ispr_tv_tag, which is easier to read than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle it; a failed bind() leaves
    // no binding object behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
