/*
 * Wraps `layout_item_unit`, a `LinearLayout` root with one `TextView` at `item_unit_text_unit`.
 * `inflate` builds the tree and hands it to `bind`. `bind` looks up that `TextView`, throws a
 * `NullPointerException` naming `item_unit_text_unit` when it is absent, and otherwise returns a
 * binding holding both views.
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

public final class LayoutItemUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemUnitTextUnit;

  private LayoutItemUnitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemUnitTextUnit) {
    this.rootView = rootView;
    this.itemUnitTextUnit = itemUnitTextUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so `bind` receives the layout's root, not the parent. Attaching with a
    // null parent would fail at `addView`.
    View root = inflater.inflate(R.layout.layout_item_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_unit_text_unit;
      TextView itemUnitTextUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemUnitTextUnit == null) {
        break missingId;
      }

      // Fails with `ClassCastException` if the layout root is not a `LinearLayout`.
      return new LayoutItemUnitBinding((LinearLayout) rootView, itemUnitTextUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
