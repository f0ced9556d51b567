/*
 * Gives typed access to the views of invite_bitmap_share_view: two ImageViews under a
 * RelativeLayout root. inflate builds the tree, adds it to a parent if asked, and then runs bind.
 * bind looks up the two images by ID. It reuses the root view itself for
 * shareInviteBitmapRootview, so that field and getRoot refer to one object.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class InviteBitmapShareViewBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, since bind casts the given view to it twice.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shareInviteBitmapIvBg;

  @NonNull
  public final ImageView shareInviteBitmapIvEqcode;

  /**
   * Same object as rootView. bind takes it by casting the root, not by searching for it.
   */
  @NonNull
  public final RelativeLayout shareInviteBitmapRootview;

  private InviteBitmapShareViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shareInviteBitmapIvBg, @NonNull ImageView shareInviteBitmapIvEqcode,
      @NonNull RelativeLayout shareInviteBitmapRootview) {
    this.rootView = rootView;
    this.shareInviteBitmapIvBg = shareInviteBitmapIvBg;
    this.shareInviteBitmapIvEqcode = shareInviteBitmapIvEqcode;
    this.shareInviteBitmapRootview = shareInviteBitmapRootview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteBitmapShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteBitmapShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.invite_bitmap_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteBitmapShareViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two image lookups each set id first, so the throw below can name whichever was missing.
    // The root needs no check.
    missingId: {
      id = R.id.share_invite_bitmap_iv_bg;
      ImageView shareInviteBitmapIvBg = ViewBindings.findChildViewById(rootView, id);
      if (shareInviteBitmapIvBg == null) {
        break missingId;
      }

      id = R.id.share_invite_bitmap_iv_eqcode;
      ImageView shareInviteBitmapIvEqcode = ViewBindings.findChildViewById(rootView, id);
      if (shareInviteBitmapIvEqcode == null) {
        break missingId;
      }

      // No lookup and no null check for this field, because the root is already in hand. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout shareInviteBitmapRootview = (RelativeLayout) rootView;

      return new InviteBitmapShareViewBinding((RelativeLayout) rootView, shareInviteBitmapIvBg,
          shareInviteBitmapIvEqcode, shareInviteBitmapRootview);
    }
    // Reached only after a break, when id is one of the two image IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
