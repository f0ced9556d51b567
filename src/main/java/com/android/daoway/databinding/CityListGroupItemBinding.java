/*
 * Wraps the city_list_group_item layout, a FrameLayout root holding one MyBoldTextView, and
 * exposes that child as a final field. Either inflate overload builds the tree and hands it to
 * bind. bind looks the child up once and throws a NullPointerException naming the resource when it
 * is absent, so every binding holds both views.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class CityListGroupItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyBoldTextView cityPopupItemTitle;

  /**
   * Private, so instances come only from bind, after its lookup has succeeded.
   */
  private CityListGroupItemBinding(@NonNull FrameLayout rootView,
      @NonNull MyBoldTextView cityPopupItemTitle) {
    this.rootView = rootView;
    this.cityPopupItemTitle = cityPopupItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters. Attaching
    // is done by addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.city_list_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityListGroupItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      id = R.id.city_popup_item_title;
      MyBoldTextView cityPopupItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityPopupItemTitle == null) {
        break missingId;
      }

      return new CityListGroupItemBinding((FrameLayout) rootView, cityPopupItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
