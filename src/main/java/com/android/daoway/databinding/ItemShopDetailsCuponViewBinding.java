/*
 * Binds the item_shop_details_cupon_view layout, whose root is a FrameLayout, to four typed child
 * references: a LinearLayout, two TextViews and a MyBoldTextView. inflate always goes through
 * bind, which resolves the four ids in order and constructs the binding only when all are present.
 * A missing id ends the lookups and raises NullPointerException carrying that id's resource name.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ItemShopDetailsCuponViewBinding implements ViewBinding {
  /**
   * Root is a FrameLayout, so getRoot returns FrameLayout and bind casts the given view to it. Any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout serviceSubHeaderCouponBtnLayout;

  @NonNull
  public final TextView serviceSubHeaderCouponCode;

  @NonNull
  public final TextView serviceSubHeaderCouponTvDesc;

  /**
   * Typed MyBoldTextView, so the view with this id must be of that type or bind's assignment
   * throws ClassCastException.
   */
  @NonNull
  public final MyBoldTextView serviceSubHeaderCouponTvPrice;

  private ItemShopDetailsCuponViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout serviceSubHeaderCouponBtnLayout,
      @NonNull TextView serviceSubHeaderCouponCode,
      @NonNull TextView serviceSubHeaderCouponTvDesc,
      @NonNull MyBoldTextView serviceSubHeaderCouponTvPrice) {
    this.rootView = rootView;
    this.serviceSubHeaderCouponBtnLayout = serviceSubHeaderCouponBtnLayout;
    this.serviceSubHeaderCouponCode = serviceSubHeaderCouponCode;
    this.serviceSubHeaderCouponTvDesc = serviceSubHeaderCouponTvDesc;
    this.serviceSubHeaderCouponTvPrice = serviceSubHeaderCouponTvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopDetailsCuponViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the inflater and must receive them when
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopDetailsCuponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates detached and adds the root manually when attachToRoot is set, so the returned
    // binding's root is this item, never parent. attachToRoot true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_details_cupon_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopDetailsCuponViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order. Example: if the button layout exists but
      // service_sub_header_coupon_code does not, id holds that second id when the break runs, and
      // the price view is never searched.
      id = R.id.service_sub_header_coupon_btn_layout;
      LinearLayout serviceSubHeaderCouponBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderCouponBtnLayout == null) {
        break missingId;
      }

      id = R.id.service_sub_header_coupon_code;
      TextView serviceSubHeaderCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderCouponCode == null) {
        break missingId;
      }

      id = R.id.service_sub_header_coupon_tv_desc;
      TextView serviceSubHeaderCouponTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderCouponTvDesc == null) {
        break missingId;
      }

      id = R.id.service_sub_header_coupon_tv_price;
      MyBoldTextView serviceSubHeaderCouponTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubHeaderCouponTvPrice == null) {
        break missingId;
      }

      // Reached only after all four lookups found views, so every field of the new binding refers
      // to a view.
      return new ItemShopDetailsCuponViewBinding((FrameLayout) rootView,
          serviceSubHeaderCouponBtnLayout, serviceSubHeaderCouponCode, serviceSubHeaderCouponTvDesc,
          serviceSubHeaderCouponTvPrice);
    }
    // Converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
