/*
 * Inflates the share_layout resource and holds typed references to its root and five child views,
 * so callers can reach them without repeated lookups. Both inflate overloads end in bind, which
 * finds each child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The references are final and set once, so a binding stays tied to
 * the view tree it was made from.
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

public final class ShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final ImageView shareBtnClose;

  @NonNull
  public final TextView shareBtnPyq;

  @NonNull
  public final TextView shareBtnQq;

  @NonNull
  public final TextView shareBtnWx;

  @NonNull
  public final TextView shareTvRecommend;

  /**
   * Private, so instances only come from bind, which has already checked every argument against
   * the layout.
   */
  private ShareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsDialogContentLayout, @NonNull ImageView shareBtnClose,
      @NonNull TextView shareBtnPyq, @NonNull TextView shareBtnQq, @NonNull TextView shareBtnWx,
      @NonNull TextView shareTvRecommend) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.shareBtnClose = shareBtnClose;
    this.shareBtnPyq = shareBtnPyq;
    this.shareBtnQq = shareBtnQq;
    this.shareBtnWx = shareBtnWx;
    this.shareTvRecommend = shareTvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false so the parent still supplies layout
   * parameters. Attaching happens afterwards through addView, so parent must not be null when
   * attachToParent is true.
   */
  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is taken as this layout, so bsDialogContentLayout and getRoot return the
      // same object. A root that is not a LinearLayout fails here with a ClassCastException before
      // any child is looked up.
      LinearLayout bsDialogContentLayout = (LinearLayout) rootView;

      id = R.id.share_btn_close;
      ImageView shareBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnClose == null) {
        break missingId;
      }

      id = R.id.share_btn_pyq;
      TextView shareBtnPyq = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnPyq == null) {
        break missingId;
      }

      id = R.id.share_btn_qq;
      TextView shareBtnQq = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnQq == null) {
        break missingId;
      }

      id = R.id.share_btn_wx;
      TextView shareBtnWx = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnWx == null) {
        break missingId;
      }

      id = R.id.share_tv_recommend;
      TextView shareTvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (shareTvRecommend == null) {
        break missingId;
      }

      return new ShareLayoutBinding((LinearLayout) rootView, bsDialogContentLayout, shareBtnClose,
          shareBtnPyq, shareBtnQq, shareBtnWx, shareTvRecommend);
    }
    // id still holds the last id tried, which is the first one missing, so only that view is named
    // even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
