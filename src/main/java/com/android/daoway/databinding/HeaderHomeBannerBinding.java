/*
 * Maps the header_home_banner layout, rooted in a FrameLayout, to typed fields: two views declared
 * as plain View, a RelativeLayout, a BannerPager and a BannerIndicator. inflate builds the tree
 * and calls bind, which looks up the five children in order. It stops at the first absent one with
 * a NullPointerException naming it. A caller holding an already inflated root can call bind
 * directly.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.banner.BannerIndicator;
import com.android.view.banner.BannerPager;

public final class HeaderHomeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so whatever View class the layout uses for this ID satisfies the lookup,
   * and callers get only View members.
   */
  @NonNull
  public final View homeBannerBgLayout;

  @NonNull
  public final RelativeLayout homeBannerLayout;

  @NonNull
  public final View homeBannerViewBg1;

  @NonNull
  public final BannerPager homeBannerViewpager;

  @NonNull
  public final BannerIndicator indicator;

  private HeaderHomeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull View homeBannerBgLayout, @NonNull RelativeLayout homeBannerLayout,
      @NonNull View homeBannerViewBg1, @NonNull BannerPager homeBannerViewpager,
      @NonNull BannerIndicator indicator) {
    this.rootView = rootView;
    this.homeBannerBgLayout = homeBannerBgLayout;
    this.homeBannerLayout = homeBannerLayout;
    this.homeBannerViewBg1 = homeBannerViewBg1;
    this.homeBannerViewpager = homeBannerViewpager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; attaching is a separate
    // addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.header_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeBannerBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.home_banner_bg_layout;
      // A missing view yields null, not an exception; the check below turns that null into a
      // break.
      View homeBannerBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerBgLayout == null) {
        break missingId;
      }

      id = R.id.home_banner_layout;
      RelativeLayout homeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerLayout == null) {
        break missingId;
      }

      id = R.id.home_banner_view_bg_1;
      View homeBannerViewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerViewBg1 == null) {
        break missingId;
      }

      id = R.id.home_banner_viewpager;
      BannerPager homeBannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerViewpager == null) {
        break missingId;
      }

      id = R.id.indicator;
      BannerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new HeaderHomeBannerBinding((FrameLayout) rootView, homeBannerBgLayout,
          homeBannerLayout, homeBannerViewBg1, homeBannerViewpager, indicator);
    }
    // Example: if home_banner_view_bg_1 is absent, the first two lookups pass and the third breaks
    // with id set to it. The message then ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
