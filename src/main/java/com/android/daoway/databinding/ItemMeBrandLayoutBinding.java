/*
 * Wraps the item_me_brand_layout layout, whose root is a FrameLayout rather than a LinearLayout,
 * with its four named inner views. inflate builds the tree and calls bind. bind finds each
 * required view in turn and throws on the first one missing.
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

public final class ItemMeBrandLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout; bind casts the passed root to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout imbItemLayout;

  @NonNull
  public final ImageView imbIvIcon;

  @NonNull
  public final TextView imbTvDesc;

  @NonNull
  public final MyBoldTextView imbTvTitle;

  private ItemMeBrandLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout imbItemLayout, @NonNull ImageView imbIvIcon,
      @NonNull TextView imbTvDesc, @NonNull MyBoldTextView imbTvTitle) {
    this.rootView = rootView;
    this.imbItemLayout = imbItemLayout;
    this.imbIvIcon = imbIvIcon;
    this.imbTvDesc = imbTvDesc;
    this.imbTvTitle = imbTvTitle;
  }

  /**
   * Returns the FrameLayout type directly, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeBrandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it. The
   * inflater always gets false, so the attach is done here.
   */
  @NonNull
  public static ItemMeBrandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_me_brand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ItemMeBrandLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so that after a break it names the one that was not found.
    int id;
    missingId: {
      id = R.id.imb_item_layout;
      LinearLayout imbItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (imbItemLayout == null) {
        break missingId;
      }

      id = R.id.imb_iv_icon;
      ImageView imbIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imbIvIcon == null) {
        break missingId;
      }

      id = R.id.imb_tv_desc;
      TextView imbTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (imbTvDesc == null) {
        break missingId;
      }

      id = R.id.imb_tv_title;
      // Must resolve to a MyBoldTextView or a subclass, or this assignment throws
      // ClassCastException.
      MyBoldTextView imbTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (imbTvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views.
      return new ItemMeBrandLayoutBinding((FrameLayout) rootView, imbItemLayout, imbIvIcon,
          imbTvDesc, imbTvTitle);
    }
    // Converts the failing ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
