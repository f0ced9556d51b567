/*
 * Wraps the item_fees_info_top_item layout, whose LinearLayout root holds a MultipleTextViewGroup,
 * two FrameLayouts and two MyBoldTextViews. inflate builds the view tree from the layout resource
 * and passes the root to bind. bind resolves the five ids in field order and fails fast on the
 * first gap. The constructor is private and only bind calls it, so any instance has every public
 * field non-null and bound to the same root that getRoot returns.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MultipleTextViewGroup;
import com.android.view.MyBoldTextView;

public final class ItemFeesInfoTopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id, dialog_price_add_cart_mtvg, is looked up first, so its absence is reported ahead of
   * any other.
   */
  @NonNull
  public final MultipleTextViewGroup dialogPriceAddCartMtvg;

  @NonNull
  public final FrameLayout itemFeesBtnCategory;

  @NonNull
  public final FrameLayout itemFeesBtnSubcategory;

  @NonNull
  public final MyBoldTextView itemFeesTvCategory;

  @NonNull
  public final MyBoldTextView itemFeesTvSubcategory;

  private ItemFeesInfoTopItemBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleTextViewGroup dialogPriceAddCartMtvg,
      @NonNull FrameLayout itemFeesBtnCategory, @NonNull FrameLayout itemFeesBtnSubcategory,
      @NonNull MyBoldTextView itemFeesTvCategory,
      @NonNull MyBoldTextView itemFeesTvSubcategory) {
    this.rootView = rootView;
    this.dialogPriceAddCartMtvg = dialogPriceAddCartMtvg;
    this.itemFeesBtnCategory = itemFeesBtnCategory;
    this.itemFeesBtnSubcategory = itemFeesBtnSubcategory;
    this.itemFeesTvCategory = itemFeesTvCategory;
    this.itemFeesTvSubcategory = itemFeesTvSubcategory;
  }

  /**
   * Returns the exact view passed to bind, cast to LinearLayout; no new lookup happens.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeesInfoTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeesInfoTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fees_info_top_item, parent, false);
    if (attachToParent) {
      // Added by hand after inflating with false, and a null parent here throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeesInfoTopItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialog_price_add_cart_mtvg;
      MultipleTextViewGroup dialogPriceAddCartMtvg = ViewBindings.findChildViewById(rootView, id);
      if (dialogPriceAddCartMtvg == null) {
        break missingId;
      }

      id = R.id.item_fees_btn_category;
      FrameLayout itemFeesBtnCategory = ViewBindings.findChildViewById(rootView, id);
      if (itemFeesBtnCategory == null) {
        break missingId;
      }

      id = R.id.item_fees_btn_subcategory;
      FrameLayout itemFeesBtnSubcategory = ViewBindings.findChildViewById(rootView, id);
      if (itemFeesBtnSubcategory == null) {
        break missingId;
      }

      id = R.id.item_fees_tv_category;
      MyBoldTextView itemFeesTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (itemFeesTvCategory == null) {
        break missingId;
      }

      id = R.id.item_fees_tv_subcategory;
      MyBoldTextView itemFeesTvSubcategory = ViewBindings.findChildViewById(rootView, id);
      if (itemFeesTvSubcategory == null) {
        break missingId;
      }

      // All five lookups passed at this point. The cast fails with ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemFeesInfoTopItemBinding((LinearLayout) rootView, dialogPriceAddCartMtvg,
          itemFeesBtnCategory, itemFeesBtnSubcategory, itemFeesTvCategory, itemFeesTvSubcategory);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
