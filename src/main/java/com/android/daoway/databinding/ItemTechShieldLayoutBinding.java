/*
 * Binds R.layout.item_tech_shield_layout to a holder with its root FrameLayout and five child
 * views. Both inflate overloads produce the view tree and hand it to bind, which resolves each
 * child by ID under the root and passes them to the private constructor. Either every child is
 * found and a complete holder is returned, or bind throws naming the first missing ID.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemTechShieldLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemShieldBtnUnmask;

  @NonNull
  public final ImageView itemShieldIvPic;

  @NonNull
  public final View itemShieldTopline;

  @NonNull
  public final TextView itemShieldTvDwid;

  /**
   * Typed as MyBoldTextView, so the view under item_shield_tv_name must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyBoldTextView itemShieldTvName;

  private ItemTechShieldLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemShieldBtnUnmask, @NonNull ImageView itemShieldIvPic,
      @NonNull View itemShieldTopline, @NonNull TextView itemShieldTvDwid,
      @NonNull MyBoldTextView itemShieldTvName) {
    this.rootView = rootView;
    this.itemShieldBtnUnmask = itemShieldBtnUnmask;
    this.itemShieldIvPic = itemShieldIvPic;
    this.itemShieldTopline = itemShieldTopline;
    this.itemShieldTvDwid = itemShieldTvDwid;
    this.itemShieldTvName = itemShieldTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTechShieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTechShieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the root, not parent, is returned for bind; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_tech_shield_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTechShieldLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If the unmask button and picture are found but item_shield_topline is not, id holds
    // R.id.item_shield_topline when the break leaves this block, and that name goes into the
    // message.
    missingId: {
      id = R.id.item_shield_btn_unmask;
      TextView itemShieldBtnUnmask = ViewBindings.findChildViewById(rootView, id);
      if (itemShieldBtnUnmask == null) {
        break missingId;
      }

      id = R.id.item_shield_iv_pic;
      ImageView itemShieldIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemShieldIvPic == null) {
        break missingId;
      }

      id = R.id.item_shield_topline;
      View itemShieldTopline = ViewBindings.findChildViewById(rootView, id);
      if (itemShieldTopline == null) {
        break missingId;
      }

      id = R.id.item_shield_tv_dwid;
      TextView itemShieldTvDwid = ViewBindings.findChildViewById(rootView, id);
      if (itemShieldTvDwid == null) {
        break missingId;
      }

      id = R.id.item_shield_tv_name;
      MyBoldTextView itemShieldTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemShieldTvName == null) {
        break missingId;
      }

      // Casting after all lookups means a root that is not a FrameLayout throws ClassCastException
      // rather than the missing-view error.
      return new ItemTechShieldLayoutBinding((FrameLayout) rootView, itemShieldBtnUnmask,
          itemShieldIvPic, itemShieldTopline, itemShieldTvDwid, itemShieldTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
