/*
 * Binds the item_category_technician layout, whose root is a LinearLayout, to thirty-two typed
 * child views. Some of them use com.android.view classes and one is an androidx RecyclerView.
 * inflate builds the tree and hands its root to bind, and bind looks up every id in a fixed order,
 * leaving through the labelled block on the first one that is absent. Instances come only from
 * bind through the private constructor, so a binding that exists has every field filled and none
 * reassigned afterwards.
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
import com.android.view.GradientBorderView;
import com.android.view.MyBoldTextView;
import com.android.view.MyNestedHorizontalScrollView;

/**
 * Holds one final reference per child view plus the root. The fields are public, so callers reach
 * views directly without findViewById.
 */
public final class ItemCategoryTechnicianBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout, and returned unchanged by getRoot.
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
   * A separate view with its own id, item_appoint_technician_text_distance_1, distinct from
   * itemAppointTechnicianTextDistance; both must exist for bind to succeed.
   */
  @NonNull
  public final TextView itemAppointTechnicianTextDistance1;

  @NonNull
  public final TextView itemAppointTechnicianTextInScope;

  /**
   * Like the distance pair, this is its own id, item_appoint_technician_text_in_scope_1, and is
   * looked up separately from itemAppointTechnicianTextInScope.
   */
  @NonNull
  public final TextView itemAppointTechnicianTextInScope1;

  @NonNull
  public final TextView itemAppointTechnicianTextOrderNum;

  @NonNull
  public final TextView itemAppointTechnicianTextPrice;

  /**
   * Typed as MyBoldTextView rather than TextView, so the view under this id must be that class or
   * a subclass, or bind fails with a cast error.
   */
  @NonNull
  public final MyBoldTextView itemAppointTechnicianTextRating;

  @NonNull
  public final TextView itemAppointTechnicianTextShop;

  @NonNull
  public final TextView itemAppointTechnicianTvLevel;

  @NonNull
  public final MyBoldTextView itemAppointTechnicianTvName;

  @NonNull
  public final TextView itemAppointTechnicianTvSelectStatus;

  @NonNull
  public final ImageView itemAppointTechnicianVideoTag;

  @NonNull
  public final MyBoldTextView itemTechAheadHours;

  @NonNull
  public final LinearLayout itemTechAheadHoursLayout;

  @NonNull
  public final TextView itemTechAheadHoursTextview;

  /**
   * Declared as plain View, so any view class under this id is accepted; the same holds for
   * itemTechTopLine.
   */
  @NonNull
  public final View itemTechBottomLine;

  /**
   * Typed as GradientBorderView, so the layout must use that class or a subclass for
   * item_tech_item_border_layout.
   */
  @NonNull
  public final GradientBorderView itemTechItemBorderLayout;

  @NonNull
  public final ImageView itemTechItemHi;

  /**
   * A FrameLayout found under the root, distinct from the LinearLayout root itself.
   */
  @NonNull
  public final FrameLayout itemTechLayout;

  @NonNull
  public final ImageView itemTechNotifyStatus;

  @NonNull
  public final View itemTechTopLine;

  @NonNull
  public final TextView itemTechTvFavoriteNote;

  /**
   * Private and called only from bind, with arguments in field order. Many parameters share a
   * type, so swapping two would still compile yet put views in the wrong fields.
   */
  private ItemCategoryTechnicianBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAppointTechnicianBtnRecall,
      @NonNull ImageView itemAppointTechnicianDecorate,
      @NonNull ImageView itemAppointTechnicianIcon,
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
      @NonNull TextView itemAppointTechnicianTvSelectStatus,
      @NonNull ImageView itemAppointTechnicianVideoTag,
      @NonNull MyBoldTextView itemTechAheadHours,
      @NonNull LinearLayout itemTechAheadHoursLayout,
      @NonNull TextView itemTechAheadHoursTextview, @NonNull View itemTechBottomLine,
      @NonNull GradientBorderView itemTechItemBorderLayout, @NonNull ImageView itemTechItemHi,
      @NonNull FrameLayout itemTechLayout, @NonNull ImageView itemTechNotifyStatus,
      @NonNull View itemTechTopLine, @NonNull TextView itemTechTvFavoriteNote) {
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
    this.itemAppointTechnicianTvSelectStatus = itemAppointTechnicianTvSelectStatus;
    this.itemAppointTechnicianVideoTag = itemAppointTechnicianVideoTag;
    this.itemTechAheadHours = itemTechAheadHours;
    this.itemTechAheadHoursLayout = itemTechAheadHoursLayout;
    this.itemTechAheadHoursTextview = itemTechAheadHoursTextview;
    this.itemTechBottomLine = itemTechBottomLine;
    this.itemTechItemBorderLayout = itemTechItemBorderLayout;
    this.itemTechItemHi = itemTechItemHi;
    this.itemTechLayout = itemTechLayout;
    this.itemTechNotifyStatus = itemTechNotifyStatus;
    this.itemTechTopLine = itemTechTopLine;
    this.itemTechTvFavoriteNote = itemTechTvFavoriteNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction; no lookup is repeated.
    return rootView;
  }

  @NonNull
  public static ItemCategoryTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent is used only for LayoutParams. Attachment is left to
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.item_category_technician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so inflating and binding an existing tree apply the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTechnicianBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Any lookup can leave this block early to the error path below; only passing all thirty-two
    // checks reaches the return.
    missingId: {
      // Lookups run in the order of these statements, so when several views are absent the error
      // names the earliest one in this sequence.
      id = R.id.item_appoint_technician_btn_recall;
      // findChildViewById is generic, and its result is cast to ImageView at this assignment. A
      // view of another class with this id throws ClassCastException instead of the missing-view
      // error.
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
      // Cast to MyNestedHorizontalScrollView; a view of an unrelated class under this id fails the
      // cast.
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
      // Bound as an androidx RecyclerView, so a view under this id from another RecyclerView class
      // fails the cast.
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

      // Uses the _1 id, separate from the lookup just above. Removing either view from the layout
      // makes bind throw.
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

      // The second in-scope view, looked up by its own _1 id after the first.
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

      id = R.id.item_appoint_technician_tv_select_status;
      TextView itemAppointTechnicianTvSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianTvSelectStatus == null) {
        break missingId;
      }

      id = R.id.item_appoint_technician_video_tag;
      ImageView itemAppointTechnicianVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (itemAppointTechnicianVideoTag == null) {
        break missingId;
      }

      // This id and item_tech_ahead_hours_textview are different views: this one must be a
      // MyBoldTextView, the other only a TextView.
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
      // Typed as View, so this lookup can fail only when the id is absent, never on class.
      View itemTechBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTechBottomLine == null) {
        break missingId;
      }

      id = R.id.item_tech_item_border_layout;
      // Same cast rule as the other typed lookups: the view must be a GradientBorderView or a
      // subclass.
      GradientBorderView itemTechItemBorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTechItemBorderLayout == null) {
        break missingId;
      }

      id = R.id.item_tech_item_hi;
      ImageView itemTechItemHi = ViewBindings.findChildViewById(rootView, id);
      if (itemTechItemHi == null) {
        break missingId;
      }

      id = R.id.item_tech_layout;
      FrameLayout itemTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTechLayout == null) {
        break missingId;
      }

      id = R.id.item_tech_notify_status;
      ImageView itemTechNotifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemTechNotifyStatus == null) {
        break missingId;
      }

      id = R.id.item_tech_top_line;
      View itemTechTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTechTopLine == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirty-two views were found.
      id = R.id.item_tech_tv_favorite_note;
      TextView itemTechTvFavoriteNote = ViewBindings.findChildViewById(rootView, id);
      if (itemTechTvFavoriteNote == null) {
        break missingId;
      }

      // Passes the views in constructor parameter order. rootView is cast to LinearLayout, so a
      // tree with a different root class throws ClassCastException.
      return new ItemCategoryTechnicianBinding((LinearLayout) rootView,
          itemAppointTechnicianBtnRecall, itemAppointTechnicianDecorate, itemAppointTechnicianIcon,
          itemAppointTechnicianPauseShade, itemAppointTechnicianRatingLayout,
          itemAppointTechnicianRatingScrollview, itemAppointTechnicianShopLayout,
          itemAppointTechnicianTagRecyclerview, itemAppointTechnicianTextCommentRate,
          itemAppointTechnicianTextDesc, itemAppointTechnicianTextDistance,
          itemAppointTechnicianTextDistance1, itemAppointTechnicianTextInScope,
          itemAppointTechnicianTextInScope1, itemAppointTechnicianTextOrderNum,
          itemAppointTechnicianTextPrice, itemAppointTechnicianTextRating,
          itemAppointTechnicianTextShop, itemAppointTechnicianTvLevel, itemAppointTechnicianTvName,
          itemAppointTechnicianTvSelectStatus, itemAppointTechnicianVideoTag, itemTechAheadHours,
          itemTechAheadHoursLayout, itemTechAheadHoursTextview, itemTechBottomLine,
          itemTechItemBorderLayout, itemTechItemHi, itemTechLayout, itemTechNotifyStatus,
          itemTechTopLine, itemTechTvFavoriteNote);
    }
    // Example: if every lookup through item_appoint_technician_text_price succeeds but the rating
    // view is absent, id holds item_appoint_technician_text_rating. The message then ends with
    // that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so a caller that does not catch it fails at
    // bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
