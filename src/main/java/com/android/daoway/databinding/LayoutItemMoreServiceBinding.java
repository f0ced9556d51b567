/*
 * Wraps one inflated list-row layout, a LinearLayout root holding eight required child views, and
 * exposes each child as a typed final field so callers do not repeat findViewById lookups. Both
 * inflate overloads inflate the layout resource and then hand the root to bind, and callers that
 * already hold the view can call bind directly. bind either returns a fully populated instance
 * through the private constructor or throws, so every public field is non-null once an instance
 * exists.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyImageView;

/**
 * Nothing changes after construction: the constructor assigns all nine references once and no
 * method reassigns them.
 */
public final class LayoutItemMoreServiceBinding implements ViewBinding {
  /**
   * Root of the layout; bind fills it by casting the incoming view to LinearLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemMoreServiceBtnShade;

  @NonNull
  public final MyImageView itemMoreServiceImgImg;

  @NonNull
  public final LinearLayout itemMoreServiceLayout;

  @NonNull
  public final TextView itemMoreServiceTextCommentRate;

  @NonNull
  public final TextView itemMoreServiceTextGrade;

  @NonNull
  public final TextView itemMoreServiceTextOrderNum;

  @NonNull
  public final TextView itemMoreServiceTextTitle;

  @NonNull
  public final TextView itemMoreServiceTvCategoryName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutItemMoreServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMoreServiceBtnShade, @NonNull MyImageView itemMoreServiceImgImg,
      @NonNull LinearLayout itemMoreServiceLayout, @NonNull TextView itemMoreServiceTextCommentRate,
      @NonNull TextView itemMoreServiceTextGrade, @NonNull TextView itemMoreServiceTextOrderNum,
      @NonNull TextView itemMoreServiceTextTitle,
      @NonNull TextView itemMoreServiceTvCategoryName) {
    this.rootView = rootView;
    this.itemMoreServiceBtnShade = itemMoreServiceBtnShade;
    this.itemMoreServiceImgImg = itemMoreServiceImgImg;
    this.itemMoreServiceLayout = itemMoreServiceLayout;
    this.itemMoreServiceTextCommentRate = itemMoreServiceTextCommentRate;
    this.itemMoreServiceTextGrade = itemMoreServiceTextGrade;
    this.itemMoreServiceTextOrderNum = itemMoreServiceTextOrderNum;
    this.itemMoreServiceTextTitle = itemMoreServiceTextTitle;
    this.itemMoreServiceTvCategoryName = itemMoreServiceTvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not resolved against any
    // container, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, when non-null, only supplies layout params, and
    // attaching is done by hand below. With attachToParent true and parent null, addView is called
    // on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_more_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemMoreServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // A break leaves this labeled block and skips the return, so the code after the block runs
    // only when some lookup returned null, with id holding that child's resource id.
    missingId: {
      id = R.id.item_more_service_btn_shade;
      LinearLayout itemMoreServiceBtnShade = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreServiceBtnShade == null) {
        break missingId;
      }

      id = R.id.item_more_service_img_img;
      MyImageView itemMoreServiceImgImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreServiceImgImg == null) {
        break missingId;
      }

      id = R.id.item_more_service_layout;
      LinearLayout itemMoreServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreServiceLayout == null) {
        break missingId;
      }

      id = R.id.item_more_service_text_comment_rate;
      TextView itemMoreServiceTextCommentRate = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreServiceTextCommentRate == null) {
        break missingId;
      }

      id = R.id.item_more_service_text_grade;
      TextView itemMoreServiceTextGrade = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreServiceTextGrade == null) {
        break missingId;
      }

      id = R.id.item_more_service_text_order_num;
      TextView itemMoreServiceTextOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreServiceTextOrderNum == null) {
        break missingId;
      }

      id = R.id.item_more_service_text_title;
      TextView itemMoreServiceTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreServiceTextTitle == null) {
        break missingId;
      }

      id = R.id.item_more_service_tv_category_name;
      TextView itemMoreServiceTvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreServiceTvCategoryName == null) {
        break missingId;
      }

      // The children go in the constructor's parameter order, which matches the order of the
      // lookups.
      return new LayoutItemMoreServiceBinding((LinearLayout) rootView, itemMoreServiceBtnShade,
          itemMoreServiceImgImg, itemMoreServiceLayout, itemMoreServiceTextCommentRate,
          itemMoreServiceTextGrade, itemMoreServiceTextOrderNum, itemMoreServiceTextTitle,
          itemMoreServiceTvCategoryName);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, for example a
    // name ending in id/item_more_service_text_grade, so the exception names the layout entry to
    // fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
