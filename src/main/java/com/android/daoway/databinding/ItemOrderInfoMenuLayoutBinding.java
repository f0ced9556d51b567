/*
 * Maps the item_order_info_menu_layout layout onto a binding with a FrameLayout root and a
 * LinearLayout, an ImageView and a TextView found beneath it by id. Instances are always built by
 * bind, whether it is called directly or from either inflate overload, and bind succeeds only when
 * all three ids resolve.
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

public final class ItemOrderInfoMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The LinearLayout type is enforced by the assignment in bind, so a view of another class with
   * this id throws ClassCastException there.
   */
  @NonNull
  public final LinearLayout itemOimItemLayout;

  @NonNull
  public final ImageView itemOimIvIcon;

  @NonNull
  public final TextView itemOimTvName;

  private ItemOrderInfoMenuLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemOimItemLayout, @NonNull ImageView itemOimIvIcon,
      @NonNull TextView itemOimTvName) {
    this.rootView = rootView;
    this.itemOimItemLayout = itemOimItemLayout;
    this.itemOimIvIcon = itemOimIvIcon;
    this.itemOimTvName = itemOimTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderInfoMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderInfoMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate, because inflate would then return the parent
    // rather than this layout's root. When attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.item_order_info_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderInfoMenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break skips the return. The code after the block therefore
    // runs only after a failed lookup, with id set to the view that failed.
    missingId: {
      id = R.id.item_oim_item_layout;
      LinearLayout itemOimItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemOimItemLayout == null) {
        break missingId;
      }

      id = R.id.item_oim_iv_icon;
      ImageView itemOimIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemOimIvIcon == null) {
        break missingId;
      }

      id = R.id.item_oim_tv_name;
      TextView itemOimTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemOimTvName == null) {
        break missingId;
      }

      return new ItemOrderInfoMenuLayoutBinding((FrameLayout) rootView, itemOimItemLayout,
          itemOimIvIcon, itemOimTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
