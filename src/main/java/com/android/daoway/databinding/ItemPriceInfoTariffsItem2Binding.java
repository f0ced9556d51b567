/*
 * Binds the views of the item_price_info_tariffs_item2 layout to final fields: a FrameLayout root
 * with a LinearLayout, a top line View and two TextViews found under it. Either inflate overload
 * inflates the layout and hands the root to bind, which looks up each child by id and builds the
 * instance through the private constructor. bind can also wrap a root that was inflated elsewhere.
 * Once built, the fields never change, and getRoot returns the same FrameLayout the instance was
 * bound to.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemPriceInfoTariffsItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemTariffsLayout;

  @NonNull
  public final View itemTariffsTopLine;

  @NonNull
  public final TextView itemTariffsTvName;

  @NonNull
  public final TextView itemTariffsTvPrice;

  /**
   * Private, so instances come only from bind, which has already checked that every view passed
   * here is non-null.
   */
  private ItemPriceInfoTariffsItem2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemTariffsLayout, @NonNull View itemTariffsTopLine,
      @NonNull TextView itemTariffsTvName, @NonNull TextView itemTariffsTvPrice) {
    this.rootView = rootView;
    this.itemTariffsLayout = itemTariffsLayout;
    this.itemTariffsTopLine = itemTariffsTopLine;
    this.itemTariffsTvName = itemTariffsTvName;
    this.itemTariffsTvPrice = itemTariffsTvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceInfoTariffsItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceInfoTariffsItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, and the parent
    // only supplies layout params. Attaching is done by hand below, and a true flag needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_price_info_tariffs_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceInfoTariffsItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in a fixed order, so only the first missing one is reported. For example,
    // if both item_tariffs_tv_name and item_tariffs_tv_price are absent, id still holds the name's
    // id when the block is left.
    missingId: {
      id = R.id.item_tariffs_layout;
      LinearLayout itemTariffsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTariffsLayout == null) {
        break missingId;
      }

      id = R.id.item_tariffs_top_line;
      View itemTariffsTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTariffsTopLine == null) {
        break missingId;
      }

      id = R.id.item_tariffs_tv_name;
      TextView itemTariffsTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTariffsTvName == null) {
        break missingId;
      }

      id = R.id.item_tariffs_tv_price;
      TextView itemTariffsTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTariffsTvPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemPriceInfoTariffsItem2Binding((FrameLayout) rootView, itemTariffsLayout,
          itemTariffsTopLine, itemTariffsTvName, itemTariffsTvPrice);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/item_tariffs_layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
