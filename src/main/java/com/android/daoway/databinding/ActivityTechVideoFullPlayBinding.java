/*
 * Inflates the activity_tech_video_full_play layout and exposes its FrameLayout root, an ImageView
 * and a ViewPager as typed, non-null fields. inflate passes the new root to bind, which throws on
 * the first view it cannot find and otherwise builds the binding.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.android.daoway.R;

public final class ActivityTechVideoFullPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tvfpBtnBack;

  @NonNull
  public final ViewPager tvfpViewpager;

  /**
   * Only bind calls this, after both lookups return non-null views.
   */
  private ActivityTechVideoFullPlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView tvfpBtnBack, @NonNull ViewPager tvfpViewpager) {
    this.rootView = rootView;
    this.tvfpBtnBack = tvfpBtnBack;
    this.tvfpViewpager = tvfpViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechVideoFullPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechVideoFullPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not the parent, is returned and bound; attaching
    // happens below when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tech_video_full_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechVideoFullPlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The lookups run in order, so if both views are missing only tvfp_btn_back is reported.
    missingId: {
      id = R.id.tvfp_btn_back;
      ImageView tvfpBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (tvfpBtnBack == null) {
        break missingId;
      }

      id = R.id.tvfp_viewpager;
      ViewPager tvfpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tvfpViewpager == null) {
        break missingId;
      }

      return new ActivityTechVideoFullPlayBinding((FrameLayout) rootView, tvfpBtnBack,
          tvfpViewpager);
    }
    // Example: if only tvfp_viewpager is missing, id holds R.id.tvfp_viewpager, and the message
    // ends with a name of the form package:id/tvfp_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
