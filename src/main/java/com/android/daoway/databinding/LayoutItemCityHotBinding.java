/*
 * Wraps the layout_item_city_hot layout, a LinearLayout root holding a single TextView, in a typed
 * binding. inflate builds the tree and passes it to bind, which finds the TextView by id and
 * throws if it is missing.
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

public final class LayoutItemCityHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCityTextHot;

  private LayoutItemCityHotBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCityTextHot) {
    this.rootView = rootView;
    this.itemCityTextHot = itemCityTextHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCityHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCityHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call and done afterwards by hand, so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.layout_item_city_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCityHotBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view can be reported by name.
    int id;
    // With one lookup the break can only mean item_city_text_hot is missing, and control then
    // skips the return and falls through to the throw.
    missingId: {
      id = R.id.item_city_text_hot;
      TextView itemCityTextHot = ViewBindings.findChildViewById(rootView, id);
      if (itemCityTextHot == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, as this layout's root is; any other view
      // type throws ClassCastException.
      return new LayoutItemCityHotBinding((LinearLayout) rootView, itemCityTextHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
