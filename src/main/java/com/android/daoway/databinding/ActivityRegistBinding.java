/*
 * Wraps the view tree of the activity_regist layout so callers reach its 36 named child views as
 * typed, non-null final fields instead of finding each one by id. The two inflate overloads build
 * that tree and hand its root to bind, and bind can also be called directly on a root inflated
 * elsewhere. bind looks up each id in a fixed order and throws at the first one that is absent,
 * naming it. When every view is found, bind passes them all to the private constructor, which only
 * stores them, and getRoot returns the LinearLayout root.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * The constructor is private, so instances exist only through bind, and a caller holding one knows
 * every field was found. The class keeps nothing but view references.
 */
public final class ActivityRegistBinding implements ViewBinding {
  /**
   * The root of the tree is kept private and exposed through getRoot. bind casts the incoming View
   * to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the descendant of the root that bind finds under the matching id
   * (appTitleLayout for R.id.app_title_layout, registVerifyTvCode4 for
   * R.id.regist_verify_tv_code4). It is typed as bind declares it and is non-null once an instance
   * exists.
   */
  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final EditText loginEditUserName2;

  @NonNull
  public final EditText loginEditVerify;

  @NonNull
  public final Button loginVerifyPhoneNumBtn;

  @NonNull
  public final ImageView registBtnBack;

  @NonNull
  public final ImageView registBtnCleanPhone;

  @NonNull
  public final Button registBtnCompleted;

  @NonNull
  public final Button registBtnLogin;

  @NonNull
  public final Button registBtnSkip;

  @NonNull
  public final ImageView registCheckBoxAgreement;

  @NonNull
  public final EditText registEditPassword;

  @NonNull
  public final EditText registEditPasswordConfirm;

  @NonNull
  public final EditText registEditPhone;

  @NonNull
  public final RelativeLayout registEditRelativelayout;

  @NonNull
  public final EditText registEditUserName;

  @NonNull
  public final LinearLayout registFirstStepLayout;

  @NonNull
  public final RelativeLayout registLayoutPhone;

  @NonNull
  public final LinearLayout registLayoutStep3TopBg;

  @NonNull
  public final LinearLayout registLoginLayout;

  @NonNull
  public final Button registPhoneBtnNext;

  @NonNull
  public final ScrollView registSetPasswordLayout;

  @NonNull
  public final TextView registTextAgreement;

  @NonNull
  public final TextView registTextForgetPassword;

  @NonNull
  public final TextView registTitle;

  @NonNull
  public final TextView registTvNickPromot;

  @NonNull
  public final TextView registTvPasswordConfirmPromot;

  @NonNull
  public final TextView registTvPasswordPromot;

  @NonNull
  public final LinearLayout registVerifyCodeLayout;

  @NonNull
  public final LinearLayout registVerifyLayout;

  @NonNull
  public final Button registVerifySendBtn;

  @NonNull
  public final TextView registVerifySendVoiceBtn;

  @NonNull
  public final LinearLayout registVerifySendVoiceLayout;

  /**
   * The four code fields are separate EditText views, each bound to its own id,
   * regist_verify_tv_code1 to regist_verify_tv_code4, and bind checks them in that order.
   */
  @NonNull
  public final EditText registVerifyTvCode1;

  @NonNull
  public final EditText registVerifyTvCode2;

  @NonNull
  public final EditText registVerifyTvCode3;

  @NonNull
  public final EditText registVerifyTvCode4;

  /**
   * The constructor only assigns and does no lookup or checking, so it relies on bind having
   * verified every view. Many parameters share a type, so the arguments must follow the field
   * order exactly: a swap would still compile but bind the wrong view.
   */
  private ActivityRegistBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull EditText loginEditUserName2,
      @NonNull EditText loginEditVerify, @NonNull Button loginVerifyPhoneNumBtn,
      @NonNull ImageView registBtnBack, @NonNull ImageView registBtnCleanPhone,
      @NonNull Button registBtnCompleted, @NonNull Button registBtnLogin,
      @NonNull Button registBtnSkip, @NonNull ImageView registCheckBoxAgreement,
      @NonNull EditText registEditPassword, @NonNull EditText registEditPasswordConfirm,
      @NonNull EditText registEditPhone, @NonNull RelativeLayout registEditRelativelayout,
      @NonNull EditText registEditUserName, @NonNull LinearLayout registFirstStepLayout,
      @NonNull RelativeLayout registLayoutPhone, @NonNull LinearLayout registLayoutStep3TopBg,
      @NonNull LinearLayout registLoginLayout, @NonNull Button registPhoneBtnNext,
      @NonNull ScrollView registSetPasswordLayout, @NonNull TextView registTextAgreement,
      @NonNull TextView registTextForgetPassword, @NonNull TextView registTitle,
      @NonNull TextView registTvNickPromot, @NonNull TextView registTvPasswordConfirmPromot,
      @NonNull TextView registTvPasswordPromot, @NonNull LinearLayout registVerifyCodeLayout,
      @NonNull LinearLayout registVerifyLayout, @NonNull Button registVerifySendBtn,
      @NonNull TextView registVerifySendVoiceBtn, @NonNull LinearLayout registVerifySendVoiceLayout,
      @NonNull EditText registVerifyTvCode1, @NonNull EditText registVerifyTvCode2,
      @NonNull EditText registVerifyTvCode3, @NonNull EditText registVerifyTvCode4) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.loginEditUserName2 = loginEditUserName2;
    this.loginEditVerify = loginEditVerify;
    this.loginVerifyPhoneNumBtn = loginVerifyPhoneNumBtn;
    this.registBtnBack = registBtnBack;
    this.registBtnCleanPhone = registBtnCleanPhone;
    this.registBtnCompleted = registBtnCompleted;
    this.registBtnLogin = registBtnLogin;
    this.registBtnSkip = registBtnSkip;
    this.registCheckBoxAgreement = registCheckBoxAgreement;
    this.registEditPassword = registEditPassword;
    this.registEditPasswordConfirm = registEditPasswordConfirm;
    this.registEditPhone = registEditPhone;
    this.registEditRelativelayout = registEditRelativelayout;
    this.registEditUserName = registEditUserName;
    this.registFirstStepLayout = registFirstStepLayout;
    this.registLayoutPhone = registLayoutPhone;
    this.registLayoutStep3TopBg = registLayoutStep3TopBg;
    this.registLoginLayout = registLoginLayout;
    this.registPhoneBtnNext = registPhoneBtnNext;
    this.registSetPasswordLayout = registSetPasswordLayout;
    this.registTextAgreement = registTextAgreement;
    this.registTextForgetPassword = registTextForgetPassword;
    this.registTitle = registTitle;
    this.registTvNickPromot = registTvNickPromot;
    this.registTvPasswordConfirmPromot = registTvPasswordConfirmPromot;
    this.registTvPasswordPromot = registTvPasswordPromot;
    this.registVerifyCodeLayout = registVerifyCodeLayout;
    this.registVerifyLayout = registVerifyLayout;
    this.registVerifySendBtn = registVerifySendBtn;
    this.registVerifySendVoiceBtn = registVerifySendVoiceBtn;
    this.registVerifySendVoiceLayout = registVerifySendVoiceLayout;
    this.registVerifyTvCode1 = registVerifyTvCode1;
    this.registVerifyTvCode2 = registVerifyTvCode2;
    this.registVerifyTvCode3 = registVerifyTvCode3;
    this.registVerifyTvCode4 = registVerifyTvCode4;
  }

  /**
   * Satisfies the ViewBinding contract by returning the same root object that bind received, not a
   * new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the layout is inflated on its own and left unattached.
   */
  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because a true flag calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false. It can then build layout params for the
    // root from parent's type, while attaching stays under this method's control below.
    View root = inflater.inflate(R.layout.activity_regist, parent, false);
    // Attaching by hand keeps the returned View as the layout root itself, so bind receives that
    // root rather than parent, which the inflater would return if it did the attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can wrap an existing activity_regist tree. rootView must be that layout's LinearLayout
   * root, or the cast at construction throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityRegistBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    // The labeled block is the single failure exit: any lookup that returns null jumps past the
    // constructor call to the throw after the block.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed.
      // Moving a lookup ahead of its assignment would report the previous id instead.
      id = R.id.app_title_layout;
      // findChildViewById searches rootView's descendants. If a view of another class holds this
      // id, the assignment to RelativeLayout fails with ClassCastException instead of reaching the
      // missing-view error.
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      // Example: if app_title_layout is present but login_edit_user_name_2 is not, this lookup
      // returns null and id keeps R.id.login_edit_user_name_2. The exception names that id, and
      // the later ids are never checked.
      id = R.id.login_edit_user_name_2;
      EditText loginEditUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (loginEditUserName2 == null) {
        break missingId;
      }

      id = R.id.login_edit_verify;
      EditText loginEditVerify = ViewBindings.findChildViewById(rootView, id);
      if (loginEditVerify == null) {
        break missingId;
      }

      id = R.id.login_verify_phone_num_btn;
      Button loginVerifyPhoneNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginVerifyPhoneNumBtn == null) {
        break missingId;
      }

      id = R.id.regist_btn_back;
      ImageView registBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (registBtnBack == null) {
        break missingId;
      }

      id = R.id.regist_btn_clean_phone;
      ImageView registBtnCleanPhone = ViewBindings.findChildViewById(rootView, id);
      if (registBtnCleanPhone == null) {
        break missingId;
      }

      id = R.id.regist_btn_completed;
      Button registBtnCompleted = ViewBindings.findChildViewById(rootView, id);
      if (registBtnCompleted == null) {
        break missingId;
      }

      id = R.id.regist_btn_login;
      Button registBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (registBtnLogin == null) {
        break missingId;
      }

      id = R.id.regist_btn_skip;
      Button registBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (registBtnSkip == null) {
        break missingId;
      }

      id = R.id.regist_check_box_agreement;
      ImageView registCheckBoxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (registCheckBoxAgreement == null) {
        break missingId;
      }

      id = R.id.regist_edit_password;
      EditText registEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (registEditPassword == null) {
        break missingId;
      }

      id = R.id.regist_edit_password_confirm;
      EditText registEditPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (registEditPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.regist_edit_phone;
      EditText registEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (registEditPhone == null) {
        break missingId;
      }

      id = R.id.regist_edit_relativelayout;
      RelativeLayout registEditRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (registEditRelativelayout == null) {
        break missingId;
      }

      id = R.id.regist_edit_user_name;
      EditText registEditUserName = ViewBindings.findChildViewById(rootView, id);
      if (registEditUserName == null) {
        break missingId;
      }

      id = R.id.regist_first_step_layout;
      LinearLayout registFirstStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (registFirstStepLayout == null) {
        break missingId;
      }

      id = R.id.regist_layout_phone;
      RelativeLayout registLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (registLayoutPhone == null) {
        break missingId;
      }

      id = R.id.regist_layout_step3_top_bg;
      LinearLayout registLayoutStep3TopBg = ViewBindings.findChildViewById(rootView, id);
      if (registLayoutStep3TopBg == null) {
        break missingId;
      }

      id = R.id.regist_login_layout;
      LinearLayout registLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (registLoginLayout == null) {
        break missingId;
      }

      id = R.id.regist_phone_btn_next;
      Button registPhoneBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (registPhoneBtnNext == null) {
        break missingId;
      }

      // regist_set_password_layout is required to be a ScrollView, a stricter type than the layout
      // views around it, so changing that element in the layout also means changing this line.
      id = R.id.regist_set_password_layout;
      ScrollView registSetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (registSetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.regist_text_agreement;
      TextView registTextAgreement = ViewBindings.findChildViewById(rootView, id);
      if (registTextAgreement == null) {
        break missingId;
      }

      id = R.id.regist_text_forget_password;
      TextView registTextForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (registTextForgetPassword == null) {
        break missingId;
      }

      id = R.id.regist_title;
      TextView registTitle = ViewBindings.findChildViewById(rootView, id);
      if (registTitle == null) {
        break missingId;
      }

      id = R.id.regist_tv_nick_promot;
      TextView registTvNickPromot = ViewBindings.findChildViewById(rootView, id);
      if (registTvNickPromot == null) {
        break missingId;
      }

      id = R.id.regist_tv_password_confirm_promot;
      TextView registTvPasswordConfirmPromot = ViewBindings.findChildViewById(rootView, id);
      if (registTvPasswordConfirmPromot == null) {
        break missingId;
      }

      id = R.id.regist_tv_password_promot;
      TextView registTvPasswordPromot = ViewBindings.findChildViewById(rootView, id);
      if (registTvPasswordPromot == null) {
        break missingId;
      }

      id = R.id.regist_verify_code_layout;
      LinearLayout registVerifyCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (registVerifyCodeLayout == null) {
        break missingId;
      }

      id = R.id.regist_verify_layout;
      LinearLayout registVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (registVerifyLayout == null) {
        break missingId;
      }

      id = R.id.regist_verify_send_btn;
      Button registVerifySendBtn = ViewBindings.findChildViewById(rootView, id);
      if (registVerifySendBtn == null) {
        break missingId;
      }

      // regist_verify_send_voice_btn is bound as TextView, not Button. Any TextView subclass,
      // Button included, therefore passes here.
      id = R.id.regist_verify_send_voice_btn;
      TextView registVerifySendVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (registVerifySendVoiceBtn == null) {
        break missingId;
      }

      id = R.id.regist_verify_send_voice_layout;
      LinearLayout registVerifySendVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (registVerifySendVoiceLayout == null) {
        break missingId;
      }

      id = R.id.regist_verify_tv_code1;
      EditText registVerifyTvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (registVerifyTvCode1 == null) {
        break missingId;
      }

      id = R.id.regist_verify_tv_code2;
      EditText registVerifyTvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (registVerifyTvCode2 == null) {
        break missingId;
      }

      id = R.id.regist_verify_tv_code3;
      EditText registVerifyTvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (registVerifyTvCode3 == null) {
        break missingId;
      }

      // This is the last required view, and only when it is found does control reach the
      // constructor.
      id = R.id.regist_verify_tv_code4;
      EditText registVerifyTvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (registVerifyTvCode4 == null) {
        break missingId;
      }

      // At this point all 36 lookups have succeeded, so every argument is non-null and the root
      // cast is the only remaining way this path fails.
      return new ActivityRegistBinding((LinearLayout) rootView, appTitleLayout, loginEditUserName2,
          loginEditVerify, loginVerifyPhoneNumBtn, registBtnBack, registBtnCleanPhone,
          registBtnCompleted, registBtnLogin, registBtnSkip, registCheckBoxAgreement,
          registEditPassword, registEditPasswordConfirm, registEditPhone, registEditRelativelayout,
          registEditUserName, registFirstStepLayout, registLayoutPhone, registLayoutStep3TopBg,
          registLoginLayout, registPhoneBtnNext, registSetPasswordLayout, registTextAgreement,
          registTextForgetPassword, registTitle, registTvNickPromot, registTvPasswordConfirmPromot,
          registTvPasswordPromot, registVerifyCodeLayout, registVerifyLayout, registVerifySendBtn,
          registVerifySendVoiceBtn, registVerifySendVoiceLayout, registVerifyTvCode1,
          registVerifyTvCode2, registVerifyTvCode3, registVerifyTvCode4);
    }
    // This line runs only after a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind. The message reports
    // only the first missing view in lookup order, not every missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
