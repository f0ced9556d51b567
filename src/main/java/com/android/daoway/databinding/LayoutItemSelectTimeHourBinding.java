/*
 * Wraps the view tree of R.layout.layout_item_select_time_hour, whose FrameLayout root holds four
 * children exposed as typed final fields. inflate creates the tree and bind resolves each child by
 * id, throwing a NullPointerException that names the first one it cannot find.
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

public final class LayoutItemSelectTimeHourBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemTimeIvFull;

  /**
   * Declared as MyBoldTextView, so the layout must use that class under this id or the cast in
   * bind fails.
   */
  @NonNull
  public final MyBoldTextView itemTimeTextHour;

  @NonNull
  public final TextView itemTimeTvWaitlistTag;

  /**
   * Declared as plain View, so any widget class placed under this id in the layout binds without a
   * cast failure.
   */
  @NonNull
  public final View itemTimeViewStroke;

  private LayoutItemSelectTimeHourBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemTimeIvFull, @NonNull MyBoldTextView itemTimeTextHour,
      @NonNull TextView itemTimeTvWaitlistTag, @NonNull View itemTimeViewStroke) {
    this.rootView = rootView;
    this.itemTimeIvFull = itemTimeIvFull;
    this.itemTimeTextHour = itemTimeTextHour;
    this.itemTimeTvWaitlistTag = itemTimeTvWaitlistTag;
    this.itemTimeViewStroke = itemTimeViewStroke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSelectTimeHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectTimeHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that parent only contributes layout params; the explicit addView
    // attaches the view when it is requested.
    View root = inflater.inflate(R.layout.layout_item_select_time_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectTimeHourBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported in the exception.
    int id;
    // For example, if item_time_tv_waitlist_tag is absent, the first two lookups succeed, id holds
    // the waitlist-tag id at the break, and the stroke view is never looked up.
    missingId: {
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

      id = R.id.item_time_tv_waitlist_tag;
      TextView itemTimeTvWaitlistTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTvWaitlistTag == null) {
        break missingId;
      }

      id = R.id.item_time_view_stroke;
      View itemTimeViewStroke = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeViewStroke == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other root
      // class.
      return new LayoutItemSelectTimeHourBinding((FrameLayout) rootView, itemTimeIvFull,
          itemTimeTextHour, itemTimeTvWaitlistTag, itemTimeViewStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
