/*
 * Binds the item_search_hot layout to final fields: a FrameLayout root with a change button
 * ImageView and a MultipleTextViewGroup. The root is exposed both through getRoot and as
 * itemSearchRootview. inflate inflates the layout and passes the root to bind. bind finds the two
 * children in order and throws a NullPointerException naming the first one that is absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MultipleTextViewGroup;

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemSearchHotBtnChange;

  @NonNull
  public final MultipleTextViewGroup itemSearchHotMtvg;

  /**
   * Same object as rootView, set by the cast in bind.
   */
  @NonNull
  public final FrameLayout itemSearchRootview;

  private ItemSearchHotBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemSearchHotBtnChange,
      @NonNull MultipleTextViewGroup itemSearchHotMtvg,
      @NonNull FrameLayout itemSearchRootview) {
    this.rootView = rootView;
    this.itemSearchHotBtnChange = itemSearchHotBtnChange;
    this.itemSearchHotMtvg = itemSearchHotMtvg;
    this.itemSearchRootview = itemSearchRootview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the inflated root that bind expects; the add below requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The button is checked before the group. If only item_search_hot_mtvg is missing, the button
    // lookup succeeds and the error names the group.
    missingId: {
      id = R.id.item_search_hot_btn_change;
      ImageView itemSearchHotBtnChange = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchHotBtnChange == null) {
        break missingId;
      }

      id = R.id.item_search_hot_mtvg;
      MultipleTextViewGroup itemSearchHotMtvg = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchHotMtvg == null) {
        break missingId;
      }

      // Reuses the root by cast, so a non-FrameLayout root throws ClassCastException here before
      // the constructor runs.
      FrameLayout itemSearchRootview = (FrameLayout) rootView;

      return new ItemSearchHotBinding((FrameLayout) rootView, itemSearchHotBtnChange,
          itemSearchHotMtvg, itemSearchRootview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
