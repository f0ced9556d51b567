/*
 * Binds one favorite-item layout to typed fields. `inflate` builds the view tree from
 * `R.layout.layout_item_service_favorite` and hands its root to `bind`. `bind` looks up sixteen
 * required child views by id and passes them, with the root cast to `LinearLayout`, to the private
 * constructor. `bind` can also be called directly on a tree inflated elsewhere. After construction
 * every field is final and non-null, so callers read the views directly without further lookups. A
 * missing child aborts with a `NullPointerException` naming the first absent id, and a root that
 * is not a `LinearLayout` fails the cast.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

public final class LayoutItemServiceFavoriteBinding implements ViewBinding {
  /**
   * Kept private and exposed through `getRoot`; it is the same object that `bind` received,
   * narrowed to `LinearLayout`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemServiceBtnDeleteFaverite;

  @NonNull
  public final RelativeLayout itemServiceBtnShade;

  @NonNull
  public final TextView itemServiceFavoriteBtnDelete2;

  @NonNull
  public final LinearLayout itemServiceFavoriteBtnMore;

  @NonNull
  public final TextView itemServiceFavoriteShadeTv;

  /**
   * Typed as `MyImageView`, so the layout must declare that class at this id. Otherwise `bind`
   * fails with a `ClassCastException` when it assigns the generic lookup result.
   */
  @NonNull
  public final MyImageView itemServiceImgImg;

  @NonNull
  public final ImageView itemServiceIvDirectElecteion;

  @NonNull
  public final LinearLayout itemServiceLayout;

  @NonNull
  public final LinearLayout itemServiceSalesLayout;

  @NonNull
  public final TextView itemServiceTextCommentRate;

  @NonNull
  public final TextView itemServiceTextSales;

  /**
   * `itemServiceTextSalesLine` and `itemServiceTopLine` are held as plain `View`, so any view
   * class at those ids satisfies `bind`.
   */
  @NonNull
  public final View itemServiceTextSalesLine;

  @NonNull
  public final TextView itemServiceTextShopScore;

  @NonNull
  public final TextView itemServiceTextTitle;

  @NonNull
  public final View itemServiceTopLine;

  @NonNull
  public final TextView itemServiceTvTag;

  /**
   * Private, so instances come only from `bind`, which has already rejected every null argument
   * before this runs.
   */
  private LayoutItemServiceFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemServiceBtnDeleteFaverite, @NonNull RelativeLayout itemServiceBtnShade,
      @NonNull TextView itemServiceFavoriteBtnDelete2,
      @NonNull LinearLayout itemServiceFavoriteBtnMore,
      @NonNull TextView itemServiceFavoriteShadeTv, @NonNull MyImageView itemServiceImgImg,
      @NonNull ImageView itemServiceIvDirectElecteion, @NonNull LinearLayout itemServiceLayout,
      @NonNull LinearLayout itemServiceSalesLayout, @NonNull TextView itemServiceTextCommentRate,
      @NonNull TextView itemServiceTextSales, @NonNull View itemServiceTextSalesLine,
      @NonNull TextView itemServiceTextShopScore, @NonNull TextView itemServiceTextTitle,
      @NonNull View itemServiceTopLine, @NonNull TextView itemServiceTvTag) {
    this.rootView = rootView;
    this.itemServiceBtnDeleteFaverite = itemServiceBtnDeleteFaverite;
    this.itemServiceBtnShade = itemServiceBtnShade;
    this.itemServiceFavoriteBtnDelete2 = itemServiceFavoriteBtnDelete2;
    this.itemServiceFavoriteBtnMore = itemServiceFavoriteBtnMore;
    this.itemServiceFavoriteShadeTv = itemServiceFavoriteShadeTv;
    this.itemServiceImgImg = itemServiceImgImg;
    this.itemServiceIvDirectElecteion = itemServiceIvDirectElecteion;
    this.itemServiceLayout = itemServiceLayout;
    this.itemServiceSalesLayout = itemServiceSalesLayout;
    this.itemServiceTextCommentRate = itemServiceTextCommentRate;
    this.itemServiceTextSales = itemServiceTextSales;
    this.itemServiceTextSalesLine = itemServiceTextSalesLine;
    this.itemServiceTextShopScore = itemServiceTextShopScore;
    this.itemServiceTextTitle = itemServiceTextTitle;
    this.itemServiceTopLine = itemServiceTopLine;
    this.itemServiceTvTag = itemServiceTvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's `layout_` attributes are not turned into layout params
   * from any container.
   */
  @NonNull
  public static LayoutItemServiceFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemServiceFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so `LayoutInflater` can build matching layout params. Attachment
    // is done separately below, so `inflate` returns the layout's own root rather than the parent,
    // which is the view `bind` expects.
    View root = inflater.inflate(R.layout.layout_item_service_favorite, parent, false);
    // Passing true with a null parent reaches `addView` on null, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemServiceFavoriteBinding bind(@NonNull View rootView) {
    // `id` is assigned before each lookup, so when a break leaves the block it still holds the id
    // of the view that was not found.
    int id;
    // Labelled block: every failed lookup breaks out to the error path below. The return inside
    // runs only when all sixteen lookups succeed.
    missingId: {
      id = R.id.item_service_btn_delete_faverite;
      // `findChildViewById` returns null when no view below the root has this id. The null check,
      // not an exception from the lookup, is what detects a layout missing the view.
      TextView itemServiceBtnDeleteFaverite = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnDeleteFaverite == null) {
        break missingId;
      }

      id = R.id.item_service_btn_shade;
      RelativeLayout itemServiceBtnShade = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnShade == null) {
        break missingId;
      }

      id = R.id.item_service_favorite_btn_delete_2;
      TextView itemServiceFavoriteBtnDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceFavoriteBtnDelete2 == null) {
        break missingId;
      }

      id = R.id.item_service_favorite_btn_more;
      LinearLayout itemServiceFavoriteBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceFavoriteBtnMore == null) {
        break missingId;
      }

      id = R.id.item_service_favorite_shade_tv;
      TextView itemServiceFavoriteShadeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceFavoriteShadeTv == null) {
        break missingId;
      }

      id = R.id.item_service_img_img;
      MyImageView itemServiceImgImg = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceImgImg == null) {
        break missingId;
      }

      id = R.id.item_service_iv_direct_electeion;
      ImageView itemServiceIvDirectElecteion = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceIvDirectElecteion == null) {
        break missingId;
      }

      id = R.id.item_service_layout;
      LinearLayout itemServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceLayout == null) {
        break missingId;
      }

      id = R.id.item_service_sales_layout;
      LinearLayout itemServiceSalesLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceSalesLayout == null) {
        break missingId;
      }

      id = R.id.item_service_text_comment_rate;
      TextView itemServiceTextCommentRate = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextCommentRate == null) {
        break missingId;
      }

      id = R.id.item_service_text_sales;
      TextView itemServiceTextSales = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextSales == null) {
        break missingId;
      }

      id = R.id.item_service_text_sales_line;
      View itemServiceTextSalesLine = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextSalesLine == null) {
        break missingId;
      }

      id = R.id.item_service_text_shop_score;
      TextView itemServiceTextShopScore = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextShopScore == null) {
        break missingId;
      }

      id = R.id.item_service_text_title;
      TextView itemServiceTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTitle == null) {
        break missingId;
      }

      id = R.id.item_service_top_line;
      View itemServiceTopLine = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTopLine == null) {
        break missingId;
      }

      id = R.id.item_service_tv_tag;
      TextView itemServiceTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvTag == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a `LinearLayout`; any other root type
      // throws `ClassCastException` here even though every child was found.
      return new LayoutItemServiceFavoriteBinding((LinearLayout) rootView,
          itemServiceBtnDeleteFaverite, itemServiceBtnShade, itemServiceFavoriteBtnDelete2,
          itemServiceFavoriteBtnMore, itemServiceFavoriteShadeTv, itemServiceImgImg,
          itemServiceIvDirectElecteion, itemServiceLayout, itemServiceSalesLayout,
          itemServiceTextCommentRate, itemServiceTextSales, itemServiceTextSalesLine,
          itemServiceTextShopScore, itemServiceTextTitle, itemServiceTopLine, itemServiceTvTag);
    }
    // Reached only through a break. `getResourceName` turns the int into its package:type/entry
    // name, so a layout lacking `item_service_favorite_btn_more` yields a message ending in
    // `id/item_service_favorite_btn_more`. Lookups run in fixed order, so only the first missing
    // id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
