/*
 * Binds the fragment_sf_price_info layout, whose root is a FrameLayout, to eighteen final view
 * fields. inflate creates the tree and passes it to bind, and bind can also be called directly on
 * a tree that already exists. Lookups go one id at a time. The first id not found ends the search
 * with a NullPointerException that carries that id's resource name, so a successful call always
 * returns a binding with every field filled.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyVerticalScrollView;

public final class FragmentSfPriceInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three f_sp_info fields carry a different prefix from the sf_price_info ones because each
   * Java name follows its resource id, so searching the layout for that id finds the view.
   */
  @NonNull
  public final LinearLayout fSpInfoOrderNoticeBtnSm;

  @NonNull
  public final LinearLayout fSpInfoOrderNoticeLayout;

  @NonNull
  public final TextView fSpInfoTvOrderNotice;

  /**
   * layout_1 to layout_6 and tv_1 to tv_6 are bound as independent fields; nothing in this class
   * ties a container to the text view with the same number.
   */
  @NonNull
  public final LinearLayout sfPriceInfoLayout1;

  @NonNull
  public final LinearLayout sfPriceInfoLayout2;

  @NonNull
  public final LinearLayout sfPriceInfoLayout3;

  @NonNull
  public final LinearLayout sfPriceInfoLayout4;

  @NonNull
  public final LinearLayout sfPriceInfoLayout5;

  @NonNull
  public final LinearLayout sfPriceInfoLayout6;

  @NonNull
  public final LinearLayout sfPriceInfoLayoutImgs;

  /**
   * Declared as MyVerticalScrollView, so the view under this id must be that class or a subclass,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final MyVerticalScrollView sfPriceInfoLayoutScrollview;

  @NonNull
  public final TextView sfPriceInfoTv1;

  @NonNull
  public final TextView sfPriceInfoTv2;

  @NonNull
  public final TextView sfPriceInfoTv3;

  @NonNull
  public final TextView sfPriceInfoTv4;

  @NonNull
  public final TextView sfPriceInfoTv5;

  @NonNull
  public final TextView sfPriceInfoTv6;

  @NonNull
  public final TextView sfPriceInfoTvBottom;

  /**
   * Stores views that bind has already checked; the argument order must match the call in bind
   * exactly, since many neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentSfPriceInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fSpInfoOrderNoticeBtnSm,
      @NonNull LinearLayout fSpInfoOrderNoticeLayout, @NonNull TextView fSpInfoTvOrderNotice,
      @NonNull LinearLayout sfPriceInfoLayout1, @NonNull LinearLayout sfPriceInfoLayout2,
      @NonNull LinearLayout sfPriceInfoLayout3, @NonNull LinearLayout sfPriceInfoLayout4,
      @NonNull LinearLayout sfPriceInfoLayout5, @NonNull LinearLayout sfPriceInfoLayout6,
      @NonNull LinearLayout sfPriceInfoLayoutImgs,
      @NonNull MyVerticalScrollView sfPriceInfoLayoutScrollview, @NonNull TextView sfPriceInfoTv1,
      @NonNull TextView sfPriceInfoTv2, @NonNull TextView sfPriceInfoTv3,
      @NonNull TextView sfPriceInfoTv4, @NonNull TextView sfPriceInfoTv5,
      @NonNull TextView sfPriceInfoTv6, @NonNull TextView sfPriceInfoTvBottom) {
    this.rootView = rootView;
    this.fSpInfoOrderNoticeBtnSm = fSpInfoOrderNoticeBtnSm;
    this.fSpInfoOrderNoticeLayout = fSpInfoOrderNoticeLayout;
    this.fSpInfoTvOrderNotice = fSpInfoTvOrderNotice;
    this.sfPriceInfoLayout1 = sfPriceInfoLayout1;
    this.sfPriceInfoLayout2 = sfPriceInfoLayout2;
    this.sfPriceInfoLayout3 = sfPriceInfoLayout3;
    this.sfPriceInfoLayout4 = sfPriceInfoLayout4;
    this.sfPriceInfoLayout5 = sfPriceInfoLayout5;
    this.sfPriceInfoLayout6 = sfPriceInfoLayout6;
    this.sfPriceInfoLayoutImgs = sfPriceInfoLayoutImgs;
    this.sfPriceInfoLayoutScrollview = sfPriceInfoLayoutScrollview;
    this.sfPriceInfoTv1 = sfPriceInfoTv1;
    this.sfPriceInfoTv2 = sfPriceInfoTv2;
    this.sfPriceInfoTv3 = sfPriceInfoTv3;
    this.sfPriceInfoTv4 = sfPriceInfoTv4;
    this.sfPriceInfoTv5 = sfPriceInfoTv5;
    this.sfPriceInfoTv6 = sfPriceInfoTv6;
    this.sfPriceInfoTvBottom = sfPriceInfoTvBottom;
  }

  /**
   * Typed as FrameLayout, the class that bind casts the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root is in no hierarchy and the caller
   * must add getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentSfPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSfPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true the inflater would return the parent instead of
    // the inflated root; the parent is still passed so its LayoutParams apply.
    View root = inflater.inflate(R.layout.fragment_sf_price_info, parent, false);
    // A true flag with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in declaration order, from f_sp_info_order_notice_btn_sm through
   * sf_price_info_tv_bottom, and returns a new binding on each successful call.
   */
  @NonNull
  public static FragmentSfPriceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so the code after it runs only after a break, and at that point
    // id still holds the lookup that failed.
    missingId: {
      id = R.id.f_sp_info_order_notice_btn_sm;
      LinearLayout fSpInfoOrderNoticeBtnSm = ViewBindings.findChildViewById(rootView, id);
      if (fSpInfoOrderNoticeBtnSm == null) {
        break missingId;
      }

      id = R.id.f_sp_info_order_notice_layout;
      LinearLayout fSpInfoOrderNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fSpInfoOrderNoticeLayout == null) {
        break missingId;
      }

      id = R.id.f_sp_info_tv_order_notice;
      TextView fSpInfoTvOrderNotice = ViewBindings.findChildViewById(rootView, id);
      if (fSpInfoTvOrderNotice == null) {
        break missingId;
      }

      id = R.id.sf_price_info_layout_1;
      LinearLayout sfPriceInfoLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoLayout1 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_layout_2;
      LinearLayout sfPriceInfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoLayout2 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_layout_3;
      LinearLayout sfPriceInfoLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoLayout3 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_layout_4;
      LinearLayout sfPriceInfoLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoLayout4 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_layout_5;
      LinearLayout sfPriceInfoLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoLayout5 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_layout_6;
      LinearLayout sfPriceInfoLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoLayout6 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_layout_imgs;
      LinearLayout sfPriceInfoLayoutImgs = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoLayoutImgs == null) {
        break missingId;
      }

      id = R.id.sf_price_info_layout_scrollview;
      MyVerticalScrollView sfPriceInfoLayoutScrollview = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.sf_price_info_tv_1;
      TextView sfPriceInfoTv1 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoTv1 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_tv_2;
      TextView sfPriceInfoTv2 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoTv2 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_tv_3;
      TextView sfPriceInfoTv3 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoTv3 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_tv_4;
      TextView sfPriceInfoTv4 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoTv4 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_tv_5;
      TextView sfPriceInfoTv5 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoTv5 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_tv_6;
      TextView sfPriceInfoTv6 = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoTv6 == null) {
        break missingId;
      }

      id = R.id.sf_price_info_tv_bottom;
      TextView sfPriceInfoTvBottom = ViewBindings.findChildViewById(rootView, id);
      if (sfPriceInfoTvBottom == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded; a root that is not a FrameLayout
      // throws a ClassCastException here.
      return new FragmentSfPriceInfoBinding((FrameLayout) rootView, fSpInfoOrderNoticeBtnSm,
          fSpInfoOrderNoticeLayout, fSpInfoTvOrderNotice, sfPriceInfoLayout1, sfPriceInfoLayout2,
          sfPriceInfoLayout3, sfPriceInfoLayout4, sfPriceInfoLayout5, sfPriceInfoLayout6,
          sfPriceInfoLayoutImgs, sfPriceInfoLayoutScrollview, sfPriceInfoTv1, sfPriceInfoTv2,
          sfPriceInfoTv3, sfPriceInfoTv4, sfPriceInfoTv5, sfPriceInfoTv6, sfPriceInfoTvBottom);
    }
    // For example, if sf_price_info_tv_5 is absent, id holds R.id.sf_price_info_tv_5 and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
