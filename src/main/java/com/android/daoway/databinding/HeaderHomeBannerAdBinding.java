/*
 * Maps the header_home_banner_ad layout, a FrameLayout root, to typed fields for a RelativeLayout
 * container, a BannerPager and a BannerIndicator. inflate creates the tree and hands it to bind,
 * which finds the three children in order and throws on the first absent one, naming its resource.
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

public final class HeaderHomeBannerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout homeBannerLayout;

  @NonNull
  public final BannerPager homeBannerViewpager;

  @NonNull
  public final BannerIndicator indicator;

  private HeaderHomeBannerAdBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout homeBannerLayout, @NonNull BannerPager homeBannerViewpager,
      @NonNull BannerIndicator indicator) {
    this.rootView = rootView;
    this.homeBannerLayout = homeBannerLayout;
    this.homeBannerViewpager = homeBannerViewpager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent for layout params only; the addView below attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_home_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeBannerAdBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the single exception after the labelled block reports the ID
    // that missed.
    int id;
    missingId: {
      id = R.id.home_banner_layout;
      RelativeLayout homeBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerLayout == null) {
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

      // Reached only when all three lookups returned non-null; the root cast throws
      // ClassCastException for a root that is not a FrameLayout.
      return new HeaderHomeBannerAdBinding((FrameLayout) rootView, homeBannerLayout,
          homeBannerViewpager, indicator);
    }
    // For example, a layout lacking the indicator breaks on the third check, so the message names
    // R.id.indicator by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
