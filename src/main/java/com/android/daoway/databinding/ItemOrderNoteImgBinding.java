/*
 * Provides the three views of the item_order_note_img layout (a View, an ImageView and a TextView)
 * as final fields under a LinearLayout root. bind finds them in declaration order and creates the
 * instance only after all three are present. The inflate overloads create that root, optionally
 * attach it, and then delegate to bind.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ItemOrderNoteImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as plain View, so bind checks only that it is present.
   */
  @NonNull
  public final View itemOrderNoteImg0Div;

  @NonNull
  public final ImageView itemOrderNoteImgIvPic;

  @NonNull
  public final TextView itemOrderNoteImgTv;

  private ItemOrderNoteImgBinding(@NonNull LinearLayout rootView,
      @NonNull View itemOrderNoteImg0Div, @NonNull ImageView itemOrderNoteImgIvPic,
      @NonNull TextView itemOrderNoteImgTv) {
    this.rootView = rootView;
    this.itemOrderNoteImg0Div = itemOrderNoteImg0Div;
    this.itemOrderNoteImgIvPic = itemOrderNoteImgIvPic;
    this.itemOrderNoteImgTv = itemOrderNoteImgTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderNoteImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderNoteImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root that bind
    // expects. Attaching comes afterwards and calls addView on parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_order_note_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderNoteImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_order_note_img_0_div;
      View itemOrderNoteImg0Div = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderNoteImg0Div == null) {
        break missingId;
      }

      id = R.id.item_order_note_img_iv_pic;
      ImageView itemOrderNoteImgIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderNoteImgIvPic == null) {
        break missingId;
      }

      id = R.id.item_order_note_img_tv;
      TextView itemOrderNoteImgTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderNoteImgTv == null) {
        break missingId;
      }

      // Reached after all three lookups pass. The cast requires the root given to bind to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ItemOrderNoteImgBinding((LinearLayout) rootView, itemOrderNoteImg0Div,
          itemOrderNoteImgIvPic, itemOrderNoteImgTv);
    }
    // Reached only through a break, so id names the first of the three views that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
