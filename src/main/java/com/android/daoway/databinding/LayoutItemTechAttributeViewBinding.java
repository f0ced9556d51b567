/*
 * Binds the `layout_item_tech_attribute_view` tree: a `LinearLayout` root holding two TextViews at
 * `ta_tv_name` and `ta_tv_value`. `inflate` builds the tree and passes its root to `bind`, which
 * finds both children. `bind` throws a `NullPointerException` naming the first one missing, and
 * otherwise wraps them in a binding with final fields.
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

public final class LayoutItemTechAttributeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taTvName;

  @NonNull
  public final TextView taTvValue;

  private LayoutItemTechAttributeViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taTvName, @NonNull TextView taTvValue) {
    this.rootView = rootView;
    this.taTvName = taTvName;
    this.taTvValue = taTvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTechAttributeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTechAttributeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the method returns the layout root rather than the parent; a given
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.layout_item_tech_attribute_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTechAttributeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ta_tv_name;
      TextView taTvName = ViewBindings.findChildViewById(rootView, id);
      if (taTvName == null) {
        break missingId;
      }

      // Reached only after `ta_tv_name` was found, so a layout missing both views reports
      // `ta_tv_name`.
      id = R.id.ta_tv_value;
      TextView taTvValue = ViewBindings.findChildViewById(rootView, id);
      if (taTvValue == null) {
        break missingId;
      }

      return new LayoutItemTechAttributeViewBinding((LinearLayout) rootView, taTvName, taTvValue);
    }
    // `id` holds whichever lookup failed; `getResourceName` gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
