/*
 * Gives typed access to the views of the item_appoint_icon_layout layout, whose root is a
 * FrameLayout. Both inflate overloads funnel into bind, which callers can also use on a root they
 * inflated themselves. bind looks up five descendants: a text view with a selected-button ID, an
 * inner FrameLayout, two numbered text views and a bold tag view. The constructor runs only after
 * all five are found; otherwise an exception names the first one missing.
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
import com.android.view.MyBoldTextView;

public final class ItemAppointIconLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemAiBtnSelected;

  /**
   * A separate FrameLayout found by ID below the root, not the root itself, unlike the layout
   * fields of the LinearLayout-rooted bindings.
   */
  @NonNull
  public final FrameLayout itemAiItemLayout;

  @NonNull
  public final TextView itemAiTv0;

  @NonNull
  public final TextView itemAiTv1;

  /**
   * The only MyBoldTextView here. A non-MyBoldTextView under item_ai_tv_tag throws
   * ClassCastException in bind instead of the missing-view exception.
   */
  @NonNull
  public final MyBoldTextView itemAiTvTag;

  private ItemAppointIconLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemAiBtnSelected, @NonNull FrameLayout itemAiItemLayout,
      @NonNull TextView itemAiTv0, @NonNull TextView itemAiTv1,
      @NonNull MyBoldTextView itemAiTvTag) {
    this.rootView = rootView;
    this.itemAiBtnSelected = itemAiBtnSelected;
    this.itemAiItemLayout = itemAiItemLayout;
    this.itemAiTv0 = itemAiTv0;
    this.itemAiTv1 = itemAiTv1;
    this.itemAiTvTag = itemAiTvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-generated layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to the parent after inflation, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_appoint_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointIconLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view. For
    // example, if item_ai_tv_1 is absent, the first three checks pass and the message names
    // item_ai_tv_1.
    missingId: {
      id = R.id.item_ai_btn_selected;
      TextView itemAiBtnSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemAiBtnSelected == null) {
        break missingId;
      }

      id = R.id.item_ai_item_layout;
      // findChildViewById searches only below the root, so this inner layout must be a descendant;
      // the root's own ID would not match here.
      FrameLayout itemAiItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAiItemLayout == null) {
        break missingId;
      }

      id = R.id.item_ai_tv_0;
      TextView itemAiTv0 = ViewBindings.findChildViewById(rootView, id);
      if (itemAiTv0 == null) {
        break missingId;
      }

      id = R.id.item_ai_tv_1;
      TextView itemAiTv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemAiTv1 == null) {
        break missingId;
      }

      id = R.id.item_ai_tv_tag;
      MyBoldTextView itemAiTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemAiTvTag == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views, which keeps every field non-null.
      return new ItemAppointIconLayoutBinding((FrameLayout) rootView, itemAiBtnSelected,
          itemAiItemLayout, itemAiTv0, itemAiTv1, itemAiTvTag);
    }
    // Uses the resources of the view being bound to name the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
