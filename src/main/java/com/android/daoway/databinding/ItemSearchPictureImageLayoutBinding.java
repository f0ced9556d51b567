/*
 * Binds the item_search_picture_image_layout layout to final fields: a FrameLayout root with a
 * CenterDrawableTextView and an ImageView under it. The inflate overloads create the tree and pass
 * its root to bind, which finds the two children by id before calling the private constructor. The
 * instance is returned only if both were found. Otherwise a NullPointerException names the missing
 * id.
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

import com.android.daoway.R;
import com.android.view.CenterDrawableTextView;

public final class ItemSearchPictureImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CenterDrawableTextView ispiBtnAlbum;

  @NonNull
  public final ImageView ispiIvIcon;

  private ItemSearchPictureImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CenterDrawableTextView ispiBtnAlbum, @NonNull ImageView ispiIvIcon) {
    this.rootView = rootView;
    this.ispiBtnAlbum = ispiBtnAlbum;
    this.ispiIvIcon = ispiIvIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPictureImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPictureImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns this root for bind instead of the parent; attaching when
    // asked needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_picture_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPictureImageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ispi_btn_album is checked before ispi_iv_icon, so it is the one reported when both are
    // absent.
    missingId: {
      id = R.id.ispi_btn_album;
      CenterDrawableTextView ispiBtnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ispiBtnAlbum == null) {
        break missingId;
      }

      id = R.id.ispi_iv_icon;
      ImageView ispiIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (ispiIvIcon == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new ItemSearchPictureImageLayoutBinding((FrameLayout) rootView, ispiBtnAlbum,
          ispiIvIcon);
    }
    // The id left by the failed lookup becomes a package:id/name string, such as one ending in
    // id/ispi_iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
