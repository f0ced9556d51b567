/*
 * Binds the row_sent_video layout, exposing a content image, a ProgressView, a status image and a
 * FrameLayout click area on a LinearLayout root. Every instance comes from bind, reached either
 * directly or through the inflate overloads. Each instance has all four children set.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.easemob.chatuidemo.widget.ProgressView;

public final class RowSentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chattingContentIv;

  @NonNull
  public final ProgressView chattingPbDownload;

  @NonNull
  public final ImageView chattingStatusBtn;

  @NonNull
  public final FrameLayout llClickArea;

  /**
   * Only stores the views; bind finds each one by ID beneath the root and calls this once all four
   * are present.
   */
  private RowSentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chattingContentIv, @NonNull ProgressView chattingPbDownload,
      @NonNull ImageView chattingStatusBtn, @NonNull FrameLayout llClickArea) {
    this.rootView = rootView;
    this.chattingContentIv = chattingContentIv;
    this.chattingPbDownload = chattingPbDownload;
    this.chattingStatusBtn = chattingStatusBtn;
    this.llClickArea = llClickArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true the row is added by
    // addView, and a null parent then throws.
    View root = inflater.inflate(R.layout.row_sent_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentVideoBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      id = R.id.chatting_content_iv;
      ImageView chattingContentIv = ViewBindings.findChildViewById(rootView, id);
      if (chattingContentIv == null) {
        break missingId;
      }

      // A view with this ID that is not a ProgressView fails the typed assignment with
      // ClassCastException instead of taking the missing-ID path.
      id = R.id.chatting_pb_download;
      ProgressView chattingPbDownload = ViewBindings.findChildViewById(rootView, id);
      if (chattingPbDownload == null) {
        break missingId;
      }

      id = R.id.chatting_status_btn;
      ImageView chattingStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (chattingStatusBtn == null) {
        break missingId;
      }

      id = R.id.ll_click_area;
      FrameLayout llClickArea = ViewBindings.findChildViewById(rootView, id);
      if (llClickArea == null) {
        break missingId;
      }

      return new RowSentVideoBinding((LinearLayout) rootView, chattingContentIv, chattingPbDownload,
          chattingStatusBtn, llClickArea);
    }
    // For example, if chatting_status_btn is absent, the first two lookups succeed and the third
    // breaks out with id set to it. The message then ends in id/chatting_status_btn, and
    // ll_click_area is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
