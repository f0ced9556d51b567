/*
 * Binds the views of R.layout.layout_item_search_nearby_tech to typed final fields so callers need
 * no ID lookups of their own. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up nine required child IDs in a fixed order and only then calls the private
 * constructor. A missing ID ends bind with a NullPointerException naming that resource, so no
 * instance exists with an unset field. The root must be a LinearLayout for the final cast to
 * succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutItemSearchNearbyTechBinding implements ViewBinding {
  /**
   * Outermost view of the layout, reachable only through getRoot; the nine public fields are views
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemSearchNtItemLayout;

  @NonNull
  public final ImageView itemSearchNtIvIcon;

  @NonNull
  public final View itemSearchNtTopLine;

  @NonNull
  public final View itemSearchNtTopLine2;

  @NonNull
  public final TextView itemSearchNtTvDesc;

  @NonNull
  public final TextView itemSearchNtTvInScope;

  @NonNull
  public final TextView itemSearchNtTvLoc;

  /**
   * Declared MyBoldTextView, so the view with this ID must be of that class. The generic result of
   * findChildViewById is cast at its assignment in bind, and another class fails there with
   * ClassCastException rather than reaching the missing-view path.
   */
  @NonNull
  public final MyBoldTextView itemSearchNtTvName;

  @NonNull
  public final TextView itemSearchNtTvShop;

  @NonNull
  public final TextView itemSearchNtTvTag;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private LayoutItemSearchNearbyTechBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemSearchNtItemLayout, @NonNull ImageView itemSearchNtIvIcon,
      @NonNull View itemSearchNtTopLine, @NonNull View itemSearchNtTopLine2,
      @NonNull TextView itemSearchNtTvDesc, @NonNull TextView itemSearchNtTvInScope,
      @NonNull TextView itemSearchNtTvLoc, @NonNull MyBoldTextView itemSearchNtTvName,
      @NonNull TextView itemSearchNtTvShop, @NonNull TextView itemSearchNtTvTag) {
    this.rootView = rootView;
    this.itemSearchNtItemLayout = itemSearchNtItemLayout;
    this.itemSearchNtIvIcon = itemSearchNtIvIcon;
    this.itemSearchNtTopLine = itemSearchNtTopLine;
    this.itemSearchNtTopLine2 = itemSearchNtTopLine2;
    this.itemSearchNtTvDesc = itemSearchNtTvDesc;
    this.itemSearchNtTvInScope = itemSearchNtTvInScope;
    this.itemSearchNtTvLoc = itemSearchNtTvLoc;
    this.itemSearchNtTvName = itemSearchNtTvName;
    this.itemSearchNtTvShop = itemSearchNtTvShop;
    this.itemSearchNtTvTag = itemSearchNtTvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSearchNearbyTechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSearchNearbyTechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params of the parent's type. Attaching is
    // left false and done below, because inflate with attach true returns the parent and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.layout_item_search_nearby_tech, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null, so a parent is
      // required whenever attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSearchNearbyTechBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id holding the ID not found. If
      // item_search_nt_tv_loc is absent, the six lookups before it pass and the message names that
      // ID.
      id = R.id.item_search_nt_item_layout;
      FrameLayout itemSearchNtItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchNtItemLayout == null) {
        break missingId;
      }

      id = R.id.item_search_nt_iv_icon;
      ImageView itemSearchNtIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchNtIvIcon == null) {
        break missingId;
      }

      id = R.id.item_search_nt_top_line;
      View itemSearchNtTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchNtTopLine == null) {
        break missingId;
      }

      id = R.id.item_search_nt_top_line2;
      View itemSearchNtTopLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchNtTopLine2 == null) {
        break missingId;
      }

      id = R.id.item_search_nt_tv_desc;
      TextView itemSearchNtTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchNtTvDesc == null) {
        break missingId;
      }

      id = R.id.item_search_nt_tv_in_scope;
      TextView itemSearchNtTvInScope = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchNtTvInScope == null) {
        break missingId;
      }

      id = R.id.item_search_nt_tv_loc;
      TextView itemSearchNtTvLoc = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchNtTvLoc == null) {
        break missingId;
      }

      id = R.id.item_search_nt_tv_name;
      MyBoldTextView itemSearchNtTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchNtTvName == null) {
        break missingId;
      }

      id = R.id.item_search_nt_tv_shop;
      TextView itemSearchNtTvShop = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchNtTvShop == null) {
        break missingId;
      }

      id = R.id.item_search_nt_tv_tag;
      TextView itemSearchNtTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchNtTvTag == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutItemSearchNearbyTechBinding((LinearLayout) rootView, itemSearchNtItemLayout,
          itemSearchNtIvIcon, itemSearchNtTopLine, itemSearchNtTopLine2, itemSearchNtTvDesc,
          itemSearchNtTvInScope, itemSearchNtTvLoc, itemSearchNtTvName, itemSearchNtTvShop,
          itemSearchNtTvTag);
    }
    // Reached only by a break; getResourceName turns the int ID into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
