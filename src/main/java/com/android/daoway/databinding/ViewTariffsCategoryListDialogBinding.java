/*
 * Gives typed access to the three child views of the view_tariffs_category_list_dialog layout,
 * whose root is a FrameLayout. Both inflate overloads build the view tree and hand it to bind.
 * bind looks up each child by id and creates the holder only when all three are found; otherwise
 * it throws a NullPointerException naming the first id that was missing. The one-argument inflate
 * passes no parent, so the result is left unattached.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class ViewTariffsCategoryListDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout tclItemLayout;

  @NonNull
  public final FrameLayout tclNameLayout;

  @NonNull
  public final MyBoldTextView tclTvName;

  private ViewTariffsCategoryListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout tclItemLayout, @NonNull FrameLayout tclNameLayout,
      @NonNull MyBoldTextView tclTvName) {
    this.rootView = rootView;
    this.tclItemLayout = tclItemLayout;
    this.tclNameLayout = tclNameLayout;
    this.tclTvName = tclTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTariffsCategoryListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTariffsCategoryListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so root is always the inflated layout rather than the
    // parent; attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.view_tariffs_category_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTariffsCategoryListDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just searched, so
    // the throw below names it; for example, if tcl_item_layout is found but tcl_name_layout is
    // not, the message names tcl_name_layout.
    missingId: {
      id = R.id.tcl_item_layout;
      LinearLayout tclItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (tclItemLayout == null) {
        break missingId;
      }

      id = R.id.tcl_name_layout;
      FrameLayout tclNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tclNameLayout == null) {
        break missingId;
      }

      id = R.id.tcl_tv_name;
      MyBoldTextView tclTvName = ViewBindings.findChildViewById(rootView, id);
      if (tclTvName == null) {
        break missingId;
      }

      return new ViewTariffsCategoryListDialogBinding((FrameLayout) rootView, tclItemLayout,
          tclNameLayout, tclTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
