/*
 * Gives typed access to the views of the item_aca_service layout, whose root is a LinearLayout.
 * The two inflate overloads inflate the layout and then call bind, and bind can also be called on
 * a root inflated elsewhere. bind checks three children by ID, the picture and two bold text
 * views, and throws naming the first one it cannot find. The root is cast rather than looked up
 * and is stored both as rootView and as itemAcaServiceLayout.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemAcaServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAcaServiceIvPic;

  /**
   * Refers to the same view as rootView, because bind fills it from the cast root.
   */
  @NonNull
  public final LinearLayout itemAcaServiceLayout;

  @NonNull
  public final MyBoldTextView itemAcaServiceTvDiscounts;

  @NonNull
  public final MyBoldTextView itemAcaServiceTvTitle;

  private ItemAcaServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAcaServiceIvPic, @NonNull LinearLayout itemAcaServiceLayout,
      @NonNull MyBoldTextView itemAcaServiceTvDiscounts,
      @NonNull MyBoldTextView itemAcaServiceTvTitle) {
    this.rootView = rootView;
    this.itemAcaServiceIvPic = itemAcaServiceIvPic;
    this.itemAcaServiceLayout = itemAcaServiceLayout;
    this.itemAcaServiceTvDiscounts = itemAcaServiceTvDiscounts;
    this.itemAcaServiceTvTitle = itemAcaServiceTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcaServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form with no parent and no attaching, so the result has no parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcaServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the root is always available to bind. If
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.item_aca_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcaServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.item_aca_service_iv_pic;
      ImageView itemAcaServiceIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaServiceIvPic == null) {
        break missingId;
      }

      // No lookup is done here because the root itself is wanted. A root that is not a
      // LinearLayout fails with ClassCastException.
      LinearLayout itemAcaServiceLayout = (LinearLayout) rootView;

      id = R.id.item_aca_service_tv_discounts;
      MyBoldTextView itemAcaServiceTvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaServiceTvDiscounts == null) {
        break missingId;
      }

      id = R.id.item_aca_service_tv_title;
      MyBoldTextView itemAcaServiceTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaServiceTvTitle == null) {
        break missingId;
      }

      return new ItemAcaServiceBinding((LinearLayout) rootView, itemAcaServiceIvPic,
          itemAcaServiceLayout, itemAcaServiceTvDiscounts, itemAcaServiceTvTitle);
    }
    // id holds whichever of the three lookups returned null first, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
