/*
 * Gives typed access to the views of the activity_order_qr_code layout so callers need no
 * findViewById calls. Either inflate overload builds the hierarchy and hands its root to bind.
 * bind looks up each required child by id, stops at the first one absent, and otherwise passes
 * every view to the private constructor. An instance holds only these final references, and bind
 * can also wrap a root that was inflated elsewhere.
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

public final class ActivityOrderQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView orderIvQrCode;

  @NonNull
  public final ImageView orderQrcodeBtnBack;

  @NonNull
  public final TextView orderQrcodeBtnRefresh;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout searchRootView;

  private ActivityOrderQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView orderIvQrCode,
      @NonNull ImageView orderQrcodeBtnBack, @NonNull TextView orderQrcodeBtnRefresh,
      @NonNull LinearLayout searchRootView) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.orderIvQrCode = orderIvQrCode;
    this.orderQrcodeBtnBack = orderQrcodeBtnBack;
    this.orderQrcodeBtnRefresh = orderQrcodeBtnRefresh;
    this.searchRootView = searchRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, while the
    // parent still supplies layout parameters; attaching is then done by hand. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_order_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return, so control falls to the throw with id
    // holding the first lookup that failed; if both the back and refresh views are absent, the
    // message names order_qrcode_btn_back.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.order_iv_qr_code;
      ImageView orderIvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (orderIvQrCode == null) {
        break missingId;
      }

      id = R.id.order_qrcode_btn_back;
      ImageView orderQrcodeBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (orderQrcodeBtnBack == null) {
        break missingId;
      }

      id = R.id.order_qrcode_btn_refresh;
      TextView orderQrcodeBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (orderQrcodeBtnRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      LinearLayout searchRootView = (LinearLayout) rootView;

      return new ActivityOrderQrCodeBinding((LinearLayout) rootView, appTitleLayout, orderIvQrCode,
          orderQrcodeBtnBack, orderQrcodeBtnRefresh, searchRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
