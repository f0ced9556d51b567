/*
 * Holds the seven named views of the item_home_new_user_price layout and its LinearLayout root. An
 * inflate overload builds that layout and calls bind. bind checks each ID in turn and throws with
 * the name of the first one missing. An instance therefore exists only when every field refers to
 * a found view.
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

public final class ItemHomeNewUserPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemNupIvPic;

  @NonNull
  public final LinearLayout itemNupLayout;

  /**
   * Typed as plain View, so any widget class under item_nup_top_line satisfies the lookup.
   */
  @NonNull
  public final View itemNupTopLine;

  @NonNull
  public final TextView itemNupTvName;

  /**
   * Typed as MyBoldTextView. The view under item_nup_tv_price must be that class or a subclass of
   * it, or bind throws ClassCastException.
   */
  @NonNull
  public final MyBoldTextView itemNupTvPrice;

  @NonNull
  public final TextView itemNupTvPrice2;

  @NonNull
  public final TextView itemNupTvPriceUnit;

  /**
   * Private; bind is the single caller and passes only non-null views.
   */
  private ItemHomeNewUserPriceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemNupIvPic, @NonNull LinearLayout itemNupLayout,
      @NonNull View itemNupTopLine, @NonNull TextView itemNupTvName,
      @NonNull MyBoldTextView itemNupTvPrice, @NonNull TextView itemNupTvPrice2,
      @NonNull TextView itemNupTvPriceUnit) {
    this.rootView = rootView;
    this.itemNupIvPic = itemNupIvPic;
    this.itemNupLayout = itemNupLayout;
    this.itemNupTopLine = itemNupTopLine;
    this.itemNupTvName = itemNupTvName;
    this.itemNupTvPrice = itemNupTvPrice;
    this.itemNupTvPrice2 = itemNupTvPrice2;
    this.itemNupTvPriceUnit = itemNupTvPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNewUserPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and attach is false: the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it. false is
   * always given to the inflater, so the parent only shapes layout params until it is added here.
   */
  @NonNull
  public static ItemHomeNewUserPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_new_user_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing ID when any of the seven views is absent. It
   * throws ClassCastException if rootView is not a LinearLayout or a view has an unexpected class.
   */
  @NonNull
  public static ItemHomeNewUserPriceBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break and reaches the message.
    int id;
    missingId: {
      id = R.id.item_nup_iv_pic;
      ImageView itemNupIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemNupIvPic == null) {
        break missingId;
      }

      id = R.id.item_nup_layout;
      LinearLayout itemNupLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemNupLayout == null) {
        break missingId;
      }

      id = R.id.item_nup_top_line;
      // findChildViewById looks only below rootView, so a root that itself carried this ID would
      // not count.
      View itemNupTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemNupTopLine == null) {
        break missingId;
      }

      id = R.id.item_nup_tv_name;
      TextView itemNupTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemNupTvName == null) {
        break missingId;
      }

      id = R.id.item_nup_tv_price;
      MyBoldTextView itemNupTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemNupTvPrice == null) {
        break missingId;
      }

      id = R.id.item_nup_tv_price_2;
      TextView itemNupTvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (itemNupTvPrice2 == null) {
        break missingId;
      }

      id = R.id.item_nup_tv_price_unit;
      TextView itemNupTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemNupTvPriceUnit == null) {
        break missingId;
      }

      // Only reached after every check above passed; the root cast requires a LinearLayout.
      return new ItemHomeNewUserPriceBinding((LinearLayout) rootView, itemNupIvPic, itemNupLayout,
          itemNupTopLine, itemNupTvName, itemNupTvPrice, itemNupTvPrice2, itemNupTvPriceUnit);
    }
    // The numeric ID is resolved to its package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
