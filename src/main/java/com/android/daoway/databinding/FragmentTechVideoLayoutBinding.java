/*
 * Binds the fragment_tech_video_layout tree, a FrameLayout root, to typed fields for its image
 * view and its FullScreenJzvdStd player. inflate builds the tree and calls bind, which looks up
 * both children in order and throws, naming the first one it cannot find.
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

import com.android.activity.media.FullScreenJzvdStd;
import com.android.daoway.R;

public final class FragmentTechVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView videoIvImg;

  @NonNull
  public final FullScreenJzvdStd videoplayer;

  private FragmentTechVideoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView videoIvImg, @NonNull FullScreenJzvdStd videoplayer) {
    this.rootView = rootView;
    this.videoIvImg = videoIvImg;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params; the explicit
    // addView follows when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tech_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechVideoLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception after the labelled block reports the view that
    // failed.
    int id;
    missingId: {
      id = R.id.video_iv_img;
      ImageView videoIvImg = ViewBindings.findChildViewById(rootView, id);
      if (videoIvImg == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      FullScreenJzvdStd videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      return new FragmentTechVideoLayoutBinding((FrameLayout) rootView, videoIvImg, videoplayer);
    }
    // For example, with video_iv_img present but videoplayer missing, the second check breaks and
    // the message names R.id.videoplayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
