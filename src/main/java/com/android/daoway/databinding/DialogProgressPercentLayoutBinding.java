/*
 * Binds dialog_progress_percent_layout, rooted in a FrameLayout, to fields for its progress bar,
 * inner layout, message text and percent text. inflate builds the tree and passes the root to
 * bind. bind resolves the four children by ID in field order and throws a NullPointerException
 * naming the first missing one. Otherwise it returns a binding whose references stay fixed.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogProgressPercentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressTvMsg;

  @NonNull
  public final TextView progressTvPercent;

  /**
   * Private; only bind constructs it, after all four lookups succeed.
   */
  private DialogProgressPercentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressTvMsg, @NonNull TextView progressTvPercent) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressTvMsg = progressTvMsg;
    this.progressTvPercent = progressTvPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressPercentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressPercentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the FrameLayout root and not the parent.
    // Adding the root to the parent is a separate step that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_percent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressPercentLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; the error below then names its ID.
    int id;
    // Each id assignment comes before its lookup so a break leaves the failing ID behind. Example:
    // with progress_bar and progress_layout present but progress_tv_msg absent, the third check
    // breaks and progress_tv_percent is never searched.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_tv_msg;
      TextView progressTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (progressTvMsg == null) {
        break missingId;
      }

      id = R.id.progress_tv_percent;
      TextView progressTvPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressTvPercent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups pass, so a wrong root class is
      // reported only for an otherwise complete tree.
      return new DialogProgressPercentLayoutBinding((FrameLayout) rootView, progressBar,
          progressLayout, progressTvMsg, progressTvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
