/*
 * Binds the location_saved_community_item layout to typed fields. inflate expands the layout and
 * passes its root to bind, which looks up nine child views by id. bind fails on the first view it
 * cannot find; otherwise it builds a holder whose fields never change after construction. Callers
 * read the public final fields to fill in the item, and getRoot returns the LinearLayout that was
 * inflated or bound. Instances share nothing, and each call to inflate or bind creates a new
 * holder over the views it is given.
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
import com.android.view.MyBoldTextView;

/**
 * Holds one inflated or bound item. Every field is set once in the private constructor, so a
 * holder can only be created through bind.
 */
public final class LocationSavedCommunityItemBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; it is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationCommunityDesc;

  @NonNull
  public final TextView locationCommunityGender;

  @NonNull
  public final LinearLayout locationCommunityItemLayout;

  @NonNull
  public final ImageView locationCommunityIvLoc;

  @NonNull
  public final MyBoldTextView locationCommunityName;

  @NonNull
  public final TextView locationCommunityPhone;

  @NonNull
  public final TextView locationCommunityTag;

  @NonNull
  public final TextView locationCommunityTagInScope;

  @NonNull
  public final View locationCommunityTopLine;

  /**
   * Private, so bind is the only way in, and bind has already checked that each argument is
   * non-null.
   */
  private LocationSavedCommunityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationCommunityDesc, @NonNull TextView locationCommunityGender,
      @NonNull LinearLayout locationCommunityItemLayout,
      @NonNull ImageView locationCommunityIvLoc, @NonNull MyBoldTextView locationCommunityName,
      @NonNull TextView locationCommunityPhone, @NonNull TextView locationCommunityTag,
      @NonNull TextView locationCommunityTagInScope, @NonNull View locationCommunityTopLine) {
    this.rootView = rootView;
    this.locationCommunityDesc = locationCommunityDesc;
    this.locationCommunityGender = locationCommunityGender;
    this.locationCommunityItemLayout = locationCommunityItemLayout;
    this.locationCommunityIvLoc = locationCommunityIvLoc;
    this.locationCommunityName = locationCommunityName;
    this.locationCommunityPhone = locationCommunityPhone;
    this.locationCommunityTag = locationCommunityTag;
    this.locationCommunityTagInScope = locationCommunityTagInScope;
    this.locationCommunityTopLine = locationCommunityTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * is not added anywhere.
   */
  @NonNull
  public static LocationSavedCommunityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static LocationSavedCommunityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the addView below does the attaching.
    View root = inflater.inflate(R.layout.location_saved_community_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LocationSavedCommunityItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the error path below, with
    // id still holding the lookup that failed. Lookups run in this fixed order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.location_community_desc;
      TextView locationCommunityDesc = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityDesc == null) {
        break missingId;
      }

      id = R.id.location_community_gender;
      TextView locationCommunityGender = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityGender == null) {
        break missingId;
      }

      id = R.id.location_community_item_layout;
      LinearLayout locationCommunityItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityItemLayout == null) {
        break missingId;
      }

      id = R.id.location_community_iv_loc;
      ImageView locationCommunityIvLoc = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityIvLoc == null) {
        break missingId;
      }

      id = R.id.location_community_name;
      MyBoldTextView locationCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityName == null) {
        break missingId;
      }

      id = R.id.location_community_phone;
      TextView locationCommunityPhone = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityPhone == null) {
        break missingId;
      }

      id = R.id.location_community_tag;
      TextView locationCommunityTag = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityTag == null) {
        break missingId;
      }

      id = R.id.location_community_tag_inScope;
      TextView locationCommunityTagInScope = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityTagInScope == null) {
        break missingId;
      }

      id = R.id.location_community_top_line;
      View locationCommunityTopLine = ViewBindings.findChildViewById(rootView, id);
      if (locationCommunityTopLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LocationSavedCommunityItemBinding((LinearLayout) rootView, locationCommunityDesc,
          locationCommunityGender, locationCommunityItemLayout, locationCommunityIvLoc,
          locationCommunityName, locationCommunityPhone, locationCommunityTag,
          locationCommunityTagInScope, locationCommunityTopLine);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
