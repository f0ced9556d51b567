/*
 * Resolves the six views of the item_order_express layout (two plain View fields, an ImageView and
 * three TextViews) into final typed fields under a FrameLayout root. Only bind creates an
 * instance, and only after every view is found, so callers can use the fields without null checks.
 * The inflate overloads just create the root and optionally attach it before delegating to bind.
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

public final class ItemOrderExpressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so this lookup can fail only when the view is absent, never on its
   * type.
   */
  @NonNull
  public final View itemOrderExpressLineDown;

  @NonNull
  public final View itemOrderExpressLineUp;

  @NonNull
  public final ImageView itemOrderExpressPoint;

  @NonNull
  public final TextView itemOrderExpressTvTime;

  @NonNull
  public final TextView itemOrderExpressTvTitle;

  @NonNull
  public final TextView itemOrderExpressTvTitleStatus;

  private ItemOrderExpressBinding(@NonNull FrameLayout rootView,
      @NonNull View itemOrderExpressLineDown, @NonNull View itemOrderExpressLineUp,
      @NonNull ImageView itemOrderExpressPoint, @NonNull TextView itemOrderExpressTvTime,
      @NonNull TextView itemOrderExpressTvTitle, @NonNull TextView itemOrderExpressTvTitleStatus) {
    this.rootView = rootView;
    this.itemOrderExpressLineDown = itemOrderExpressLineDown;
    this.itemOrderExpressLineUp = itemOrderExpressLineUp;
    this.itemOrderExpressPoint = itemOrderExpressPoint;
    this.itemOrderExpressTvTime = itemOrderExpressTvTime;
    this.itemOrderExpressTvTitle = itemOrderExpressTvTitle;
    this.itemOrderExpressTvTitleStatus = itemOrderExpressTvTitleStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderExpressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: nothing is attached, and the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_express, parent, false);
    // inflate is always called with attachToRoot false, because with true it returns the parent
    // instead of the inflated root that bind needs. Attaching is therefore done separately here,
    // and this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderExpressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, starting with item_order_express_line_down. id is reassigned
    // before each one so that it names the view being tested.
    missingId: {
      id = R.id.item_order_express_line_down;
      View itemOrderExpressLineDown = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderExpressLineDown == null) {
        break missingId;
      }

      id = R.id.item_order_express_line_up;
      View itemOrderExpressLineUp = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderExpressLineUp == null) {
        break missingId;
      }

      id = R.id.item_order_express_point;
      // The assignment casts the found view to ImageView, so a view of another class under this id
      // fails with ClassCastException instead of reaching the null check.
      ImageView itemOrderExpressPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderExpressPoint == null) {
        break missingId;
      }

      id = R.id.item_order_express_tv_time;
      TextView itemOrderExpressTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderExpressTvTime == null) {
        break missingId;
      }

      id = R.id.item_order_express_tv_title;
      TextView itemOrderExpressTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderExpressTvTitle == null) {
        break missingId;
      }

      id = R.id.item_order_express_tv_title_status;
      TextView itemOrderExpressTvTitleStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderExpressTvTitleStatus == null) {
        break missingId;
      }

      return new ItemOrderExpressBinding((FrameLayout) rootView, itemOrderExpressLineDown,
          itemOrderExpressLineUp, itemOrderExpressPoint, itemOrderExpressTvTime,
          itemOrderExpressTvTitle, itemOrderExpressTvTitleStatus);
    }
    // Example: with every view present except item_order_express_tv_time, four lookups run and id
    // holds that id at the break. The thrown message then names item_order_express_tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
