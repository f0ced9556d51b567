/*
 * Holds typed references to seven views of the row_received_price_card layout under a LinearLayout
 * root: a FrameLayout for item_chat_price_card_btn_layout, a MyImageView for the picture, four
 * TextViews for price, shop, title and unit, and a TextView for tv_userid. Both inflate overloads
 * build the tree and delegate to bind. bind resolves the seven ids in declaration order and stops
 * at the first absent one, throwing a NullPointerException with its resource name. A binding that
 * is returned therefore has every field set, and getRoot gives the root they were found under.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

public final class RowReceivedPriceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view with this id in the layout must be a FrameLayout, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout itemChatPriceCardBtnLayout;

  @NonNull
  public final MyImageView itemChatPriceCardPic;

  @NonNull
  public final TextView itemChatPriceCardTvPrice;

  @NonNull
  public final TextView itemChatPriceCardTvShop;

  @NonNull
  public final TextView itemChatPriceCardTvTitle;

  @NonNull
  public final TextView itemChatPriceCardTvUnit;

  @NonNull
  public final TextView tvUserid;

  private RowReceivedPriceCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemChatPriceCardBtnLayout, @NonNull MyImageView itemChatPriceCardPic,
      @NonNull TextView itemChatPriceCardTvPrice, @NonNull TextView itemChatPriceCardTvShop,
      @NonNull TextView itemChatPriceCardTvTitle, @NonNull TextView itemChatPriceCardTvUnit,
      @NonNull TextView tvUserid) {
    this.rootView = rootView;
    this.itemChatPriceCardBtnLayout = itemChatPriceCardBtnLayout;
    this.itemChatPriceCardPic = itemChatPriceCardPic;
    this.itemChatPriceCardTvPrice = itemChatPriceCardTvPrice;
    this.itemChatPriceCardTvShop = itemChatPriceCardTvShop;
    this.itemChatPriceCardTvTitle = itemChatPriceCardTvTitle;
    this.itemChatPriceCardTvUnit = itemChatPriceCardTvUnit;
    this.tvUserid = tvUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceivedPriceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceivedPriceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, keeping the returned view as the row's own root for bind;
    // attachToParent true needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.row_received_price_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceivedPriceCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure: with the price and unit views both absent, the first
      // two checks pass and the error names item_chat_price_card_tv_price.
      id = R.id.item_chat_price_card_btn_layout;
      FrameLayout itemChatPriceCardBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatPriceCardBtnLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_price_card_pic;
      MyImageView itemChatPriceCardPic = ViewBindings.findChildViewById(rootView, id);
      if (itemChatPriceCardPic == null) {
        break missingId;
      }

      id = R.id.item_chat_price_card_tv_price;
      TextView itemChatPriceCardTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemChatPriceCardTvPrice == null) {
        break missingId;
      }

      id = R.id.item_chat_price_card_tv_shop;
      TextView itemChatPriceCardTvShop = ViewBindings.findChildViewById(rootView, id);
      if (itemChatPriceCardTvShop == null) {
        break missingId;
      }

      id = R.id.item_chat_price_card_tv_title;
      TextView itemChatPriceCardTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChatPriceCardTvTitle == null) {
        break missingId;
      }

      id = R.id.item_chat_price_card_tv_unit;
      TextView itemChatPriceCardTvUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemChatPriceCardTvUnit == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RowReceivedPriceCardBinding((LinearLayout) rootView, itemChatPriceCardBtnLayout,
          itemChatPriceCardPic, itemChatPriceCardTvPrice, itemChatPriceCardTvShop,
          itemChatPriceCardTvTitle, itemChatPriceCardTvUnit, tvUserid);
    }
    // The numeric id is turned into its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
