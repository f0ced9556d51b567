/*
 * Wraps an inflated item_vip_price_1_layout view tree in an object whose final fields point
 * straight at its child views, so callers need no repeated findViewById calls. Both inflate
 * overloads inflate the layout, optionally add it to a parent, and hand the root to bind. bind
 * looks up every required child by ID and then either builds the binding through the private
 * constructor or throws, naming the first absent ID. The root is cast to ASFrameLayout and stored
 * twice, as rootView and as itemVipPriceView; views are located once, at bind time.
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

import me.dreamheart.autoscalinglayout.ASFrameLayout;

public final class ItemVipPrice1LayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as itemVipPriceView, since bind casts the one root
   * view into both.
   */
  @NonNull
  private final ASFrameLayout rootView;

  /**
   * The child fields come in numbered sets 1 to 3 of image, container, name, price and unit views,
   * plus one category text. Every one is required, so bind fails rather than leave any of them
   * null.
   */
  @NonNull
  public final ImageView itemDwPriceIv1;

  @NonNull
  public final ImageView itemDwPriceIv2;

  @NonNull
  public final ImageView itemDwPriceIv3;

  @NonNull
  public final LinearLayout itemDwPriceLayout1;

  @NonNull
  public final LinearLayout itemDwPriceLayout2;

  @NonNull
  public final LinearLayout itemDwPriceLayout3;

  @NonNull
  public final MyBoldTextView itemDwPriceTvCategory;

  @NonNull
  public final MyBoldTextView itemDwPriceTvName1;

  @NonNull
  public final MyBoldTextView itemDwPriceTvName2;

  @NonNull
  public final MyBoldTextView itemDwPriceTvName3;

  @NonNull
  public final MyBoldTextView itemDwPriceTvPrice1;

  @NonNull
  public final MyBoldTextView itemDwPriceTvPrice2;

  @NonNull
  public final MyBoldTextView itemDwPriceTvPrice3;

  @NonNull
  public final TextView itemDwPriceTvUnit1;

  @NonNull
  public final TextView itemDwPriceTvUnit2;

  @NonNull
  public final TextView itemDwPriceTvUnit3;

  /**
   * Not searched for like the others: bind fills it by casting the root, so it aliases rootView.
   */
  @NonNull
  public final ASFrameLayout itemVipPriceView;

  /**
   * Private, so instances come only from bind; it stores each reference unchanged because bind has
   * already rejected a null child.
   */
  private ItemVipPrice1LayoutBinding(@NonNull ASFrameLayout rootView,
      @NonNull ImageView itemDwPriceIv1, @NonNull ImageView itemDwPriceIv2,
      @NonNull ImageView itemDwPriceIv3, @NonNull LinearLayout itemDwPriceLayout1,
      @NonNull LinearLayout itemDwPriceLayout2, @NonNull LinearLayout itemDwPriceLayout3,
      @NonNull MyBoldTextView itemDwPriceTvCategory, @NonNull MyBoldTextView itemDwPriceTvName1,
      @NonNull MyBoldTextView itemDwPriceTvName2, @NonNull MyBoldTextView itemDwPriceTvName3,
      @NonNull MyBoldTextView itemDwPriceTvPrice1, @NonNull MyBoldTextView itemDwPriceTvPrice2,
      @NonNull MyBoldTextView itemDwPriceTvPrice3, @NonNull TextView itemDwPriceTvUnit1,
      @NonNull TextView itemDwPriceTvUnit2, @NonNull TextView itemDwPriceTvUnit3,
      @NonNull ASFrameLayout itemVipPriceView) {
    this.rootView = rootView;
    this.itemDwPriceIv1 = itemDwPriceIv1;
    this.itemDwPriceIv2 = itemDwPriceIv2;
    this.itemDwPriceIv3 = itemDwPriceIv3;
    this.itemDwPriceLayout1 = itemDwPriceLayout1;
    this.itemDwPriceLayout2 = itemDwPriceLayout2;
    this.itemDwPriceLayout3 = itemDwPriceLayout3;
    this.itemDwPriceTvCategory = itemDwPriceTvCategory;
    this.itemDwPriceTvName1 = itemDwPriceTvName1;
    this.itemDwPriceTvName2 = itemDwPriceTvName2;
    this.itemDwPriceTvName3 = itemDwPriceTvName3;
    this.itemDwPriceTvPrice1 = itemDwPriceTvPrice1;
    this.itemDwPriceTvPrice2 = itemDwPriceTvPrice2;
    this.itemDwPriceTvPrice3 = itemDwPriceTvPrice3;
    this.itemDwPriceTvUnit1 = itemDwPriceTvUnit1;
    this.itemDwPriceTvUnit2 = itemDwPriceTvUnit2;
    this.itemDwPriceTvUnit3 = itemDwPriceTvUnit3;
    this.itemVipPriceView = itemVipPriceView;
  }

  /**
   * Narrows ViewBinding's View return type to ASFrameLayout, so callers can use that type without
   * a cast.
   */
  @Override
  @NonNull
  public ASFrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent-generated layout params and stays detached; the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemVipPrice1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is then called on it directly.
   */
  @NonNull
  public static ItemVipPrice1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout's own root rather than the
    // parent, which bind needs; a non-null parent still supplies matching layout params before the
    // manual addView.
    View root = inflater.inflate(R.layout.item_vip_price_1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for an absent child, and ClassCastException if the root is not an
   * ASFrameLayout or a found child is not its field's type.
   */
  @NonNull
  public static ItemVipPrice1LayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // break missingId leaves this labeled block with id still holding the ID that failed. That
    // skips the return and falls through to the throw below; reaching the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.item_dw_price_iv_1;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // match exists.
      ImageView itemDwPriceIv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceIv1 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_iv_2;
      ImageView itemDwPriceIv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceIv2 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_iv_3;
      ImageView itemDwPriceIv3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceIv3 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_layout_1;
      LinearLayout itemDwPriceLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceLayout1 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_layout_2;
      LinearLayout itemDwPriceLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceLayout2 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_layout_3;
      LinearLayout itemDwPriceLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceLayout3 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_tv_category;
      MyBoldTextView itemDwPriceTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceTvCategory == null) {
        break missingId;
      }

      id = R.id.item_dw_price_tv_name_1;
      MyBoldTextView itemDwPriceTvName1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceTvName1 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_tv_name_2;
      MyBoldTextView itemDwPriceTvName2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceTvName2 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_tv_name_3;
      MyBoldTextView itemDwPriceTvName3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceTvName3 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_tv_price_1;
      MyBoldTextView itemDwPriceTvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceTvPrice1 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_tv_price_2;
      MyBoldTextView itemDwPriceTvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceTvPrice2 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_tv_price_3;
      MyBoldTextView itemDwPriceTvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceTvPrice3 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_tv_unit_1;
      TextView itemDwPriceTvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceTvUnit1 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_tv_unit_2;
      TextView itemDwPriceTvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceTvUnit2 == null) {
        break missingId;
      }

      id = R.id.item_dw_price_tv_unit_3;
      TextView itemDwPriceTvUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDwPriceTvUnit3 == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since the child search never matches the root
      // itself.
      ASFrameLayout itemVipPriceView = (ASFrameLayout) rootView;

      return new ItemVipPrice1LayoutBinding((ASFrameLayout) rootView, itemDwPriceIv1,
          itemDwPriceIv2, itemDwPriceIv3, itemDwPriceLayout1, itemDwPriceLayout2,
          itemDwPriceLayout3, itemDwPriceTvCategory, itemDwPriceTvName1, itemDwPriceTvName2,
          itemDwPriceTvName3, itemDwPriceTvPrice1, itemDwPriceTvPrice2, itemDwPriceTvPrice3,
          itemDwPriceTvUnit1, itemDwPriceTvUnit2, itemDwPriceTvUnit3, itemVipPriceView);
    }
    // For example, if item_dw_price_iv_2 is absent, id was last set to R.id.item_dw_price_iv_2.
    // getResourceName turns it into a name ending in id/item_dw_price_iv_2, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
