/*
 * Gives typed access to the three text views of the item_append_bill_price layout, whose root is a
 * FrameLayout. Inflating through either inflate overload, or passing an existing root, ends in
 * bind. bind checks the count, name and price views in that order and either returns a complete
 * binding or throws naming the first one absent. Unlike the LinearLayout-rooted rows, the root
 * here is kept only as rootView, with no second field for it.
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

public final class ItemAppendBillPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemAppendBillTvCount;

  @NonNull
  public final TextView itemAppendBillTvName;

  @NonNull
  public final TextView itemAppendBillTvPrice;

  private ItemAppendBillPriceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemAppendBillTvCount, @NonNull TextView itemAppendBillTvName,
      @NonNull TextView itemAppendBillTvPrice) {
    this.rootView = rootView;
    this.itemAppendBillTvCount = itemAppendBillTvCount;
    this.itemAppendBillTvName = itemAppendBillTvName;
    this.itemAppendBillTvPrice = itemAppendBillTvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppendBillPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; callers that need parent layout params use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppendBillPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when attachToParent is true the root is added
    // below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_append_bill_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppendBillPriceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Each check assigns id before looking up, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.item_append_bill_tv_count;
      TextView itemAppendBillTvCount = ViewBindings.findChildViewById(rootView, id);
      if (itemAppendBillTvCount == null) {
        break missingId;
      }

      id = R.id.item_append_bill_tv_name;
      TextView itemAppendBillTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemAppendBillTvName == null) {
        break missingId;
      }

      id = R.id.item_append_bill_tv_price;
      TextView itemAppendBillTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemAppendBillTvPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new ItemAppendBillPriceBinding((FrameLayout) rootView, itemAppendBillTvCount,
          itemAppendBillTvName, itemAppendBillTvPrice);
    }
    // Turns the numeric ID into its package:type/entry name, so the failure message shows which
    // text view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
