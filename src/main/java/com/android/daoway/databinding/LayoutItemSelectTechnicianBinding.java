/*
 * Wraps the view tree of R.layout.layout_item_select_technician so callers reach its seventeen
 * child views through typed final fields instead of repeated id lookups. Both inflate overloads
 * build the tree and hand it to bind. bind resolves every child by id in a fixed order and
 * constructs the binding only when all of them are present. A binding instance can therefore only
 * be obtained through inflate or bind, and getRoot returns the LinearLayout at the top of the
 * tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

public final class LayoutItemSelectTechnicianBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts
   * whatever root it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view that bind found under the matching R.id and is never
   * null once the binding exists; findChildViewById is generic, so the declared field type is
   * enforced by a cast at assignment and must match the class used in the layout.
   */
  @NonNull
  public final RecyclerView itemSelectTechnicianAttributeRecyclerview;

  @NonNull
  public final ImageView itemSelectTechnicianDecorate;

  @NonNull
  public final ImageView itemSelectTechnicianIcon;

  @NonNull
  public final ImageView itemSelectTechnicianItemGou;

  /**
   * Typed as the library class ASFrameLayout, so the layout must declare that exact class (or a
   * subclass) under this id for bind to succeed.
   */
  @NonNull
  public final ASFrameLayout itemSelectTechnicianItemLayout;

  @NonNull
  public final TextView itemSelectTechnicianRepurchaseTvCount;

  @NonNull
  public final TextView itemSelectTechnicianTextCommentRate;

  @NonNull
  public final TextView itemSelectTechnicianTextDesc;

  @NonNull
  public final TextView itemSelectTechnicianTextDistance;

  @NonNull
  public final TextView itemSelectTechnicianTextLatestOrder;

  @NonNull
  public final TextView itemSelectTechnicianTextOrderNum;

  @NonNull
  public final TextView itemSelectTechnicianTextShop;

  @NonNull
  public final TextView itemSelectTechnicianTextTechCoupon;

  @NonNull
  public final TextView itemSelectTechnicianTvAge;

  @NonNull
  public final TextView itemSelectTechnicianTvLevel;

  /**
   * Declared as MyBoldTextView rather than TextView, so a plain TextView under this id in the
   * layout would fail the cast in bind.
   */
  @NonNull
  public final MyBoldTextView itemSelectTechnicianTvName;

  @NonNull
  public final ImageView itemSelectTechnicianVideo;

  /**
   * Only stores references and performs no checks, relying on bind to have rejected every missing
   * view before calling it.
   */
  private LayoutItemSelectTechnicianBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemSelectTechnicianAttributeRecyclerview,
      @NonNull ImageView itemSelectTechnicianDecorate, @NonNull ImageView itemSelectTechnicianIcon,
      @NonNull ImageView itemSelectTechnicianItemGou,
      @NonNull ASFrameLayout itemSelectTechnicianItemLayout,
      @NonNull TextView itemSelectTechnicianRepurchaseTvCount,
      @NonNull TextView itemSelectTechnicianTextCommentRate,
      @NonNull TextView itemSelectTechnicianTextDesc,
      @NonNull TextView itemSelectTechnicianTextDistance,
      @NonNull TextView itemSelectTechnicianTextLatestOrder,
      @NonNull TextView itemSelectTechnicianTextOrderNum,
      @NonNull TextView itemSelectTechnicianTextShop,
      @NonNull TextView itemSelectTechnicianTextTechCoupon,
      @NonNull TextView itemSelectTechnicianTvAge, @NonNull TextView itemSelectTechnicianTvLevel,
      @NonNull MyBoldTextView itemSelectTechnicianTvName,
      @NonNull ImageView itemSelectTechnicianVideo) {
    this.rootView = rootView;
    this.itemSelectTechnicianAttributeRecyclerview = itemSelectTechnicianAttributeRecyclerview;
    this.itemSelectTechnicianDecorate = itemSelectTechnicianDecorate;
    this.itemSelectTechnicianIcon = itemSelectTechnicianIcon;
    this.itemSelectTechnicianItemGou = itemSelectTechnicianItemGou;
    this.itemSelectTechnicianItemLayout = itemSelectTechnicianItemLayout;
    this.itemSelectTechnicianRepurchaseTvCount = itemSelectTechnicianRepurchaseTvCount;
    this.itemSelectTechnicianTextCommentRate = itemSelectTechnicianTextCommentRate;
    this.itemSelectTechnicianTextDesc = itemSelectTechnicianTextDesc;
    this.itemSelectTechnicianTextDistance = itemSelectTechnicianTextDistance;
    this.itemSelectTechnicianTextLatestOrder = itemSelectTechnicianTextLatestOrder;
    this.itemSelectTechnicianTextOrderNum = itemSelectTechnicianTextOrderNum;
    this.itemSelectTechnicianTextShop = itemSelectTechnicianTextShop;
    this.itemSelectTechnicianTextTechCoupon = itemSelectTechnicianTextTechCoupon;
    this.itemSelectTechnicianTvAge = itemSelectTechnicianTvAge;
    this.itemSelectTechnicianTvLevel = itemSelectTechnicianTvLevel;
    this.itemSelectTechnicianTvName = itemSelectTechnicianTvName;
    this.itemSelectTechnicianVideo = itemSelectTechnicianVideo;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowing the View return type of
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout_* attributes on the root get no
   * parent to resolve against; a caller adding the root to a container later supplies its layout
   * params.
   */
  @NonNull
  public static LayoutItemSelectTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSelectTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attachToParent is true: parent only supplies layout
    // params for the root, and the explicit addView below does the attaching, so the returned view
    // is the layout root rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_item_select_technician, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSelectTechnicianBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported in the exception.
    int id;
    // The labeled block sends every failed lookup to one error path while id keeps the last id
    // tried; for example, if the recycler view and the decorate view are found but the icon is
    // absent, id holds R.id.item_select_technician_icon at the break and none of the later lookups
    // run.
    missingId: {
      id = R.id.item_select_technician_attribute_recyclerview;
      // findChildViewById searches the views beneath rootView, not rootView itself, and its result
      // is cast to the declared variable type when assigned.
      RecyclerView itemSelectTechnicianAttributeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianAttributeRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_select_technician_decorate;
      ImageView itemSelectTechnicianDecorate = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianDecorate == null) {
        break missingId;
      }

      id = R.id.item_select_technician_icon;
      ImageView itemSelectTechnicianIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianIcon == null) {
        break missingId;
      }

      id = R.id.item_select_technician_item_gou;
      ImageView itemSelectTechnicianItemGou = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianItemGou == null) {
        break missingId;
      }

      id = R.id.item_select_technician_item_layout;
      ASFrameLayout itemSelectTechnicianItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianItemLayout == null) {
        break missingId;
      }

      id = R.id.item_select_technician_repurchase_tv_count;
      TextView itemSelectTechnicianRepurchaseTvCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianRepurchaseTvCount == null) {
        break missingId;
      }

      id = R.id.item_select_technician_text_comment_rate;
      TextView itemSelectTechnicianTextCommentRate = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianTextCommentRate == null) {
        break missingId;
      }

      id = R.id.item_select_technician_text_desc;
      TextView itemSelectTechnicianTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianTextDesc == null) {
        break missingId;
      }

      id = R.id.item_select_technician_text_distance;
      TextView itemSelectTechnicianTextDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianTextDistance == null) {
        break missingId;
      }

      id = R.id.item_select_technician_text_latest_order;
      TextView itemSelectTechnicianTextLatestOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianTextLatestOrder == null) {
        break missingId;
      }

      id = R.id.item_select_technician_text_order_num;
      TextView itemSelectTechnicianTextOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianTextOrderNum == null) {
        break missingId;
      }

      id = R.id.item_select_technician_text_shop;
      TextView itemSelectTechnicianTextShop = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianTextShop == null) {
        break missingId;
      }

      id = R.id.item_select_technician_text_tech_coupon;
      TextView itemSelectTechnicianTextTechCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianTextTechCoupon == null) {
        break missingId;
      }

      id = R.id.item_select_technician_tv_age;
      TextView itemSelectTechnicianTvAge = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianTvAge == null) {
        break missingId;
      }

      id = R.id.item_select_technician_tv_level;
      TextView itemSelectTechnicianTvLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianTvLevel == null) {
        break missingId;
      }

      id = R.id.item_select_technician_tv_name;
      MyBoldTextView itemSelectTechnicianTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianTvName == null) {
        break missingId;
      }

      id = R.id.item_select_technician_video;
      ImageView itemSelectTechnicianVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTechnicianVideo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if the root is not a LinearLayout, this cast
      // throws ClassCastException instead of the NullPointerException below.
      return new LayoutItemSelectTechnicianBinding((LinearLayout) rootView,
          itemSelectTechnicianAttributeRecyclerview, itemSelectTechnicianDecorate,
          itemSelectTechnicianIcon, itemSelectTechnicianItemGou, itemSelectTechnicianItemLayout,
          itemSelectTechnicianRepurchaseTvCount, itemSelectTechnicianTextCommentRate,
          itemSelectTechnicianTextDesc, itemSelectTechnicianTextDistance,
          itemSelectTechnicianTextLatestOrder, itemSelectTechnicianTextOrderNum,
          itemSelectTechnicianTextShop, itemSelectTechnicianTextTechCoupon,
          itemSelectTechnicianTvAge, itemSelectTechnicianTvLevel, itemSelectTechnicianTvName,
          itemSelectTechnicianVideo);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so in the
    // example above the message ends in id/item_select_technician_icon and names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so code calling bind or
    // inflate on a mismatched layout must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
