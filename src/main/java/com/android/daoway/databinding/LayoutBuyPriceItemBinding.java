/*
 * Holds typed references to the required views of the layout_buy_price_item tree, whose root is a
 * LinearLayout. The inflate overloads build the tree from that layout resource and pass its root
 * to bind. bind checks the ten ids one by one and either constructs the binding with all of them
 * or throws a NullPointerException naming the first id it could not find.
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

public final class LayoutBuyPriceItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the bound root to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ten public fields are final and non-null in any instance, because the private constructor
   * is reached only after every lookup in bind returned a view.
   */
  @NonNull
  public final ImageView buyPriceItemBuyAppend;

  @NonNull
  public final ImageView buyPriceItemBuyReduce;

  @NonNull
  public final ImageView buyPriceItemIvIcon;

  @NonNull
  public final LinearLayout buyPriceItemSkuLayout;

  @NonNull
  public final View buyPriceItemTopLine;

  @NonNull
  public final TextView buyPriceItemTvBuyNum;

  @NonNull
  public final TextView buyPriceItemTvName;

  @NonNull
  public final TextView buyPriceItemTvPrice;

  @NonNull
  public final TextView buyPriceItemTvPriceUnit;

  @NonNull
  public final TextView buyPriceItemTvSku;

  /**
   * Only bind calls this constructor. The parameter order must match that call, since most
   * neighbouring parameters share a type and a swap would compile unnoticed.
   */
  private LayoutBuyPriceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buyPriceItemBuyAppend, @NonNull ImageView buyPriceItemBuyReduce,
      @NonNull ImageView buyPriceItemIvIcon, @NonNull LinearLayout buyPriceItemSkuLayout,
      @NonNull View buyPriceItemTopLine, @NonNull TextView buyPriceItemTvBuyNum,
      @NonNull TextView buyPriceItemTvName, @NonNull TextView buyPriceItemTvPrice,
      @NonNull TextView buyPriceItemTvPriceUnit, @NonNull TextView buyPriceItemTvSku) {
    this.rootView = rootView;
    this.buyPriceItemBuyAppend = buyPriceItemBuyAppend;
    this.buyPriceItemBuyReduce = buyPriceItemBuyReduce;
    this.buyPriceItemIvIcon = buyPriceItemIvIcon;
    this.buyPriceItemSkuLayout = buyPriceItemSkuLayout;
    this.buyPriceItemTopLine = buyPriceItemTopLine;
    this.buyPriceItemTvBuyNum = buyPriceItemTvBuyNum;
    this.buyPriceItemTvName = buyPriceItemTvName;
    this.buyPriceItemTvPrice = buyPriceItemTvPrice;
    this.buyPriceItemTvPriceUnit = buyPriceItemTvPriceUnit;
    this.buyPriceItemTvSku = buyPriceItemTvSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static LayoutBuyPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the inflated root, which is then attached by
   * hand only when attachToParent is true. That case requires a non-null parent.
   */
  @NonNull
  public static LayoutBuyPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_buy_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing views with all ten ids. A missing id throws
   * NullPointerException, and a root of another class throws ClassCastException at the final cast.
   */
  @NonNull
  public static LayoutBuyPriceItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Order matters for error reporting: if both buy_price_item_tv_price and
      // buy_price_item_tv_sku are absent, the message names tv_price because it is checked first.
      id = R.id.buy_price_item_buy_append;
      ImageView buyPriceItemBuyAppend = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemBuyAppend == null) {
        break missingId;
      }

      id = R.id.buy_price_item_buy_reduce;
      ImageView buyPriceItemBuyReduce = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemBuyReduce == null) {
        break missingId;
      }

      id = R.id.buy_price_item_iv_icon;
      ImageView buyPriceItemIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemIvIcon == null) {
        break missingId;
      }

      id = R.id.buy_price_item_sku_layout;
      LinearLayout buyPriceItemSkuLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemSkuLayout == null) {
        break missingId;
      }

      id = R.id.buy_price_item_top_line;
      View buyPriceItemTopLine = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTopLine == null) {
        break missingId;
      }

      id = R.id.buy_price_item_tv_buy_num;
      TextView buyPriceItemTvBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTvBuyNum == null) {
        break missingId;
      }

      id = R.id.buy_price_item_tv_name;
      TextView buyPriceItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTvName == null) {
        break missingId;
      }

      id = R.id.buy_price_item_tv_price;
      TextView buyPriceItemTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTvPrice == null) {
        break missingId;
      }

      id = R.id.buy_price_item_tv_price_unit;
      TextView buyPriceItemTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTvPriceUnit == null) {
        break missingId;
      }

      id = R.id.buy_price_item_tv_sku;
      TextView buyPriceItemTvSku = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceItemTvSku == null) {
        break missingId;
      }

      return new LayoutBuyPriceItemBinding((LinearLayout) rootView, buyPriceItemBuyAppend,
          buyPriceItemBuyReduce, buyPriceItemIvIcon, buyPriceItemSkuLayout, buyPriceItemTopLine,
          buyPriceItemTvBuyNum, buyPriceItemTvName, buyPriceItemTvPrice, buyPriceItemTvPriceUnit,
          buyPriceItemTvSku);
    }
    // id is the id from the failed lookup; getResourceName renders it as package:type/entry, for
    // example com.android.daoway:id/buy_price_item_tv_sku.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
