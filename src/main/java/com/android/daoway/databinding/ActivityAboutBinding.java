/*
 * Binds the views of R.layout.activity_about to typed final fields. Callers either inflate the
 * layout through one of the two inflate methods or hand an existing view to bind. Both paths end
 * in bind, which finds every required child by ID and throws a NullPointerException naming the
 * first absent one; otherwise it builds the holder. The fields are set once in the private
 * constructor, so a binding always reflects the view tree it was built from.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the public fields are views that bind found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutBack;

  @NonNull
  public final LinearLayout aboutBtnQualify;

  @NonNull
  public final LinearLayout aboutBtnServiceLine;

  @NonNull
  public final LinearLayout aboutBtnServiceWeb;

  @NonNull
  public final LinearLayout aboutBtnTel;

  @NonNull
  public final LinearLayout aboutBtnWx;

  @NonNull
  public final TextView aboutTvIp;

  @NonNull
  public final TextView aboutTvTel010;

  @NonNull
  public final TextView aboutTvTel400;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final TextView tvVersionNumber;

  /**
   * Only reached from bind after every lookup succeeded, so none of the arguments is null here.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutBack,
      @NonNull LinearLayout aboutBtnQualify, @NonNull LinearLayout aboutBtnServiceLine,
      @NonNull LinearLayout aboutBtnServiceWeb, @NonNull LinearLayout aboutBtnTel,
      @NonNull LinearLayout aboutBtnWx, @NonNull TextView aboutTvIp,
      @NonNull TextView aboutTvTel010, @NonNull TextView aboutTvTel400,
      @NonNull RelativeLayout appTitleLayout, @NonNull TextView tvVersionNumber) {
    this.rootView = rootView;
    this.aboutBack = aboutBack;
    this.aboutBtnQualify = aboutBtnQualify;
    this.aboutBtnServiceLine = aboutBtnServiceLine;
    this.aboutBtnServiceWeb = aboutBtnServiceWeb;
    this.aboutBtnTel = aboutBtnTel;
    this.aboutBtnWx = aboutBtnWx;
    this.aboutTvIp = aboutTvIp;
    this.aboutTvTel010 = aboutTvTel010;
    this.aboutTvTel400 = aboutTvTel400;
    this.appTitleLayout = appTitleLayout;
    this.tvVersionNumber = tvVersionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout parameters from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is always done separately below; parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is rewritten before each lookup, so when a lookup returns null and the block is left, id
    // still names that view. For example, if about_btn_tel is absent, the four earlier lookups
    // succeed, the break leaves id at R.id.about_btn_tel, and the six later views are never
    // searched.
    missingId: {
      id = R.id.about_back;
      ImageView aboutBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutBack == null) {
        break missingId;
      }

      id = R.id.about_btn_qualify;
      LinearLayout aboutBtnQualify = ViewBindings.findChildViewById(rootView, id);
      if (aboutBtnQualify == null) {
        break missingId;
      }

      id = R.id.about_btn_service_line;
      LinearLayout aboutBtnServiceLine = ViewBindings.findChildViewById(rootView, id);
      if (aboutBtnServiceLine == null) {
        break missingId;
      }

      id = R.id.about_btn_service_web;
      LinearLayout aboutBtnServiceWeb = ViewBindings.findChildViewById(rootView, id);
      if (aboutBtnServiceWeb == null) {
        break missingId;
      }

      id = R.id.about_btn_tel;
      LinearLayout aboutBtnTel = ViewBindings.findChildViewById(rootView, id);
      if (aboutBtnTel == null) {
        break missingId;
      }

      id = R.id.about_btn_wx;
      LinearLayout aboutBtnWx = ViewBindings.findChildViewById(rootView, id);
      if (aboutBtnWx == null) {
        break missingId;
      }

      id = R.id.about_tv_ip;
      TextView aboutTvIp = ViewBindings.findChildViewById(rootView, id);
      if (aboutTvIp == null) {
        break missingId;
      }

      id = R.id.about_tv_tel_010;
      TextView aboutTvTel010 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTvTel010 == null) {
        break missingId;
      }

      id = R.id.about_tv_tel_400;
      TextView aboutTvTel400 = ViewBindings.findChildViewById(rootView, id);
      if (aboutTvTel400 == null) {
        break missingId;
      }

      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_version_number;
      TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects the top view of this layout; a root of
      // another type throws ClassCastException here even if all children were found.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutBack, aboutBtnQualify,
          aboutBtnServiceLine, aboutBtnServiceWeb, aboutBtnTel, aboutBtnWx, aboutTvIp,
          aboutTvTel010, aboutTvTel400, appTitleLayout, tvVersionNumber);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
