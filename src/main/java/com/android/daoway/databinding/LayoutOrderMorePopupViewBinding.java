/*
 * Holds direct references to the root FrameLayout, card view and RecyclerView of one popup layout.
 * Both inflate methods build the view tree and pass its root to bind, which finds each child by ID
 * and fails at once if any is absent. bind also accepts a view that was inflated elsewhere. All
 * fields are final, so an instance stays tied to the views it was built from.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class LayoutOrderMorePopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView ompCardview;

  @NonNull
  public final RecyclerView ompRecyclerview;

  private LayoutOrderMorePopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView ompCardview, @NonNull RecyclerView ompRecyclerview) {
    this.rootView = rootView;
    this.ompCardview = ompCardview;
    this.ompRecyclerview = ompRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderMorePopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater makes no layout parameters from the root's layout_
    // attributes, so whoever adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderMorePopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view; attaching is done separately, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_order_more_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderMorePopupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The card view is checked before the list, so if both are absent the exception names
    // omp_cardview.
    missingId: {
      id = R.id.omp_cardview;
      CardView ompCardview = ViewBindings.findChildViewById(rootView, id);
      if (ompCardview == null) {
        break missingId;
      }

      id = R.id.omp_recyclerview;
      RecyclerView ompRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ompRecyclerview == null) {
        break missingId;
      }

      return new LayoutOrderMorePopupViewBinding((FrameLayout) rootView, ompCardview,
          ompRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
