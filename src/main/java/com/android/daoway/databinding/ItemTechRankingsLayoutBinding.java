/*
 * Binds the layout R.layout.item_tech_rankings_layout to a typed holder whose fields reference its
 * root LinearLayout and 29 child views. Either inflate overload turns the layout into a view tree
 * and passes it to bind. bind resolves every child by ID and hands them all to the private
 * constructor; callers that already have an inflated view can call bind directly. Once built, the
 * object only hands out the references it was given, so it has no other state and its fields can
 * be read in any order. A missing child or a root of another type makes bind throw instead of
 * returning a partial holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.MyNestedHorizontalScrollView;

/**
 * Every child field is final and set once by the constructor from a view that bind found non-null,
 * so reading a field never needs a null check.
 */
public final class ItemTechRankingsLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, exposed through getRoot; the child fields all lie beneath it because
   * bind searches only its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAppointTechnicianBtnRecall;

  @NonNull
  public final ImageView itemAppointTechnicianDecorate;

  @NonNull
  public final ImageView itemAppointTechnicianIcon;

  @NonNull
  public final ImageView itemAppointTechnicianPauseShade;

  @NonNull
  public final LinearLayout itemAppointTechnicianRatingLayout;

  /**
   * Typed as the custom MyNestedHorizontalScrollView, so the view under
   * item_appoint_technician_rating_scrollview must be that class or a subclass for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final MyNestedHorizontalScrollView itemAppointTechnicianRatingScrollview;

  @NonNull
  public final LinearLayout itemAppointTechnicianShopLayout;

  @NonNull
  public final RecyclerView itemAppointTechnicianTagRecyclerview;

  @NonNull
  public final TextView itemAppointTechnicianTextCommentRate;

  @NonNull
  public final TextView itemAppointTechnicianTextDesc;

  @NonNull
  public final TextView itemAppointTechnicianTextDistance;

  /**
   * Distinct from itemAppointTechnicianTextDistance: it is bound from its own ID,
   * item_appoint_technician_text_distance_1, so the two views can hold different content.
   */
  @NonNull
  public final TextView itemAppointTechnicianTextDistance1;

  @NonNull
  public final TextView itemAppointTechnicianTextInScope;

  /**
   * Distinct from itemAppointTechnicianTextInScope and bound from its own ID,
   * item_appoint_technician_text_in_scope_1.
   */
  @NonNull
  public final TextView itemAppointTechnicianTextInScope1;

  @NonNull
  public final TextView itemAppointTechnicianTextOrderNum;

  @NonNull
  public final TextView itemAppointTechnicianTextPrice;

  @NonNull
  public final MyBoldTextView itemAppointTechnicianTextRating;

  @NonNull
  public final TextView itemAppointTechnicianTextShop;

  @NonNull
  public final TextView itemAppointTechnicianTvLevel;

  @NonNull
  public final MyBoldTextView itemAppointTechnicianTvName;

  @NonNull
  public final ImageView itemAppointTechnicianVideoTag;

  @NonNull
  public final MyBoldTextView itemTechAheadHours;

  @NonNull
  public final LinearLayout itemTechAheadHoursLayout;

  @NonNull
  public final TextView itemTechAheadHoursTextview;

  /**
   * Declared as plain View, so any view class under this ID is accepted, and only View methods are
   * available without a cast; the same holds for itemTechTopLine.
   */
  @NonNull
  public final View itemTechBottomLine;

  @NonNull
  public final FrameLayout itemTechLayout;

  /**
   * A FrameLayout child whose ID item_tech_rankings_layout shares its name with the layout
   * resource; the two names live in separate R classes (R.id and R.layout) and do not clash.
   */
  @NonNull
  public final FrameLayout itemTechRankingsLayout;

  @NonNull
  public final View itemTechTopLine;

  @NonNull
  public final TextView itemTechTvRankings;

  /**
   * Private, so the only way to get an instance is through bind (directly or via inflate), which
   * has already ensured that every argument is non-null.
   */
  private ItemTechRankingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAppointTechnicianBtnRecall,
      @NonNull ImageView itemAppointTechnicianDecorate, @NonNull ImageView itemAppointTechnicianIcon,
      @NonNull ImageView itemAppointTechnicianPauseShade,
      @NonNull LinearLayout itemAppointTechnicianRatingLayout,
      @NonNull MyNestedHorizontalScrollView itemAppointTechnicianRatingScrollview,
      @NonNull LinearLayout itemAppointTechnicianShopLayout,
      @NonNull RecyclerView itemAppointTechnicianTagRecyclerview,
      @NonNull TextView itemAppointTechnicianTextCommentRate,
      @NonNull TextView itemAppointTechnicianTextDesc,
      @NonNull TextView itemAppointTechnicianTextDistance,
      @NonNull TextView itemAppointTechnicianTextDistance1,
      @NonNull TextView itemAppointTechnicianTextInScope,
      @NonNull TextView itemAppointTechnicianTextInScope1,
      @NonNull TextView itemAppointTechnicianTextOrderNum,
      @NonNull TextView itemAppointTechnicianTextPrice,
      @NonNull MyBoldTextView itemAppointTechnicianTextRating,
      @NonNull TextView itemAppointTechnicianTextShop,
      @NonNull TextView itemAppointTechnicianTvLevel,
      @NonNull MyBoldTextView itemAppointTechnicianTvName,
      @NonNull ImageView itemAppointTechnicianVideoTag, @NonNull MyBoldTextView itemTechAheadHours,
      @NonNull LinearLayout itemTechAheadHoursLayout,
      @NonNull TextView itemTechAheadHoursTextview, @NonNull View itemTechBottomLine,
      @NonNull FrameLayout itemTechLayout, @NonNull FrameLayout itemTechRankingsLayout,
      @NonNull View itemTechTopLine, @NonNull TextView itemTechTvRankings) {
    this.rootView = rootView;
    this.itemAppointTechnicianBtnRecall = itemAppointTechnicianBtnRecall;
    this.itemAppointTechnicianDecorate = itemAppointTechnicianDecorate;
    this.itemAppointTechnicianIcon = itemAppointTechnicianIcon;
    this.itemAppointTechnicianPauseShade = itemAppointTechnicianPauseShade;
    this.itemAppointTechnicianRatingLayout = itemAppointTechnicianRatingLayout;
    this.itemAppointTechnicianRatingScrollview = itemAppointTechnicianRatingScrollview;
    this.itemAppointTechnicianShopLayout = itemAppointTechnicianShopLayout;
    this.itemAppointTechnicianTagRecyclerview = itemAppointTechnicianTagRecyclerview;
    this.itemAppointTechnicianTextCommentRate = itemAppointTechnicianTextCommentRate;
    this.itemAppointTechnicianTextDesc = itemAppointTechnicianTextDesc;
    this.itemAppointTechnicianTextDistance = itemAppointTechnicianTextDistance;
    this.itemAppointTechnicianTextDistance1 = itemAppointTechnicianTextDistance1;
    this.itemAppointTechnicianTextInScope = itemAppointTechnicianTextInScope;
    this.itemAppointTechnicianTextInScope1 = itemAppointTechnicianTextInScope1;
    this.itemAppointTechnicianTextOrderNum = itemAppointTechnicianTextOrderNum;
    this.itemAppointTechnicianTextPrice = itemAppointTechnicianTextPrice;
    this.itemAppointTechnicianTextRating = itemAppointTechnicianTextRating;
    this.itemAppointTechnicianTextShop = itemAppointTechnicianTextShop;
    this.itemAppointTechnicianTvLevel = itemAppointTechnicianTvLevel;
    this.itemAppointTechnicianTvName = itemAppointTechnicianTvName;
    this.itemAppointTechnicianVideoTag = itemAppointTechnicianVideoTag;
    this.itemTechAheadHours = itemTechAheadHours;
    this.itemTechAheadHoursLayout = itemTechAheadHoursLayout;
    this.itemTechAheadHoursTextview = itemTechAheadHoursTextview;
    this.itemTechBottomLine = itemTechBottomLine;
    this.itemTechLayout = itemTechLayout;
    this.itemTechRankingsLayout = itemTechRankingsLayout;
    this.itemTechTopLine = itemTechTopLine;
    this.itemTechTvRankings = itemTechTvRankings;
  }

  /**
   * Returns the same LinearLayout that bind received, typed more narrowly than the View declared
   * by the ViewBinding interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; use the three-argument form when the item will sit inside a known ViewGroup.
   */
  @NonNull
  public static ItemTechRankingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it;
   * when it is false, parent may be null.
   */
  @NonNull
  public static ItemTechRankingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater give the root layout params
    // generated by parent. It also makes inflate return the root itself rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.item_tech_rankings_layout, parent, false);
    // addView places the root after parent's existing children; bind then searches that root, not
    // parent, so sibling views in parent are never picked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 29 children in field order and builds the holder only if all of them are found.
   * ViewBindings.findChildViewById searches the descendants of rootView but never rootView itself.
   * If rootView is not a ViewGroup, every lookup finds nothing and
   * item_appoint_technician_btn_recall is reported as missing.
   */
  @NonNull
  public static ItemTechRankingsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this labeled block with break skips the return and falls through to the throw, with
    // id still holding the ID whose lookup failed. For example, if the recall button and decorate
    // views are found but item_appoint_technician_icon is not, id is
    // R.id.item_appoint_technician_icon when the block ends, and that name appears in the message.
    missingId: {
      // Each step assigns id before the lookup so that a failed lookup leaves the right ID for the
      // error message; assigning it after the lookup would report the previous ID.
      id = R.id.item_appoint_technician_btn_recall;
      ImageView itemAppointTechnicianBtnRecall = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianBtnRecall == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_decorate;
      ImageView itemAppointTechnicianDecorate = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianDecorate == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_icon;
      ImageView itemAppointTechnicianIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianIcon == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_pause_shade;
      ImageView itemAppointTechnicianPauseShade = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianPauseShade == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_rating_layout;
      LinearLayout itemAppointTechnicianRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianRatingLayout == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_rating_scrollview;
      // The result is assigned to MyNestedHorizontalScrollView, so a view of a different class
      // under this ID fails with ClassCastException rather than with the missing-view error.
      MyNestedHorizontalScrollView itemAppointTechnicianRatingScrollview = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianRatingScrollview == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_shop_layout;
      LinearLayout itemAppointTechnicianShopLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianShopLayout == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_tag_recyclerview;
      RecyclerView itemAppointTechnicianTagRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTagRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_text_comment_rate;
      TextView itemAppointTechnicianTextCommentRate = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTextCommentRate == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_text_desc;
      TextView itemAppointTechnicianTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTextDesc == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_text_distance;
      TextView itemAppointTechnicianTextDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTextDistance == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_text_distance_1;
      TextView itemAppointTechnicianTextDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTextDistance1 == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_text_in_scope;
      TextView itemAppointTechnicianTextInScope = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTextInScope == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_text_in_scope_1;
      TextView itemAppointTechnicianTextInScope1 = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTextInScope1 == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_text_order_num;
      TextView itemAppointTechnicianTextOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTextOrderNum == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_text_price;
      TextView itemAppointTechnicianTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTextPrice == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_text_rating;
      MyBoldTextView itemAppointTechnicianTextRating = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTextRating == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_text_shop;
      TextView itemAppointTechnicianTextShop = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTextShop == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_tv_level;
      TextView itemAppointTechnicianTvLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTvLevel == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_tv_name;
      MyBoldTextView itemAppointTechnicianTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTvName == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_video_tag;
      ImageView itemAppointTechnicianVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianVideoTag == null) {
        break missingId;
      }

      id = R.id.item_tech_ahead_hours;
      MyBoldTextView itemTechAheadHours = ViewBindings.findChildViewById(rootView, id);
      if (itemTechAheadHours == null) {
        break missingId;
      }

      id = R.id.item_tech_ahead_hours_layout;
      LinearLayout itemTechAheadHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTechAheadHoursLayout == null) {
        break missingId;
      }

      id = R.id.item_tech_ahead_hours_textview;
      TextView itemTechAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemTechAheadHoursTextview == null) {
        break missingId;
      }

      id = R.id.item_tech_bottom_line;
      View itemTechBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTechBottomLine == null) {
        break missingId;
      }

      id = R.id.item_tech_layout;
      FrameLayout itemTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTechLayout == null) {
        break missingId;
      }

      // A child with this ID is required even though the layout resource shares the name; the root
      // itself cannot satisfy it, because only descendants are searched.
      id = R.id.item_tech_rankings_layout;
      FrameLayout itemTechRankingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTechRankingsLayout == null) {
        break missingId;
      }

      id = R.id.item_tech_top_line;
      View itemTechTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTechTopLine == null) {
        break missingId;
      }

      // Last required child; reaching the return below means all 29 lookups succeeded.
      id = R.id.item_tech_tv_rankings;
      TextView itemTechTvRankings = ViewBindings.findChildViewById(rootView, id);
      if (itemTechTvRankings == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of the wrong type fails with
      // ClassCastException, not with the missing-view message.
      return new ItemTechRankingsLayoutBinding((LinearLayout) rootView,
          itemAppointTechnicianBtnRecall, itemAppointTechnicianDecorate, itemAppointTechnicianIcon,
          itemAppointTechnicianPauseShade, itemAppointTechnicianRatingLayout,
          itemAppointTechnicianRatingScrollview, itemAppointTechnicianShopLayout,
          itemAppointTechnicianTagRecyclerview, itemAppointTechnicianTextCommentRate,
          itemAppointTechnicianTextDesc, itemAppointTechnicianTextDistance,
          itemAppointTechnicianTextDistance1, itemAppointTechnicianTextInScope,
          itemAppointTechnicianTextInScope1, itemAppointTechnicianTextOrderNum,
          itemAppointTechnicianTextPrice, itemAppointTechnicianTextRating,
          itemAppointTechnicianTextShop, itemAppointTechnicianTvLevel,
          itemAppointTechnicianTvName, itemAppointTechnicianVideoTag, itemTechAheadHours,
          itemTechAheadHoursLayout, itemTechAheadHoursTextview, itemTechBottomLine,
          itemTechLayout, itemTechRankingsLayout, itemTechTopLine, itemTechTvRankings);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here to signal that the layout lacks a required child, not
    // because a null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
