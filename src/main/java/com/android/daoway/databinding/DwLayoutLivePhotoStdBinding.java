/*
 * Holds typed references to the views of the dw_layout_live_photo_std layout, whose root is a
 * FrameLayout. The inflate overloads build the layout and pass its root to bind. bind resolves
 * seven children by id in a fixed order, throws on the first missing one, and otherwise builds the
 * holder. The root is reachable through both getRoot and videoRootLayout, which refer to the same
 * view.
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

import com.android.daoway.R;

public final class DwLayoutLivePhotoStdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final FrameLayout videoContentLayout;

  @NonNull
  public final ImageView videoFullPlay;

  @NonNull
  public final ImageView videoIvPause;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout videoRootLayout;

  private DwLayoutLivePhotoStdBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar bottomProgress, @NonNull ProgressBar loading, @NonNull ImageView poster,
      @NonNull FrameLayout surfaceContainer, @NonNull FrameLayout videoContentLayout,
      @NonNull ImageView videoFullPlay, @NonNull ImageView videoIvPause,
      @NonNull FrameLayout videoRootLayout) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.loading = loading;
    this.poster = poster;
    this.surfaceContainer = surfaceContainer;
    this.videoContentLayout = videoContentLayout;
    this.videoFullPlay = videoFullPlay;
    this.videoIvPause = videoIvPause;
    this.videoRootLayout = videoRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DwLayoutLivePhotoStdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DwLayoutLivePhotoStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout params; attachment waits for the
    // check below. With attachToParent true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dw_layout_live_photo_std, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DwLayoutLivePhotoStdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks to the throw below with id naming it. For example, if only
    // video_iv_pause is absent, the six earlier lookups succeed, id becomes R.id.video_iv_pause,
    // and that name is reported.
    missingId: {
      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.video_content_layout;
      FrameLayout videoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContentLayout == null) {
        break missingId;
      }

      id = R.id.video_full_play;
      ImageView videoFullPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoFullPlay == null) {
        break missingId;
      }

      id = R.id.video_iv_pause;
      ImageView videoIvPause = ViewBindings.findChildViewById(rootView, id);
      if (videoIvPause == null) {
        break missingId;
      }

      // Runs after all seven lookups succeed; if the root is not a FrameLayout, this throws
      // ClassCastException instead of the missing-view error.
      FrameLayout videoRootLayout = (FrameLayout) rootView;

      return new DwLayoutLivePhotoStdBinding((FrameLayout) rootView, bottomProgress, loading,
          poster, surfaceContainer, videoContentLayout, videoFullPlay, videoIvPause, videoRootLayout
          );
    }
    // The failing id is converted to its package:type/entry resource name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
