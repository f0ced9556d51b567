/*
 * Binds the item_search_associate_text layout to final fields: a LinearLayout root with a top line
 * View and one TextView. The inflate overloads inflate the layout and call bind, which looks up
 * both children and builds the instance. Callers reach the text through itemTv and the root
 * through getRoot.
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

public final class ItemSearchAssociateTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so without a cast only View methods such as setVisibility are
   * available.
   */
  @NonNull
  public final View itemTopline;

  @NonNull
  public final TextView itemTv;

  private ItemSearchAssociateTextBinding(@NonNull LinearLayout rootView,
      @NonNull View itemTopline, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemTopline = itemTopline;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAssociateTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAssociateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the root for bind; the caller's flag is honoured by the manual
    // add, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_associate_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAssociateTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The top line is checked before the text, so if both are missing the message names
    // item_topline.
    missingId: {
      id = R.id.item_topline;
      View itemTopline = ViewBindings.findChildViewById(rootView, id);
      if (itemTopline == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ItemSearchAssociateTextBinding((LinearLayout) rootView, itemTopline, itemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
