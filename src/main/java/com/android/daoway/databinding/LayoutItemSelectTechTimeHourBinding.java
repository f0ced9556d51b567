/*
 * Binds three required child views of R.layout.layout_item_select_tech_time_hour to typed fields;
 * its root is a FrameLayout, which bind casts to. bind looks up each ID in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutItemSelectTechTimeHourBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemTimeIvFull;

  @NonNull
  public final MyBoldTextView itemTimeTextHour;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View itemTimeViewStroke;

  private LayoutItemSelectTechTimeHourBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemTimeIvFull, @NonNull MyBoldTextView itemTimeTextHour,
      @NonNull View itemTimeViewStroke) {
    this.rootView = rootView;
    this.itemTimeIvFull = itemTimeIvFull;
    this.itemTimeTextHour = itemTimeTextHour;
    this.itemTimeViewStroke = itemTimeViewStroke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectTechTimeHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectTechTimeHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the FrameLayout root rather than the parent.
    // Attaching happens below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_item_select_tech_time_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectTechTimeHourBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the missing ID. If
      // item_time_text_hour is absent, the first lookup passes and the message names
      // item_time_text_hour.
      id = R.id.item_time_iv_full;
      ImageView itemTimeIvFull = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeIvFull == null) {
        break missingId;
      }

      id = R.id.item_time_text_hour;
      MyBoldTextView itemTimeTextHour = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTextHour == null) {
        break missingId;
      }

      id = R.id.item_time_view_stroke;
      View itemTimeViewStroke = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeViewStroke == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutItemSelectTechTimeHourBinding((FrameLayout) rootView, itemTimeIvFull,
          itemTimeTextHour, itemTimeViewStroke);
    }
    // Reached only by a break; getResourceName gives the package:type/entry name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
