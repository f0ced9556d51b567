/*
 * Binds one comment-row layout to typed fields: either inflate inflates
 * R.layout.layout_item_comment and hands the root to bind, or bind is called on a root that
 * already exists. bind looks up each required child by ID in a fixed order, stops at the first one
 * it cannot find, and throws with that ID's resource name; otherwise it passes every view to the
 * private constructor. The resulting object holds only final references, so callers read the views
 * from its fields and getRoot for as long as the inflated hierarchy is in use.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;
import com.android.view.MyImageView;

/**
 * Instances exist only through bind, so every field is non-null once an instance is visible to a
 * caller.
 */
public final class LayoutItemCommentBinding implements ViewBinding {
  /**
   * The inflated root; bind casts whatever View it receives to LinearLayout, so a root of any
   * other type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCommentBottomLayout;

  /**
   * Typed as plain View, so the layout may use any View subclass under this ID and the field still
   * binds.
   */
  @NonNull
  public final View itemCommentBottomLine;

  @NonNull
  public final TextView itemCommentBottomTvHideComment;

  @NonNull
  public final TextView itemCommentBtnDelete;

  @NonNull
  public final TextView itemCommentBtnDelete1;

  @NonNull
  public final TextView itemCommentBtnModify;

  @NonNull
  public final ImageView itemCommentBtnModifyLine;

  @NonNull
  public final ImageView itemCommentBtnMore;

  /**
   * The lookup for this field is assigned straight to MyImageView, so the view under this ID in
   * the layout must be that class or a subclass, or bind fails with a cast error.
   */
  @NonNull
  public final MyImageView itemCommentImgCommentHead;

  @NonNull
  public final ImageView itemCommentImgCommentHeadLevel;

  @NonNull
  public final LinearLayout itemCommentItemLayout;

  @NonNull
  public final ImageView itemCommentIvPic1;

  @NonNull
  public final ImageView itemCommentIvPic2;

  @NonNull
  public final ImageView itemCommentIvPic3;

  @NonNull
  public final ImageView itemCommentIvPic4;

  @NonNull
  public final ImageView itemCommentIvTechNameTag;

  @NonNull
  public final ImageView itemCommentIvTechPhoto;

  @NonNull
  public final LinearLayout itemCommentLayoutItem;

  @NonNull
  public final LinearLayout itemCommentLikeAndReplyLayout;

  @NonNull
  public final TextView itemCommentLocationBtnLike;

  @NonNull
  public final TextView itemCommentLocationBtnReply;

  @NonNull
  public final TextView itemCommentLocationTvCity;

  @NonNull
  public final LinearLayout itemCommentMyDeleteLayout;

  @NonNull
  public final LinearLayout itemCommentOrderInfo;

  @NonNull
  public final LinearLayout itemCommentPicLayout;

  /**
   * The same object as rootView, not a child found by ID; bind fills it with a cast of the root
   * instead of a lookup.
   */
  @NonNull
  public final LinearLayout itemCommentRootview;

  @NonNull
  public final LinearLayout itemCommentSortLayout;

  @NonNull
  public final TextView itemCommentSortTime;

  @NonNull
  public final TextView itemCommentSortUseful;

  @NonNull
  public final LinearLayout itemCommentTechLayout;

  @NonNull
  public final TextView itemCommentTextComment;

  /**
   * Like itemCommentImgCommentHead, this relies on the layout declaring a MyBoldTextView, or a
   * subclass, under this ID.
   */
  @NonNull
  public final MyBoldTextView itemCommentTextCommentNick;

  @NonNull
  public final TextView itemCommentTextCommentTime;

  @NonNull
  public final View itemCommentTopLine;

  @NonNull
  public final TextView itemCommentTvOrderId;

  @NonNull
  public final TextView itemCommentTvReply;

  @NonNull
  public final TextView itemCommentTvTechName;

  @NonNull
  public final TextView itemCommentTvTechName2;

  @NonNull
  public final View itemCommentTvTechNameLine;

  /**
   * Found by ID like the item_comment_ fields, so the layout must contain a RatingBar with this ID
   * or bind throws.
   */
  @NonNull
  public final RatingBar serviceDetailsRatingbar;

  /**
   * Private so that bind is the only caller, which keeps the rule that no argument reaches a field
   * before its null check has passed.
   */
  private LayoutItemCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCommentBottomLayout, @NonNull View itemCommentBottomLine,
      @NonNull TextView itemCommentBottomTvHideComment, @NonNull TextView itemCommentBtnDelete,
      @NonNull TextView itemCommentBtnDelete1, @NonNull TextView itemCommentBtnModify,
      @NonNull ImageView itemCommentBtnModifyLine, @NonNull ImageView itemCommentBtnMore,
      @NonNull MyImageView itemCommentImgCommentHead,
      @NonNull ImageView itemCommentImgCommentHeadLevel,
      @NonNull LinearLayout itemCommentItemLayout, @NonNull ImageView itemCommentIvPic1,
      @NonNull ImageView itemCommentIvPic2, @NonNull ImageView itemCommentIvPic3,
      @NonNull ImageView itemCommentIvPic4, @NonNull ImageView itemCommentIvTechNameTag,
      @NonNull ImageView itemCommentIvTechPhoto, @NonNull LinearLayout itemCommentLayoutItem,
      @NonNull LinearLayout itemCommentLikeAndReplyLayout,
      @NonNull TextView itemCommentLocationBtnLike,
      @NonNull TextView itemCommentLocationBtnReply, @NonNull TextView itemCommentLocationTvCity,
      @NonNull LinearLayout itemCommentMyDeleteLayout, @NonNull LinearLayout itemCommentOrderInfo,
      @NonNull LinearLayout itemCommentPicLayout, @NonNull LinearLayout itemCommentRootview,
      @NonNull LinearLayout itemCommentSortLayout, @NonNull TextView itemCommentSortTime,
      @NonNull TextView itemCommentSortUseful, @NonNull LinearLayout itemCommentTechLayout,
      @NonNull TextView itemCommentTextComment,
      @NonNull MyBoldTextView itemCommentTextCommentNick,
      @NonNull TextView itemCommentTextCommentTime, @NonNull View itemCommentTopLine,
      @NonNull TextView itemCommentTvOrderId, @NonNull TextView itemCommentTvReply,
      @NonNull TextView itemCommentTvTechName, @NonNull TextView itemCommentTvTechName2,
      @NonNull View itemCommentTvTechNameLine, @NonNull RatingBar serviceDetailsRatingbar) {
    this.rootView = rootView;
    this.itemCommentBottomLayout = itemCommentBottomLayout;
    this.itemCommentBottomLine = itemCommentBottomLine;
    this.itemCommentBottomTvHideComment = itemCommentBottomTvHideComment;
    this.itemCommentBtnDelete = itemCommentBtnDelete;
    this.itemCommentBtnDelete1 = itemCommentBtnDelete1;
    this.itemCommentBtnModify = itemCommentBtnModify;
    this.itemCommentBtnModifyLine = itemCommentBtnModifyLine;
    this.itemCommentBtnMore = itemCommentBtnMore;
    this.itemCommentImgCommentHead = itemCommentImgCommentHead;
    this.itemCommentImgCommentHeadLevel = itemCommentImgCommentHeadLevel;
    this.itemCommentItemLayout = itemCommentItemLayout;
    this.itemCommentIvPic1 = itemCommentIvPic1;
    this.itemCommentIvPic2 = itemCommentIvPic2;
    this.itemCommentIvPic3 = itemCommentIvPic3;
    this.itemCommentIvPic4 = itemCommentIvPic4;
    this.itemCommentIvTechNameTag = itemCommentIvTechNameTag;
    this.itemCommentIvTechPhoto = itemCommentIvTechPhoto;
    this.itemCommentLayoutItem = itemCommentLayoutItem;
    this.itemCommentLikeAndReplyLayout = itemCommentLikeAndReplyLayout;
    this.itemCommentLocationBtnLike = itemCommentLocationBtnLike;
    this.itemCommentLocationBtnReply = itemCommentLocationBtnReply;
    this.itemCommentLocationTvCity = itemCommentLocationTvCity;
    this.itemCommentMyDeleteLayout = itemCommentMyDeleteLayout;
    this.itemCommentOrderInfo = itemCommentOrderInfo;
    this.itemCommentPicLayout = itemCommentPicLayout;
    this.itemCommentRootview = itemCommentRootview;
    this.itemCommentSortLayout = itemCommentSortLayout;
    this.itemCommentSortTime = itemCommentSortTime;
    this.itemCommentSortUseful = itemCommentSortUseful;
    this.itemCommentTechLayout = itemCommentTechLayout;
    this.itemCommentTextComment = itemCommentTextComment;
    this.itemCommentTextCommentNick = itemCommentTextCommentNick;
    this.itemCommentTextCommentTime = itemCommentTextCommentTime;
    this.itemCommentTopLine = itemCommentTopLine;
    this.itemCommentTvOrderId = itemCommentTvOrderId;
    this.itemCommentTvReply = itemCommentTvReply;
    this.itemCommentTvTechName = itemCommentTvTechName;
    this.itemCommentTvTechName2 = itemCommentTvTechName2;
    this.itemCommentTvTechNameLine = itemCommentTvTechNameLine;
    this.serviceDetailsRatingbar = serviceDetailsRatingbar;
  }

  /**
   * Returns the LinearLayout that the inflater produced, which callers add to a list or container;
   * it is the same object as itemCommentRootview.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build the root's layout params from, so any
   * layout_ attributes on the root element are dropped until the view is added somewhere.
   */
  @NonNull
  public static LayoutItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static LayoutItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root; with true it would return the parent, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_item_comment, parent, false);
    // Attaching here by hand, after inflating with false, keeps root pointing at the new
    // LinearLayout whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation happen in bind for both entry points, so an inflated layout and a
    // caller-supplied view are checked the same way.
    return bind(root);
  }

  /**
   * Finds each required child in the fixed order below, and returns a binding only if every one is
   * present; it is usable on a root that was inflated elsewhere as long as it holds the same IDs.
   */
  @NonNull
  public static LayoutItemCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break out of this block skips the return and falls through to the throw, so the block is
    // a single exit for all the failed lookups.
    missingId: {
      // id is set before each lookup so that, if the lookup fails, the throw below still knows
      // which ID it was.
      id = R.id.item_comment_bottom_layout;
      // findChildViewById returns null when no view with this ID exists under the root, and that
      // null drives the break.
      LinearLayout itemCommentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBottomLayout == null) {
        break missingId;
      }

      id = R.id.item_comment_bottom_line;
      View itemCommentBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBottomLine == null) {
        break missingId;
      }

      id = R.id.item_comment_bottom_tv_hide_comment;
      TextView itemCommentBottomTvHideComment = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBottomTvHideComment == null) {
        break missingId;
      }

      id = R.id.item_comment_btn_delete;
      TextView itemCommentBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBtnDelete == null) {
        break missingId;
      }

      id = R.id.item_comment_btn_delete_1;
      TextView itemCommentBtnDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBtnDelete1 == null) {
        break missingId;
      }

      id = R.id.item_comment_btn_modify;
      TextView itemCommentBtnModify = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBtnModify == null) {
        break missingId;
      }

      id = R.id.item_comment_btn_modify_line;
      ImageView itemCommentBtnModifyLine = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBtnModifyLine == null) {
        break missingId;
      }

      id = R.id.item_comment_btn_more;
      ImageView itemCommentBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentBtnMore == null) {
        break missingId;
      }

      // Because checks run in this order, if both this view and the rating bar were absent, the
      // error would name item_comment_img_comment_head, the first one reached.
      id = R.id.item_comment_img_comment_head;
      MyImageView itemCommentImgCommentHead = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentImgCommentHead == null) {
        break missingId;
      }

      id = R.id.item_comment_img_comment_head_level;
      ImageView itemCommentImgCommentHeadLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentImgCommentHeadLevel == null) {
        break missingId;
      }

      id = R.id.item_comment_item_layout;
      LinearLayout itemCommentItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentItemLayout == null) {
        break missingId;
      }

      id = R.id.item_comment_iv_pic_1;
      ImageView itemCommentIvPic1 = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentIvPic1 == null) {
        break missingId;
      }

      id = R.id.item_comment_iv_pic_2;
      ImageView itemCommentIvPic2 = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentIvPic2 == null) {
        break missingId;
      }

      id = R.id.item_comment_iv_pic_3;
      ImageView itemCommentIvPic3 = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentIvPic3 == null) {
        break missingId;
      }

      id = R.id.item_comment_iv_pic_4;
      ImageView itemCommentIvPic4 = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentIvPic4 == null) {
        break missingId;
      }

      id = R.id.item_comment_iv_tech_name_tag;
      ImageView itemCommentIvTechNameTag = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentIvTechNameTag == null) {
        break missingId;
      }

      id = R.id.item_comment_iv_tech_photo;
      ImageView itemCommentIvTechPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentIvTechPhoto == null) {
        break missingId;
      }

      id = R.id.item_comment_layout_item;
      LinearLayout itemCommentLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentLayoutItem == null) {
        break missingId;
      }

      id = R.id.item_comment_like_and_reply_layout;
      LinearLayout itemCommentLikeAndReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentLikeAndReplyLayout == null) {
        break missingId;
      }

      id = R.id.item_comment_location_btn_like;
      TextView itemCommentLocationBtnLike = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentLocationBtnLike == null) {
        break missingId;
      }

      id = R.id.item_comment_location_btn_reply;
      TextView itemCommentLocationBtnReply = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentLocationBtnReply == null) {
        break missingId;
      }

      id = R.id.item_comment_location_tv_city;
      TextView itemCommentLocationTvCity = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentLocationTvCity == null) {
        break missingId;
      }

      id = R.id.item_comment_my_delete_layout;
      LinearLayout itemCommentMyDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentMyDeleteLayout == null) {
        break missingId;
      }

      id = R.id.item_comment_order_info;
      LinearLayout itemCommentOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentOrderInfo == null) {
        break missingId;
      }

      id = R.id.item_comment_pic_layout;
      LinearLayout itemCommentPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentPicLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself is the view for this field, so the cast cannot be null,
      // and it has no break; it is also why id stays at item_comment_pic_layout until the next
      // assignment.
      LinearLayout itemCommentRootview = (LinearLayout) rootView;

      id = R.id.item_comment_sort_layout;
      LinearLayout itemCommentSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentSortLayout == null) {
        break missingId;
      }

      id = R.id.item_comment_sort_time;
      TextView itemCommentSortTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentSortTime == null) {
        break missingId;
      }

      id = R.id.item_comment_sort_useful;
      TextView itemCommentSortUseful = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentSortUseful == null) {
        break missingId;
      }

      id = R.id.item_comment_tech_layout;
      LinearLayout itemCommentTechLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTechLayout == null) {
        break missingId;
      }

      id = R.id.item_comment_text_comment;
      TextView itemCommentTextComment = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTextComment == null) {
        break missingId;
      }

      id = R.id.item_comment_text_comment_nick;
      MyBoldTextView itemCommentTextCommentNick = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTextCommentNick == null) {
        break missingId;
      }

      id = R.id.item_comment_text_comment_time;
      TextView itemCommentTextCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTextCommentTime == null) {
        break missingId;
      }

      id = R.id.item_comment_top_line;
      View itemCommentTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTopLine == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_order_id;
      TextView itemCommentTvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvOrderId == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_reply;
      TextView itemCommentTvReply = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvReply == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_tech_name;
      TextView itemCommentTvTechName = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvTechName == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_tech_name_2;
      TextView itemCommentTvTechName2 = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvTechName2 == null) {
        break missingId;
      }

      id = R.id.item_comment_tv_tech_name_line;
      View itemCommentTvTechNameLine = ViewBindings.findChildViewById(rootView, id);
      if (itemCommentTvTechNameLine == null) {
        break missingId;
      }

      // The last check; reaching the return below means all the views found by ID were non-null.
      id = R.id.service_details_ratingbar;
      RatingBar serviceDetailsRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsRatingbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly; several
      // neighbours share a type, so a swap would still compile but put views in the wrong fields.
      return new LayoutItemCommentBinding((LinearLayout) rootView, itemCommentBottomLayout,
          itemCommentBottomLine, itemCommentBottomTvHideComment, itemCommentBtnDelete,
          itemCommentBtnDelete1, itemCommentBtnModify, itemCommentBtnModifyLine, itemCommentBtnMore,
          itemCommentImgCommentHead, itemCommentImgCommentHeadLevel, itemCommentItemLayout,
          itemCommentIvPic1, itemCommentIvPic2, itemCommentIvPic3, itemCommentIvPic4,
          itemCommentIvTechNameTag, itemCommentIvTechPhoto, itemCommentLayoutItem,
          itemCommentLikeAndReplyLayout, itemCommentLocationBtnLike, itemCommentLocationBtnReply,
          itemCommentLocationTvCity, itemCommentMyDeleteLayout, itemCommentOrderInfo,
          itemCommentPicLayout, itemCommentRootview, itemCommentSortLayout, itemCommentSortTime,
          itemCommentSortUseful, itemCommentTechLayout, itemCommentTextComment,
          itemCommentTextCommentNick, itemCommentTextCommentTime, itemCommentTopLine,
          itemCommentTvOrderId, itemCommentTvReply, itemCommentTvTechName, itemCommentTvTechName2,
          itemCommentTvTechNameLine, serviceDetailsRatingbar);
    }
    // id still holds the ID of the lookup that failed, for example R.id.item_comment_btn_more if
    // the first seven lookups succeeded and the eighth did not; getResourceName turns it into its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type around inflate or bind also
    // catch a layout with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
