/*
 * Binds the header_home_promotion_2 layout to typed fields: two numbered ImageViews, two
 * LinearLayouts, two numbered TextViews for original prices, two numbered MyBoldTextViews for
 * prices and two more MyBoldTextViews. The inflate overloads inflate the layout and pass its root
 * to bind. bind resolves the ten children in order and either returns a fully populated instance
 * or throws NullPointerException naming the first missing id.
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
import com.android.view.MyBoldTextView;

public final class HeaderHomePromotion2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The image, original price and price views come in _1/_2 pairs, and each field is filled from
   * its own id.
   */
  @NonNull
  public final ImageView promotionIv1;

  @NonNull
  public final ImageView promotionIv2;

  /**
   * promotionLayout and promotionLayout1 come from distinct ids, promotion_layout and
   * promotion_layout_1, and both must be present.
   */
  @NonNull
  public final LinearLayout promotionLayout;

  @NonNull
  public final LinearLayout promotionLayout1;

  @NonNull
  public final TextView promotionTvOriginalPrice1;

  @NonNull
  public final TextView promotionTvOriginalPrice2;

  @NonNull
  public final MyBoldTextView promotionTvPrice1;

  @NonNull
  public final MyBoldTextView promotionTvPrice2;

  @NonNull
  public final MyBoldTextView promotionTvTag;

  @NonNull
  public final MyBoldTextView promotionTvTitle;

  /**
   * Private, so only bind can build an instance, and only after its null checks.
   */
  private HeaderHomePromotion2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView promotionIv1, @NonNull ImageView promotionIv2,
      @NonNull LinearLayout promotionLayout, @NonNull LinearLayout promotionLayout1,
      @NonNull TextView promotionTvOriginalPrice1, @NonNull TextView promotionTvOriginalPrice2,
      @NonNull MyBoldTextView promotionTvPrice1, @NonNull MyBoldTextView promotionTvPrice2,
      @NonNull MyBoldTextView promotionTvTag, @NonNull MyBoldTextView promotionTvTitle) {
    this.rootView = rootView;
    this.promotionIv1 = promotionIv1;
    this.promotionIv2 = promotionIv2;
    this.promotionLayout = promotionLayout;
    this.promotionLayout1 = promotionLayout1;
    this.promotionTvOriginalPrice1 = promotionTvOriginalPrice1;
    this.promotionTvOriginalPrice2 = promotionTvOriginalPrice2;
    this.promotionTvPrice1 = promotionTvPrice1;
    this.promotionTvPrice2 = promotionTvPrice2;
    this.promotionTvTag = promotionTvTag;
    this.promotionTvTitle = promotionTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomePromotion2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomePromotion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps bind working on the
    // inflated root itself. With attachToRoot true, LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.header_home_promotion_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomePromotion2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.promotion_iv_1;
      ImageView promotionIv1 = ViewBindings.findChildViewById(rootView, id);
      if (promotionIv1 == null) {
        break missingId;
      }

      id = R.id.promotion_iv_2;
      ImageView promotionIv2 = ViewBindings.findChildViewById(rootView, id);
      if (promotionIv2 == null) {
        break missingId;
      }

      id = R.id.promotion_layout;
      LinearLayout promotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout == null) {
        break missingId;
      }

      // promotion_layout_1, promotion_tv_tag and promotion_tv_title are the same R.id constants
      // that HeaderHomePromotion1Binding looks up. This causes no clash, because each bind
      // searches only the descendants of its own root.
      id = R.id.promotion_layout_1;
      LinearLayout promotionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout1 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_original_price_1;
      TextView promotionTvOriginalPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvOriginalPrice1 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_original_price_2;
      TextView promotionTvOriginalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvOriginalPrice2 == null) {
        break missingId;
      }

      // Checked after both original-price views, so when a price view and an original-price view
      // are both absent, the original-price id is the one reported.
      id = R.id.promotion_tv_price_1;
      MyBoldTextView promotionTvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvPrice1 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_price_2;
      MyBoldTextView promotionTvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvPrice2 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_tag;
      MyBoldTextView promotionTvTag = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvTag == null) {
        break missingId;
      }

      id = R.id.promotion_tv_title;
      MyBoldTextView promotionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after all ten lookups, so a wrong root type
      // surfaces here as ClassCastException.
      return new HeaderHomePromotion2Binding((FrameLayout) rootView, promotionIv1, promotionIv2,
          promotionLayout, promotionLayout1, promotionTvOriginalPrice1, promotionTvOriginalPrice2,
          promotionTvPrice1, promotionTvPrice2, promotionTvTag, promotionTvTitle);
    }
    // For example, if only promotion_tv_title is absent, nine lookups succeed and the message ends
    // with ':id/promotion_tv_title'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
