/*
 * Gives typed access to the views of the item_aca_price_single layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and so does a caller that already has an
 * inflated root. bind looks up nine required children by resource ID and calls the private
 * constructor only when all nine exist, so no partially filled binding is ever returned. The root
 * is not looked up; it is cast and stored twice, as rootView and as itemAcaPriceLayout, so those
 * two fields are the same object.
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

public final class ItemAcaPriceSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAcaPriceIvPic;

  @NonNull
  public final TextView itemAcaPriceIvXyhf;

  /**
   * Same object as rootView and the value getRoot returns. bind assigns it from the cast root
   * rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout itemAcaPriceLayout;

  @NonNull
  public final TextView itemAcaPriceTvFirstReduce;

  /**
   * This and the other MyBoldTextView fields are found through the generic findChildViewById. If a
   * view of another type sits under that ID, the assignment in bind fails with a
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final MyBoldTextView itemAcaPriceTvPrice;

  @NonNull
  public final MyBoldTextView itemAcaPriceTvPriceUnit;

  @NonNull
  public final MyBoldTextView itemAcaPriceTvShopName;

  @NonNull
  public final TextView itemAcaPriceTvTitle;

  @NonNull
  public final TextView itemAcaPriceTvTotalReduce;

  @NonNull
  public final TextView itemAcaServiceTvTag;

  /**
   * Private, so bind is the only place instances are made. By the time this runs every argument
   * has passed a null check or come from the root cast.
   */
  private ItemAcaPriceSingleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAcaPriceIvPic, @NonNull TextView itemAcaPriceIvXyhf,
      @NonNull LinearLayout itemAcaPriceLayout, @NonNull TextView itemAcaPriceTvFirstReduce,
      @NonNull MyBoldTextView itemAcaPriceTvPrice,
      @NonNull MyBoldTextView itemAcaPriceTvPriceUnit,
      @NonNull MyBoldTextView itemAcaPriceTvShopName, @NonNull TextView itemAcaPriceTvTitle,
      @NonNull TextView itemAcaPriceTvTotalReduce, @NonNull TextView itemAcaServiceTvTag) {
    this.rootView = rootView;
    this.itemAcaPriceIvPic = itemAcaPriceIvPic;
    this.itemAcaPriceIvXyhf = itemAcaPriceIvXyhf;
    this.itemAcaPriceLayout = itemAcaPriceLayout;
    this.itemAcaPriceTvFirstReduce = itemAcaPriceTvFirstReduce;
    this.itemAcaPriceTvPrice = itemAcaPriceTvPrice;
    this.itemAcaPriceTvPriceUnit = itemAcaPriceTvPriceUnit;
    this.itemAcaPriceTvShopName = itemAcaPriceTvShopName;
    this.itemAcaPriceTvTitle = itemAcaPriceTvTitle;
    this.itemAcaPriceTvTotalReduce = itemAcaPriceTvTotalReduce;
    this.itemAcaServiceTvTag = itemAcaServiceTvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcaPriceSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToParent false means the row is built without a parent's layout
    // params, and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcaPriceSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent is passed only so it can supply layout
    // params, and attaching is done by hand below. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_aca_price_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path as for an externally inflated root, so both routes fail in the same way
    // on a bad layout.
    return bind(root);
  }

  @NonNull
  public static ItemAcaPriceSingleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A break from any check leaves this labeled block with id still holding the ID that was not
    // found, which the message below then reports.
    missingId: {
      id = R.id.item_aca_price_iv_pic;
      ImageView itemAcaPriceIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaPriceIvPic == null) {
        break missingId;
      }

      id = R.id.item_aca_price_iv_xyhf;
      TextView itemAcaPriceIvXyhf = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaPriceIvXyhf == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own ID could not be found
      // there. It is cast instead, which cannot return null but throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout itemAcaPriceLayout = (LinearLayout) rootView;

      id = R.id.item_aca_price_tv_first_reduce;
      TextView itemAcaPriceTvFirstReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaPriceTvFirstReduce == null) {
        break missingId;
      }

      id = R.id.item_aca_price_tv_price;
      MyBoldTextView itemAcaPriceTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaPriceTvPrice == null) {
        break missingId;
      }

      id = R.id.item_aca_price_tv_price_unit;
      MyBoldTextView itemAcaPriceTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaPriceTvPriceUnit == null) {
        break missingId;
      }

      id = R.id.item_aca_price_tv_shop_name;
      MyBoldTextView itemAcaPriceTvShopName = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaPriceTvShopName == null) {
        break missingId;
      }

      id = R.id.item_aca_price_tv_title;
      TextView itemAcaPriceTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaPriceTvTitle == null) {
        break missingId;
      }

      id = R.id.item_aca_price_tv_total_reduce;
      TextView itemAcaPriceTvTotalReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaPriceTvTotalReduce == null) {
        break missingId;
      }

      id = R.id.item_aca_service_tv_tag;
      TextView itemAcaServiceTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaServiceTvTag == null) {
        break missingId;
      }

      // The root is cast again here for the rootView slot, matching the itemAcaPriceLayout value.
      return new ItemAcaPriceSingleBinding((LinearLayout) rootView, itemAcaPriceIvPic,
          itemAcaPriceIvXyhf, itemAcaPriceLayout, itemAcaPriceTvFirstReduce, itemAcaPriceTvPrice,
          itemAcaPriceTvPriceUnit, itemAcaPriceTvShopName, itemAcaPriceTvTitle,
          itemAcaPriceTvTotalReduce, itemAcaServiceTvTag);
    }
    // getResourceName gives the ID's full package:type/entry name. If, for example, only the
    // price-unit view is absent, the first five lookups succeed and the message names
    // item_aca_price_tv_price_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never need a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
