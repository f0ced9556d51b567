/*
 * Inflates the activity_tech_qualifications layout and exposes its LinearLayout root and seventeen
 * child views as typed, non-null fields. Both inflate overloads end in bind, and bind is also the
 * entry point for a view that is already inflated. bind looks up each view by id in a fixed order
 * and builds the binding only after all seventeen lookups succeed; otherwise it throws, naming the
 * first id it failed to find. Once built, the binding only holds references and changes no view.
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

public final class ActivityTechQualificationsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout or a
   * subclass, or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed RelativeLayout here, while the app_title_layout id in the shield layout binds as a
   * FrameLayout, so each binding fixes the type for its own layout only.
   */
  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final LinearLayout healthPhotoLayout;

  /**
   * Every public field is non-null once constructed, because bind reaches the constructor only
   * after all lookups return non-null views.
   */
  @NonNull
  public final ImageView qualifyBtnBack;

  @NonNull
  public final LinearLayout qualifyExamCertLayout;

  @NonNull
  public final LinearLayout qualifyIdcardLayout;

  @NonNull
  public final ImageView qualifyIvExamCert;

  @NonNull
  public final ImageView qualifyIvHealthPhoto;

  @NonNull
  public final ImageView qualifyIvQualifyPhoto;

  @NonNull
  public final ImageView qualifyIvShopLicense;

  @NonNull
  public final LinearLayout qualifyPhotoLayout;

  /**
   * A TextView, not a Button; the field type must match the class of the view under this id in the
   * layout, or the assignment in bind fails.
   */
  @NonNull
  public final TextView qualifyServiceCommitmentBtnInfo;

  @NonNull
  public final LinearLayout qualifyServiceCommitmentLayout;

  @NonNull
  public final TextView qualifyServiceCommitmentTvDesc;

  @NonNull
  public final LinearLayout qualifyShopLicenseLayout;

  @NonNull
  public final TextView qualifyShopTvName;

  @NonNull
  public final TextView qualifyTvIdcard;

  @NonNull
  public final TextView qualifyTvInsure;

  /**
   * Private, with parameters in the same order as the lookups in bind, so a new view needs a
   * field, a parameter, an assignment and a lookup.
   */
  private ActivityTechQualificationsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull LinearLayout healthPhotoLayout,
      @NonNull ImageView qualifyBtnBack, @NonNull LinearLayout qualifyExamCertLayout,
      @NonNull LinearLayout qualifyIdcardLayout, @NonNull ImageView qualifyIvExamCert,
      @NonNull ImageView qualifyIvHealthPhoto, @NonNull ImageView qualifyIvQualifyPhoto,
      @NonNull ImageView qualifyIvShopLicense, @NonNull LinearLayout qualifyPhotoLayout,
      @NonNull TextView qualifyServiceCommitmentBtnInfo,
      @NonNull LinearLayout qualifyServiceCommitmentLayout,
      @NonNull TextView qualifyServiceCommitmentTvDesc,
      @NonNull LinearLayout qualifyShopLicenseLayout, @NonNull TextView qualifyShopTvName,
      @NonNull TextView qualifyTvIdcard, @NonNull TextView qualifyTvInsure) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.healthPhotoLayout = healthPhotoLayout;
    this.qualifyBtnBack = qualifyBtnBack;
    this.qualifyExamCertLayout = qualifyExamCertLayout;
    this.qualifyIdcardLayout = qualifyIdcardLayout;
    this.qualifyIvExamCert = qualifyIvExamCert;
    this.qualifyIvHealthPhoto = qualifyIvHealthPhoto;
    this.qualifyIvQualifyPhoto = qualifyIvQualifyPhoto;
    this.qualifyIvShopLicense = qualifyIvShopLicense;
    this.qualifyPhotoLayout = qualifyPhotoLayout;
    this.qualifyServiceCommitmentBtnInfo = qualifyServiceCommitmentBtnInfo;
    this.qualifyServiceCommitmentLayout = qualifyServiceCommitmentLayout;
    this.qualifyServiceCommitmentTvDesc = qualifyServiceCommitmentTvDesc;
    this.qualifyShopLicenseLayout = qualifyShopLicenseLayout;
    this.qualifyShopTvName = qualifyShopTvName;
    this.qualifyTvIdcard = qualifyTvIdcard;
    this.qualifyTvInsure = qualifyTvInsure;
  }

  /**
   * Returns the root view held since construction; it is the view to place on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechQualificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout params from the XML are not applied
    // through a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechQualificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the new root, not the
    // parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_tech_qualifications, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechQualificationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Each lookup returns a generic View subtype, and the cast happens on assignment, so a view
      // found under an id but of another class throws ClassCastException instead of breaking out.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null, so if both health_photo_layout
      // and qualify_tv_insure are missing, only health_photo_layout is reported.
      id = R.id.health_photo_layout;
      LinearLayout healthPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthPhotoLayout == null) {
        break missingId;
      }

      id = R.id.qualify_btn_back;
      ImageView qualifyBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (qualifyBtnBack == null) {
        break missingId;
      }

      id = R.id.qualify_exam_cert_layout;
      LinearLayout qualifyExamCertLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualifyExamCertLayout == null) {
        break missingId;
      }

      id = R.id.qualify_idcard_layout;
      LinearLayout qualifyIdcardLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualifyIdcardLayout == null) {
        break missingId;
      }

      id = R.id.qualify_iv_exam_cert;
      ImageView qualifyIvExamCert = ViewBindings.findChildViewById(rootView, id);
      if (qualifyIvExamCert == null) {
        break missingId;
      }

      id = R.id.qualify_iv_health_photo;
      ImageView qualifyIvHealthPhoto = ViewBindings.findChildViewById(rootView, id);
      if (qualifyIvHealthPhoto == null) {
        break missingId;
      }

      id = R.id.qualify_iv_qualify_photo;
      ImageView qualifyIvQualifyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (qualifyIvQualifyPhoto == null) {
        break missingId;
      }

      id = R.id.qualify_iv_shop_license;
      ImageView qualifyIvShopLicense = ViewBindings.findChildViewById(rootView, id);
      if (qualifyIvShopLicense == null) {
        break missingId;
      }

      id = R.id.qualify_photo_layout;
      LinearLayout qualifyPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualifyPhotoLayout == null) {
        break missingId;
      }

      id = R.id.qualify_service_commitment_btn_info;
      TextView qualifyServiceCommitmentBtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (qualifyServiceCommitmentBtnInfo == null) {
        break missingId;
      }

      id = R.id.qualify_service_commitment_layout;
      LinearLayout qualifyServiceCommitmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualifyServiceCommitmentLayout == null) {
        break missingId;
      }

      id = R.id.qualify_service_commitment_tv_desc;
      TextView qualifyServiceCommitmentTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (qualifyServiceCommitmentTvDesc == null) {
        break missingId;
      }

      id = R.id.qualify_shop_license_layout;
      LinearLayout qualifyShopLicenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualifyShopLicenseLayout == null) {
        break missingId;
      }

      id = R.id.qualify_shop_tv_name;
      TextView qualifyShopTvName = ViewBindings.findChildViewById(rootView, id);
      if (qualifyShopTvName == null) {
        break missingId;
      }

      id = R.id.qualify_tv_idcard;
      TextView qualifyTvIdcard = ViewBindings.findChildViewById(rootView, id);
      if (qualifyTvIdcard == null) {
        break missingId;
      }

      id = R.id.qualify_tv_insure;
      TextView qualifyTvInsure = ViewBindings.findChildViewById(rootView, id);
      if (qualifyTvInsure == null) {
        break missingId;
      }

      // Returning here skips the throw below; the throw is reached only by a break, so the binding
      // is either complete or never created.
      return new ActivityTechQualificationsBinding((LinearLayout) rootView, appTitleLayout,
          healthPhotoLayout, qualifyBtnBack, qualifyExamCertLayout, qualifyIdcardLayout,
          qualifyIvExamCert, qualifyIvHealthPhoto, qualifyIvQualifyPhoto, qualifyIvShopLicense,
          qualifyPhotoLayout, qualifyServiceCommitmentBtnInfo, qualifyServiceCommitmentLayout,
          qualifyServiceCommitmentTvDesc, qualifyShopLicenseLayout, qualifyShopTvName,
          qualifyTvIdcard, qualifyTvInsure);
    }
    // id holds the id of the lookup that failed, so, for example, a missing qualify_shop_tv_name
    // gives a message ending in a name of the form package:id/qualify_shop_tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
