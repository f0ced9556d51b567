/*
 * Binds the header_home_promotion_1 layout to typed fields: one ImageView, one LinearLayout, four
 * numbered ImageViews, a TextView and two MyBoldTextViews. Either inflate overload inflates the
 * layout and passes its root to bind. bind resolves the nine children in field order and throws
 * NullPointerException naming the first one absent. Otherwise it builds the instance through the
 * private constructor.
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

public final class HeaderHomePromotion1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView promotionIv;

  @NonNull
  public final LinearLayout promotionLayout1;

  /**
   * promotion_tech_iv_1 to promotion_tech_iv_4 are four separate required ids, so a layout
   * carrying fewer of them fails in bind rather than leaving a field empty.
   */
  @NonNull
  public final ImageView promotionTechIv1;

  @NonNull
  public final ImageView promotionTechIv2;

  @NonNull
  public final ImageView promotionTechIv3;

  @NonNull
  public final ImageView promotionTechIv4;

  @NonNull
  public final TextView promotionTvDesc;

  @NonNull
  public final MyBoldTextView promotionTvTag;

  @NonNull
  public final MyBoldTextView promotionTvTitle;

  /**
   * Reached only from bind, so all ten arguments are non-null views from one tree.
   */
  private HeaderHomePromotion1Binding(@NonNull FrameLayout rootView, @NonNull ImageView promotionIv,
      @NonNull LinearLayout promotionLayout1, @NonNull ImageView promotionTechIv1,
      @NonNull ImageView promotionTechIv2, @NonNull ImageView promotionTechIv3,
      @NonNull ImageView promotionTechIv4, @NonNull TextView promotionTvDesc,
      @NonNull MyBoldTextView promotionTvTag, @NonNull MyBoldTextView promotionTvTitle) {
    this.rootView = rootView;
    this.promotionIv = promotionIv;
    this.promotionLayout1 = promotionLayout1;
    this.promotionTechIv1 = promotionTechIv1;
    this.promotionTechIv2 = promotionTechIv2;
    this.promotionTechIv3 = promotionTechIv3;
    this.promotionTechIv4 = promotionTechIv4;
    this.promotionTvDesc = promotionTvDesc;
    this.promotionTvTag = promotionTvTag;
    this.promotionTvTitle = promotionTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomePromotion1Binding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the result detached, with no LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomePromotion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the addView below attaches the view, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_home_promotion_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomePromotion1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Unlike HeaderHomePriceTabBinding, the root has no field of its own here; only getRoot
      // exposes it, so the lookups start directly with the children.
      id = R.id.promotion_iv;
      ImageView promotionIv = ViewBindings.findChildViewById(rootView, id);
      if (promotionIv == null) {
        break missingId;
      }

      id = R.id.promotion_layout_1;
      LinearLayout promotionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (promotionLayout1 == null) {
        break missingId;
      }

      id = R.id.promotion_tech_iv_1;
      ImageView promotionTechIv1 = ViewBindings.findChildViewById(rootView, id);
      if (promotionTechIv1 == null) {
        break missingId;
      }

      id = R.id.promotion_tech_iv_2;
      ImageView promotionTechIv2 = ViewBindings.findChildViewById(rootView, id);
      if (promotionTechIv2 == null) {
        break missingId;
      }

      id = R.id.promotion_tech_iv_3;
      ImageView promotionTechIv3 = ViewBindings.findChildViewById(rootView, id);
      if (promotionTechIv3 == null) {
        break missingId;
      }

      id = R.id.promotion_tech_iv_4;
      ImageView promotionTechIv4 = ViewBindings.findChildViewById(rootView, id);
      if (promotionTechIv4 == null) {
        break missingId;
      }

      id = R.id.promotion_tv_desc;
      TextView promotionTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvDesc == null) {
        break missingId;
      }

      id = R.id.promotion_tv_tag;
      // The declared MyBoldTextView type is enforced by the cast at assignment, so a plain
      // TextView under this id throws ClassCastException.
      MyBoldTextView promotionTvTag = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvTag == null) {
        break missingId;
      }

      id = R.id.promotion_tv_title;
      MyBoldTextView promotionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotionTvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child was found, so a root of
      // another type throws ClassCastException at this point.
      return new HeaderHomePromotion1Binding((FrameLayout) rootView, promotionIv, promotionLayout1,
          promotionTechIv1, promotionTechIv2, promotionTechIv3, promotionTechIv4, promotionTvDesc,
          promotionTvTag, promotionTvTitle);
    }
    // For example, if promotion_tech_iv_3 is absent, four lookups succeed and the message ends
    // with ':id/promotion_tech_iv_3'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
