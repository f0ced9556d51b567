/*
 * Binds the item_my_express layout, which has a FrameLayout root, an inner LinearLayout, a line
 * view and four text views, to typed fields. inflate builds the tree and passes it to bind. bind
 * searches for each child by id in order and constructs the binding only when none is missing. The
 * first absent child stops bind with a NullPointerException that carries its resource name.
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

/**
 * Instances can be obtained only through the static inflate and bind methods, because the
 * constructor is private.
 */
public final class ItemMyExpressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemExpressLayout;

  @NonNull
  public final View itemExpressLine;

  @NonNull
  public final TextView itemExpressTvDesc;

  @NonNull
  public final TextView itemExpressTvName;

  @NonNull
  public final TextView itemExpressTvTag;

  @NonNull
  public final TextView itemExpressTvTime;

  /**
   * Assigns the six looked-up children and the root; bind calls it only after every argument has
   * been found non-null.
   */
  private ItemMyExpressBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemExpressLayout, @NonNull View itemExpressLine,
      @NonNull TextView itemExpressTvDesc, @NonNull TextView itemExpressTvName,
      @NonNull TextView itemExpressTvTag, @NonNull TextView itemExpressTvTime) {
    this.rootView = rootView;
    this.itemExpressLayout = itemExpressLayout;
    this.itemExpressLine = itemExpressLine;
    this.itemExpressTvDesc = itemExpressTvDesc;
    this.itemExpressTvName = itemExpressTvName;
    this.itemExpressTvTag = itemExpressTvTag;
    this.itemExpressTvTime = itemExpressTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attach is false. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyExpressBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; a missing one breaks out with its id.
    int id;
    // Each lookup first records its id, so a break reports the first child found missing. If
    // item_express_tv_tag is absent, layout, line, desc and name are found, and the message names
    // tv_tag.
    missingId: {
      id = R.id.item_express_layout;
      LinearLayout itemExpressLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressLayout == null) {
        break missingId;
      }

      id = R.id.item_express_line;
      View itemExpressLine = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressLine == null) {
        break missingId;
      }

      id = R.id.item_express_tv_desc;
      TextView itemExpressTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressTvDesc == null) {
        break missingId;
      }

      id = R.id.item_express_tv_name;
      TextView itemExpressTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressTvName == null) {
        break missingId;
      }

      id = R.id.item_express_tv_tag;
      TextView itemExpressTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressTvTag == null) {
        break missingId;
      }

      id = R.id.item_express_tv_time;
      TextView itemExpressTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressTvTime == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all six lookups, so a root of another type passes them and
      // then fails here with a ClassCastException.
      return new ItemMyExpressBinding((FrameLayout) rootView, itemExpressLayout, itemExpressLine,
          itemExpressTvDesc, itemExpressTvName, itemExpressTvTag, itemExpressTvTime);
    }
    // The numeric id is turned into its qualified resource name so the thrown message identifies
    // the child by name; later missing children are not listed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
