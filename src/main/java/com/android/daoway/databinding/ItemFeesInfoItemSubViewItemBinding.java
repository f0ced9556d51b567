/*
 * Wraps the item_fees_info_item_sub_view_item layout: a FrameLayout root holding two plain Views
 * and two TextViews, each found by id. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the four ids in a fixed order. It either returns a binding with every field
 * set or throws NullPointerException naming the first id it could not find.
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

public final class ItemFeesInfoItemSubViewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so this field offers no widget-specific API without a cast.
   */
  @NonNull
  public final View fisiDivLine;

  @NonNull
  public final View fisiTopLine;

  @NonNull
  public final TextView fisiTvBill;

  @NonNull
  public final TextView fisiTvName;

  /**
   * Fields are final and assigned once, and the binding never looks views up again, so it stays
   * tied to this one root.
   */
  private ItemFeesInfoItemSubViewItemBinding(@NonNull FrameLayout rootView,
      @NonNull View fisiDivLine, @NonNull View fisiTopLine, @NonNull TextView fisiTvBill,
      @NonNull TextView fisiTvName) {
    this.rootView = rootView;
    this.fisiDivLine = fisiDivLine;
    this.fisiTopLine = fisiTopLine;
    this.fisiTvBill = fisiTvBill;
    this.fisiTvName = fisiTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeesInfoItemSubViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeesInfoItemSubViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned View is the FrameLayout root that bind casts;
    // with attachment on, the inflater would return parent.
    View root = inflater.inflate(R.layout.item_fees_info_item_sub_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeesInfoItemSubViewItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fisi_div_line;
      // Searches only under rootView, so a root that itself carries this id does not match.
      View fisiDivLine = ViewBindings.findChildViewById(rootView, id);
      if (fisiDivLine == null) {
        break missingId;
      }

      id = R.id.fisi_top_line;
      View fisiTopLine = ViewBindings.findChildViewById(rootView, id);
      if (fisiTopLine == null) {
        break missingId;
      }

      id = R.id.fisi_tv_bill;
      TextView fisiTvBill = ViewBindings.findChildViewById(rootView, id);
      if (fisiTvBill == null) {
        break missingId;
      }

      id = R.id.fisi_tv_name;
      TextView fisiTvName = ViewBindings.findChildViewById(rootView, id);
      if (fisiTvName == null) {
        break missingId;
      }

      return new ItemFeesInfoItemSubViewItemBinding((FrameLayout) rootView, fisiDivLine, fisiTopLine,
          fisiTvBill, fisiTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
