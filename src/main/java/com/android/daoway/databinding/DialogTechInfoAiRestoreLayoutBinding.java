/*
 * Binds the dialog_tech_info_ai_restore_layout tree: a FrameLayout root plus eight required
 * descendants, including a Lottie animation view, a card, a scroll view, an image and a message
 * text. inflate creates the tree and delegates to bind. bind locates every descendant by id and
 * fails on the first absent one in the order listed, so none of the public fields is ever null.
 * The root is reachable only through getRoot.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.daoway.R;

public final class DialogTechInfoAiRestoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from the Lottie library; bind treats it like any other required view, so a layout
   * without animation_view cannot be bound at all.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView dtiarBtnClose;

  @NonNull
  public final CardView dtiarCardview;

  @NonNull
  public final LinearLayout dtiarContentLayout;

  @NonNull
  public final ImageView dtiarIvPic;

  @NonNull
  public final FrameLayout dtiarPicLayout;

  @NonNull
  public final ScrollView dtiarScrollview;

  @NonNull
  public final TextView dtiarTvMsg;

  private DialogTechInfoAiRestoreLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView dtiarBtnClose,
      @NonNull CardView dtiarCardview, @NonNull LinearLayout dtiarContentLayout,
      @NonNull ImageView dtiarIvPic, @NonNull FrameLayout dtiarPicLayout,
      @NonNull ScrollView dtiarScrollview, @NonNull TextView dtiarTvMsg) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.dtiarBtnClose = dtiarBtnClose;
    this.dtiarCardview = dtiarCardview;
    this.dtiarContentLayout = dtiarContentLayout;
    this.dtiarIvPic = dtiarIvPic;
    this.dtiarPicLayout = dtiarPicLayout;
    this.dtiarScrollview = dtiarScrollview;
    this.dtiarTvMsg = dtiarTvMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTechInfoAiRestoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and then added by hand. A null parent is fine only
   * while attachToParent is false; otherwise addView throws NullPointerException.
   */
  @NonNull
  public static DialogTechInfoAiRestoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tech_info_ai_restore_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTechInfoAiRestoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.animation_view;
      // findChildViewById searches the root's descendants, not the root itself; the inferred type
      // makes a view with this id but of another class throw ClassCastException.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.dtiar_btn_close;
      ImageView dtiarBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dtiarBtnClose == null) {
        break missingId;
      }

      id = R.id.dtiar_cardview;
      CardView dtiarCardview = ViewBindings.findChildViewById(rootView, id);
      if (dtiarCardview == null) {
        break missingId;
      }

      id = R.id.dtiar_content_layout;
      LinearLayout dtiarContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dtiarContentLayout == null) {
        break missingId;
      }

      id = R.id.dtiar_iv_pic;
      ImageView dtiarIvPic = ViewBindings.findChildViewById(rootView, id);
      if (dtiarIvPic == null) {
        break missingId;
      }

      id = R.id.dtiar_pic_layout;
      FrameLayout dtiarPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (dtiarPicLayout == null) {
        break missingId;
      }

      id = R.id.dtiar_scrollview;
      ScrollView dtiarScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dtiarScrollview == null) {
        break missingId;
      }

      id = R.id.dtiar_tv_msg;
      TextView dtiarTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (dtiarTvMsg == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all eight lookups succeed. A root of another type
      // that lacks a child is reported as a missing id rather than a ClassCastException.
      return new DialogTechInfoAiRestoreLayoutBinding((FrameLayout) rootView, animationView,
          dtiarBtnClose, dtiarCardview, dtiarContentLayout, dtiarIvPic, dtiarPicLayout,
          dtiarScrollview, dtiarTvMsg);
    }
    // Example: if dtiar_iv_pic is absent, the lookups for animation_view through
    // dtiar_content_layout succeed. The break at dtiar_iv_pic leaves id set to it, and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
