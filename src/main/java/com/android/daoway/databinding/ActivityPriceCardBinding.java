/*
 * Gives typed access to the activity_price_card layout, whose root is a FrameLayout, through
 * fields for eight of its descendants found by ID. Callers get an instance from inflate, which
 * inflates the layout and hands the root to bind, or from bind on an already inflated view. bind
 * resolves the eight views in a fixed order. It builds the binding only when all are present and
 * otherwise throws with the resource name of the first one missing.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityPriceCardBinding implements ViewBinding {
  /**
   * The root type is FrameLayout, so getRoot returns a FrameLayout and bind requires the supplied
   * view to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout nodataLayout;

  @NonNull
  public final TextView nodataTv;

  @NonNull
  public final ImageView priceCardBtnBack;

  @NonNull
  public final XRecyclerView priceCardRecyclerview;

  @NonNull
  public final RelativeLayout priceCardTitleBar;

  @NonNull
  public final ImageView priceCardTitleBtnCart;

  @NonNull
  public final ImageView priceCardTitleBtnFavorite;

  @NonNull
  public final TextView priceCardTvCartCount;

  /**
   * Called only from bind after all eight views resolved. It stores them without checks, so every
   * public field is non-null.
   */
  private ActivityPriceCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout nodataLayout, @NonNull TextView nodataTv,
      @NonNull ImageView priceCardBtnBack, @NonNull XRecyclerView priceCardRecyclerview,
      @NonNull RelativeLayout priceCardTitleBar, @NonNull ImageView priceCardTitleBtnCart,
      @NonNull ImageView priceCardTitleBtnFavorite, @NonNull TextView priceCardTvCartCount) {
    this.rootView = rootView;
    this.nodataLayout = nodataLayout;
    this.nodataTv = nodataTv;
    this.priceCardBtnBack = priceCardBtnBack;
    this.priceCardRecyclerview = priceCardRecyclerview;
    this.priceCardTitleBar = priceCardTitleBar;
    this.priceCardTitleBtnCart = priceCardTitleBtnCart;
    this.priceCardTitleBtnFavorite = priceCardTitleBtnFavorite;
    this.priceCardTvCartCount = priceCardTvCartCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's root rather than
    // the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_price_card, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceCardBinding bind(@NonNull View rootView) {
    int id;
    // Example: if nodata_layout and nodata_tv resolve but price_card_btn_back does not, id holds
    // R.id.price_card_btn_back when the break jumps past the return, and the exception names that
    // resource.
    missingId: {
      id = R.id.nodata_layout;
      LinearLayout nodataLayout = ViewBindings.findChildViewById(rootView, id);
      if (nodataLayout == null) {
        break missingId;
      }

      id = R.id.nodata_tv;
      TextView nodataTv = ViewBindings.findChildViewById(rootView, id);
      if (nodataTv == null) {
        break missingId;
      }

      id = R.id.price_card_btn_back;
      ImageView priceCardBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (priceCardBtnBack == null) {
        break missingId;
      }

      id = R.id.price_card_recyclerview;
      XRecyclerView priceCardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (priceCardRecyclerview == null) {
        break missingId;
      }

      id = R.id.price_card_title_bar;
      RelativeLayout priceCardTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTitleBar == null) {
        break missingId;
      }

      id = R.id.price_card_title_btn_cart;
      ImageView priceCardTitleBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTitleBtnCart == null) {
        break missingId;
      }

      id = R.id.price_card_title_btn_favorite;
      ImageView priceCardTitleBtnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTitleBtnFavorite == null) {
        break missingId;
      }

      id = R.id.price_card_tv_cart_count;
      TextView priceCardTvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (priceCardTvCartCount == null) {
        break missingId;
      }

      return new ActivityPriceCardBinding((FrameLayout) rootView, nodataLayout, nodataTv,
          priceCardBtnBack, priceCardRecyclerview, priceCardTitleBar, priceCardTitleBtnCart,
          priceCardTitleBtnFavorite, priceCardTvCartCount);
    }
    // getResourceName converts the leftover integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, so a binding is never half filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
