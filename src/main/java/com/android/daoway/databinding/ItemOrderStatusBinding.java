/*
 * Binds the views of the item_order_status layout into one object. inflate builds the view tree
 * and hands its root to bind. bind looks up ten views by id in a fixed order and passes them, with
 * the root, to the private constructor. The first id that cannot be found stops the lookups and is
 * reported by resource name in a NullPointerException, so a returned binding never holds a null
 * view. Callers read the public final fields directly and use getRoot to place the row; no field
 * changes after construction.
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

public final class ItemOrderStatusBinding implements ViewBinding {
  /**
   * The view given to bind, typed as FrameLayout because bind casts it; getRoot hands back this
   * same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemOrderStatusExtListItemLayout;

  @NonNull
  public final LinearLayout itemOrderStatusExtListLayout;

  @NonNull
  public final View itemOrderStatusLineDown;

  @NonNull
  public final View itemOrderStatusLineUp;

  @NonNull
  public final ImageView itemOrderStatusPoint;

  @NonNull
  public final TextView itemOrderStatusTvDesc;

  @NonNull
  public final TextView itemOrderStatusTvExt;

  @NonNull
  public final TextView itemOrderStatusTvExtBtn;

  @NonNull
  public final TextView itemOrderStatusTvTime;

  @NonNull
  public final MyBoldTextView itemOrderStatusTvTitle;

  private ItemOrderStatusBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemOrderStatusExtListItemLayout,
      @NonNull LinearLayout itemOrderStatusExtListLayout, @NonNull View itemOrderStatusLineDown,
      @NonNull View itemOrderStatusLineUp, @NonNull ImageView itemOrderStatusPoint,
      @NonNull TextView itemOrderStatusTvDesc, @NonNull TextView itemOrderStatusTvExt,
      @NonNull TextView itemOrderStatusTvExtBtn, @NonNull TextView itemOrderStatusTvTime,
      @NonNull MyBoldTextView itemOrderStatusTvTitle) {
    this.rootView = rootView;
    this.itemOrderStatusExtListItemLayout = itemOrderStatusExtListItemLayout;
    this.itemOrderStatusExtListLayout = itemOrderStatusExtListLayout;
    this.itemOrderStatusLineDown = itemOrderStatusLineDown;
    this.itemOrderStatusLineUp = itemOrderStatusLineUp;
    this.itemOrderStatusPoint = itemOrderStatusPoint;
    this.itemOrderStatusTvDesc = itemOrderStatusTvDesc;
    this.itemOrderStatusTvExt = itemOrderStatusTvExt;
    this.itemOrderStatusTvExtBtn = itemOrderStatusTvExtBtn;
    this.itemOrderStatusTvTime = itemOrderStatusTvTime;
    this.itemOrderStatusTvTitle = itemOrderStatusTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the returned view is the layout's own
    // top view rather than parent; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_order_status, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All construction goes through bind, so freshly inflated and already existing trees are
    // checked the same way.
    return bind(root);
  }

  @NonNull
  public static ItemOrderStatusBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out on null. For example, if
    // item_order_status_point is absent, the first four lookups pass, id is left at that value,
    // and control skips the return and reaches the throw.
    missingId: {
      id = R.id.item_order_status_ext_list_item_layout;
      // findChildViewById searches the root's children and their subtrees, not the root itself; if
      // rootView is not a ViewGroup this first lookup already fails.
      LinearLayout itemOrderStatusExtListItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusExtListItemLayout == null) {
        break missingId;
      }

      id = R.id.item_order_status_ext_list_layout;
      LinearLayout itemOrderStatusExtListLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusExtListLayout == null) {
        break missingId;
      }

      id = R.id.item_order_status_line_down;
      View itemOrderStatusLineDown = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusLineDown == null) {
        break missingId;
      }

      id = R.id.item_order_status_line_up;
      View itemOrderStatusLineUp = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusLineUp == null) {
        break missingId;
      }

      id = R.id.item_order_status_point;
      ImageView itemOrderStatusPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusPoint == null) {
        break missingId;
      }

      id = R.id.item_order_status_tv_desc;
      TextView itemOrderStatusTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusTvDesc == null) {
        break missingId;
      }

      id = R.id.item_order_status_tv_ext;
      TextView itemOrderStatusTvExt = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusTvExt == null) {
        break missingId;
      }

      id = R.id.item_order_status_tv_ext_btn;
      TextView itemOrderStatusTvExtBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusTvExtBtn == null) {
        break missingId;
      }

      id = R.id.item_order_status_tv_time;
      TextView itemOrderStatusTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusTvTime == null) {
        break missingId;
      }

      id = R.id.item_order_status_tv_title;
      MyBoldTextView itemOrderStatusTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderStatusTvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast comes after them, so a root of
      // another type fails with ClassCastException instead of a missing-id message.
      return new ItemOrderStatusBinding((FrameLayout) rootView, itemOrderStatusExtListItemLayout,
          itemOrderStatusExtListLayout, itemOrderStatusLineDown, itemOrderStatusLineUp,
          itemOrderStatusPoint, itemOrderStatusTvDesc, itemOrderStatusTvExt,
          itemOrderStatusTvExtBtn, itemOrderStatusTvTime, itemOrderStatusTvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
