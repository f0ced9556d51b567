/*
 * Gives typed access to the single ImageView of item_aca_image under a LinearLayout root. inflate
 * builds the tree, adds it to a parent if asked, and then calls bind. bind checks for the one
 * image and throws NullPointerException with its resource name if it is absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemAcaImageBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, as bind casts the given view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAcaImageIvPic;

  private ItemAcaImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemAcaImageIvPic) {
    this.rootView = rootView;
    this.itemAcaImageIvPic = itemAcaImageIvPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcaImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_aca_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcaImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here always means the image view is missing.
    missingId: {
      id = R.id.item_aca_image_iv_pic;
      ImageView itemAcaImageIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemAcaImageIvPic == null) {
        break missingId;
      }

      return new ItemAcaImageBinding((LinearLayout) rootView, itemAcaImageIvPic);
    }
    // id can only be R.id.item_aca_image_iv_pic at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
