/*
 * Binds the views of the activity_forget_password layout to typed fields, so callers can reach
 * them without their own id lookups. A caller either uses inflate, which builds
 * R.layout.activity_forget_password and passes its root to bind, or calls bind directly on a view
 * tree it already has. bind looks up twenty-five child views by id in a fixed order. It constructs
 * the object only when every one of them is present; otherwise it throws with the name of the
 * first absent id. The result holds the root plus one public final reference per view, fixed at
 * construction.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;
import com.android.view.MyBoldEditText;

/**
 * Instances come only from bind, because the constructor is private. Every field is assigned once
 * and never changes, so a binding stays tied to the single view tree it was built from.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to LinearLayout, so the layout's
   * root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView forgetBtnBack;

  @NonNull
  public final ImageView forgetBtnCleanPassword;

  @NonNull
  public final ImageView forgetBtnCleanPasswordConfirm;

  @NonNull
  public final ImageView forgetBtnCleanPhone;

  @NonNull
  public final Button forgetBtnCompleted;

  @NonNull
  public final EditText forgetEditPassword;

  @NonNull
  public final EditText forgetEditPasswordConfirm;

  @NonNull
  public final EditText forgetEditPhone;

  @NonNull
  public final LinearLayout forgetEditPhoneLayout;

  @NonNull
  public final LinearLayout forgetLayoutPhone;

  @NonNull
  public final CheckBox forgetPasswordBtnCheckSee;

  @NonNull
  public final CheckBox forgetPasswordConfirmBtnCheckSee;

  @NonNull
  public final Button forgetPhoneBtnNext;

  @NonNull
  public final LinearLayout forgetSetPasswordLayout;

  @NonNull
  public final TextView forgetTitle;

  @NonNull
  public final Button forgetVerifyBtnResend;

  @NonNull
  public final LinearLayout forgetVerifyCodeLayout;

  @NonNull
  public final LinearLayout forgetVerifyLayout;

  @NonNull
  public final TextView forgetVerifySendVoiceBtn;

  @NonNull
  public final LinearLayout forgetVerifySendVoiceLayout;

  @NonNull
  public final MyBoldEditText forgetVerifyTvCode1;

  @NonNull
  public final MyBoldEditText forgetVerifyTvCode2;

  @NonNull
  public final MyBoldEditText forgetVerifyTvCode3;

  @NonNull
  public final MyBoldEditText forgetVerifyTvCode4;

  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView forgetBtnBack,
      @NonNull ImageView forgetBtnCleanPassword, @NonNull ImageView forgetBtnCleanPasswordConfirm,
      @NonNull ImageView forgetBtnCleanPhone, @NonNull Button forgetBtnCompleted,
      @NonNull EditText forgetEditPassword, @NonNull EditText forgetEditPasswordConfirm,
      @NonNull EditText forgetEditPhone, @NonNull LinearLayout forgetEditPhoneLayout,
      @NonNull LinearLayout forgetLayoutPhone, @NonNull CheckBox forgetPasswordBtnCheckSee,
      @NonNull CheckBox forgetPasswordConfirmBtnCheckSee, @NonNull Button forgetPhoneBtnNext,
      @NonNull LinearLayout forgetSetPasswordLayout, @NonNull TextView forgetTitle,
      @NonNull Button forgetVerifyBtnResend, @NonNull LinearLayout forgetVerifyCodeLayout,
      @NonNull LinearLayout forgetVerifyLayout, @NonNull TextView forgetVerifySendVoiceBtn,
      @NonNull LinearLayout forgetVerifySendVoiceLayout,
      @NonNull MyBoldEditText forgetVerifyTvCode1, @NonNull MyBoldEditText forgetVerifyTvCode2,
      @NonNull MyBoldEditText forgetVerifyTvCode3, @NonNull MyBoldEditText forgetVerifyTvCode4) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.forgetBtnBack = forgetBtnBack;
    this.forgetBtnCleanPassword = forgetBtnCleanPassword;
    this.forgetBtnCleanPasswordConfirm = forgetBtnCleanPasswordConfirm;
    this.forgetBtnCleanPhone = forgetBtnCleanPhone;
    this.forgetBtnCompleted = forgetBtnCompleted;
    this.forgetEditPassword = forgetEditPassword;
    this.forgetEditPasswordConfirm = forgetEditPasswordConfirm;
    this.forgetEditPhone = forgetEditPhone;
    this.forgetEditPhoneLayout = forgetEditPhoneLayout;
    this.forgetLayoutPhone = forgetLayoutPhone;
    this.forgetPasswordBtnCheckSee = forgetPasswordBtnCheckSee;
    this.forgetPasswordConfirmBtnCheckSee = forgetPasswordConfirmBtnCheckSee;
    this.forgetPhoneBtnNext = forgetPhoneBtnNext;
    this.forgetSetPasswordLayout = forgetSetPasswordLayout;
    this.forgetTitle = forgetTitle;
    this.forgetVerifyBtnResend = forgetVerifyBtnResend;
    this.forgetVerifyCodeLayout = forgetVerifyCodeLayout;
    this.forgetVerifyLayout = forgetVerifyLayout;
    this.forgetVerifySendVoiceBtn = forgetVerifySendVoiceBtn;
    this.forgetVerifySendVoiceLayout = forgetVerifySendVoiceLayout;
    this.forgetVerifyTvCode1 = forgetVerifyTvCode1;
    this.forgetVerifyTvCode2 = forgetVerifyTvCode2;
    this.forgetVerifyTvCode3 = forgetVerifyTvCode3;
    this.forgetVerifyTvCode4 = forgetVerifyTvCode4;
  }

  /**
   * Satisfies ViewBinding by returning the same LinearLayout that bind received, not a new
   * inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument inflate with no parent and no attaching, so the returned root
   * has no parent until the caller places it.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than the parent. The parent, when given, still supplies that root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the layout root whichever
    // way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a single absent id aborts the whole binding with an exception, so a partly bound
   * object is never returned.
   */
  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the id that failed. Reaching the return inside the block means every lookup
    // succeeded.
    missingId: {
      // Lookup order decides which id is reported. For example, if both app_title_layout and
      // forget_title are absent, app_title_layout is checked first, so the message names it.
      id = R.id.app_title_layout;
      // findChildViewById searches beneath rootView, and its generic result is assigned to the
      // declared type. A view with this id but a different class therefore fails with
      // ClassCastException rather than the missing-view error.
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.forget_btn_back;
      ImageView forgetBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnBack == null) {
        break missingId;
      }

      id = R.id.forget_btn_clean_password;
      ImageView forgetBtnCleanPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnCleanPassword == null) {
        break missingId;
      }

      id = R.id.forget_btn_clean_password_confirm;
      ImageView forgetBtnCleanPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnCleanPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.forget_btn_clean_phone;
      ImageView forgetBtnCleanPhone = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnCleanPhone == null) {
        break missingId;
      }

      id = R.id.forget_btn_completed;
      Button forgetBtnCompleted = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtnCompleted == null) {
        break missingId;
      }

      id = R.id.forget_edit_password;
      EditText forgetEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetEditPassword == null) {
        break missingId;
      }

      id = R.id.forget_edit_password_confirm;
      EditText forgetEditPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (forgetEditPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.forget_edit_phone;
      EditText forgetEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (forgetEditPhone == null) {
        break missingId;
      }

      id = R.id.forget_edit_phone_layout;
      LinearLayout forgetEditPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetEditPhoneLayout == null) {
        break missingId;
      }

      id = R.id.forget_layout_phone;
      LinearLayout forgetLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (forgetLayoutPhone == null) {
        break missingId;
      }

      id = R.id.forget_password_btn_check_see;
      CheckBox forgetPasswordBtnCheckSee = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordBtnCheckSee == null) {
        break missingId;
      }

      id = R.id.forget_password_confirm_btn_check_see;
      CheckBox forgetPasswordConfirmBtnCheckSee = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordConfirmBtnCheckSee == null) {
        break missingId;
      }

      id = R.id.forget_phone_btn_next;
      Button forgetPhoneBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (forgetPhoneBtnNext == null) {
        break missingId;
      }

      id = R.id.forget_set_password_layout;
      LinearLayout forgetSetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetSetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.forget_title;
      TextView forgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (forgetTitle == null) {
        break missingId;
      }

      id = R.id.forget_verify_btn_resend;
      Button forgetVerifyBtnResend = ViewBindings.findChildViewById(rootView, id);
      if (forgetVerifyBtnResend == null) {
        break missingId;
      }

      id = R.id.forget_verify_code_layout;
      LinearLayout forgetVerifyCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetVerifyCodeLayout == null) {
        break missingId;
      }

      id = R.id.forget_verify_layout;
      LinearLayout forgetVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetVerifyLayout == null) {
        break missingId;
      }

      id = R.id.forget_verify_send_voice_btn;
      TextView forgetVerifySendVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetVerifySendVoiceBtn == null) {
        break missingId;
      }

      id = R.id.forget_verify_send_voice_layout;
      LinearLayout forgetVerifySendVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetVerifySendVoiceLayout == null) {
        break missingId;
      }

      // The four code fields are four separate views, forget_verify_tv_code1 through
      // forget_verify_tv_code4, and each must exist for bind to succeed.
      id = R.id.forget_verify_tv_code1;
      MyBoldEditText forgetVerifyTvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (forgetVerifyTvCode1 == null) {
        break missingId;
      }

      id = R.id.forget_verify_tv_code2;
      MyBoldEditText forgetVerifyTvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (forgetVerifyTvCode2 == null) {
        break missingId;
      }

      id = R.id.forget_verify_tv_code3;
      MyBoldEditText forgetVerifyTvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (forgetVerifyTvCode3 == null) {
        break missingId;
      }

      id = R.id.forget_verify_tv_code4;
      MyBoldEditText forgetVerifyTvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (forgetVerifyTvCode4 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if rootView is another view type, even
      // when all twenty-five children were found.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, appTitleLayout,
          forgetBtnBack, forgetBtnCleanPassword, forgetBtnCleanPasswordConfirm, forgetBtnCleanPhone,
          forgetBtnCompleted, forgetEditPassword, forgetEditPasswordConfirm, forgetEditPhone,
          forgetEditPhoneLayout, forgetLayoutPhone, forgetPasswordBtnCheckSee,
          forgetPasswordConfirmBtnCheckSee, forgetPhoneBtnNext, forgetSetPasswordLayout,
          forgetTitle, forgetVerifyBtnResend, forgetVerifyCodeLayout, forgetVerifyLayout,
          forgetVerifySendVoiceBtn, forgetVerifySendVoiceLayout, forgetVerifyTvCode1,
          forgetVerifyTvCode2, forgetVerifyTvCode3, forgetVerifyTvCode4);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return type true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
