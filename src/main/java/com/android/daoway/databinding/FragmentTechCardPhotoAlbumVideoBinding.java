/*
 * Binds the fragment_tech_card_photo_album_video layout: a FrameLayout root holding views for
 * three ImageView fields and one MyJzvdStd field, which bind finds by id and hands to the private
 * constructor. inflate builds the tree and delegates to bind. If any of the four ids is missing,
 * bind throws a NullPointerException naming it instead of returning.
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

import com.android.activity.media.MyJzvdStd;
import com.android.daoway.R;

public final class FragmentTechCardPhotoAlbumVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView videoBtnBack;

  @NonNull
  public final ImageView videoBtnVolume;

  @NonNull
  public final ImageView videoIvImg;

  /**
   * The videoplayer id must resolve to MyJzvdStd or a subclass; a view of any other class makes
   * the typed lookup fail with a ClassCastException.
   */
  @NonNull
  public final MyJzvdStd videoplayer;

  private FragmentTechCardPhotoAlbumVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView videoBtnBack, @NonNull ImageView videoBtnVolume,
      @NonNull ImageView videoIvImg, @NonNull MyJzvdStd videoplayer) {
    this.rootView = rootView;
    this.videoBtnBack = videoBtnBack;
    this.videoBtnVolume = videoBtnVolume;
    this.videoIvImg = videoIvImg;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechCardPhotoAlbumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechCardPhotoAlbumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tech_card_photo_album_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechCardPhotoAlbumVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is back, volume, image, player; only the first absent id reaches the error
    // message.
    missingId: {
      id = R.id.video_btn_back;
      ImageView videoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnBack == null) {
        break missingId;
      }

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

      id = R.id.videoplayer;
      MyJzvdStd videoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentTechCardPhotoAlbumVideoBinding((FrameLayout) rootView, videoBtnBack,
          videoBtnVolume, videoIvImg, videoplayer);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
