/*
 * Binds the inflated phone-verification layout to typed fields for its title bar, progress bar,
 * text inputs and buttons. Either inflate overload ends in bind, which resolves twelve children by
 * resource id in a fixed order and passes them to the private constructor. Every field except the
 * root comes from a child lookup. If any id is absent, no object is built and bind throws, naming
 * the first missing id.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityVerifyPhoneNumBinding implements ViewBinding {
  /**
   * The RelativeLayout root; unlike the other fields it is not searched for but taken by casting
   * the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by child lookup, so it is a separate view below the root even though it has the same
   * RelativeLayout type.
   */
  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ImageView verifyBtnBack;

  @NonNull
  public final Button verifyBtnFinish;

  @NonNull
  public final Button verifyBtnSkip;

  @NonNull
  public final ImageView verifyPhoneBtnClear;

  @NonNull
  public final EditText verifyPhoneNum;

  @NonNull
  public final Button verifyPhoneNumBtn;

  @NonNull
  public final EditText verifyPhoneNumCode;

  @NonNull
  public final Button verifySendVoiceBtn;

  @NonNull
  public final TextView verifyTvTitle;

  @NonNull
  public final TextView verifyTvTopTs;

  /**
   * Private, so the only way to get an instance is through bind, after all twelve lookups have
   * succeeded.
   */
  private ActivityVerifyPhoneNumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ProgressBar progressBar1,
      @NonNull ImageView verifyBtnBack, @NonNull Button verifyBtnFinish,
      @NonNull Button verifyBtnSkip, @NonNull ImageView verifyPhoneBtnClear,
      @NonNull EditText verifyPhoneNum, @NonNull Button verifyPhoneNumBtn,
      @NonNull EditText verifyPhoneNumCode, @NonNull Button verifySendVoiceBtn,
      @NonNull TextView verifyTvTitle, @NonNull TextView verifyTvTopTs) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.progressBar1 = progressBar1;
    this.verifyBtnBack = verifyBtnBack;
    this.verifyBtnFinish = verifyBtnFinish;
    this.verifyBtnSkip = verifyBtnSkip;
    this.verifyPhoneBtnClear = verifyPhoneBtnClear;
    this.verifyPhoneNum = verifyPhoneNum;
    this.verifyPhoneNumBtn = verifyPhoneNumBtn;
    this.verifyPhoneNumCode = verifyPhoneNumCode;
    this.verifySendVoiceBtn = verifySendVoiceBtn;
    this.verifyTvTitle = verifyTvTitle;
    this.verifyTvTopTs = verifyTvTopTs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root rather than parent,
    // and bind receives the right view. The manual attach below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a lookup failure leaves the new root already inside parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, and every required id must sit somewhere below it.
   */
  @NonNull
  public static ActivityVerifyPhoneNumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the failed view. For example,
    // if app_title_layout is found but progressBar1 is not, id is R.id.progressBar1 and the later
    // views are never searched.
    missingId: {
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.verify_btn_back;
      ImageView verifyBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtnBack == null) {
        break missingId;
      }

      id = R.id.verify_btn_finish;
      Button verifyBtnFinish = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtnFinish == null) {
        break missingId;
      }

      id = R.id.verify_btn_skip;
      Button verifyBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtnSkip == null) {
        break missingId;
      }

      id = R.id.verify_phone_btn_clear;
      ImageView verifyPhoneBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneBtnClear == null) {
        break missingId;
      }

      id = R.id.verify_phone_num;
      EditText verifyPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneNum == null) {
        break missingId;
      }

      id = R.id.verify_phone_num_btn;
      Button verifyPhoneNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneNumBtn == null) {
        break missingId;
      }

      id = R.id.verify_phone_num_code;
      EditText verifyPhoneNumCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneNumCode == null) {
        break missingId;
      }

      id = R.id.verify_send_voice_btn;
      Button verifySendVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifySendVoiceBtn == null) {
        break missingId;
      }

      id = R.id.verify_tv_title;
      TextView verifyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvTitle == null) {
        break missingId;
      }

      id = R.id.verify_tv_top_ts;
      TextView verifyTvTopTs = ViewBindings.findChildViewById(rootView, id);
      if (verifyTvTopTs == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type with all
      // ids present fails here with ClassCastException rather than with the missing-view error.
      return new ActivityVerifyPhoneNumBinding((RelativeLayout) rootView, appTitleLayout,
          progressBar1, verifyBtnBack, verifyBtnFinish, verifyBtnSkip, verifyPhoneBtnClear,
          verifyPhoneNum, verifyPhoneNumBtn, verifyPhoneNumCode, verifySendVoiceBtn, verifyTvTitle,
          verifyTvTopTs);
    }
    // Turns the numeric id into its full resource name so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
