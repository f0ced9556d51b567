/*
 * Holds typed references to the dialog_tech_favorite_toast_layout root and its three required
 * children. The inflate overloads produce the root and pass it to bind. bind looks up each child
 * by id in a fixed order and throws NullPointerException naming the first absent one, so a
 * returned binding never has a null field.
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
import com.android.view.MyBoldTextView;

public final class DialogTechFavoriteToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyBoldTextView tftBtnNote;

  /**
   * A descendant found by id, so always a different object from rootView even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout tftItemLayout;

  @NonNull
  public final MyBoldTextView tftTvTitle;

  private DialogTechFavoriteToastLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MyBoldTextView tftBtnNote, @NonNull FrameLayout tftItemLayout,
      @NonNull MyBoldTextView tftTvTitle) {
    this.rootView = rootView;
    this.tftBtnNote = tftBtnNote;
    this.tftItemLayout = tftItemLayout;
    this.tftTvTitle = tftTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTechFavoriteToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; with attachToParent true it must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static DialogTechFavoriteToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tech_favorite_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTechFavoriteToastLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.tft_btn_note;
      MyBoldTextView tftBtnNote = ViewBindings.findChildViewById(rootView, id);
      if (tftBtnNote == null) {
        break missingId;
      }

      id = R.id.tft_item_layout;
      FrameLayout tftItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (tftItemLayout == null) {
        break missingId;
      }

      id = R.id.tft_tv_title;
      MyBoldTextView tftTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tftTvTitle == null) {
        break missingId;
      }

      // Here the root is cast only after all lookups. A non-FrameLayout root therefore reports a
      // missing id first if a child is absent, and fails with ClassCastException only when all
      // three are found.
      return new DialogTechFavoriteToastLayoutBinding((FrameLayout) rootView, tftBtnNote,
          tftItemLayout, tftTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
