/*
 * Binds the dialog_order_info_menu_layout resource, whose FrameLayout root holds one required
 * RecyclerView, to typed fields. inflate passes the freshly inflated tree to bind. bind looks up
 * the RecyclerView below the root, takes the root itself by cast, and throws a
 * NullPointerException naming the ID when the RecyclerView is absent.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class DialogOrderInfoMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dialogOimRecyclerview;

  /**
   * Same object as rootView: the root is assigned here by cast rather than found by ID.
   */
  @NonNull
  public final FrameLayout dialogOimRootLayout;

  private DialogOrderInfoMenuLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView dialogOimRecyclerview, @NonNull FrameLayout dialogOimRootLayout) {
    this.rootView = rootView;
    this.dialogOimRecyclerview = dialogOimRecyclerview;
    this.dialogOimRootLayout = dialogOimRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderInfoMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderInfoMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_info_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderInfoMenuLayoutBinding bind(@NonNull View rootView) {
    // The resource name is resolved inside the block before the break, so this String, not an int
    // ID, carries the failure out. The label and the variable can share a name because labels have
    // their own namespace.
    String missingId;
    missingId: {
      RecyclerView dialogOimRecyclerview = ViewBindings.findChildViewById(rootView,
          R.id.dialog_oim_recyclerview);
      if (dialogOimRecyclerview == null) {
        missingId = rootView.getResources().getResourceName(R.id.dialog_oim_recyclerview);
        break missingId;
      }
      // Runs only after the RecyclerView is found; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout dialogOimRootLayout = (FrameLayout) rootView;

      return new DialogOrderInfoMenuLayoutBinding((FrameLayout) rootView, dialogOimRecyclerview,
          dialogOimRootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
