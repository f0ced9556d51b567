/*
 * Inflates the bitmap_share_tech_info_view layout, whose root must be a LinearLayout, and binds
 * the root twice plus one looked-up ImageView. inflate passes the detached root to bind, after
 * adding it to the parent when asked. bind either returns a complete holder or throws naming the
 * missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class BitmapShareTechInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bitmapShareTechInfoRootview;

  @NonNull
  public final ImageView shareTechInfoIvQrcode;

  private BitmapShareTechInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bitmapShareTechInfoRootview, @NonNull ImageView shareTechInfoIvQrcode) {
    this.rootView = rootView;
    this.bitmapShareTechInfoRootview = bitmapShareTechInfoRootview;
    this.shareTechInfoIvQrcode = shareTechInfoIvQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BitmapShareTechInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BitmapShareTechInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the new root rather than the parent. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.bitmap_share_tech_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BitmapShareTechInfoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast, not looked up, so it cannot take the missing-id path. A non-LinearLayout
      // root throws ClassCastException. share_tech_info_iv_qrcode is the only id that can be
      // missing.
      LinearLayout bitmapShareTechInfoRootview = (LinearLayout) rootView;

      id = R.id.share_tech_info_iv_qrcode;
      ImageView shareTechInfoIvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (shareTechInfoIvQrcode == null) {
        break missingId;
      }

      return new BitmapShareTechInfoViewBinding((LinearLayout) rootView,
          bitmapShareTechInfoRootview, shareTechInfoIvQrcode);
    }
    // Only one id is tried, so when this line runs, id always equals
    // R.id.share_tech_info_iv_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
