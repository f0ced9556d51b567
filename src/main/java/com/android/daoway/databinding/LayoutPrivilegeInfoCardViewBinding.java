/*
 * Gives typed access to one privilege info card: four description TextViews and an
 * UnderlineTextView title inside a root FrameLayout. Inflating the layout resource and binding an
 * existing view both end in bind. bind looks up every child by ID and builds the object only when
 * all five are found; otherwise it throws, naming the first ID it could not find. The fields are
 * final and public, so callers set text on them directly and cannot swap them.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.UnderlineTextView;

public final class LayoutPrivilegeInfoCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemPrivilegeTvDesc1;

  @NonNull
  public final TextView itemPrivilegeTvDesc2;

  @NonNull
  public final TextView itemPrivilegeTvDesc3;

  @NonNull
  public final TextView itemPrivilegeTvDesc4;

  @NonNull
  public final UnderlineTextView itemPrivilegeTvTitle;

  private LayoutPrivilegeInfoCardViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemPrivilegeTvDesc1, @NonNull TextView itemPrivilegeTvDesc2,
      @NonNull TextView itemPrivilegeTvDesc3, @NonNull TextView itemPrivilegeTvDesc4,
      @NonNull UnderlineTextView itemPrivilegeTvTitle) {
    this.rootView = rootView;
    this.itemPrivilegeTvDesc1 = itemPrivilegeTvDesc1;
    this.itemPrivilegeTvDesc2 = itemPrivilegeTvDesc2;
    this.itemPrivilegeTvDesc3 = itemPrivilegeTvDesc3;
    this.itemPrivilegeTvDesc4 = itemPrivilegeTvDesc4;
    this.itemPrivilegeTvTitle = itemPrivilegeTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivilegeInfoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivilegeInfoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters match that container type; adding
    // the view happens on the next step and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_privilege_info_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivilegeInfoCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding the first
    // missing view in lookup order: desc 1 through 4, then the title.
    missingId: {
      id = R.id.item_privilege_tv_desc_1;
      TextView itemPrivilegeTvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivilegeTvDesc1 == null) {
        break missingId;
      }

      id = R.id.item_privilege_tv_desc_2;
      TextView itemPrivilegeTvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivilegeTvDesc2 == null) {
        break missingId;
      }

      id = R.id.item_privilege_tv_desc_3;
      TextView itemPrivilegeTvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivilegeTvDesc3 == null) {
        break missingId;
      }

      id = R.id.item_privilege_tv_desc_4;
      TextView itemPrivilegeTvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivilegeTvDesc4 == null) {
        break missingId;
      }

      id = R.id.item_privilege_tv_title;
      UnderlineTextView itemPrivilegeTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivilegeTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new LayoutPrivilegeInfoCardViewBinding((FrameLayout) rootView, itemPrivilegeTvDesc1,
          itemPrivilegeTvDesc2, itemPrivilegeTvDesc3, itemPrivilegeTvDesc4, itemPrivilegeTvTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing title gives a message
    // ending in id/item_privilege_tv_title rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
