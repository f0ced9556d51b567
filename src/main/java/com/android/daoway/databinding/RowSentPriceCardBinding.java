/*
 * Holds typed references to the six required child views of the row_sent_price_card layout, under
 * a LinearLayout root. Callers either use one of the two inflate overloads, both of which end in
 * bind, or call bind on an existing view tree. bind resolves each child ID in a fixed order. It
 * either returns a fully populated instance or throws naming the first ID it could not find, so a
 * returned binding never holds a null field.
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

public final class RowSentPriceCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private RowSentPriceCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemChatPriceCardBtnLayout, @NonNull MyImageView itemChatPriceCardPic,
      @NonNull TextView itemChatPriceCardTvPrice, @NonNull TextView itemChatPriceCardTvShop,
      @NonNull TextView itemChatPriceCardTvTitle, @NonNull TextView itemChatPriceCardTvUnit) {
    this.rootView = rootView;
    this.itemChatPriceCardBtnLayout = itemChatPriceCardBtnLayout;
    this.itemChatPriceCardPic = itemChatPriceCardPic;
    this.itemChatPriceCardTvPrice = itemChatPriceCardTvPrice;
    this.itemChatPriceCardTvShop = itemChatPriceCardTvShop;
    this.itemChatPriceCardTvTitle = itemChatPriceCardTvTitle;
    this.itemChatPriceCardTvUnit = itemChatPriceCardTvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentPriceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentPriceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the created row, not the parent, is what comes
    // back and gets bound. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.row_sent_price_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentPriceCardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      // Lookups run in field order, so if several IDs are missing, only the first one reached is
      // named in the exception, here btn_layout.
      id = R.id.item_chat_price_card_btn_layout;
      FrameLayout itemChatPriceCardBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatPriceCardBtnLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_price_card_pic;
      // Assigning to MyImageView casts the found view, so a view with this ID but of another class
      // throws ClassCastException rather than being reported as missing.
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

      return new RowSentPriceCardBinding((LinearLayout) rootView, itemChatPriceCardBtnLayout,
          itemChatPriceCardPic, itemChatPriceCardTvPrice, itemChatPriceCardTvShop,
          itemChatPriceCardTvTitle, itemChatPriceCardTvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
