/*
 * Binds the dialog_tech_info_search_result_layout tree: a FrameLayout root, a close image, a
 * RecyclerView and a title text. inflate builds the tree and delegates to bind. bind looks up the
 * three children by id and throws on the first one absent, so a returned binding always holds all
 * views.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldTextView;

public final class DialogTechInfoSearchResultLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, set from the cast root in bind without a lookup.
   */
  @NonNull
  public final FrameLayout bsDialogContentLayout;

  @NonNull
  public final ImageView dtisrBtnClose;

  @NonNull
  public final RecyclerView dtisrRecyclerView;

  @NonNull
  public final MyBoldTextView dtisrTvTitle;

  private DialogTechInfoSearchResultLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsDialogContentLayout, @NonNull ImageView dtisrBtnClose,
      @NonNull RecyclerView dtisrRecyclerView, @NonNull MyBoldTextView dtisrTvTitle) {
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.dtisrBtnClose = dtisrBtnClose;
    this.dtisrRecyclerView = dtisrRecyclerView;
    this.dtisrTvTitle = dtisrTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTechInfoSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the view is added afterwards only on request, which requires a
   * non-null parent.
   */
  @NonNull
  public static DialogTechInfoSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tech_info_search_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTechInfoSearchResultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      FrameLayout bsDialogContentLayout = (FrameLayout) rootView;

      id = R.id.dtisr_btn_close;
      ImageView dtisrBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (dtisrBtnClose == null) {
        break missingId;
      }

      id = R.id.dtisr_recycler_view;
      // bind only finds the RecyclerView; no adapter or layout manager is set here, so callers
      // must supply them.
      RecyclerView dtisrRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dtisrRecyclerView == null) {
        break missingId;
      }

      id = R.id.dtisr_tv_title;
      MyBoldTextView dtisrTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dtisrTvTitle == null) {
        break missingId;
      }

      return new DialogTechInfoSearchResultLayoutBinding((FrameLayout) rootView,
          bsDialogContentLayout, dtisrBtnClose, dtisrRecyclerView, dtisrTvTitle);
    }
    // The id still holds whichever lookup broke first. If dtisr_recycler_view is absent, the
    // message names it, even if dtisr_tv_title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
