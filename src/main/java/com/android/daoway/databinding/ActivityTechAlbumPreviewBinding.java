/*
 * Binds a layout whose root is a FrameLayout holding a title bar, a back image and a
 * FullScreenJzvdStd view. inflate creates the tree and calls bind. bind looks up the three views
 * in order and either builds the binding or throws, naming the first id it cannot find.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.activity.media.FullScreenJzvdStd;
import com.android.daoway.R;

public final class ActivityTechAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView photoBigPicBtnBack;

  @NonNull
  public final FullScreenJzvdStd photoBigPicMyJzvd;

  /**
   * Private. Instances exist only once bind has found all three views.
   */
  private ActivityTechAlbumPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView photoBigPicBtnBack,
      @NonNull FullScreenJzvdStd photoBigPicMyJzvd) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.photoBigPicBtnBack = photoBigPicBtnBack;
    this.photoBigPicMyJzvd = photoBigPicMyJzvd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false. Whether the root is
    // added to the parent is decided by the flag below.
    View root = inflater.inflate(R.layout.activity_tech_album_preview, parent, false);
    // Needs a non-null parent when true. Otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechAlbumPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the exception.
    int id;
    // The search stops at the first missing id in declaration order, so later views are not looked
    // up.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.photo_big_pic_btn_back;
      ImageView photoBigPicBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (photoBigPicBtnBack == null) {
        break missingId;
      }

      // The lookup casts to FullScreenJzvdStd. A view of another class under this id throws a
      // ClassCastException, not the missing-view error.
      id = R.id.photo_big_pic_my_jzvd;
      FullScreenJzvdStd photoBigPicMyJzvd = ViewBindings.findChildViewById(rootView, id);
      if (photoBigPicMyJzvd == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A layout whose root has another type fails here.
      return new ActivityTechAlbumPreviewBinding((FrameLayout) rootView, appTitleLayout,
          photoBigPicBtnBack, photoBigPicMyJzvd);
    }
    // id still holds the value set just before the break, so the message names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
