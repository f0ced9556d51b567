/*
 * Inflates or wraps the activity_favorite_wechat layout and exposes its root LinearLayout, title
 * RelativeLayout and two ImageViews as typed final fields. Both inflate overloads end in bind,
 * which is the only path that calls the private constructor, so a binding object exists only once
 * every required view has been found. bind throws a NullPointerException naming the first absent
 * id instead of returning a partly filled object.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * 收藏页
 */
public final class ActivityFavoriteWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView favoriteWxIvBack;

  @NonNull
  public final ImageView favoriteWxIvQrCode;

  private ActivityFavoriteWechatBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView favoriteWxIvBack,
      @NonNull ImageView favoriteWxIvQrCode) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.favoriteWxIvBack = favoriteWxIvBack;
    this.favoriteWxIvQrCode = favoriteWxIvQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false gives a detached root that the caller must
    // add to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand lets the inflater use
    // parent for layout parameters while the returned root stays the inflated view; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_favorite_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteWechatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.favorite_wx_iv_back;
      ImageView favoriteWxIvBack = ViewBindings.findChildViewById(rootView, id);
      if (favoriteWxIvBack == null) {
        break missingId;
      }

      id = R.id.favorite_wx_iv_qr_code;
      ImageView favoriteWxIvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (favoriteWxIvQrCode == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFavoriteWechatBinding((LinearLayout) rootView, appTitleLayout,
          favoriteWxIvBack, favoriteWxIvQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
