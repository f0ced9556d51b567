/*
 * Binds the common_video_view layout, a FrameLayout root, to thirteen typed fields: a VideoView,
 * its SeekBar, current and total time texts, pause, replay, loading and status images, and the
 * touch and controller layouts. inflate creates the tree and bind fills every field by ID lookup.
 * The constructor is private, so only bind can make a binding, and it does so only once all
 * thirteen views are found. The first ID that fails to resolve ends the search and is named in a
 * NullPointerException.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class CommonVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ImageView screenStatusImg;

  @NonNull
  public final ImageView touchStatusImg;

  @NonNull
  public final TextView touchTime;

  @NonNull
  public final LinearLayout touchView;

  @NonNull
  public final LinearLayout videoControllerLayout;

  @NonNull
  public final TextView videoCurTime;

  @NonNull
  public final ImageView videoPauseImg;

  @NonNull
  public final ImageView videoReplayImg;

  @NonNull
  public final SeekBar videoSeekBar;

  @NonNull
  public final TextView videoTotalTime;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final RelativeLayout viewBox;

  /**
   * Parameter order matches the order of lookups in bind and of the arguments it passes.
   */
  private CommonVideoViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView loadingImage,
      @NonNull ImageView screenStatusImg, @NonNull ImageView touchStatusImg,
      @NonNull TextView touchTime, @NonNull LinearLayout touchView,
      @NonNull LinearLayout videoControllerLayout, @NonNull TextView videoCurTime,
      @NonNull ImageView videoPauseImg, @NonNull ImageView videoReplayImg,
      @NonNull SeekBar videoSeekBar, @NonNull TextView videoTotalTime, @NonNull VideoView videoView,
      @NonNull RelativeLayout viewBox) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.screenStatusImg = screenStatusImg;
    this.touchStatusImg = touchStatusImg;
    this.touchTime = touchTime;
    this.touchView = touchView;
    this.videoControllerLayout = videoControllerLayout;
    this.videoCurTime = videoCurTime;
    this.videoPauseImg = videoPauseImg;
    this.videoReplayImg = videoReplayImg;
    this.videoSeekBar = videoSeekBar;
    this.videoTotalTime = videoTotalTime;
    this.videoView = videoView;
    this.viewBox = viewBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, while the parent still supplies LayoutParams for
    // the FrameLayout root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.common_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVideoViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break leaves it on the ID that failed.
      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.screen_status_img;
      ImageView screenStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (screenStatusImg == null) {
        break missingId;
      }

      // Resource IDs from here on use camelCase names, unlike the snake_case ones above. The
      // exception message reports whichever form the layout declares.
      id = R.id.touchStatusImg;
      ImageView touchStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (touchStatusImg == null) {
        break missingId;
      }

      id = R.id.touch_time;
      TextView touchTime = ViewBindings.findChildViewById(rootView, id);
      if (touchTime == null) {
        break missingId;
      }

      id = R.id.touch_view;
      LinearLayout touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.videoControllerLayout;
      LinearLayout videoControllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoControllerLayout == null) {
        break missingId;
      }

      id = R.id.videoCurTime;
      TextView videoCurTime = ViewBindings.findChildViewById(rootView, id);
      if (videoCurTime == null) {
        break missingId;
      }

      id = R.id.videoPauseImg;
      ImageView videoPauseImg = ViewBindings.findChildViewById(rootView, id);
      if (videoPauseImg == null) {
        break missingId;
      }

      id = R.id.videoReplayImg;
      ImageView videoReplayImg = ViewBindings.findChildViewById(rootView, id);
      if (videoReplayImg == null) {
        break missingId;
      }

      id = R.id.videoSeekBar;
      SeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.videoTotalTime;
      TextView videoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      // Assignment casts the found view to VideoView, so a different class under this ID throws
      // ClassCastException instead of reaching the null check.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewBox;
      RelativeLayout viewBox = ViewBindings.findChildViewById(rootView, id);
      if (viewBox == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new CommonVideoViewBinding((FrameLayout) rootView, loadingImage, screenStatusImg,
          touchStatusImg, touchTime, touchView, videoControllerLayout, videoCurTime, videoPauseImg,
          videoReplayImg, videoSeekBar, videoTotalTime, videoView, viewBox);
    }
    // For example, with touch_view absent the first four lookups succeed, id is left at
    // R.id.touch_view, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
