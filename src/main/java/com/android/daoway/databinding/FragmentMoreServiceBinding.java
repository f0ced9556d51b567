/*
 * Binds the fragment_more_service layout: a FrameLayout root that holds a required
 * PullToRefreshLayout and a required PullableHeaderGridView. The inflate methods create the tree
 * and hand its root to bind. Bind looks up both children by ID and throws, naming the first one
 * missing, so a returned instance never has null fields.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.pullableview.PullToRefreshLayout;
import com.android.view.pullableview.PullableHeaderGridView;

public final class FragmentMoreServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshLayout moreServiceRefreshLayout;

  @NonNull
  public final PullableHeaderGridView pullableCenterView;

  private FragmentMoreServiceBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshLayout moreServiceRefreshLayout,
      @NonNull PullableHeaderGridView pullableCenterView) {
    this.rootView = rootView;
    this.moreServiceRefreshLayout = moreServiceRefreshLayout;
    this.pullableCenterView = pullableCenterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the new root instead of the parent; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_more_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.more_service_refresh_layout;
      PullToRefreshLayout moreServiceRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreServiceRefreshLayout == null) {
        break missingId;
      }

      // The home binding uses the same ID constant for a different view class; here the view must
      // be a PullableHeaderGridView, and a view of another class under this ID makes the
      // assignment throw ClassCastException.
      id = R.id.pullable_center_view;
      PullableHeaderGridView pullableCenterView = ViewBindings.findChildViewById(rootView, id);
      if (pullableCenterView == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after both children were found.
      return new FragmentMoreServiceBinding((FrameLayout) rootView, moreServiceRefreshLayout,
          pullableCenterView);
    }
    // Reached only through a break. id is the refresh layout's ID if that view was absent, and
    // otherwise the grid view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
