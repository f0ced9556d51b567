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

/**
 * Holds the views of item_search_picture_resule_pic_layout, one cropped picture in the picture
 * search results: the thumbnail and the border that marks the selected crop. The root is the
 * clickable frame item_sprp_layout.
 */
public final class ItemSearchPictureResulePicLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View itemSprpBorder;

  @NonNull
  public final ImageView itemSprpIvPic;

  @NonNull
  public final FrameLayout itemSprpLayout;

  private ItemSearchPictureResulePicLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View itemSprpBorder, @NonNull ImageView itemSprpIvPic,
      @NonNull FrameLayout itemSprpLayout) {
    this.rootView = rootView;
    this.itemSprpBorder = itemSprpBorder;
    this.itemSprpIvPic = itemSprpIvPic;
    this.itemSprpLayout = itemSprpLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPictureResulePicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPictureResulePicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind() receives the layout root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_search_picture_resule_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPictureResulePicLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id'd root is this field itself.
      FrameLayout itemSprpLayout = (FrameLayout) rootView;

      id = R.id.item_sprp_border;
      View itemSprpBorder = ViewBindings.findChildViewById(rootView, id);
      if (itemSprpBorder == null) {
        break missingId;
      }

      id = R.id.item_sprp_iv_pic;
      ImageView itemSprpIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemSprpIvPic == null) {
        break missingId;
      }

      return new ItemSearchPictureResulePicLayoutBinding((FrameLayout) rootView, itemSprpBorder,
          itemSprpIvPic, itemSprpLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
