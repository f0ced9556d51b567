/*
 * Gives typed references to the views of the activity_main layout, whose top view is a
 * FrameLayout. inflate builds the tree and passes its root to bind. bind finds the ten required
 * children by id in a fixed order and builds the instance, or throws and names the first id it
 * could not find.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.Tab;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the view it receives to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainBtn1;

  @NonNull
  public final LinearLayout mainBtn2;

  @NonNull
  public final LinearLayout mainBtn3;

  @NonNull
  public final ImageView mainBtn3Iv;

  @NonNull
  public final ImageView mainBtn3Popup;

  @NonNull
  public final RelativeLayout mainBtn4;

  @NonNull
  public final RelativeLayout mainBtn5;

  @NonNull
  public final FrameLayout mainLayoutContent;

  /**
   * The view found under main_layout_tab must be a Tab or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Tab mainLayoutTab;

  /**
   * Typed LinearLayout, matching the type the relative_layout lookup in bind assigns to; go by
   * that type, not by the field name.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainBtn1,
      @NonNull LinearLayout mainBtn2, @NonNull LinearLayout mainBtn3, @NonNull ImageView mainBtn3Iv,
      @NonNull ImageView mainBtn3Popup, @NonNull RelativeLayout mainBtn4,
      @NonNull RelativeLayout mainBtn5, @NonNull FrameLayout mainLayoutContent,
      @NonNull Tab mainLayoutTab, @NonNull LinearLayout relativeLayout) {
    this.rootView = rootView;
    this.mainBtn1 = mainBtn1;
    this.mainBtn2 = mainBtn2;
    this.mainBtn3 = mainBtn3;
    this.mainBtn3Iv = mainBtn3Iv;
    this.mainBtn3Popup = mainBtn3Popup;
    this.mainBtn4 = mainBtn4;
    this.mainBtn5 = mainBtn5;
    this.mainLayoutContent = mainLayoutContent;
    this.mainLayoutTab = mainLayoutTab;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's own FrameLayout comes back as root.
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error code below with id still set. For
    // example, if main_layout_content is missing, main_layout_tab and relative_layout are never
    // looked up.
    missingId: {
      id = R.id.main_btn_1;
      LinearLayout mainBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn1 == null) {
        break missingId;
      }

      id = R.id.main_btn_2;
      LinearLayout mainBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn2 == null) {
        break missingId;
      }

      id = R.id.main_btn_3;
      LinearLayout mainBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn3 == null) {
        break missingId;
      }

      id = R.id.main_btn_3_iv;
      ImageView mainBtn3Iv = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn3Iv == null) {
        break missingId;
      }

      id = R.id.main_btn_3_popup;
      ImageView mainBtn3Popup = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn3Popup == null) {
        break missingId;
      }

      id = R.id.main_btn_4;
      RelativeLayout mainBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn4 == null) {
        break missingId;
      }

      id = R.id.main_btn_5;
      RelativeLayout mainBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn5 == null) {
        break missingId;
      }

      id = R.id.main_layout_content;
      FrameLayout mainLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutContent == null) {
        break missingId;
      }

      id = R.id.main_layout_tab;
      Tab mainLayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutTab == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The constructor takes its arguments by position, and several share a type, such as the
      // five button layouts, so their order must match its parameter list exactly.
      return new ActivityMainBinding((FrameLayout) rootView, mainBtn1, mainBtn2, mainBtn3,
          mainBtn3Iv, mainBtn3Popup, mainBtn4, mainBtn5, mainLayoutContent, mainLayoutTab,
          relativeLayout);
    }
    // Builds a readable message from the last id tried, so that a layout that lacks a required
    // view fails fast and never yields a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
