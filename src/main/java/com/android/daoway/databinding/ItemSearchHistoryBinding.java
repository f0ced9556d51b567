/*
 * Binds the item_search_history layout: a FrameLayout root with a clear button ImageView and a
 * MultipleTextViewGroup under it. inflate produces the root and calls bind, which finds both
 * children by id. It returns an instance that also exposes the root as itemSearchRootview. A
 * missing child stops binding with a NullPointerException naming the first absent id.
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

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemSearchHistoryBtnClear;

  @NonNull
  public final MultipleTextViewGroup itemSearchHistoryMtvg;

  /**
   * Holds the same FrameLayout as rootView, taken by a cast in bind rather than by lookup.
   */
  @NonNull
  public final FrameLayout itemSearchRootview;

  private ItemSearchHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemSearchHistoryBtnClear,
      @NonNull MultipleTextViewGroup itemSearchHistoryMtvg,
      @NonNull FrameLayout itemSearchRootview) {
    this.rootView = rootView;
    this.itemSearchHistoryBtnClear = itemSearchHistoryBtnClear;
    this.itemSearchHistoryMtvg = itemSearchHistoryMtvg;
    this.itemSearchRootview = itemSearchRootview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is false here so the call returns the inflated root instead of the parent. The add
    // below honours the caller's flag and needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The clear button is checked first, then the text group; for example, if both are absent,
    // item_search_history_btn_clear is reported.
    missingId: {
      id = R.id.item_search_history_btn_clear;
      ImageView itemSearchHistoryBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchHistoryBtnClear == null) {
        break missingId;
      }

      id = R.id.item_search_history_mtvg;
      MultipleTextViewGroup itemSearchHistoryMtvg = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchHistoryMtvg == null) {
        break missingId;
      }

      // Casting the root can fail only on type, never on id, so this field adds no entry to the
      // missing-view checks.
      FrameLayout itemSearchRootview = (FrameLayout) rootView;

      return new ItemSearchHistoryBinding((FrameLayout) rootView, itemSearchHistoryBtnClear,
          itemSearchHistoryMtvg, itemSearchRootview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
