/*
 * Wraps the activity_welcome layout, whose root FrameLayout is exposed twice: as the private root
 * returned by getRoot and as welcomeSplashRoot. No child lookups happen, so bind fails only on a
 * null view or on a root that is not a FrameLayout.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.daoway.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout welcomeSplashRoot;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout welcomeSplashRoot) {
    this.rootView = rootView;
    this.welcomeSplashRoot = welcomeSplashRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // welcomeSplashRoot is the root itself, not a descendant, so both fields reference the same
    // object.
    FrameLayout welcomeSplashRoot = (FrameLayout) rootView;

    return new ActivityWelcomeBinding((FrameLayout) rootView, welcomeSplashRoot);
  }
}
