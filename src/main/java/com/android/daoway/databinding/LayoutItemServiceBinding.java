/*
 * Gives typed access to the views of the layout_item_service layout, whose root is a LinearLayout.
 * Most children come in pairs, one with an unsuffixed id and one with an id ending in _1, and each
 * is kept in its own field. inflate builds the tree and passes the root to bind. bind resolves all
 * nineteen required children in a fixed order before the private constructor stores them. Any
 * missing child makes bind throw, so a binding either holds every view or does not exist.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

/**
 * Implements ViewBinding, so code that works with any binding can still reach this layout's root
 * through getRoot.
 */
public final class LayoutItemServiceBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with the narrower LinearLayout type, so callers need no cast
   * to use LinearLayout members.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the one with the 1 suffix are bound to different ids,
   * item_service_btn_delete_faverite and item_service_btn_delete_faverite_1, so a change made to
   * one view does not affect its partner.
   */
  @NonNull
  public final ImageButton itemServiceBtnDeleteFaverite;

  @NonNull
  public final ImageButton itemServiceBtnDeleteFaverite1;

  @NonNull
  public final LinearLayout itemServiceBtnShade;

  @NonNull
  public final LinearLayout itemServiceBtnShade1;

  /**
   * Declared as MyImageView, so findChildViewById's result is cast to that type; a child of an
   * unrelated type under this id would throw ClassCastException inside bind.
   */
  @NonNull
  public final MyImageView itemServiceImgImg;

  @NonNull
  public final MyImageView itemServiceImgImg1;

  @NonNull
  public final LinearLayout itemServiceLeftLayout;

  @NonNull
  public final LinearLayout itemServiceRightLayout;

  @NonNull
  public final ImageView itemServiceShadeIv;

  @NonNull
  public final ImageView itemServiceShadeIv1;

  @NonNull
  public final TextView itemServiceShadeTv;

  @NonNull
  public final TextView itemServiceShadeTv1;

  @NonNull
  public final TextView itemServiceTextCommentRate;

  @NonNull
  public final TextView itemServiceTextCommentRate1;

  @NonNull
  public final TextView itemServiceTextTitle;

  @NonNull
  public final TextView itemServiceTextTitle1;

  /**
   * Bound as a TextView despite the word Layout in its name, so only TextView members are
   * available through this field.
   */
  @NonNull
  public final TextView itemServiceTopSignLayout;

  @NonNull
  public final TextView itemServiceTvCategoryName;

  @NonNull
  public final TextView itemServiceTvCategoryName1;

  /**
   * Only bind calls this, after each argument has passed its null check, so every public field is
   * non-null for the life of the binding.
   */
  private LayoutItemServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton itemServiceBtnDeleteFaverite,
      @NonNull ImageButton itemServiceBtnDeleteFaverite1,
      @NonNull LinearLayout itemServiceBtnShade, @NonNull LinearLayout itemServiceBtnShade1,
      @NonNull MyImageView itemServiceImgImg, @NonNull MyImageView itemServiceImgImg1,
      @NonNull LinearLayout itemServiceLeftLayout, @NonNull LinearLayout itemServiceRightLayout,
      @NonNull ImageView itemServiceShadeIv, @NonNull ImageView itemServiceShadeIv1,
      @NonNull TextView itemServiceShadeTv, @NonNull TextView itemServiceShadeTv1,
      @NonNull TextView itemServiceTextCommentRate,
      @NonNull TextView itemServiceTextCommentRate1, @NonNull TextView itemServiceTextTitle,
      @NonNull TextView itemServiceTextTitle1, @NonNull TextView itemServiceTopSignLayout,
      @NonNull TextView itemServiceTvCategoryName,
      @NonNull TextView itemServiceTvCategoryName1) {
    this.rootView = rootView;
    this.itemServiceBtnDeleteFaverite = itemServiceBtnDeleteFaverite;
    this.itemServiceBtnDeleteFaverite1 = itemServiceBtnDeleteFaverite1;
    this.itemServiceBtnShade = itemServiceBtnShade;
    this.itemServiceBtnShade1 = itemServiceBtnShade1;
    this.itemServiceImgImg = itemServiceImgImg;
    this.itemServiceImgImg1 = itemServiceImgImg1;
    this.itemServiceLeftLayout = itemServiceLeftLayout;
    this.itemServiceRightLayout = itemServiceRightLayout;
    this.itemServiceShadeIv = itemServiceShadeIv;
    this.itemServiceShadeIv1 = itemServiceShadeIv1;
    this.itemServiceShadeTv = itemServiceShadeTv;
    this.itemServiceShadeTv1 = itemServiceShadeTv1;
    this.itemServiceTextCommentRate = itemServiceTextCommentRate;
    this.itemServiceTextCommentRate1 = itemServiceTextCommentRate1;
    this.itemServiceTextTitle = itemServiceTextTitle;
    this.itemServiceTextTitle1 = itemServiceTextTitle1;
    this.itemServiceTopSignLayout = itemServiceTopSignLayout;
    this.itemServiceTvCategoryName = itemServiceTvCategoryName;
    this.itemServiceTvCategoryName1 = itemServiceTvCategoryName1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching through the inflater would make it return the
    // parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.layout_item_service, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent.addView is called
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a tree inflated elsewhere, as long as it contains all nineteen ids. When several are
   * missing, the first in lookup order is reported; if item_service_shade_tv and
   * item_service_shade_tv_1 are both absent, the unsuffixed one appears in the message.
   */
  @NonNull
  public static LayoutItemServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup leaves the block through break, with id holding the missing view's id, and
    // skips the constructor call.
    missingId: {
      id = R.id.item_service_btn_delete_faverite;
      // findChildViewById gives null instead of throwing when the id is not found below rootView,
      // which is why each lookup is followed by a null test.
      ImageButton itemServiceBtnDeleteFaverite = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnDeleteFaverite == null) {
        break missingId;
      }

      id = R.id.item_service_btn_delete_faverite_1;
      ImageButton itemServiceBtnDeleteFaverite1 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnDeleteFaverite1 == null) {
        break missingId;
      }

      id = R.id.item_service_btn_shade;
      LinearLayout itemServiceBtnShade = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnShade == null) {
        break missingId;
      }

      id = R.id.item_service_btn_shade_1;
      LinearLayout itemServiceBtnShade1 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceBtnShade1 == null) {
        break missingId;
      }

      id = R.id.item_service_img_img;
      MyImageView itemServiceImgImg = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceImgImg == null) {
        break missingId;
      }

      id = R.id.item_service_img_img_1;
      MyImageView itemServiceImgImg1 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceImgImg1 == null) {
        break missingId;
      }

      id = R.id.item_service_left_layout;
      LinearLayout itemServiceLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceLeftLayout == null) {
        break missingId;
      }

      id = R.id.item_service_right_layout;
      LinearLayout itemServiceRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceRightLayout == null) {
        break missingId;
      }

      id = R.id.item_service_shade_iv;
      ImageView itemServiceShadeIv = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceShadeIv == null) {
        break missingId;
      }

      id = R.id.item_service_shade_iv_1;
      ImageView itemServiceShadeIv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceShadeIv1 == null) {
        break missingId;
      }

      id = R.id.item_service_shade_tv;
      TextView itemServiceShadeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceShadeTv == null) {
        break missingId;
      }

      id = R.id.item_service_shade_tv_1;
      TextView itemServiceShadeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceShadeTv1 == null) {
        break missingId;
      }

      id = R.id.item_service_text_comment_rate;
      TextView itemServiceTextCommentRate = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextCommentRate == null) {
        break missingId;
      }

      id = R.id.item_service_text_comment_rate_1;
      TextView itemServiceTextCommentRate1 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextCommentRate1 == null) {
        break missingId;
      }

      id = R.id.item_service_text_title;
      TextView itemServiceTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTitle == null) {
        break missingId;
      }

      id = R.id.item_service_text_title_1;
      TextView itemServiceTextTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTextTitle1 == null) {
        break missingId;
      }

      id = R.id.item_service_top_sign_layout;
      TextView itemServiceTopSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTopSignLayout == null) {
        break missingId;
      }

      id = R.id.item_service_tv_category_name;
      TextView itemServiceTvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvCategoryName == null) {
        break missingId;
      }

      id = R.id.item_service_tv_category_name_1;
      TextView itemServiceTvCategoryName1 = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTvCategoryName1 == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeed. The root is cast to LinearLayout to match
      // getRoot, so a root of another type throws ClassCastException here.
      return new LayoutItemServiceBinding((LinearLayout) rootView, itemServiceBtnDeleteFaverite,
          itemServiceBtnDeleteFaverite1, itemServiceBtnShade, itemServiceBtnShade1,
          itemServiceImgImg, itemServiceImgImg1, itemServiceLeftLayout, itemServiceRightLayout,
          itemServiceShadeIv, itemServiceShadeIv1, itemServiceShadeTv, itemServiceShadeTv1,
          itemServiceTextCommentRate, itemServiceTextCommentRate1, itemServiceTextTitle,
          itemServiceTextTitle1, itemServiceTopSignLayout, itemServiceTvCategoryName,
          itemServiceTvCategoryName1);
    }
    // getResourceName turns the integer id into a readable package:type/entry name, for example
    // one ending in id/item_service_tv_category_name_1 when that child is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any return value, so a caller of bind or inflate either receives a
    // complete binding or handles this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
