/*
 * Wraps the layout_item_coupon_tab_text layout and gives field access to its three children: two
 * plain Views and a TextView. Both inflate overloads funnel into bind. bind resolves each child by
 * id and throws on the first one that is absent; otherwise it builds an immutable binding whose
 * getRoot returns the top LinearLayout.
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

public final class LayoutItemCouponTabTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view type under this id satisfies the lookup in bind.
   */
  @NonNull
  public final View itemCouponTabEnd;

  /**
   * Also a plain View, so no class check applies here either; only the presence of the id matters.
   */
  @NonNull
  public final View itemCouponTabStart;

  @NonNull
  public final TextView itemCouponTabTv;

  private LayoutItemCouponTabTextBinding(@NonNull LinearLayout rootView,
      @NonNull View itemCouponTabEnd, @NonNull View itemCouponTabStart,
      @NonNull TextView itemCouponTabTv) {
    this.rootView = rootView;
    this.itemCouponTabEnd = itemCouponTabEnd;
    this.itemCouponTabStart = itemCouponTabStart;
    this.itemCouponTabTv = itemCouponTabTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCouponTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only to get layout params. Attaching is done separately by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutItemCouponTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_coupon_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCouponTabTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.item_coupon_tab_end;
      View itemCouponTabEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponTabEnd == null) {
        break missingId;
      }

      id = R.id.item_coupon_tab_start;
      View itemCouponTabStart = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponTabStart == null) {
        break missingId;
      }

      id = R.id.item_coupon_tab_tv;
      TextView itemCouponTabTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponTabTv == null) {
        break missingId;
      }

      // Because of this cast, the layout's root element must be a LinearLayout. Any other root
      // type fails with ClassCastException even when all three children exist.
      return new LayoutItemCouponTabTextBinding((LinearLayout) rootView, itemCouponTabEnd,
          itemCouponTabStart, itemCouponTabTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
