/*
 * Gives typed access to the views of the item_category_list_top_tag_layout layout, whose root is a
 * FrameLayout. Both inflate overloads inflate and then call bind, which can also wrap an existing
 * root. bind looks up a LinearLayout button, an icon and a name text below the root, in that
 * order. It builds the binding only when all three are found, and otherwise throws naming the
 * first absent ID.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemCategoryListTopTagLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout found by ID below the root, so it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout itemCategoryTagsinfoBtn;

  @NonNull
  public final ImageView itemCategoryTagsinfoIvIcon;

  @NonNull
  public final TextView itemCategoryTagsinfoTvName;

  private ItemCategoryListTopTagLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemCategoryTagsinfoBtn,
      @NonNull ImageView itemCategoryTagsinfoIvIcon,
      @NonNull TextView itemCategoryTagsinfoTvName) {
    this.rootView = rootView;
    this.itemCategoryTagsinfoBtn = itemCategoryTagsinfoBtn;
    this.itemCategoryTagsinfoIvIcon = itemCategoryTagsinfoIvIcon;
    this.itemCategoryTagsinfoTvName = itemCategoryTagsinfoTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryListTopTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryListTopTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below rather than by the inflater; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_category_list_top_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryListTopTagLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Every break leaves this block with id naming the lookup that returned null.
    missingId: {
      id = R.id.item_category_tagsinfo_btn;
      LinearLayout itemCategoryTagsinfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsinfoBtn == null) {
        break missingId;
      }

      id = R.id.item_category_tagsinfo_iv_icon;
      ImageView itemCategoryTagsinfoIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsinfoIvIcon == null) {
        break missingId;
      }

      id = R.id.item_category_tagsinfo_tv_name;
      TextView itemCategoryTagsinfoTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryTagsinfoTvName == null) {
        break missingId;
      }

      // The FrameLayout cast assumes the layout's root type; a different root throws
      // ClassCastException only here, after the three lookups.
      return new ItemCategoryListTopTagLayoutBinding((FrameLayout) rootView, itemCategoryTagsinfoBtn,
          itemCategoryTagsinfoIvIcon, itemCategoryTagsinfoTvName);
    }
    // Converts the failing ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
