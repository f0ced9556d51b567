/*
 * Gives typed access to the row_sent_tech_card layout: a LinearLayout root holding a button
 * container, a MyImageView and three text views. inflate creates the tree and delegates to bind.
 * bind checks the five children in declaration order and builds the binding only when all are
 * present; otherwise it throws with the name of the first one not found.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

public final class RowSentTechCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemChatTechCardBtnLayout;

  @NonNull
  public final MyImageView itemChatTechCardPic;

  @NonNull
  public final TextView itemChatTechCardTvAge;

  @NonNull
  public final TextView itemChatTechCardTvName;

  @NonNull
  public final TextView itemChatTechCardTvNative;

  private RowSentTechCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemChatTechCardBtnLayout, @NonNull MyImageView itemChatTechCardPic,
      @NonNull TextView itemChatTechCardTvAge, @NonNull TextView itemChatTechCardTvName,
      @NonNull TextView itemChatTechCardTvNative) {
    // The root is kept private and exposed only through getRoot, which returns it typed as
    // LinearLayout.
    this.rootView = rootView;
    this.itemChatTechCardBtnLayout = itemChatTechCardBtnLayout;
    this.itemChatTechCardPic = itemChatTechCardPic;
    this.itemChatTechCardTvAge = itemChatTechCardTvAge;
    this.itemChatTechCardTvName = itemChatTechCardTvName;
    this.itemChatTechCardTvNative = itemChatTechCardTvNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentTechCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentTechCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false at inflate time, the returned view is the row itself, so bind sees
    // the layout's root. The explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.row_sent_tech_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentTechCardBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      // Each step overwrites id before searching, so after any break id names exactly the failing
      // child.
      id = R.id.item_chat_tech_card_btn_layout;
      LinearLayout itemChatTechCardBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTechCardBtnLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_tech_card_pic;
      MyImageView itemChatTechCardPic = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTechCardPic == null) {
        break missingId;
      }

      id = R.id.item_chat_tech_card_tv_age;
      TextView itemChatTechCardTvAge = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTechCardTvAge == null) {
        break missingId;
      }

      id = R.id.item_chat_tech_card_tv_name;
      TextView itemChatTechCardTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTechCardTvName == null) {
        break missingId;
      }

      id = R.id.item_chat_tech_card_tv_native;
      TextView itemChatTechCardTvNative = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTechCardTvNative == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new RowSentTechCardBinding((LinearLayout) rootView, itemChatTechCardBtnLayout,
          itemChatTechCardPic, itemChatTechCardTvAge, itemChatTechCardTvName, itemChatTechCardTvNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is "Missing required view with ID: " followed by the resource name, so
    // a layout edit that renames or drops a view fails at bind time rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
