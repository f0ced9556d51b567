/*
 * Binds the item_tariff_info_layout layout, a LinearLayout root with a nested LinearLayout, a
 * plain View and a TextView. inflate hands the new root to bind, which looks up the three ids in
 * field order. The binding is built only when all three are found; otherwise the first missing id
 * is reported through NullPointerException.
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

public final class ItemTariffInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tariffInfoTariffsItemLayout;

  /**
   * Declared as plain View, so whatever view type carries this id satisfies bind.
   */
  @NonNull
  public final View tariffInfoTopLine;

  @NonNull
  public final TextView tariffInfoTvName;

  private ItemTariffInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tariffInfoTariffsItemLayout, @NonNull View tariffInfoTopLine,
      @NonNull TextView tariffInfoTvName) {
    this.rootView = rootView;
    this.tariffInfoTariffsItemLayout = tariffInfoTariffsItemLayout;
    this.tariffInfoTopLine = tariffInfoTopLine;
    this.tariffInfoTvName = tariffInfoTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTariffInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTariffInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflates detached and attaches manually, so bind receives the item's own root.
    // attachToRoot true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_tariff_info_layout, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tariff_info_tariffs_item_layout;
      LinearLayout tariffInfoTariffsItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoTariffsItemLayout == null) {
        break missingId;
      }

      // Reached only if tariff_info_tariffs_item_layout was found. If this lookup fails, id names
      // tariff_info_top_line and the name view is never searched.
      id = R.id.tariff_info_top_line;
      View tariffInfoTopLine = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoTopLine == null) {
        break missingId;
      }

      id = R.id.tariff_info_tv_name;
      TextView tariffInfoTvName = ViewBindings.findChildViewById(rootView, id);
      if (tariffInfoTvName == null) {
        break missingId;
      }

      // All three views were found. The cast requires the layout root to be a LinearLayout, or
      // ClassCastException is thrown.
      return new ItemTariffInfoLayoutBinding((LinearLayout) rootView, tariffInfoTariffsItemLayout,
          tariffInfoTopLine, tariffInfoTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
