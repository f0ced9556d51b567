/*
 * Binds the two required children of view_shop_details_recommend_tech_item, an ImageView and a
 * TextView, under a LinearLayout root. inflate creates the tree and forwards its root to bind.
 * bind looks up both ids in order and either builds the binding or throws a NullPointerException
 * naming the first id it did not find.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ViewShopDetailsRecommendTechItemBinding implements ViewBinding {
  /**
   * Root as a LinearLayout; getRoot returns this instance every time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewShopRecommentTechIvIcon;

  @NonNull
  public final TextView viewShopRecommentTechTvName;

  /**
   * Private, so the only way to get an instance is bind, after both views were found.
   */
  private ViewShopDetailsRecommendTechItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewShopRecommentTechIvIcon,
      @NonNull TextView viewShopRecommentTechTvName) {
    this.rootView = rootView;
    this.viewShopRecommentTechIvIcon = viewShopRecommentTechIvIcon;
    this.viewShopRecommentTechTvName = viewShopRecommentTechTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopDetailsRecommendTechItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopDetailsRecommendTechItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is handled by the check that
    // follows.
    View root = inflater.inflate(R.layout.view_shop_details_recommend_tech_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopDetailsRecommendTechItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup. Example: if view_shop_recomment_tech_iv_icon is found but
    // view_shop_recomment_tech_tv_name is not, the block exits with id equal to
    // R.id.view_shop_recomment_tech_tv_name.
    missingId: {
      id = R.id.view_shop_recomment_tech_iv_icon;
      ImageView viewShopRecommentTechIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewShopRecommentTechIvIcon == null) {
        break missingId;
      }

      id = R.id.view_shop_recomment_tech_tv_name;
      TextView viewShopRecommentTechTvName = ViewBindings.findChildViewById(rootView, id);
      if (viewShopRecommentTechTvName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the root to be a LinearLayout,
      // otherwise it throws ClassCastException.
      return new ViewShopDetailsRecommendTechItemBinding((LinearLayout) rootView,
          viewShopRecommentTechIvIcon, viewShopRecommentTechTvName);
    }
    // Resolves the stored id to its resource name, so the message names the missing view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
