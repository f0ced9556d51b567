/*
 * Inflates the chat_float_window_view layout, whose root must be a FrameLayout, and binds thirteen
 * required descendants, including a CardView, to final fields. The one-argument inflate uses no
 * parent. The three-argument inflate inflates detached, optionally adds the root to the parent,
 * and calls bind. bind performs the thirteen lookups in a fixed order. It stops at the first
 * absent id with a NullPointerException naming it. Otherwise it builds the holder through the
 * private constructor, so no field of a returned holder is null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ChatFloatWindowViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout chatFloatCommonLayout;

  @NonNull
  public final LinearLayout chatFloatInvitedLayout;

  @NonNull
  public final ImageView chatFloatIvIcon;

  @NonNull
  public final ImageView chatFloatIvPPic;

  /**
   * Typed as androidx CardView. findChildViewById returns its result as whatever type it is
   * assigned to, so a view with this id of another type throws ClassCastException in bind.
   */
  @NonNull
  public final CardView chatFloatLayout;

  @NonNull
  public final TextView chatFloatTvDesc;

  @NonNull
  public final TextView chatFloatTvName;

  @NonNull
  public final TextView chatFloatTvPDesc;

  @NonNull
  public final TextView chatFloatTvPName;

  @NonNull
  public final TextView chatFloatTvPPrice;

  @NonNull
  public final TextView chatFloatTvPShopName;

  @NonNull
  public final TextView chatFloatTvReply;

  @NonNull
  public final TextView chatFloatTvTime;

  /**
   * Only bind calls this, after checking all thirteen looked-up views, so the fields are set once
   * and are never null.
   */
  private ChatFloatWindowViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout chatFloatCommonLayout, @NonNull LinearLayout chatFloatInvitedLayout,
      @NonNull ImageView chatFloatIvIcon, @NonNull ImageView chatFloatIvPPic,
      @NonNull CardView chatFloatLayout, @NonNull TextView chatFloatTvDesc,
      @NonNull TextView chatFloatTvName, @NonNull TextView chatFloatTvPDesc,
      @NonNull TextView chatFloatTvPName, @NonNull TextView chatFloatTvPPrice,
      @NonNull TextView chatFloatTvPShopName, @NonNull TextView chatFloatTvReply,
      @NonNull TextView chatFloatTvTime) {
    this.rootView = rootView;
    this.chatFloatCommonLayout = chatFloatCommonLayout;
    this.chatFloatInvitedLayout = chatFloatInvitedLayout;
    this.chatFloatIvIcon = chatFloatIvIcon;
    this.chatFloatIvPPic = chatFloatIvPPic;
    this.chatFloatLayout = chatFloatLayout;
    this.chatFloatTvDesc = chatFloatTvDesc;
    this.chatFloatTvName = chatFloatTvName;
    this.chatFloatTvPDesc = chatFloatTvPDesc;
    this.chatFloatTvPName = chatFloatTvPName;
    this.chatFloatTvPPrice = chatFloatTvPPrice;
    this.chatFloatTvPShopName = chatFloatTvPShopName;
    this.chatFloatTvReply = chatFloatTvReply;
    this.chatFloatTvTime = chatFloatTvTime;
  }

  /**
   * Returns the view bind received, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFloatWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFloatWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root; with true it would return parent
    // and bind would search the wrong tree. Passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_float_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFloatWindowViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block. That skips the return and leaves id set to the view
    // that was not found.
    missingId: {
      id = R.id.chat_float_common_layout;
      LinearLayout chatFloatCommonLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatCommonLayout == null) {
        break missingId;
      }

      id = R.id.chat_float_invited_layout;
      LinearLayout chatFloatInvitedLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatInvitedLayout == null) {
        break missingId;
      }

      id = R.id.chat_float_iv_icon;
      ImageView chatFloatIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatIvIcon == null) {
        break missingId;
      }

      id = R.id.chat_float_iv_p_pic;
      ImageView chatFloatIvPPic = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatIvPPic == null) {
        break missingId;
      }

      id = R.id.chat_float_layout;
      CardView chatFloatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatLayout == null) {
        break missingId;
      }

      id = R.id.chat_float_tv_desc;
      TextView chatFloatTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatTvDesc == null) {
        break missingId;
      }

      id = R.id.chat_float_tv_name;
      TextView chatFloatTvName = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatTvName == null) {
        break missingId;
      }

      id = R.id.chat_float_tv_p_desc;
      TextView chatFloatTvPDesc = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatTvPDesc == null) {
        break missingId;
      }

      id = R.id.chat_float_tv_p_name;
      TextView chatFloatTvPName = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatTvPName == null) {
        break missingId;
      }

      id = R.id.chat_float_tv_p_price;
      TextView chatFloatTvPPrice = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatTvPPrice == null) {
        break missingId;
      }

      id = R.id.chat_float_tv_p_shop_name;
      TextView chatFloatTvPShopName = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatTvPShopName == null) {
        break missingId;
      }

      id = R.id.chat_float_tv_reply;
      TextView chatFloatTvReply = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatTvReply == null) {
        break missingId;
      }

      id = R.id.chat_float_tv_time;
      TextView chatFloatTvTime = ViewBindings.findChildViewById(rootView, id);
      if (chatFloatTvTime == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. It runs only after all thirteen lookups have passed,
      // so a missing child is reported before a wrong root type.
      return new ChatFloatWindowViewBinding((FrameLayout) rootView, chatFloatCommonLayout,
          chatFloatInvitedLayout, chatFloatIvIcon, chatFloatIvPPic, chatFloatLayout,
          chatFloatTvDesc, chatFloatTvName, chatFloatTvPDesc, chatFloatTvPName, chatFloatTvPPrice,
          chatFloatTvPShopName, chatFloatTvReply, chatFloatTvTime);
    }
    // Example: if chat_float_tv_reply is absent, the eleven lookups before it succeed and id is
    // left at R.id.chat_float_tv_reply. The message then shows that id's full resource name, and
    // chat_float_tv_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
