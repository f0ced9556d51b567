/*
 * Binds the layout_item_goods_details_recomment layout, exposing a MyImageView, two MyBoldTextView
 * fields and two TextViews. inflate builds the view tree from that layout and passes it to bind.
 * bind checks the five ids in field order and either builds the binding or throws on the first one
 * missing. The fields are final and set once in the private constructor, so a binding always
 * reflects the views found at bind time.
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
import com.android.view.MyBoldTextView;
import com.android.view.MyImageView;

public final class LayoutItemGoodsDetailsRecommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView itemServiceRecommentPic;

  /**
   * Both price fields share the MyBoldTextView type; a view of another class under either id makes
   * bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final MyBoldTextView itemServiceRecommentTextPrice;

  @NonNull
  public final MyBoldTextView itemServiceRecommentTextPriceUnit;

  @NonNull
  public final TextView itemServiceRecommentTextShopName;

  @NonNull
  public final TextView itemServiceRecommentTextTitle;

  private LayoutItemGoodsDetailsRecommentBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView itemServiceRecommentPic,
      @NonNull MyBoldTextView itemServiceRecommentTextPrice,
      @NonNull MyBoldTextView itemServiceRecommentTextPriceUnit,
      @NonNull TextView itemServiceRecommentTextShopName,
      @NonNull TextView itemServiceRecommentTextTitle) {
    this.rootView = rootView;
    this.itemServiceRecommentPic = itemServiceRecommentPic;
    this.itemServiceRecommentTextPrice = itemServiceRecommentTextPrice;
    this.itemServiceRecommentTextPriceUnit = itemServiceRecommentTextPriceUnit;
    this.itemServiceRecommentTextShopName = itemServiceRecommentTextShopName;
    this.itemServiceRecommentTextTitle = itemServiceRecommentTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root's own layout
   * attributes have no parent to resolve against.
   */
  @NonNull
  public static LayoutItemGoodsDetailsRecommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGoodsDetailsRecommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. If the inflater attached the view itself, it would
    // return the parent rather than the inflated root, and bind must receive the layout's own
    // root.
    View root = inflater.inflate(R.layout.layout_item_goods_details_recomment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGoodsDetailsRecommentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.item_service_recomment_pic;
      MyImageView itemServiceRecommentPic = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceRecommentPic == null) {
        break missingId;
      }

      id = R.id.item_service_recomment_text_price;
      MyBoldTextView itemServiceRecommentTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceRecommentTextPrice == null) {
        break missingId;
      }

      id = R.id.item_service_recomment_text_price_unit;
      MyBoldTextView itemServiceRecommentTextPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceRecommentTextPriceUnit == null) {
        break missingId;
      }

      id = R.id.item_service_recomment_text_shop_name;
      TextView itemServiceRecommentTextShopName = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceRecommentTextShopName == null) {
        break missingId;
      }

      id = R.id.item_service_recomment_text_title;
      TextView itemServiceRecommentTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceRecommentTextTitle == null) {
        break missingId;
      }

      return new LayoutItemGoodsDetailsRecommentBinding((LinearLayout) rootView,
          itemServiceRecommentPic, itemServiceRecommentTextPrice, itemServiceRecommentTextPriceUnit,
          itemServiceRecommentTextShopName, itemServiceRecommentTextTitle);
    }
    // Reached only through a break, when id names the lookup that failed. For example, it holds
    // item_service_recomment_text_price_unit when the first two views exist but the third does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
