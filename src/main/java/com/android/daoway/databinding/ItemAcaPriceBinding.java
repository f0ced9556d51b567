/*
 * Gives typed access to the views of item_aca_price under a LinearLayout root: an ImageView,
 * several TextViews and three MyBoldTextView fields, ten in all besides rootView. inflate builds
 * the tree and calls bind. bind takes itemAcaPriceLayout as the root itself and looks up the other
 * nine by ID in field order. The constructor runs only when every one of them is present.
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

public final class ItemAcaPriceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAcaPriceIvPic;

  /**
   * Bound as a TextView, not an ImageView. The view with this ID must be a TextView or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView itemAcaPriceIvXyhf;

  /**
   * Same object as rootView. It is not looked up by ID.
   */
  @NonNull
  public final LinearLayout itemAcaPriceLayout;

  @NonNull
  public final TextView itemAcaPriceTvFirstReduce;

  /**
   * This and the next two fields require MyBoldTextView views in the layout. Any other type under
   * these IDs breaks the typed assignment in bind.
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

  /**
   * The only field whose ID uses the item_aca_service prefix. It is still looked up under this
   * layout's root like the others.
   */
  @NonNull
  public final TextView itemAcaServiceTvTag;

  private ItemAcaPriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemAcaPriceIvPic,
      @NonNull TextView itemAcaPriceIvXyhf, @NonNull LinearLayout itemAcaPriceLayout,
      @NonNull TextView itemAcaPriceTvFirstReduce, @NonNull MyBoldTextView itemAcaPriceTvPrice,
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
  public static ItemAcaPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcaPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the new root itself. The manual addView below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_aca_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcaPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in field order, each setting id first. For example, a missing tv_title
    // breaks out with id on R.id.item_aca_price_tv_title, and tv_total_reduce and the tag are
    // never checked.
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

      // Taken from the root by cast, so it leaves id unchanged and never leads to the missing-view
      // throw.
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

      // rootView is passed twice, as the root and as itemAcaPriceLayout.
      return new ItemAcaPriceBinding((LinearLayout) rootView, itemAcaPriceIvPic,
          itemAcaPriceIvXyhf, itemAcaPriceLayout, itemAcaPriceTvFirstReduce, itemAcaPriceTvPrice,
          itemAcaPriceTvPriceUnit, itemAcaPriceTvShopName, itemAcaPriceTvTitle,
          itemAcaPriceTvTotalReduce, itemAcaServiceTvTag);
    }
    // Only the first absent ID in lookup order appears in the message, even when several views are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
