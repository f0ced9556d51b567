/*
 * Binds the `layout_item_service_price_tech_view` tree to seven typed child views plus its
 * `LinearLayout` root. `inflate` creates the tree and forwards the root to `bind`. `bind` checks
 * each required id in turn and constructs the binding only when all are present; otherwise it
 * throws a `NullPointerException` naming the first missing id. The fields are final, so one
 * instance stays tied to one view tree.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class LayoutItemServicePriceTechViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemSptBottomLine;

  @NonNull
  public final ImageView itemSptBtnPreview;

  @NonNull
  public final FrameLayout itemSptItemLayout;

  @NonNull
  public final ImageView itemSptIvPic;

  @NonNull
  public final FrameLayout itemSptSelected;

  @NonNull
  public final TextView itemSptTvDst;

  /**
   * Declared as `MyBoldTextView`, so the view at `item_spt_tv_name` must be of that class, or
   * `bind` fails with `ClassCastException` when it assigns the lookup result.
   */
  @NonNull
  public final MyBoldTextView itemSptTvName;

  private LayoutItemServicePriceTechViewBinding(@NonNull LinearLayout rootView,
      @NonNull View itemSptBottomLine, @NonNull ImageView itemSptBtnPreview,
      @NonNull FrameLayout itemSptItemLayout, @NonNull ImageView itemSptIvPic,
      @NonNull FrameLayout itemSptSelected, @NonNull TextView itemSptTvDst,
      @NonNull MyBoldTextView itemSptTvName) {
    this.rootView = rootView;
    this.itemSptBottomLine = itemSptBottomLine;
    this.itemSptBtnPreview = itemSptBtnPreview;
    this.itemSptItemLayout = itemSptItemLayout;
    this.itemSptIvPic = itemSptIvPic;
    this.itemSptSelected = itemSptSelected;
    this.itemSptTvDst = itemSptTvDst;
    this.itemSptTvName = itemSptTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemServicePriceTechViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemServicePriceTechViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `attachToRoot` false keeps the returned view as this layout's root. The
    // parent only supplies layout params, and attachment happens in the next step.
    View root = inflater.inflate(R.layout.layout_item_service_price_tech_view, parent, false);
    // Attaching requires a non-null parent; passing true with null fails at `addView`.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemServicePriceTechViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with `id` still holding the failed id, skipping the
    // constructor.
    missingId: {
      id = R.id.item_spt_bottom_line;
      View itemSptBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemSptBottomLine == null) {
        break missingId;
      }

      id = R.id.item_spt_btn_preview;
      ImageView itemSptBtnPreview = ViewBindings.findChildViewById(rootView, id);
      if (itemSptBtnPreview == null) {
        break missingId;
      }

      id = R.id.item_spt_item_layout;
      FrameLayout itemSptItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSptItemLayout == null) {
        break missingId;
      }

      id = R.id.item_spt_iv_pic;
      ImageView itemSptIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemSptIvPic == null) {
        break missingId;
      }

      id = R.id.item_spt_selected;
      FrameLayout itemSptSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSptSelected == null) {
        break missingId;
      }

      id = R.id.item_spt_tv_dst;
      TextView itemSptTvDst = ViewBindings.findChildViewById(rootView, id);
      if (itemSptTvDst == null) {
        break missingId;
      }

      id = R.id.item_spt_tv_name;
      MyBoldTextView itemSptTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemSptTvName == null) {
        break missingId;
      }

      // The root is cast to `LinearLayout`, so the layout's outermost element must be one.
      return new LayoutItemServicePriceTechViewBinding((LinearLayout) rootView, itemSptBottomLine,
          itemSptBtnPreview, itemSptItemLayout, itemSptIvPic, itemSptSelected, itemSptTvDst,
          itemSptTvName);
    }
    // Converts the numeric id to its resource name for the message. For example, the name ends in
    // `id/item_spt_selected` when that `FrameLayout` is absent. The order of lookups decides which
    // id is reported if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
