/*
 * Binds the item_pay_patterns_sub_item_layout layout, whose LinearLayout root holds three required
 * TextViews. inflate creates the tree without attaching it through the inflater, optionally adds
 * it to the parent itself, and then calls bind. bind looks each view up by id and reports the
 * first missing one by resource name in a NullPointerException.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemPayPatternsSubItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSubPpTvBill;

  @NonNull
  public final TextView itemSubPpTvDesc;

  @NonNull
  public final TextView itemSubPpTvTime;

  /**
   * Called only from bind once all three TextViews were found.
   */
  private ItemPayPatternsSubItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSubPpTvBill, @NonNull TextView itemSubPpTvDesc,
      @NonNull TextView itemSubPpTvTime) {
    this.rootView = rootView;
    this.itemSubPpTvBill = itemSubPpTvBill;
    this.itemSubPpTvDesc = itemSubPpTvDesc;
    this.itemSubPpTvTime = itemSubPpTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayPatternsSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayPatternsSubItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, if requested, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.item_pay_patterns_sub_item_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayPatternsSubItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is set before each lookup; on a null result the break skips the return, e.g. a missing
    // item_sub_pp_tv_desc leaves id at that value for the message below.
    missingId: {
      id = R.id.item_sub_pp_tv_bill;
      TextView itemSubPpTvBill = ViewBindings.findChildViewById(rootView, id);
      if (itemSubPpTvBill == null) {
        break missingId;
      }

      id = R.id.item_sub_pp_tv_desc;
      TextView itemSubPpTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemSubPpTvDesc == null) {
        break missingId;
      }

      id = R.id.item_sub_pp_tv_time;
      TextView itemSubPpTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemSubPpTvTime == null) {
        break missingId;
      }

      // Only reached with all three views present; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ItemPayPatternsSubItemLayoutBinding((LinearLayout) rootView, itemSubPpTvBill,
          itemSubPpTvDesc, itemSubPpTvTime);
    }
    // Builds the readable package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
