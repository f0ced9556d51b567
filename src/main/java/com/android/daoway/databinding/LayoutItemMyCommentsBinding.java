/*
 * Wraps one inflated comment-row layout, a LinearLayout root with nineteen required children,
 * among them a GridView, a RatingBar, four ImageView slots and several TextViews and nested
 * LinearLayouts, and exposes each as a typed final field. Either inflate overload inflates the
 * layout resource and passes the root to bind, or callers holding the view call bind themselves.
 * bind looks up the children in a fixed order and either hands all of them to the private
 * constructor or throws on the first one absent, so any instance has every field set. No shared
 * state exists beyond each instance's own references.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

/**
 * Nothing changes after construction: the constructor assigns all twenty references once and no
 * method reassigns them.
 */
public final class LayoutItemMyCommentsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to LinearLayout to fill it, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is the first one bind checks, so when several children are missing, a missing grid view
   * is the one named in the exception.
   */
  @NonNull
  public final GridView itemMyCommentTagGridview;

  @NonNull
  public final TextView itemMyCommentsBtnDelete;

  @NonNull
  public final TextView itemMyCommentsBtnModify;

  @NonNull
  public final MyImageView itemMyCommentsImgCommentHead;

  /**
   * First of four fixed image slots; bind demands all four, pic_1 through pic_4, regardless of how
   * many pictures a caller shows, and no list or count ties them together.
   */
  @NonNull
  public final ImageView itemMyCommentsIvPic1;

  @NonNull
  public final ImageView itemMyCommentsIvPic2;

  @NonNull
  public final ImageView itemMyCommentsIvPic3;

  @NonNull
  public final ImageView itemMyCommentsIvPic4;

  @NonNull
  public final TextView itemMyCommentsLocationBtnLike;

  @NonNull
  public final TextView itemMyCommentsLocationBtnReply;

  /**
   * A container fetched by its own id; bind requires it even though the TextViews near it in the
   * id list are looked up separately rather than through it.
   */
  @NonNull
  public final LinearLayout itemMyCommentsLocationLayout;

  @NonNull
  public final TextView itemMyCommentsLocationTvName;

  @NonNull
  public final LinearLayout itemMyCommentsPicLayout;

  /**
   * A RatingBar rather than a TextView; bind checks it after the location, picture-layout and pic
   * entries, so it is reported only if none of those is missing.
   */
  @NonNull
  public final RatingBar itemMyCommentsRatingbar;

  @NonNull
  public final TextView itemMyCommentsTextComment;

  @NonNull
  public final TextView itemMyCommentsTextCommentNick;

  @NonNull
  public final TextView itemMyCommentsTextCommentTime;

  @NonNull
  public final TextView itemMyCommentsTextTitle;

  @NonNull
  public final LinearLayout itemMyCommentsTitleLayout;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null;
   * the parameter order must match the argument order in bind's return.
   */
  private LayoutItemMyCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull GridView itemMyCommentTagGridview, @NonNull TextView itemMyCommentsBtnDelete,
      @NonNull TextView itemMyCommentsBtnModify, @NonNull MyImageView itemMyCommentsImgCommentHead,
      @NonNull ImageView itemMyCommentsIvPic1, @NonNull ImageView itemMyCommentsIvPic2,
      @NonNull ImageView itemMyCommentsIvPic3, @NonNull ImageView itemMyCommentsIvPic4,
      @NonNull TextView itemMyCommentsLocationBtnLike,
      @NonNull TextView itemMyCommentsLocationBtnReply,
      @NonNull LinearLayout itemMyCommentsLocationLayout,
      @NonNull TextView itemMyCommentsLocationTvName,
      @NonNull LinearLayout itemMyCommentsPicLayout, @NonNull RatingBar itemMyCommentsRatingbar,
      @NonNull TextView itemMyCommentsTextComment,
      @NonNull TextView itemMyCommentsTextCommentNick,
      @NonNull TextView itemMyCommentsTextCommentTime, @NonNull TextView itemMyCommentsTextTitle,
      @NonNull LinearLayout itemMyCommentsTitleLayout) {
    this.rootView = rootView;
    this.itemMyCommentTagGridview = itemMyCommentTagGridview;
    this.itemMyCommentsBtnDelete = itemMyCommentsBtnDelete;
    this.itemMyCommentsBtnModify = itemMyCommentsBtnModify;
    this.itemMyCommentsImgCommentHead = itemMyCommentsImgCommentHead;
    this.itemMyCommentsIvPic1 = itemMyCommentsIvPic1;
    this.itemMyCommentsIvPic2 = itemMyCommentsIvPic2;
    this.itemMyCommentsIvPic3 = itemMyCommentsIvPic3;
    this.itemMyCommentsIvPic4 = itemMyCommentsIvPic4;
    this.itemMyCommentsLocationBtnLike = itemMyCommentsLocationBtnLike;
    this.itemMyCommentsLocationBtnReply = itemMyCommentsLocationBtnReply;
    this.itemMyCommentsLocationLayout = itemMyCommentsLocationLayout;
    this.itemMyCommentsLocationTvName = itemMyCommentsLocationTvName;
    this.itemMyCommentsPicLayout = itemMyCommentsPicLayout;
    this.itemMyCommentsRatingbar = itemMyCommentsRatingbar;
    this.itemMyCommentsTextComment = itemMyCommentsTextComment;
    this.itemMyCommentsTextCommentNick = itemMyCommentsTextCommentNick;
    this.itemMyCommentsTextCommentTime = itemMyCommentsTextCommentTime;
    this.itemMyCommentsTextTitle = itemMyCommentsTextTitle;
    this.itemMyCommentsTitleLayout = itemMyCommentsTitleLayout;
  }

  /**
   * Returns the root that inflate created or bind received, typed as LinearLayout rather than
   * View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMyCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unresolved, and the returned view is not
    // attached to anything until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMyCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only supplies layout params. Attaching is done
    // separately so that both paths share the single bind call below.
    View root = inflater.inflate(R.layout.layout_item_my_comments, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; if parent is null here, the call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemMyCommentsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // A break exits this labeled block and skips the return, so the code after the block runs only
    // when a lookup returned null. Example: if both item_my_comments_iv_pic_3 and
    // item_my_comments_ratingbar are absent, pic_3 is checked first, so id holds its value and the
    // message names pic_3, not the rating bar.
    missingId: {
      id = R.id.item_my_comment_tag_gridview;
      GridView itemMyCommentTagGridview = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentTagGridview == null) {
        break missingId;
      }

      id = R.id.item_my_comments_btn_delete;
      TextView itemMyCommentsBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsBtnDelete == null) {
        break missingId;
      }

      id = R.id.item_my_comments_btn_modify;
      TextView itemMyCommentsBtnModify = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsBtnModify == null) {
        break missingId;
      }

      id = R.id.item_my_comments_img_comment_head;
      MyImageView itemMyCommentsImgCommentHead = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsImgCommentHead == null) {
        break missingId;
      }

      // The four picture slots are checked in numeric order, 1 to 4, so the lowest-numbered
      // missing slot is the one reported.
      id = R.id.item_my_comments_iv_pic_1;
      ImageView itemMyCommentsIvPic1 = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsIvPic1 == null) {
        break missingId;
      }

      id = R.id.item_my_comments_iv_pic_2;
      ImageView itemMyCommentsIvPic2 = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsIvPic2 == null) {
        break missingId;
      }

      id = R.id.item_my_comments_iv_pic_3;
      ImageView itemMyCommentsIvPic3 = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsIvPic3 == null) {
        break missingId;
      }

      id = R.id.item_my_comments_iv_pic_4;
      ImageView itemMyCommentsIvPic4 = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsIvPic4 == null) {
        break missingId;
      }

      id = R.id.item_my_comments_location_btn_like;
      TextView itemMyCommentsLocationBtnLike = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsLocationBtnLike == null) {
        break missingId;
      }

      id = R.id.item_my_comments_location_btn_reply;
      TextView itemMyCommentsLocationBtnReply = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsLocationBtnReply == null) {
        break missingId;
      }

      id = R.id.item_my_comments_location_layout;
      LinearLayout itemMyCommentsLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsLocationLayout == null) {
        break missingId;
      }

      id = R.id.item_my_comments_location_tv_name;
      TextView itemMyCommentsLocationTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsLocationTvName == null) {
        break missingId;
      }

      id = R.id.item_my_comments_pic_layout;
      LinearLayout itemMyCommentsPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsPicLayout == null) {
        break missingId;
      }

      id = R.id.item_my_comments_ratingbar;
      RatingBar itemMyCommentsRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsRatingbar == null) {
        break missingId;
      }

      id = R.id.item_my_comments_text_comment;
      TextView itemMyCommentsTextComment = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsTextComment == null) {
        break missingId;
      }

      id = R.id.item_my_comments_text_comment_nick;
      TextView itemMyCommentsTextCommentNick = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsTextCommentNick == null) {
        break missingId;
      }

      id = R.id.item_my_comments_text_comment_time;
      TextView itemMyCommentsTextCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsTextCommentTime == null) {
        break missingId;
      }

      id = R.id.item_my_comments_text_title;
      TextView itemMyCommentsTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsTextTitle == null) {
        break missingId;
      }

      id = R.id.item_my_comments_title_layout;
      LinearLayout itemMyCommentsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCommentsTitleLayout == null) {
        break missingId;
      }

      // The children go in the same order as the constructor's parameters; the two LinearLayout
      // arguments sit at different positions, and swapping any pair of same-typed arguments would
      // compile but bind the wrong views.
      return new LayoutItemMyCommentsBinding((LinearLayout) rootView, itemMyCommentTagGridview,
          itemMyCommentsBtnDelete, itemMyCommentsBtnModify, itemMyCommentsImgCommentHead,
          itemMyCommentsIvPic1, itemMyCommentsIvPic2, itemMyCommentsIvPic3, itemMyCommentsIvPic4,
          itemMyCommentsLocationBtnLike, itemMyCommentsLocationBtnReply,
          itemMyCommentsLocationLayout, itemMyCommentsLocationTvName, itemMyCommentsPicLayout,
          itemMyCommentsRatingbar, itemMyCommentsTextComment, itemMyCommentsTextCommentNick,
          itemMyCommentsTextCommentTime, itemMyCommentsTextTitle, itemMyCommentsTitleLayout);
    }
    // getResourceName converts the numeric id into its package:type/name form, for example a name
    // ending in id/item_my_comments_ratingbar, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, not as a null
    // return, so callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
