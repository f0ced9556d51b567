/*
 * Inflates or wraps the R.layout.dialog_driver_select_coupon view tree and keeps final, typed
 * references to its FrameLayout root and four views inside it. Callers get an instance either from
 * inflate, which builds the views and hands the root to bind, or from bind on a tree that already
 * exists. bind resolves every child by id before the private constructor runs, so each field is
 * non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogDriverSelectCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field rather
   * than looking up a child.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final TextView couponsOnSearchTxt;

  @NonNull
  public final ImageView dialogBtnClose;

  @NonNull
  public final LinearLayout dialogDscOnData;

  @NonNull
  public final RecyclerView dialogDscRecyclerview;

  private DialogDriverSelectCouponBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull TextView couponsOnSearchTxt,
      @NonNull ImageView dialogBtnClose, @NonNull LinearLayout dialogDscOnData,
      @NonNull RecyclerView dialogDscRecyclerview) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.couponsOnSearchTxt = couponsOnSearchTxt;
    this.dialogBtnClose = dialogBtnClose;
    this.dialogDscOnData = dialogDscOnData;
    this.dialogDscRecyclerview = dialogDscRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDriverSelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDriverSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that LayoutInflater returns this layout's own
    // root, which bind needs, rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_driver_select_coupon, parent, false);
    // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDriverSelectCouponBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException, not with the missing-id error.
    FrameLayout bsDialogContentLayout = (FrameLayout) rootView;
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the first absent view in
    // this fixed order; if both dialog_btn_close and dialog_dsc_recyclerview were missing, the
    // message would name dialog_btn_close.
    missingId: {
      id = R.id.coupons_on_search_txt;
      TextView couponsOnSearchTxt = ViewBindings.findChildViewById(rootView, id);
      if (couponsOnSearchTxt == null) {
        break missingId;
      }

      id = R.id.dialog_btn_close;
      ImageView dialogBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnClose == null) {
        break missingId;
      }

      id = R.id.dialog_dsc_on_data;
      LinearLayout dialogDscOnData = ViewBindings.findChildViewById(rootView, id);
      if (dialogDscOnData == null) {
        break missingId;
      }

      id = R.id.dialog_dsc_recyclerview;
      RecyclerView dialogDscRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogDscRecyclerview == null) {
        break missingId;
      }

      return new DialogDriverSelectCouponBinding((FrameLayout) rootView, bsDialogContentLayout,
          couponsOnSearchTxt, dialogBtnClose, dialogDscOnData, dialogDscRecyclerview);
    }
    // Reached only through a break, and turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
