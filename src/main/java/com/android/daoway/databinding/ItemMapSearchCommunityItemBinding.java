/*
 * Holds the five named views of the item_map_search_community_item layout and its LinearLayout
 * root. inflate builds the layout and passes it to bind. bind requires every ID and throws on the
 * first one absent, so a holder always has all five views.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemMapSearchCommunityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationCommunityDesc;

  @NonNull
  public final ImageView locationCommunityIcon;

  @NonNull
  public final LinearLayout locationCommunityLayout;

  @NonNull
  public final TextView locationCommunityName;

  /**
   * Typed as plain View, so the lookup accepts any widget class under this ID.
   */
  @NonNull
  public final View locationCommunityTopLine;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private ItemMapSearchCommunityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationCommunityDesc, @NonNull ImageView locationCommunityIcon,
      @NonNull LinearLayout locationCommunityLayout, @NonNull TextView locationCommunityName,
      @NonNull View locationCommunityTopLine) {
    this.rootView = rootView;
    this.locationCommunityDesc = locationCommunityDesc;
    this.locationCommunityIcon = locationCommunityIcon;
    this.locationCommunityLayout = locationCommunityLayout;
    this.locationCommunityName = locationCommunityName;
    this.locationCommunityTopLine = locationCommunityTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapSearchCommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root has no parent layout params and is not in any hierarchy
    // yet.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since addView is called on it. The inflater
   * is told not to attach, so the add happens here, before bind.
   */
  @NonNull
  public static ItemMapSearchCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_map_search_community_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the missing ID's name if any required view is absent. Throws
   * ClassCastException if the root is not a LinearLayout or a view has the wrong class.
   */
  @NonNull
  public static ItemMapSearchCommunityItemBinding bind(@NonNull View rootView) {
    // Outside the labeled block so the failing ID is still known after a break.
    int id;
    missingId: {
      id = R.id.location_community_desc;
      // findChildViewById searches only below rootView, never rootView itself.
      TextView locationCommunityDesc = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityDesc == null) {
        break missingId;
      }

      id = R.id.location_community_icon;
      ImageView locationCommunityIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityIcon == null) {
        break missingId;
      }

      id = R.id.location_community_layout;
      LinearLayout locationCommunityLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityLayout == null) {
        break missingId;
      }

      id = R.id.location_community_name;
      TextView locationCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityName == null) {
        break missingId;
      }

      id = R.id.location_community_top_line;
      // Example: if every view but location_community_top_line is present, the first four checks
      // pass and id ends as R.id.location_community_top_line. The exception then names that ID.
      View locationCommunityTopLine = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityTopLine == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed.
      return new ItemMapSearchCommunityItemBinding((LinearLayout) rootView, locationCommunityDesc,
          locationCommunityIcon, locationCommunityLayout, locationCommunityName,
          locationCommunityTopLine);
    }
    // Resolves the integer ID to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
