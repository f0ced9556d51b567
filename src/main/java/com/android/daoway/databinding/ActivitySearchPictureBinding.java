/*
 * Gives the picture search screen typed references to the views in the activity_search_picture
 * layout. These include a CameraX PreviewView, an ASFrameLayout, a MyBoldTextView, a RecyclerView
 * and several plain widgets, all under a ConstraintLayout root. The inflate overloads build the
 * tree and pass its root to bind. bind resolves the ten child views in a fixed order, throws on
 * the first missing one, and otherwise builds the holder whose getRoot returns the
 * ConstraintLayout.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

import me.dreamheart.autoscalinglayout.ASFrameLayout;

public final class ActivitySearchPictureBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. Unlike the child views below, it is not found
   * by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout spBottomLayout;

  @NonNull
  public final ImageView spBtnBack;

  @NonNull
  public final MyBoldTextView spBtnPermission;

  @NonNull
  public final ImageView spBtnTakePic;

  @NonNull
  public final ASFrameLayout spContentLayout;

  @NonNull
  public final FrameLayout spFocusFrame;

  @NonNull
  public final LinearLayout spNoPermissionLayout;

  /**
   * Declared as androidx.camera.view.PreviewView, so the layout must put exactly that class, or a
   * subclass of it, at sp_preview_view.
   */
  @NonNull
  public final PreviewView spPreviewView;

  @NonNull
  public final RecyclerView spRecyclerview;

  @NonNull
  public final TextView spTvTakeNote;

  /**
   * The constructor is reached only from bind, after each lookup has succeeded, which keeps every
   * field non-null.
   */
  private ActivitySearchPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout spBottomLayout, @NonNull ImageView spBtnBack,
      @NonNull MyBoldTextView spBtnPermission, @NonNull ImageView spBtnTakePic,
      @NonNull ASFrameLayout spContentLayout, @NonNull FrameLayout spFocusFrame,
      @NonNull LinearLayout spNoPermissionLayout, @NonNull PreviewView spPreviewView,
      @NonNull RecyclerView spRecyclerview, @NonNull TextView spTvTakeNote) {
    this.rootView = rootView;
    this.spBottomLayout = spBottomLayout;
    this.spBtnBack = spBtnBack;
    this.spBtnPermission = spBtnPermission;
    this.spBtnTakePic = spBtnTakePic;
    this.spContentLayout = spContentLayout;
    this.spFocusFrame = spFocusFrame;
    this.spNoPermissionLayout = spNoPermissionLayout;
    this.spPreviewView = spPreviewView;
    this.spRecyclerview = spRecyclerview;
    this.spTvTakeNote = spTvTakeNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater, because an attaching inflate returns the parent and bind must
    // receive the layout's own root. Supplying the parent still sizes the root's layout params for
    // that container.
    View root = inflater.inflate(R.layout.activity_search_picture, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first lookup that returns null ends the block with id still set to that view. If
      // sp_btn_take_pic and sp_tv_take_note are both missing, the error names sp_btn_take_pic.
      id = R.id.sp_bottom_layout;
      LinearLayout spBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (spBottomLayout == null) {
        break missingId;
      }

      id = R.id.sp_btn_back;
      ImageView spBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (spBtnBack == null) {
        break missingId;
      }

      id = R.id.sp_btn_permission;
      // The generic lookup is cast to MyBoldTextView when it is assigned, so a view of another
      // class at this id throws ClassCastException instead of being treated as missing.
      MyBoldTextView spBtnPermission = ViewBindings.findChildViewById(rootView, id);
      if (spBtnPermission == null) {
        break missingId;
      }

      id = R.id.sp_btn_take_pic;
      ImageView spBtnTakePic = ViewBindings.findChildViewById(rootView, id);
      if (spBtnTakePic == null) {
        break missingId;
      }

      id = R.id.sp_content_layout;
      ASFrameLayout spContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (spContentLayout == null) {
        break missingId;
      }

      id = R.id.sp_focus_frame;
      FrameLayout spFocusFrame = ViewBindings.findChildViewById(rootView, id);
      if (spFocusFrame == null) {
        break missingId;
      }

      id = R.id.sp_no_permission_layout;
      LinearLayout spNoPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (spNoPermissionLayout == null) {
        break missingId;
      }

      id = R.id.sp_preview_view;
      PreviewView spPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (spPreviewView == null) {
        break missingId;
      }

      id = R.id.sp_recyclerview;
      RecyclerView spRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (spRecyclerview == null) {
        break missingId;
      }

      id = R.id.sp_tv_take_note;
      TextView spTvTakeNote = ViewBindings.findChildViewById(rootView, id);
      if (spTvTakeNote == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivitySearchPictureBinding((ConstraintLayout) rootView, spBottomLayout,
          spBtnBack, spBtnPermission, spBtnTakePic, spContentLayout, spFocusFrame,
          spNoPermissionLayout, spPreviewView, spRecyclerview, spTvTakeNote);
    }
    // The message carries the full package:id/entry name, which points straight at the view the
    // layout file lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
