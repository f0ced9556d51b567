/*
 * Wraps the item_search_city_text layout, whose root is itself a TextView. There are no child
 * views to look up, so the binding only holds and returns that root.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.daoway.R;

public final class ItemSearchCityTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSearchCityTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCityTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_city_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCityTextBinding bind(@NonNull View rootView) {
    // With no children to search there is no missing-id path; the only check is that the root
    // passed in is not null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; otherwise the cast throws ClassCastException.
    return new ItemSearchCityTextBinding((TextView) rootView);
  }
}
