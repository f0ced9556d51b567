/*
 * Wraps the item_recommend_tech_pic layout, whose root is a CardView, and exposes its single
 * ImageView as a final field. The inflate overloads inflate the layout and pass the root to bind,
 * which finds the ImageView by id. bind can also be called on its own to wrap a root that is
 * already inflated.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemRecommendTechPicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemRtpIvPic;

  private ItemRecommendTechPicBinding(@NonNull CardView rootView,
      @NonNull ImageView itemRtpIvPic) {
    this.rootView = rootView;
    this.itemRtpIvPic = itemRtpIvPic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTechPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTechPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens in the next
    // step, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_tech_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTechPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is only one required view, so reaching the code after this block always means
    // item_rtp_iv_pic was not found.
    missingId: {
      id = R.id.item_rtp_iv_pic;
      ImageView itemRtpIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemRtpIvPic == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other type throws ClassCastException.
      return new ItemRecommendTechPicBinding((CardView) rootView, itemRtpIvPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
