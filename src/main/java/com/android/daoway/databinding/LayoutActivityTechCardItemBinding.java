/*
 * Gives typed, final access to every view of the layout_activity_tech_card_item layout, so callers
 * reach each child without their own findViewById calls. Callers use one of the two inflate
 * methods, which build the view tree and pass it to bind, or they call bind directly on a tree
 * inflated elsewhere. bind looks up each required id under the root in a fixed order. It either
 * builds the binding once every view is found, or throws a NullPointerException naming the first
 * id it could not find. The root is a LinearLayout, returned by getRoot and also held as
 * techCardRzLayout.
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

import me.dreamheart.autoscalinglayout.ASLinearLayout;

/**
 * Every field is final and set once in the private constructor, so a binding describes exactly one
 * inflated tree; a new tree needs a new binding from bind.
 */
public final class LayoutActivityTechCardItemBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the inflated tree; bind stores this same object in techCardRzLayout
   * as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView techCardAheadHours;

  @NonNull
  public final LinearLayout techCardAheadHoursLayout;

  @NonNull
  public final TextView techCardAheadHoursTextview;

  /**
   * The three ASLinearLayout fields are typed as the autoscaling layout class. The lookup result
   * is cast to that class, so if the layout declares a different view class under those ids, bind
   * throws ClassCastException.
   */
  @NonNull
  public final ASLinearLayout techCardAslayout1;

  @NonNull
  public final ASLinearLayout techCardAslayout2;

  @NonNull
  public final ASLinearLayout techCardAslayout3;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView techCardAttributeRecyclerview;

  @NonNull
  public final FrameLayout techCardCenterLayout;

  @NonNull
  public final ImageView techCardIvFavorite;

  @NonNull
  public final View techCardNativePlaceLine;

  @NonNull
  public final FrameLayout techCardPicLayout;

  @NonNull
  public final View techCardRepurchaseCountLine;

  @NonNull
  public final TextView techCardRepurchaseTvCount;

  /**
   * Four FrameLayout slots, rz1 to rz4; of these, only rz3 and rz4 have matching TextView fields
   * further down, techCardTvRz3 and techCardTvRz4.
   */
  @NonNull
  public final FrameLayout techCardRz1;

  @NonNull
  public final FrameLayout techCardRz2;

  @NonNull
  public final FrameLayout techCardRz3;

  @NonNull
  public final FrameLayout techCardRz4;

  /**
   * Not a child of the root: bind assigns the root view itself here, so this field and getRoot()
   * are the same object, and changes made through it, such as visibility, affect the whole card.
   */
  @NonNull
  public final LinearLayout techCardRzLayout;

  @NonNull
  public final LinearLayout techCardScoreLayout;

  @NonNull
  public final TextView techCardTextComment;

  @NonNull
  public final TextView techCardTextCommentSign;

  @NonNull
  public final TextView techCardTextOrderNum;

  @NonNull
  public final View techCardTopLine;

  @NonNull
  public final TextView techCardTvAge;

  @NonNull
  public final TextView techCardTvDesc;

  @NonNull
  public final TextView techCardTvDistance;

  @NonNull
  public final TextView techCardTvLevel;

  /**
   * Typed as MyBoldTextView, so the layout must use that class for tech_card_tv_name or the cast
   * in bind fails.
   */
  @NonNull
  public final MyBoldTextView techCardTvName;

  @NonNull
  public final TextView techCardTvNativePlace;

  @NonNull
  public final TextView techCardTvPage;

  @NonNull
  public final TextView techCardTvRz3;

  @NonNull
  public final TextView techCardTvRz4;

  @NonNull
  public final TextView techCardTvScore;

  @NonNull
  public final TextView techCardTvSelected;

  @NonNull
  public final TextView techCardTvType;

  @NonNull
  public final View techCardTypeLine;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what lets the
   * public fields carry NonNull.
   */
  private LayoutActivityTechCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView techCardAheadHours, @NonNull LinearLayout techCardAheadHoursLayout,
      @NonNull TextView techCardAheadHoursTextview, @NonNull ASLinearLayout techCardAslayout1,
      @NonNull ASLinearLayout techCardAslayout2, @NonNull ASLinearLayout techCardAslayout3,
      @NonNull RecyclerView techCardAttributeRecyclerview,
      @NonNull FrameLayout techCardCenterLayout, @NonNull ImageView techCardIvFavorite,
      @NonNull View techCardNativePlaceLine, @NonNull FrameLayout techCardPicLayout,
      @NonNull View techCardRepurchaseCountLine, @NonNull TextView techCardRepurchaseTvCount,
      @NonNull FrameLayout techCardRz1, @NonNull FrameLayout techCardRz2,
      @NonNull FrameLayout techCardRz3, @NonNull FrameLayout techCardRz4,
      @NonNull LinearLayout techCardRzLayout, @NonNull LinearLayout techCardScoreLayout,
      @NonNull TextView techCardTextComment, @NonNull TextView techCardTextCommentSign,
      @NonNull TextView techCardTextOrderNum, @NonNull View techCardTopLine,
      @NonNull TextView techCardTvAge, @NonNull TextView techCardTvDesc,
      @NonNull TextView techCardTvDistance, @NonNull TextView techCardTvLevel,
      @NonNull MyBoldTextView techCardTvName, @NonNull TextView techCardTvNativePlace,
      @NonNull TextView techCardTvPage, @NonNull TextView techCardTvRz3,
      @NonNull TextView techCardTvRz4, @NonNull TextView techCardTvScore,
      @NonNull TextView techCardTvSelected, @NonNull TextView techCardTvType,
      @NonNull View techCardTypeLine) {
    this.rootView = rootView;
    this.techCardAheadHours = techCardAheadHours;
    this.techCardAheadHoursLayout = techCardAheadHoursLayout;
    this.techCardAheadHoursTextview = techCardAheadHoursTextview;
    this.techCardAslayout1 = techCardAslayout1;
    this.techCardAslayout2 = techCardAslayout2;
    this.techCardAslayout3 = techCardAslayout3;
    this.techCardAttributeRecyclerview = techCardAttributeRecyclerview;
    this.techCardCenterLayout = techCardCenterLayout;
    this.techCardIvFavorite = techCardIvFavorite;
    this.techCardNativePlaceLine = techCardNativePlaceLine;
    this.techCardPicLayout = techCardPicLayout;
    this.techCardRepurchaseCountLine = techCardRepurchaseCountLine;
    this.techCardRepurchaseTvCount = techCardRepurchaseTvCount;
    this.techCardRz1 = techCardRz1;
    this.techCardRz2 = techCardRz2;
    this.techCardRz3 = techCardRz3;
    this.techCardRz4 = techCardRz4;
    this.techCardRzLayout = techCardRzLayout;
    this.techCardScoreLayout = techCardScoreLayout;
    this.techCardTextComment = techCardTextComment;
    this.techCardTextCommentSign = techCardTextCommentSign;
    this.techCardTextOrderNum = techCardTextOrderNum;
    this.techCardTopLine = techCardTopLine;
    this.techCardTvAge = techCardTvAge;
    this.techCardTvDesc = techCardTvDesc;
    this.techCardTvDistance = techCardTvDistance;
    this.techCardTvLevel = techCardTvLevel;
    this.techCardTvName = techCardTvName;
    this.techCardTvNativePlace = techCardTvNativePlace;
    this.techCardTvPage = techCardTvPage;
    this.techCardTvRz3 = techCardTvRz3;
    this.techCardTvRz4 = techCardTvRz4;
    this.techCardTvScore = techCardTvScore;
    this.techCardTvSelected = techCardTvSelected;
    this.techCardTvType = techCardTvType;
    this.techCardTypeLine = techCardTypeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityTechCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // own layout_width and layout_height attributes are dropped and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityTechCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the layout's own root rather than
    // the parent. The parent is still passed so that the root gets layout params suited to that
    // parent's type.
    View root = inflater.inflate(R.layout.layout_activity_tech_card_item, parent, false);
    // The root is attached by hand only on request; attachToParent true requires a non-null
    // parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout surfaces here as the NullPointerException thrown by
    // bind.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout and which holds all the ids below; a root of
   * another type fails with ClassCastException, and a missing id fails with NullPointerException.
   */
  @NonNull
  public static LayoutActivityTechCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that failed. For
    // example, if tech_card_aslayout_2 is absent, the first four lookups succeed and id ends as
    // R.id.tech_card_aslayout_2.
    missingId: {
      id = R.id.tech_card_ahead_hours;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when nothing matches.
      TextView techCardAheadHours = ViewBindings.findChildViewById(rootView, id);
      if (techCardAheadHours == null) {
        break missingId;
      }

      id = R.id.tech_card_ahead_hours_layout;
      LinearLayout techCardAheadHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardAheadHoursLayout == null) {
        break missingId;
      }

      id = R.id.tech_card_ahead_hours_textview;
      TextView techCardAheadHoursTextview = ViewBindings.findChildViewById(rootView, id);
      if (techCardAheadHoursTextview == null) {
        break missingId;
      }

      id = R.id.tech_card_aslayout_1;
      ASLinearLayout techCardAslayout1 = ViewBindings.findChildViewById(rootView, id);
      if (techCardAslayout1 == null) {
        break missingId;
      }

      id = R.id.tech_card_aslayout_2;
      ASLinearLayout techCardAslayout2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardAslayout2 == null) {
        break missingId;
      }

      id = R.id.tech_card_aslayout_3;
      ASLinearLayout techCardAslayout3 = ViewBindings.findChildViewById(rootView, id);
      if (techCardAslayout3 == null) {
        break missingId;
      }

      id = R.id.tech_card_attribute_recyclerview;
      RecyclerView techCardAttributeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (techCardAttributeRecyclerview == null) {
        break missingId;
      }

      id = R.id.tech_card_center_layout;
      FrameLayout techCardCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardCenterLayout == null) {
        break missingId;
      }

      id = R.id.tech_card_iv_favorite;
      ImageView techCardIvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (techCardIvFavorite == null) {
        break missingId;
      }

      id = R.id.tech_card_native_place_line;
      View techCardNativePlaceLine = ViewBindings.findChildViewById(rootView, id);
      if (techCardNativePlaceLine == null) {
        break missingId;
      }

      id = R.id.tech_card_pic_layout;
      FrameLayout techCardPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardPicLayout == null) {
        break missingId;
      }

      id = R.id.tech_card_repurchase_count_line;
      View techCardRepurchaseCountLine = ViewBindings.findChildViewById(rootView, id);
      if (techCardRepurchaseCountLine == null) {
        break missingId;
      }

      id = R.id.tech_card_repurchase_tv_count;
      TextView techCardRepurchaseTvCount = ViewBindings.findChildViewById(rootView, id);
      if (techCardRepurchaseTvCount == null) {
        break missingId;
      }

      id = R.id.tech_card_rz_1;
      FrameLayout techCardRz1 = ViewBindings.findChildViewById(rootView, id);
      if (techCardRz1 == null) {
        break missingId;
      }

      id = R.id.tech_card_rz_2;
      FrameLayout techCardRz2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardRz2 == null) {
        break missingId;
      }

      id = R.id.tech_card_rz_3;
      FrameLayout techCardRz3 = ViewBindings.findChildViewById(rootView, id);
      if (techCardRz3 == null) {
        break missingId;
      }

      id = R.id.tech_card_rz_4;
      FrameLayout techCardRz4 = ViewBindings.findChildViewById(rootView, id);
      if (techCardRz4 == null) {
        break missingId;
      }

      // No id assignment or null check here, because the field takes the root itself. id keeps
      // R.id.tech_card_rz_4 until the next step overwrites it. The cast fails here, before any
      // later lookup runs, if the root is not a LinearLayout.
      LinearLayout techCardRzLayout = (LinearLayout) rootView;

      id = R.id.tech_card_score_layout;
      LinearLayout techCardScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardScoreLayout == null) {
        break missingId;
      }

      id = R.id.tech_card_text_comment;
      TextView techCardTextComment = ViewBindings.findChildViewById(rootView, id);
      if (techCardTextComment == null) {
        break missingId;
      }

      id = R.id.tech_card_text_comment_sign;
      TextView techCardTextCommentSign = ViewBindings.findChildViewById(rootView, id);
      if (techCardTextCommentSign == null) {
        break missingId;
      }

      id = R.id.tech_card_text_order_num;
      TextView techCardTextOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (techCardTextOrderNum == null) {
        break missingId;
      }

      id = R.id.tech_card_top_line;
      View techCardTopLine = ViewBindings.findChildViewById(rootView, id);
      if (techCardTopLine == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_age;
      TextView techCardTvAge = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvAge == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_desc;
      TextView techCardTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvDesc == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_distance;
      TextView techCardTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvDistance == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_level;
      TextView techCardTvLevel = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvLevel == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_name;
      MyBoldTextView techCardTvName = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvName == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_native_place;
      TextView techCardTvNativePlace = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvNativePlace == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_page;
      TextView techCardTvPage = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvPage == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_rz_3;
      TextView techCardTvRz3 = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvRz3 == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_rz_4;
      TextView techCardTvRz4 = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvRz4 == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_score;
      TextView techCardTvScore = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvScore == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_selected;
      TextView techCardTvSelected = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvSelected == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_type;
      TextView techCardTvType = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvType == null) {
        break missingId;
      }

      id = R.id.tech_card_type_line;
      View techCardTypeLine = ViewBindings.findChildViewById(rootView, id);
      if (techCardTypeLine == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast once more and passed
      // alongside techCardRzLayout, so both constructor arguments are the same object.
      return new LayoutActivityTechCardItemBinding((LinearLayout) rootView, techCardAheadHours,
          techCardAheadHoursLayout, techCardAheadHoursTextview, techCardAslayout1, techCardAslayout2,
          techCardAslayout3, techCardAttributeRecyclerview, techCardCenterLayout, techCardIvFavorite,
          techCardNativePlaceLine, techCardPicLayout, techCardRepurchaseCountLine,
          techCardRepurchaseTvCount, techCardRz1, techCardRz2, techCardRz3, techCardRz4,
          techCardRzLayout, techCardScoreLayout, techCardTextComment, techCardTextCommentSign,
          techCardTextOrderNum, techCardTopLine, techCardTvAge, techCardTvDesc, techCardTvDistance,
          techCardTvLevel, techCardTvName, techCardTvNativePlace, techCardTvPage, techCardTvRz3,
          techCardTvRz4, techCardTvScore, techCardTvSelected, techCardTvType, techCardTypeLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // identifies the view; it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither inflate nor bind declares it, and a mismatched layout
    // fails at the first inflate instead of leaving null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
