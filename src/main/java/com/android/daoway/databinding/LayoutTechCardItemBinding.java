/*
 * Holds typed references to the views of R.layout.layout_tech_card_item so callers can fill them
 * in without searching the view tree themselves. Callers get an instance from one of the two
 * inflate methods, which create the layout and hand its root to bind, or by passing an already
 * inflated root straight to bind. bind looks up 35 required descendants in the order of the fields
 * and throws as soon as one is absent. Only when all are found does it call the private
 * constructor. The root LinearLayout is stored twice, as rootView and as techCardRzLayout.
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
import com.android.view.CustomRecyclerView;
import com.android.view.MyBoldTextView;

import me.dreamheart.autoscalinglayout.ASLinearLayout;

/**
 * Every view field is final and assigned once in the constructor, so a binding keeps pointing at
 * the same view objects for its whole life and holds no other state.
 */
public final class LayoutTechCardItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which the ViewBinding interface requires; it is the
   * same object as techCardRzLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ASLinearLayout techCardAslayout2;

  @NonNull
  public final ASLinearLayout techCardAslayout3;

  @NonNull
  public final RecyclerView techCardAttributeRecyclerview;

  @NonNull
  public final TextView techCardBtnOpenShop;

  @NonNull
  public final TextView techCardBtnOpenShop2;

  @NonNull
  public final CustomRecyclerView techCardImgHeadRecyclerview;

  @NonNull
  public final ImageView techCardIvFavorite;

  @NonNull
  public final ImageView techCardIvMlf;

  @NonNull
  public final LinearLayout techCardNextAppointTimeLayout;

  @NonNull
  public final FrameLayout techCardPicLayout;

  @NonNull
  public final ImageView techCardPicShade1;

  @NonNull
  public final ImageView techCardPicShade2;

  /**
   * Declared as a plain View, so bind accepts any view class under this id, while the more
   * specific fields need the layout to hold a matching type.
   */
  @NonNull
  public final View techCardRepurchaseCountLine;

  @NonNull
  public final TextView techCardRepurchaseTvCount;

  @NonNull
  public final LinearLayout techCardRzItemLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot always
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout techCardRzLayout;

  @NonNull
  public final LinearLayout techCardShop2Layout;

  @NonNull
  public final TextView techCardTextComment;

  @NonNull
  public final TextView techCardTextCommentSign;

  @NonNull
  public final TextView techCardTextDistance2;

  @NonNull
  public final MyBoldTextView techCardTextEarliestTime;

  @NonNull
  public final TextView techCardTextInScope;

  @NonNull
  public final TextView techCardTextInScope2;

  @NonNull
  public final TextView techCardTextOrderNum;

  @NonNull
  public final TextView techCardTvAge;

  @NonNull
  public final TextView techCardTvDesc;

  @NonNull
  public final TextView techCardTvDistance;

  @NonNull
  public final TextView techCardTvDwid;

  @NonNull
  public final TextView techCardTvGender;

  @NonNull
  public final TextView techCardTvLevel;

  @NonNull
  public final MyBoldTextView techCardTvName;

  @NonNull
  public final TextView techCardTvNextAppointTime;

  @NonNull
  public final TextView techCardTvPage;

  @NonNull
  public final TextView techCardTvScore;

  @NonNull
  public final TextView techCardTvSelected;

  @NonNull
  public final TextView techCardTvTaxiBill;

  /**
   * Private and called only from bind after every lookup has succeeded, so each public field is
   * non-null once an instance exists; it only stores references and runs no checks of its own.
   */
  private LayoutTechCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ASLinearLayout techCardAslayout2, @NonNull ASLinearLayout techCardAslayout3,
      @NonNull RecyclerView techCardAttributeRecyclerview, @NonNull TextView techCardBtnOpenShop,
      @NonNull TextView techCardBtnOpenShop2,
      @NonNull CustomRecyclerView techCardImgHeadRecyclerview, @NonNull ImageView techCardIvFavorite,
      @NonNull ImageView techCardIvMlf, @NonNull LinearLayout techCardNextAppointTimeLayout,
      @NonNull FrameLayout techCardPicLayout, @NonNull ImageView techCardPicShade1,
      @NonNull ImageView techCardPicShade2, @NonNull View techCardRepurchaseCountLine,
      @NonNull TextView techCardRepurchaseTvCount, @NonNull LinearLayout techCardRzItemLayout,
      @NonNull LinearLayout techCardRzLayout, @NonNull LinearLayout techCardShop2Layout,
      @NonNull TextView techCardTextComment, @NonNull TextView techCardTextCommentSign,
      @NonNull TextView techCardTextDistance2, @NonNull MyBoldTextView techCardTextEarliestTime,
      @NonNull TextView techCardTextInScope, @NonNull TextView techCardTextInScope2,
      @NonNull TextView techCardTextOrderNum, @NonNull TextView techCardTvAge,
      @NonNull TextView techCardTvDesc, @NonNull TextView techCardTvDistance,
      @NonNull TextView techCardTvDwid, @NonNull TextView techCardTvGender,
      @NonNull TextView techCardTvLevel, @NonNull MyBoldTextView techCardTvName,
      @NonNull TextView techCardTvNextAppointTime, @NonNull TextView techCardTvPage,
      @NonNull TextView techCardTvScore, @NonNull TextView techCardTvSelected,
      @NonNull TextView techCardTvTaxiBill) {
    this.rootView = rootView;
    this.techCardAslayout2 = techCardAslayout2;
    this.techCardAslayout3 = techCardAslayout3;
    this.techCardAttributeRecyclerview = techCardAttributeRecyclerview;
    this.techCardBtnOpenShop = techCardBtnOpenShop;
    this.techCardBtnOpenShop2 = techCardBtnOpenShop2;
    this.techCardImgHeadRecyclerview = techCardImgHeadRecyclerview;
    this.techCardIvFavorite = techCardIvFavorite;
    this.techCardIvMlf = techCardIvMlf;
    this.techCardNextAppointTimeLayout = techCardNextAppointTimeLayout;
    this.techCardPicLayout = techCardPicLayout;
    this.techCardPicShade1 = techCardPicShade1;
    this.techCardPicShade2 = techCardPicShade2;
    this.techCardRepurchaseCountLine = techCardRepurchaseCountLine;
    this.techCardRepurchaseTvCount = techCardRepurchaseTvCount;
    this.techCardRzItemLayout = techCardRzItemLayout;
    this.techCardRzLayout = techCardRzLayout;
    this.techCardShop2Layout = techCardShop2Layout;
    this.techCardTextComment = techCardTextComment;
    this.techCardTextCommentSign = techCardTextCommentSign;
    this.techCardTextDistance2 = techCardTextDistance2;
    this.techCardTextEarliestTime = techCardTextEarliestTime;
    this.techCardTextInScope = techCardTextInScope;
    this.techCardTextInScope2 = techCardTextInScope2;
    this.techCardTextOrderNum = techCardTextOrderNum;
    this.techCardTvAge = techCardTvAge;
    this.techCardTvDesc = techCardTvDesc;
    this.techCardTvDistance = techCardTvDistance;
    this.techCardTvDwid = techCardTvDwid;
    this.techCardTvGender = techCardTvGender;
    this.techCardTvLevel = techCardTvLevel;
    this.techCardTvName = techCardTvName;
    this.techCardTvNextAppointTime = techCardTvNextAppointTime;
    this.techCardTvPage = techCardTvPage;
    this.techCardTvScore = techCardTvScore;
    this.techCardTvSelected = techCardTvSelected;
    this.techCardTvTaxiBill = techCardTvTaxiBill;
  }

  /**
   * Returns the view passed to bind, which for the inflate methods is the newly inflated layout
   * root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the layout's
   * root, and the returned view is attached to nothing until the caller adds it.
   */
  @NonNull
  public static LayoutTechCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the layout and binds it; when attachToParent is true, parent must be non-null, since
   * addView is called on it directly.
   */
  @NonNull
  public static LayoutTechCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching: with true, LayoutInflater would
    // return the parent rather than the new root and bind would search the wrong view, while
    // passing parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.layout_tech_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout holding every listed id below it; a missing id ends in
   * NullPointerException and a root of another type ends in ClassCastException at the cast.
   */
  @NonNull
  public static LayoutTechCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The only normal way out of this labelled block is the return at its end, so the code after
    // the block runs only after a break from a failed lookup.
    missingId: {
      id = R.id.tech_card_aslayout_2;
      // findChildViewById searches only below rootView, not rootView itself, and its generic
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException here rather than the missing-view error.
      ASLinearLayout techCardAslayout2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardAslayout2 == null) {
        break missingId;
      }

      id = R.id.tech_card_aslayout_3;
      ASLinearLayout techCardAslayout3 = ViewBindings.findChildViewById(rootView, id);
      if (techCardAslayout3 == null) {
        // Lookups stop at the first gap: if tech_card_aslayout_2 exists but tech_card_aslayout_3
        // does not, id holds R.id.tech_card_aslayout_3 at this break and no later views are
        // searched, so a second missing view is reported only after the first is fixed.
        break missingId;
      }

      id = R.id.tech_card_attribute_recyclerview;
      RecyclerView techCardAttributeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (techCardAttributeRecyclerview == null) {
        break missingId;
      }

      id = R.id.tech_card_btn_open_shop;
      TextView techCardBtnOpenShop = ViewBindings.findChildViewById(rootView, id);
      if (techCardBtnOpenShop == null) {
        break missingId;
      }

      id = R.id.tech_card_btn_open_shop_2;
      TextView techCardBtnOpenShop2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardBtnOpenShop2 == null) {
        break missingId;
      }

      id = R.id.tech_card_img_head_recyclerview;
      // The requested type is CustomRecyclerView, so the view under this id must be that class or
      // a subclass of it for the cast to succeed.
      CustomRecyclerView techCardImgHeadRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (techCardImgHeadRecyclerview == null) {
        break missingId;
      }

      id = R.id.tech_card_iv_favorite;
      ImageView techCardIvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (techCardIvFavorite == null) {
        break missingId;
      }

      id = R.id.tech_card_iv_mlf;
      ImageView techCardIvMlf = ViewBindings.findChildViewById(rootView, id);
      if (techCardIvMlf == null) {
        break missingId;
      }

      id = R.id.tech_card_next_appoint_time_layout;
      LinearLayout techCardNextAppointTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardNextAppointTimeLayout == null) {
        break missingId;
      }

      id = R.id.tech_card_pic_layout;
      FrameLayout techCardPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardPicLayout == null) {
        break missingId;
      }

      id = R.id.tech_card_pic_shade_1;
      ImageView techCardPicShade1 = ViewBindings.findChildViewById(rootView, id);
      if (techCardPicShade1 == null) {
        break missingId;
      }

      id = R.id.tech_card_pic_shade_2;
      ImageView techCardPicShade2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardPicShade2 == null) {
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

      id = R.id.tech_card_rz_item_layout;
      LinearLayout techCardRzItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (techCardRzItemLayout == null) {
        break missingId;
      }

      // The root's own id cannot be found by findChildViewById, which skips rootView, so the root
      // is cast and used directly; no null check is needed, and the stale id left from the
      // previous lookup is harmless because it is reassigned before the next one.
      LinearLayout techCardRzLayout = (LinearLayout) rootView;

      id = R.id.tech_card_shop2_layout;
      LinearLayout techCardShop2Layout = ViewBindings.findChildViewById(rootView, id);
      if (techCardShop2Layout == null) {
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

      id = R.id.tech_card_text_distance_2;
      TextView techCardTextDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardTextDistance2 == null) {
        break missingId;
      }

      id = R.id.tech_card_text_earliest_time;
      MyBoldTextView techCardTextEarliestTime = ViewBindings.findChildViewById(rootView, id);
      if (techCardTextEarliestTime == null) {
        break missingId;
      }

      id = R.id.tech_card_text_in_scope;
      TextView techCardTextInScope = ViewBindings.findChildViewById(rootView, id);
      if (techCardTextInScope == null) {
        break missingId;
      }

      id = R.id.tech_card_text_in_scope_2;
      TextView techCardTextInScope2 = ViewBindings.findChildViewById(rootView, id);
      if (techCardTextInScope2 == null) {
        break missingId;
      }

      id = R.id.tech_card_text_order_num;
      TextView techCardTextOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (techCardTextOrderNum == null) {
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

      id = R.id.tech_card_tv_dwid;
      TextView techCardTvDwid = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvDwid == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_gender;
      TextView techCardTvGender = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvGender == null) {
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

      id = R.id.tech_card_tv_next_appoint_time;
      TextView techCardTvNextAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvNextAppointTime == null) {
        break missingId;
      }

      id = R.id.tech_card_tv_page;
      TextView techCardTvPage = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvPage == null) {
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

      id = R.id.tech_card_tv_taxi_bill;
      TextView techCardTvTaxiBill = ViewBindings.findChildViewById(rootView, id);
      if (techCardTvTaxiBill == null) {
        break missingId;
      }

      // Reached only with all 35 lookups non-null; the root is cast again here, and the same
      // reference is passed both as rootView and as techCardRzLayout.
      return new LayoutTechCardItemBinding((LinearLayout) rootView, techCardAslayout2,
          techCardAslayout3, techCardAttributeRecyclerview, techCardBtnOpenShop,
          techCardBtnOpenShop2, techCardImgHeadRecyclerview, techCardIvFavorite, techCardIvMlf,
          techCardNextAppointTimeLayout, techCardPicLayout, techCardPicShade1, techCardPicShade2,
          techCardRepurchaseCountLine, techCardRepurchaseTvCount, techCardRzItemLayout,
          techCardRzLayout, techCardShop2Layout, techCardTextComment, techCardTextCommentSign,
          techCardTextDistance2, techCardTextEarliestTime, techCardTextInScope, techCardTextInScope2,
          techCardTextOrderNum, techCardTvAge, techCardTvDesc, techCardTvDistance, techCardTvDwid,
          techCardTvGender, techCardTvLevel, techCardTvName, techCardTvNextAppointTime,
          techCardTvPage, techCardTvScore, techCardTvSelected, techCardTvTaxiBill);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, so a
    // missing tech_card_tv_page view yields a message ending in id/tech_card_tv_page.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not a checked or custom exception, so a
    // caller that wants to survive a layout lacking one of these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
