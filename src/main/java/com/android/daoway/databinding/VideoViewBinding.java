/*
 * Inflates the video_view layout and binds its FrameLayout root to three children: a
 * MyChatVideoJzvdStd under surface_view, an ImageView and an inner FrameLayout. bind looks them up
 * in that order, stops at the first absent id and throws with its resource name; otherwise all
 * three final fields are set and never null.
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

import com.android.activity.media.MyChatVideoJzvdStd;
import com.android.daoway.R;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyChatVideoJzvdStd surfaceView;

  @NonNull
  public final ImageView videoBack;

  @NonNull
  public final FrameLayout videoLayout;

  private VideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull MyChatVideoJzvdStd surfaceView, @NonNull ImageView videoBack,
      @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.videoBack = videoBack;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout parameters. The
    // following addView attaches it, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.surface_view;
      // The declared type here means the view under surface_view must be a MyChatVideoJzvdStd or
      // subclass; any other type throws ClassCastException on assignment.
      MyChatVideoJzvdStd surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.video_back;
      ImageView videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.video_layout;
      // videoLayout is a separate FrameLayout found by id beneath the root, not the root itself,
      // which getRoot returns.
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      return new VideoViewBinding((FrameLayout) rootView, surfaceView, videoBack, videoLayout);
    }
    // id is the first id whose lookup returned null, so the message names only that view even if
    // later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
