/*
 * Binds the fragment_service_video layout: a FrameLayout root with four ImageViews, a MyPhotoView
 * and a MyPriceJzvdStd, all required. Inflate builds the tree and calls bind. Bind looks up the
 * six children by ID in alphabetical order of the ID names and returns a binding only when each
 * one was found. Otherwise it throws an exception naming the first missing ID.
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

import com.android.activity.media.MyPriceJzvdStd;
import com.android.daoway.R;
import com.android.view.simpletouchimageview.MyPhotoView;

public final class FragmentServiceVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView videoBtnVolume;

  @NonNull
  public final ImageView videoIvImg;

  /**
   * Declared as MyPhotoView rather than ImageView, so bind fails with ClassCastException if the
   * view under video_iv_img_2 is not a MyPhotoView.
   */
  @NonNull
  public final MyPhotoView videoIvImg2;

  @NonNull
  public final ImageView videoIvImgBg;

  @NonNull
  public final ImageView videoIvPlay;

  /**
   * Its ID, videoplayer, has no underscore after video, and because an underscore sorts before p,
   * its lookup comes last in bind's alphabetical order.
   */
  @NonNull
  public final MyPriceJzvdStd videoplayer;

  private FragmentServiceVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView videoBtnVolume, @NonNull ImageView videoIvImg,
      @NonNull MyPhotoView videoIvImg2, @NonNull ImageView videoIvImgBg,
      @NonNull ImageView videoIvPlay, @NonNull MyPriceJzvdStd videoplayer) {
    this.rootView = rootView;
    this.videoBtnVolume = videoBtnVolume;
    this.videoIvImg = videoIvImg;
    this.videoIvImg2 = videoIvImg2;
    this.videoIvImgBg = videoIvImgBg;
    this.videoIvPlay = videoIvPlay;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the new root rather than the parent, and bind needs that
    // root to search its children.
    View root = inflater.inflate(R.layout.fragment_service_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.video_btn_volume;
      ImageView videoBtnVolume = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnVolume == null) {
        break missingId;
      }

      id = R.id.video_iv_img;
      ImageView videoIvImg = ViewBindings.findChildViewById(rootView, id);
      if (videoIvImg == null) {
        break missingId;
      }

      // video_iv_img_2 sorts after video_iv_img and before video_iv_img_bg because the digit 2
      // comes before the letter b, so this check runs between those two.
      id = R.id.video_iv_img_2;
      MyPhotoView videoIvImg2 = ViewBindings.findChildViewById(rootView, id);
      if (videoIvImg2 == null) {
        break missingId;
      }

      id = R.id.video_iv_img_bg;
      ImageView videoIvImgBg = ViewBindings.findChildViewById(rootView, id);
      if (videoIvImgBg == null) {
        break missingId;
      }

      id = R.id.video_iv_play;
      ImageView videoIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoIvPlay == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      MyPriceJzvdStd videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast to FrameLayout throws
      // ClassCastException for a root of another type.
      return new FragmentServiceVideoBinding((FrameLayout) rootView, videoBtnVolume, videoIvImg,
          videoIvImg2, videoIvImgBg, videoIvPlay, videoplayer);
    }
    // id holds the last ID assigned before the break, so with video_iv_play missing the message
    // names video_iv_play even if videoplayer is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
