/*
 * Binds the dialog_tech_favorite_notify_setting_layout tree: a FrameLayout root and six required
 * descendants, among them a seek bar, a switch and two text views, all typed and non-null. Both
 * inflate overloads inflate the layout and hand the root to bind. bind is the only path into the
 * private constructor. The root is exposed twice, through getRoot and through tfnsDialogRootview0,
 * while bsDialogContentLayout is a separate descendant found by id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class DialogTechFavoriteNotifySettingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final ImageView tfnsBtnClose;

  /**
   * Same object as rootView; bind sets it from the cast root, not from a lookup, so it can never
   * trigger the missing-id path.
   */
  @NonNull
  public final FrameLayout tfnsDialogRootview0;

  @NonNull
  public final LinearLayout tfnsNotifyDistanceLayout;

  @NonNull
  public final SeekBar tfnsSeekbar;

  @NonNull
  public final SwitchCompat tfnsSwitch;

  @NonNull
  public final TextView tfnsTvDistance;

  @NonNull
  public final MyBoldTextView tfnsTvNotifyStatus;

  private DialogTechFavoriteNotifySettingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull ImageView tfnsBtnClose,
      @NonNull FrameLayout tfnsDialogRootview0, @NonNull LinearLayout tfnsNotifyDistanceLayout,
      @NonNull SeekBar tfnsSeekbar, @NonNull SwitchCompat tfnsSwitch,
      @NonNull TextView tfnsTvDistance, @NonNull MyBoldTextView tfnsTvNotifyStatus) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.tfnsBtnClose = tfnsBtnClose;
    this.tfnsDialogRootview0 = tfnsDialogRootview0;
    this.tfnsNotifyDistanceLayout = tfnsNotifyDistanceLayout;
    this.tfnsSeekbar = tfnsSeekbar;
    this.tfnsSwitch = tfnsSwitch;
    this.tfnsTvDistance = tfnsTvDistance;
    this.tfnsTvNotifyStatus = tfnsTvNotifyStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTechFavoriteNotifySettingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets parent supply layout params without attaching; the addView
   * below does the attach. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static DialogTechFavoriteNotifySettingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tech_favorite_notify_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTechFavoriteNotifySettingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.bs_dialog_content_layout;
      // findChildViewById searches only beneath rootView by asking each child in turn. If the root
      // itself carried this id, it would not match here, and bind would throw.
      FrameLayout bsDialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsDialogContentLayout == null) {
        break missingId;
      }

      id = R.id.tfns_btn_close;
      ImageView tfnsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (tfnsBtnClose == null) {
        break missingId;
      }

      // This cast sits between lookups without assigning id; it can fail only with
      // ClassCastException and never reaches the missing-id report.
      FrameLayout tfnsDialogRootview0 = (FrameLayout) rootView;

      id = R.id.tfns_notify_distance_layout;
      LinearLayout tfnsNotifyDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (tfnsNotifyDistanceLayout == null) {
        break missingId;
      }

      id = R.id.tfns_seekbar;
      SeekBar tfnsSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (tfnsSeekbar == null) {
        break missingId;
      }

      id = R.id.tfns_switch;
      // The found view is cast to SwitchCompat through the inferred type, so a view with this id
      // of an unrelated class throws ClassCastException.
      SwitchCompat tfnsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tfnsSwitch == null) {
        break missingId;
      }

      id = R.id.tfns_tv_distance;
      TextView tfnsTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tfnsTvDistance == null) {
        break missingId;
      }

      id = R.id.tfns_tv_notify_status;
      MyBoldTextView tfnsTvNotifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfnsTvNotifyStatus == null) {
        break missingId;
      }

      return new DialogTechFavoriteNotifySettingLayoutBinding((FrameLayout) rootView,
          bsDialogContentLayout, tfnsBtnClose, tfnsDialogRootview0, tfnsNotifyDistanceLayout,
          tfnsSeekbar, tfnsSwitch, tfnsTvDistance, tfnsTvNotifyStatus);
    }
    // Only the first gap in lookup order is reported. If tfns_seekbar and tfns_switch are both
    // absent, the loop breaks at tfns_seekbar, id still holds that id, and the message names it
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
