/*
 * Holds typed references to the two TextViews, nametamp and timestamp, of the row_chat_top_tamp
 * layout, whose root is a LinearLayout. inflate creates the tree from the layout resource and
 * delegates to bind. bind resolves both children by id and either builds the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class RowChatTopTampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nametamp;

  @NonNull
  public final TextView timestamp;

  private RowChatTopTampBinding(@NonNull LinearLayout rootView, @NonNull TextView nametamp,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.nametamp = nametamp;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatTopTampBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatTopTampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_chat_top_tamp, parent, false);
    // The view is added here rather than by the inflater, so bind still receives the layout's own
    // root instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatTopTampBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nametamp;
      TextView nametamp = ViewBindings.findChildViewById(rootView, id);
      if (nametamp == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new RowChatTopTampBinding((LinearLayout) rootView, nametamp, timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
