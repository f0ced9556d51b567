/*
 * Exposes the two TextViews of the item_shop_category_tags layout, which sit under a LinearLayout
 * root. Each inflate overload inflates that layout and passes the root to bind. bind finds
 * item_category_tags_name and then item_category_tags_num, and builds the binding only if both
 * exist; otherwise it throws NullPointerException with the missing id's resource name.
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

public final class ItemShopCategoryTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCategoryTagsName;

  @NonNull
  public final TextView itemCategoryTagsNum;

  private ItemShopCategoryTagsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCategoryTagsName, @NonNull TextView itemCategoryTagsNum) {
    this.rootView = rootView;
    this.itemCategoryTagsName = itemCategoryTagsName;
    this.itemCategoryTagsNum = itemCategoryTagsNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCategoryTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCategoryTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is not passed to the inflater, so the root handed to bind is the item itself.
    // parent only shapes its layout params and must be non-null when attachToRoot is true.
    View root = inflater.inflate(R.layout.item_shop_category_tags, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCategoryTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the name view is absent, the num lookup never runs, so the error names
      // item_category_tags_name even when both views are missing.
      id = R.id.item_category_tags_name;
      TextView itemCategoryTagsName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsName == null) {
        break missingId;
      }

      id = R.id.item_category_tags_num;
      TextView itemCategoryTagsNum = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemShopCategoryTagsBinding((LinearLayout) rootView, itemCategoryTagsName,
          itemCategoryTagsNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
