/*
 * Binds R.layout.item_technician_info_attribute to a holder with its root LinearLayout and two
 * TextViews, itemTechnicianInfoTvName and itemTechnicianInfoTvValue. The inflate overloads create
 * the view tree and pass it to bind. bind finds both TextViews among the root's descendants and
 * builds the holder through the private constructor, or throws naming the first ID it could not
 * find.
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

public final class ItemTechnicianInfoAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTechnicianInfoTvName;

  @NonNull
  public final TextView itemTechnicianInfoTvValue;

  private ItemTechnicianInfoAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTechnicianInfoTvName, @NonNull TextView itemTechnicianInfoTvValue) {
    this.rootView = rootView;
    this.itemTechnicianInfoTvName = itemTechnicianInfoTvName;
    this.itemTechnicianInfoTvValue = itemTechnicianInfoTvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTechnicianInfoAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTechnicianInfoAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_technician_info_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the name view before the value view, so if both are missing the error names
   * item_technician_info_tv_name. A rootView that is not a ViewGroup has no descendants and fails
   * on that first lookup.
   */
  @NonNull
  public static ItemTechnicianInfoAttributeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_technician_info_tv_name;
      TextView itemTechnicianInfoTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTechnicianInfoTvName == null) {
        break missingId;
      }

      id = R.id.item_technician_info_tv_value;
      TextView itemTechnicianInfoTvValue = ViewBindings.findChildViewById(rootView, id);
      if (itemTechnicianInfoTvValue == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast runs only after both lookups succeed, so a root
      // of another type throws ClassCastException.
      return new ItemTechnicianInfoAttributeBinding((LinearLayout) rootView,
          itemTechnicianInfoTvName, itemTechnicianInfoTvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
