/*
 * Binds the row_sent_voice layout, giving typed access to a content LinearLayout, a voice
 * ImageView and a length TextView under a LinearLayout root. inflate builds the view tree and
 * passes it to bind. bind resolves the three children in order and throws naming the first absent
 * one, so a returned binding has no null fields.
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

public final class RowSentVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvLength;

  private RowSentVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivVoice,
      @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivVoice = ivVoice;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and does no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the row itself is what bind receives, whatever attachToParent says.
    View root = inflater.inflate(R.layout.row_sent_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSentVoiceBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing ID.
    int id;
    missingId: {
      // content_layout is checked first, so when several IDs are missing, this is the one
      // reported.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      // The root cast assumes row_sent_voice has a LinearLayout root; any other root class throws
      // ClassCastException.
      return new RowSentVoiceBinding((LinearLayout) rootView, contentLayout, ivVoice, tvLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
