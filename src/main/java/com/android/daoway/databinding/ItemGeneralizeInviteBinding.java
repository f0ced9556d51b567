/*
 * Wraps the item_generalize_invite layout: a RelativeLayout root with an ImageView, a
 * LinearLayout, seven TextViews and one MyBoldTextView, ten views in all, each found by id.
 * inflate creates the view tree from the layout resource. bind converts its root into a binding by
 * resolving the ten ids one by one. The first id with no matching descendant stops the sequence
 * and raises NullPointerException naming it, so no binding with a null field can exist. Callers
 * read the public fields directly and use getRoot for the row's root view.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemGeneralizeInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemInviteIvIcon;

  @NonNull
  public final LinearLayout itemInviteOrderLayout;

  /**
   * Typed as TextView, and findChildViewById returns it under that type, so a view of another
   * class at this id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final TextView itemInviteRegistLayout;

  @NonNull
  public final TextView itemInviteTvCompleteTime;

  @NonNull
  public final TextView itemInviteTvName;

  @NonNull
  public final TextView itemInviteTvOrderPrice;

  /**
   * The only MyBoldTextView here, and every other text field is a plain TextView.
   */
  @NonNull
  public final MyBoldTextView itemInviteTvRebatePrice;

  @NonNull
  public final TextView itemInviteTvRebateTxt;

  @NonNull
  public final TextView itemInviteTvState;

  @NonNull
  public final TextView itemInviteTvTime;

  /**
   * Private, with ten view parameters in field order, which bind passes after checking each for
   * null.
   */
  private ItemGeneralizeInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemInviteIvIcon, @NonNull LinearLayout itemInviteOrderLayout,
      @NonNull TextView itemInviteRegistLayout, @NonNull TextView itemInviteTvCompleteTime,
      @NonNull TextView itemInviteTvName, @NonNull TextView itemInviteTvOrderPrice,
      @NonNull MyBoldTextView itemInviteTvRebatePrice, @NonNull TextView itemInviteTvRebateTxt,
      @NonNull TextView itemInviteTvState, @NonNull TextView itemInviteTvTime) {
    this.rootView = rootView;
    this.itemInviteIvIcon = itemInviteIvIcon;
    this.itemInviteOrderLayout = itemInviteOrderLayout;
    this.itemInviteRegistLayout = itemInviteRegistLayout;
    this.itemInviteTvCompleteTime = itemInviteTvCompleteTime;
    this.itemInviteTvName = itemInviteTvName;
    this.itemInviteTvOrderPrice = itemInviteTvOrderPrice;
    this.itemInviteTvRebatePrice = itemInviteTvRebatePrice;
    this.itemInviteTvRebateTxt = itemInviteTvRebateTxt;
    this.itemInviteTvState = itemInviteTvState;
    this.itemInviteTvTime = itemInviteTvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralizeInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller receives a detached RelativeLayout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralizeInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here, so the inflater returns the layout root for bind
    // rather than parent.
    View root = inflater.inflate(R.layout.item_generalize_invite, parent, false);
    if (attachToParent) {
      // Manual attach, and with a null parent this throws NullPointerException before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralizeInviteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ten lookups follow in field-name order. If item_invite_tv_name and item_invite_tv_time are
      // both missing, the block breaks at tv_name and only that id is reported.
      id = R.id.item_invite_iv_icon;
      ImageView itemInviteIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteIvIcon == null) {
        break missingId;
      }

      id = R.id.item_invite_order_layout;
      LinearLayout itemInviteOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteOrderLayout == null) {
        break missingId;
      }

      id = R.id.item_invite_regist_layout;
      TextView itemInviteRegistLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteRegistLayout == null) {
        break missingId;
      }

      id = R.id.item_invite_tv_complete_time;
      TextView itemInviteTvCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteTvCompleteTime == null) {
        break missingId;
      }

      id = R.id.item_invite_tv_name;
      TextView itemInviteTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteTvName == null) {
        break missingId;
      }

      id = R.id.item_invite_tv_order_price;
      TextView itemInviteTvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteTvOrderPrice == null) {
        break missingId;
      }

      id = R.id.item_invite_tv_rebate_price;
      MyBoldTextView itemInviteTvRebatePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteTvRebatePrice == null) {
        break missingId;
      }

      id = R.id.item_invite_tv_rebate_txt;
      TextView itemInviteTvRebateTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteTvRebateTxt == null) {
        break missingId;
      }

      id = R.id.item_invite_tv_state;
      TextView itemInviteTvState = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteTvState == null) {
        break missingId;
      }

      id = R.id.item_invite_tv_time;
      TextView itemInviteTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteTvTime == null) {
        break missingId;
      }

      // All ten views found at this point. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemGeneralizeInviteBinding((RelativeLayout) rootView, itemInviteIvIcon,
          itemInviteOrderLayout, itemInviteRegistLayout, itemInviteTvCompleteTime, itemInviteTvName,
          itemInviteTvOrderPrice, itemInviteTvRebatePrice, itemInviteTvRebateTxt, itemInviteTvState,
          itemInviteTvTime);
    }
    // id is the last value assigned, which is the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
