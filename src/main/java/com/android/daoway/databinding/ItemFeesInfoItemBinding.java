/*
 * Inflates or wraps the item_fees_info_item layout and holds typed references to its four id'd
 * views under a LinearLayout root. Both inflate overloads end in bind. bind looks each view up
 * beneath the root and throws, naming the first absent id, before any instance exists. Callers
 * then read the public fields and getRoot.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemFeesInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fiBtnCheck;

  @NonNull
  public final ImageView fiIvIcon;

  @NonNull
  public final RecyclerView fiRecyclerview;

  @NonNull
  public final MyBoldTextView fiTvTitle;

  /**
   * Private so that bind is the only way in, and every instance therefore holds all four views
   * with none null.
   */
  private ItemFeesInfoItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fiBtnCheck,
      @NonNull ImageView fiIvIcon, @NonNull RecyclerView fiRecyclerview,
      @NonNull MyBoldTextView fiTvTitle) {
    this.rootView = rootView;
    this.fiBtnCheck = fiBtnCheck;
    this.fiIvIcon = fiIvIcon;
    this.fiRecyclerview = fiRecyclerview;
    this.fiTvTitle = fiTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeesInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeesInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than parent, which is
    // what bind needs. The parent is still given so that its LayoutParams apply.
    View root = inflater.inflate(R.layout.item_fees_info_item, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, and attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeesInfoItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fi_btn_check;
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout fiBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (fiBtnCheck == null) {
        break missingId;
      }

      id = R.id.fi_iv_icon;
      ImageView fiIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (fiIvIcon == null) {
        break missingId;
      }

      id = R.id.fi_recyclerview;
      RecyclerView fiRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fiRecyclerview == null) {
        break missingId;
      }

      id = R.id.fi_tv_title;
      MyBoldTextView fiTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fiTvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemFeesInfoItemBinding((LinearLayout) rootView, fiBtnCheck, fiIvIcon,
          fiRecyclerview, fiTvTitle);
    }
    // Reached only through a break, and id holds the first missing view in lookup order; for
    // example, with fi_iv_icon and fi_tv_title both absent, the message names fi_iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
