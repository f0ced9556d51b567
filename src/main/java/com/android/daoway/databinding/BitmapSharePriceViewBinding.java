/*
 * Inflates the bitmap_share_price_view layout, whose root must be a FrameLayout, and binds
 * thirteen public view fields plus the private root. inflate always inflates detached, then
 * optionally adds the root to a parent, and hands it to bind. bind resolves twelve fields by id
 * lookup under the root and one by casting the root itself. A missing id stops binding with a
 * NullPointerException naming that id. When every lookup succeeds, the private constructor stores
 * all references once in final fields.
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

public final class BitmapSharePriceViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bitmapSharePriceRootview holds the same reference
   * publicly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bitmapSharePriceIvPic;

  @NonNull
  public final ImageView bitmapSharePriceIvQrCode;

  @NonNull
  public final TextView bitmapSharePriceIvXyhf;

  @NonNull
  public final LinearLayout bitmapSharePriceLayoutBg;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout bitmapSharePriceRootview;

  @NonNull
  public final ImageView bitmapSharePriceTopLogo;

  @NonNull
  public final TextView bitmapSharePriceTvFirstReduce;

  @NonNull
  public final TextView bitmapSharePriceTvPrice;

  @NonNull
  public final TextView bitmapSharePriceTvPriceUnit;

  @NonNull
  public final TextView bitmapSharePriceTvShopName;

  @NonNull
  public final TextView bitmapSharePriceTvTitle;

  @NonNull
  public final TextView bitmapSharePriceTvTotalReduce;

  @NonNull
  public final TextView bitmapSharePriceTvVipPrice;

  /**
   * Reached only from bind. By this point each looked-up argument has been checked non-null and
   * the root argument has been cast, so none of the final fields is null.
   */
  private BitmapSharePriceViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bitmapSharePriceIvPic, @NonNull ImageView bitmapSharePriceIvQrCode,
      @NonNull TextView bitmapSharePriceIvXyhf, @NonNull LinearLayout bitmapSharePriceLayoutBg,
      @NonNull FrameLayout bitmapSharePriceRootview, @NonNull ImageView bitmapSharePriceTopLogo,
      @NonNull TextView bitmapSharePriceTvFirstReduce, @NonNull TextView bitmapSharePriceTvPrice,
      @NonNull TextView bitmapSharePriceTvPriceUnit, @NonNull TextView bitmapSharePriceTvShopName,
      @NonNull TextView bitmapSharePriceTvTitle, @NonNull TextView bitmapSharePriceTvTotalReduce,
      @NonNull TextView bitmapSharePriceTvVipPrice) {
    this.rootView = rootView;
    this.bitmapSharePriceIvPic = bitmapSharePriceIvPic;
    this.bitmapSharePriceIvQrCode = bitmapSharePriceIvQrCode;
    this.bitmapSharePriceIvXyhf = bitmapSharePriceIvXyhf;
    this.bitmapSharePriceLayoutBg = bitmapSharePriceLayoutBg;
    this.bitmapSharePriceRootview = bitmapSharePriceRootview;
    this.bitmapSharePriceTopLogo = bitmapSharePriceTopLogo;
    this.bitmapSharePriceTvFirstReduce = bitmapSharePriceTvFirstReduce;
    this.bitmapSharePriceTvPrice = bitmapSharePriceTvPrice;
    this.bitmapSharePriceTvPriceUnit = bitmapSharePriceTvPriceUnit;
    this.bitmapSharePriceTvShopName = bitmapSharePriceTvShopName;
    this.bitmapSharePriceTvTitle = bitmapSharePriceTvTitle;
    this.bitmapSharePriceTvTotalReduce = bitmapSharePriceTvTotalReduce;
    this.bitmapSharePriceTvVipPrice = bitmapSharePriceTvVipPrice;
  }

  /**
   * Returns the view passed to bind, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BitmapSharePriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BitmapSharePriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value equal to the new root, which bind
    // needs. The parent is still used for layout params. attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.bitmap_share_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BitmapSharePriceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out here. Control then skips the return and reaches the throw, with
    // id naming the failed view.
    missingId: {
      id = R.id.bitmap_share_price_iv_pic;
      ImageView bitmapSharePriceIvPic = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceIvPic == null) {
        break missingId;
      }

      id = R.id.bitmap_share_price_iv_qr_code;
      ImageView bitmapSharePriceIvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceIvQrCode == null) {
        break missingId;
      }

      id = R.id.bitmap_share_price_iv_xyhf;
      TextView bitmapSharePriceIvXyhf = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceIvXyhf == null) {
        break missingId;
      }

      id = R.id.bitmap_share_price_layout_bg;
      LinearLayout bitmapSharePriceLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceLayoutBg == null) {
        break missingId;
      }

      // The root fills this field directly, with no findChildViewById call and no null check, so
      // it can never trigger the missing-id path. A root that is not a FrameLayout throws
      // ClassCastException here, before the remaining eight lookups run.
      FrameLayout bitmapSharePriceRootview = (FrameLayout) rootView;

      id = R.id.bitmap_share_price_top_logo;
      ImageView bitmapSharePriceTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceTopLogo == null) {
        break missingId;
      }

      id = R.id.bitmap_share_price_tv_first_reduce;
      TextView bitmapSharePriceTvFirstReduce = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceTvFirstReduce == null) {
        break missingId;
      }

      id = R.id.bitmap_share_price_tv_price;
      TextView bitmapSharePriceTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceTvPrice == null) {
        break missingId;
      }

      id = R.id.bitmap_share_price_tv_price_unit;
      TextView bitmapSharePriceTvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceTvPriceUnit == null) {
        break missingId;
      }

      id = R.id.bitmap_share_price_tv_shop_name;
      TextView bitmapSharePriceTvShopName = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceTvShopName == null) {
        break missingId;
      }

      id = R.id.bitmap_share_price_tv_title;
      TextView bitmapSharePriceTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceTvTitle == null) {
        break missingId;
      }

      id = R.id.bitmap_share_price_tv_total_reduce;
      TextView bitmapSharePriceTvTotalReduce = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceTvTotalReduce == null) {
        break missingId;
      }

      id = R.id.bitmap_share_price_tv_vip_price;
      TextView bitmapSharePriceTvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (bitmapSharePriceTvVipPrice == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so both fields end up
      // holding the same FrameLayout.
      return new BitmapSharePriceViewBinding((FrameLayout) rootView, bitmapSharePriceIvPic,
          bitmapSharePriceIvQrCode, bitmapSharePriceIvXyhf, bitmapSharePriceLayoutBg,
          bitmapSharePriceRootview, bitmapSharePriceTopLogo, bitmapSharePriceTvFirstReduce,
          bitmapSharePriceTvPrice, bitmapSharePriceTvPriceUnit, bitmapSharePriceTvShopName,
          bitmapSharePriceTvTitle, bitmapSharePriceTvTotalReduce, bitmapSharePriceTvVipPrice);
    }
    // Example: if bitmap_share_price_tv_title is absent, the nine lookups before it succeed and id
    // is left at R.id.bitmap_share_price_tv_title. getResourceName then turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
