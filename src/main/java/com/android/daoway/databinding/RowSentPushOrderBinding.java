/*
 * Binds the row_sent_push_order layout: a LinearLayout root and eight required children, namely a
 * button container, an image and six text views, one of them a MyBoldTextView. bind does the work,
 * and the inflate overloads only create the view tree first. bind walks the IDs one by one and
 * keeps the current ID in id. On the first failure the labelled break leaves the block with that
 * ID still set, and the code after the block turns it into a readable resource name for the
 * exception. On success all nine views go to the private constructor at once.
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
import com.android.view.MyBoldTextView;

public final class RowSentPushOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each child field is public final and set once in the constructor, so callers read these views
   * directly but cannot swap them.
   */
  @NonNull
  public final LinearLayout itemChatRecommentBtnLayout;

  @NonNull
  public final ImageView itemChatRecommentPic;

  @NonNull
  public final TextView itemChatRecommentTextAddress;

  @NonNull
  public final TextView itemChatRecommentTextDesc;

  @NonNull
  public final TextView itemChatRecommentTextPrice;

  @NonNull
  public final TextView itemChatRecommentTextShopName;

  @NonNull
  public final MyBoldTextView itemChatRecommentTextTime;

  @NonNull
  public final TextView itemChatRecommentTextTitle;

  private RowSentPushOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemChatRecommentBtnLayout, @NonNull ImageView itemChatRecommentPic,
      @NonNull TextView itemChatRecommentTextAddress, @NonNull TextView itemChatRecommentTextDesc,
      @NonNull TextView itemChatRecommentTextPrice, @NonNull TextView itemChatRecommentTextShopName,
      @NonNull MyBoldTextView itemChatRecommentTextTime,
      @NonNull TextView itemChatRecommentTextTitle) {
    this.rootView = rootView;
    this.itemChatRecommentBtnLayout = itemChatRecommentBtnLayout;
    this.itemChatRecommentPic = itemChatRecommentPic;
    this.itemChatRecommentTextAddress = itemChatRecommentTextAddress;
    this.itemChatRecommentTextDesc = itemChatRecommentTextDesc;
    this.itemChatRecommentTextPrice = itemChatRecommentTextPrice;
    this.itemChatRecommentTextShopName = itemChatRecommentTextShopName;
    this.itemChatRecommentTextTime = itemChatRecommentTextTime;
    this.itemChatRecommentTextTitle = itemChatRecommentTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentPushOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the inflater has no container to
    // build LayoutParams from, so the root's own layout attributes are not applied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentPushOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_sent_push_order, parent, false);
    if (attachToParent) {
      // Reached only when the caller asked to attach; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentPushOrderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      id = R.id.item_chat_recomment_btn_layout;
      LinearLayout itemChatRecommentBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentBtnLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_recomment_pic;
      ImageView itemChatRecommentPic = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentPic == null) {
        break missingId;
      }

      id = R.id.item_chat_recomment_text_address;
      TextView itemChatRecommentTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentTextAddress == null) {
        break missingId;
      }

      id = R.id.item_chat_recomment_text_desc;
      TextView itemChatRecommentTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentTextDesc == null) {
        break missingId;
      }

      id = R.id.item_chat_recomment_text_price;
      TextView itemChatRecommentTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentTextPrice == null) {
        break missingId;
      }

      id = R.id.item_chat_recomment_text_shop_name;
      TextView itemChatRecommentTextShopName = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentTextShopName == null) {
        break missingId;
      }

      id = R.id.item_chat_recomment_text_time;
      // MyBoldTextView is the one non-platform type looked up here. A view of another class under
      // this ID fails the cast on assignment.
      MyBoldTextView itemChatRecommentTextTime = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentTextTime == null) {
        break missingId;
      }

      id = R.id.item_chat_recomment_text_title;
      TextView itemChatRecommentTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRecommentTextTitle == null) {
        break missingId;
      }

      return new RowSentPushOrderBinding((LinearLayout) rootView, itemChatRecommentBtnLayout,
          itemChatRecommentPic, itemChatRecommentTextAddress, itemChatRecommentTextDesc,
          itemChatRecommentTextPrice, itemChatRecommentTextShopName, itemChatRecommentTextTime,
          itemChatRecommentTextTitle);
    }
    // Runs only after a break, when id holds the ID that failed. getResourceName yields its
    // package:id/name form, for example ending in id/item_chat_recomment_text_title if that view
    // was the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
