/*
 * Holds typed references to the seven child views of the fragment_tech_photo_album_video layout,
 * whose root is a FrameLayout, so callers use fields instead of repeated lookups. Either inflate
 * overload builds the tree and hands it to bind, or a caller with an inflated root calls bind
 * directly. bind finds every child in a fixed order and builds the holder only when all are
 * present; otherwise it throws, naming the first absent ID.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.activity.media.MyLivePhotoJzvdStd;
import com.android.daoway.R;

public final class FragmentTechPhotoAlbumVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoContentLayout;

  @NonNull
  public final ImageView videoIvImg;

  @NonNull
  public final ImageView videoIvImgBg;

  @NonNull
  public final ImageView videoIvImgPhotoFrame;

  @NonNull
  public final ImageView videoIvPlay;

  @NonNull
  public final ProgressBar videoPbDownload;

  @NonNull
  public final MyLivePhotoJzvdStd videoPlayer;

  private FragmentTechPhotoAlbumVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoContentLayout, @NonNull ImageView videoIvImg,
      @NonNull ImageView videoIvImgBg, @NonNull ImageView videoIvImgPhotoFrame,
      @NonNull ImageView videoIvPlay, @NonNull ProgressBar videoPbDownload,
      @NonNull MyLivePhotoJzvdStd videoPlayer) {
    this.rootView = rootView;
    this.videoContentLayout = videoContentLayout;
    this.videoIvImg = videoIvImg;
    this.videoIvImgBg = videoIvImgBg;
    this.videoIvImgPhotoFrame = videoIvImgPhotoFrame;
    this.videoIvPlay = videoIvPlay;
    this.videoPbDownload = videoPbDownload;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechPhotoAlbumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until something adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechPhotoAlbumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; adding happens below only when asked. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_tech_photo_album_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechPhotoAlbumVideoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.video_content_layout;
      FrameLayout videoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContentLayout == null) {
        break missingId;
      }

      id = R.id.video_iv_img;
      ImageView videoIvImg = ViewBindings.findChildViewById(rootView, id);
      if (videoIvImg == null) {
        break missingId;
      }

      id = R.id.video_iv_img_bg;
      ImageView videoIvImgBg = ViewBindings.findChildViewById(rootView, id);
      if (videoIvImgBg == null) {
        break missingId;
      }

      id = R.id.video_iv_img_photo_frame;
      ImageView videoIvImgPhotoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoIvImgPhotoFrame == null) {
        break missingId;
      }

      id = R.id.video_iv_play;
      ImageView videoIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoIvPlay == null) {
        break missingId;
      }

      id = R.id.video_pb_download;
      ProgressBar videoPbDownload = ViewBindings.findChildViewById(rootView, id);
      if (videoPbDownload == null) {
        break missingId;
      }

      id = R.id.video_player;
      MyLivePhotoJzvdStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentTechPhotoAlbumVideoBinding((FrameLayout) rootView, videoContentLayout,
          videoIvImg, videoIvImgBg, videoIvImgPhotoFrame, videoIvPlay, videoPbDownload, videoPlayer);
    }
    // Example: if video_iv_img is absent, the block breaks with id set to R.id.video_iv_img, and
    // the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
