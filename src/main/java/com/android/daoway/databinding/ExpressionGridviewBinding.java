/*
 * Inflates the expression_gridview layout, or wraps one already inflated, and exposes its root
 * LinearLayout and its ExpandGridView. Both inflate overloads end in bind, so a holder exists only
 * once the grid has been found by id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.easemob.chatuidemo.widget.ExpandGridView;

public final class ExpressionGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandGridView gridview;

  /**
   * Private, so every instance comes from bind with a grid it has already found.
   */
  private ExpressionGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandGridView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressionGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressionGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching, so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.expression_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressionGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gridview;
      ExpandGridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ExpressionGridviewBinding((LinearLayout) rootView, gridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking the grid yields a message ending in id/gridview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
