/*
 * Inflates the textview_bg_service_coupon layout and binds its LinearLayout root and its single
 * TextView, so callers can reach that view directly. inflate always goes through bind, which
 * performs one id lookup and throws a NullPointerException naming the id when that lookup fails.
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

public final class TextviewBgServiceCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvServiceCoupon;

  private TextviewBgServiceCouponBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvServiceCoupon) {
    this.rootView = rootView;
    this.tvServiceCoupon = tvServiceCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewBgServiceCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewBgServiceCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout parameters. The later
    // addView does the attaching, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.textview_bg_service_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewBgServiceCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // With only one lookup, id is always this view's id whenever the error path runs.
      id = R.id.tv_service_coupon;
      TextView tvServiceCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCoupon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Otherwise this throws
      // ClassCastException instead of the missing-view error.
      return new TextviewBgServiceCouponBinding((LinearLayout) rootView, tvServiceCoupon);
    }
    // getResourceName turns the int id into its package:type/name form, so the exception message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
