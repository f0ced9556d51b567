/*
 * Inflates the activity_welcome_new layout and binds three descendants of its FrameLayout root:
 * one ImageView and two TextViews. Either inflate overload leads to bind, which looks the views up
 * in a fixed order. It then either builds the binding or throws a NullPointerException naming the
 * first id not found, and the binding object only holds these references for the caller.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityWelcomeNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView, so the element with login_iv_privacy_check must be an ImageView or a
   * subclass, or bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final ImageView loginIvPrivacyCheck;

  @NonNull
  public final TextView loginTvAgreement;

  @NonNull
  public final TextView loginTvAgreement1;

  private ActivityWelcomeNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loginIvPrivacyCheck, @NonNull TextView loginTvAgreement,
      @NonNull TextView loginTvAgreement1) {
    this.rootView = rootView;
    this.loginIvPrivacyCheck = loginIvPrivacyCheck;
    this.loginTvAgreement = loginTvAgreement;
    this.loginTvAgreement1 = loginTvAgreement1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Attaching, if requested, happens through addView on the next line,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = R.id.login_iv_privacy_check;
      ImageView loginIvPrivacyCheck = ViewBindings.findChildViewById(rootView, id);
      if (loginIvPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.login_tv_agreement;
      TextView loginTvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginTvAgreement == null) {
        break missingId;
      }

      id = R.id.login_tv_agreement_1;
      TextView loginTvAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (loginTvAgreement1 == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type.
      return new ActivityWelcomeNewBinding((FrameLayout) rootView, loginIvPrivacyCheck,
          loginTvAgreement, loginTvAgreement1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
