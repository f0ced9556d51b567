/*
 * Gives typed, ready-found references to the views of the activity_loginnew layout, whose top view
 * is a LinearLayout. Both inflate methods build the view tree and hand its root to bind. bind
 * looks up each required child by id in a fixed order and then either calls the private
 * constructor with every view found, or throws an exception that names the first id it could not
 * find. The region under login_change_tab_layout is wrapped in its own binding object instead of
 * being stored as a bare view. All fields are final, so one instance stays tied to the single tree
 * it was bound to.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

public final class ActivityLoginnewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed LinearLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final LinearLayout loginBottomLayout;

  @NonNull
  public final ImageView loginBtnBack;

  @NonNull
  public final Button loginBtnLogin1;

  @NonNull
  public final Button loginBtnLogin2;

  /**
   * Unlike the other fields this holds a nested binding, not a view; the views inside the
   * change-tab region are reached through that object's own fields.
   */
  @NonNull
  public final LayoutLoginChangeTabLayoutBinding loginChangeTabLayout;

  @NonNull
  public final EditText loginEditPassword;

  @NonNull
  public final TextView loginEditPasswordHint;

  @NonNull
  public final EditText loginEditUserName;

  @NonNull
  public final EditText loginEditUserName2;

  @NonNull
  public final TextView loginEditUserName2Hint;

  @NonNull
  public final TextView loginEditUserNameHint;

  @NonNull
  public final EditText loginEditVerify;

  @NonNull
  public final TextView loginEditVerifyHint;

  @NonNull
  public final ImageView loginIvPrivacyCheck;

  @NonNull
  public final FrameLayout loginLayout;

  @NonNull
  public final LinearLayout loginLayout1;

  @NonNull
  public final LinearLayout loginLayout2;

  @NonNull
  public final CheckBox loginPasswordBtnCheckSee;

  @NonNull
  public final TextView loginQuickBtnChangeOther;

  @NonNull
  public final Button loginQuickBtnLogin;

  @NonNull
  public final ImageView loginQuickIvPrivacy;

  @NonNull
  public final FrameLayout loginQuickLayout;

  @NonNull
  public final TextView loginQuickTvPhone;

  @NonNull
  public final TextView loginQuickTvPrivacy;

  @NonNull
  public final TextView loginQuickTvSlogan;

  @NonNull
  public final TextView loginTvAgreement;

  @NonNull
  public final TextView loginTvAgreement1;

  @NonNull
  public final TextView loginTvAgreement2;

  @NonNull
  public final Button loginVerifyPhoneNumBtn;

  @NonNull
  public final LinearLayout loginVerifySendVoiceBtn;

  @NonNull
  public final ImageView registBtnCleanUserNick;

  @NonNull
  public final ImageView registBtnCleanUserPsw;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null before this runs.
   */
  private ActivityLoginnewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull LinearLayout loginBottomLayout,
      @NonNull ImageView loginBtnBack, @NonNull Button loginBtnLogin1, @NonNull Button loginBtnLogin2,
      @NonNull LayoutLoginChangeTabLayoutBinding loginChangeTabLayout,
      @NonNull EditText loginEditPassword, @NonNull TextView loginEditPasswordHint,
      @NonNull EditText loginEditUserName, @NonNull EditText loginEditUserName2,
      @NonNull TextView loginEditUserName2Hint, @NonNull TextView loginEditUserNameHint,
      @NonNull EditText loginEditVerify, @NonNull TextView loginEditVerifyHint,
      @NonNull ImageView loginIvPrivacyCheck, @NonNull FrameLayout loginLayout,
      @NonNull LinearLayout loginLayout1, @NonNull LinearLayout loginLayout2,
      @NonNull CheckBox loginPasswordBtnCheckSee, @NonNull TextView loginQuickBtnChangeOther,
      @NonNull Button loginQuickBtnLogin, @NonNull ImageView loginQuickIvPrivacy,
      @NonNull FrameLayout loginQuickLayout, @NonNull TextView loginQuickTvPhone,
      @NonNull TextView loginQuickTvPrivacy, @NonNull TextView loginQuickTvSlogan,
      @NonNull TextView loginTvAgreement, @NonNull TextView loginTvAgreement1,
      @NonNull TextView loginTvAgreement2, @NonNull Button loginVerifyPhoneNumBtn,
      @NonNull LinearLayout loginVerifySendVoiceBtn, @NonNull ImageView registBtnCleanUserNick,
      @NonNull ImageView registBtnCleanUserPsw) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.loginBottomLayout = loginBottomLayout;
    this.loginBtnBack = loginBtnBack;
    this.loginBtnLogin1 = loginBtnLogin1;
    this.loginBtnLogin2 = loginBtnLogin2;
    this.loginChangeTabLayout = loginChangeTabLayout;
    this.loginEditPassword = loginEditPassword;
    this.loginEditPasswordHint = loginEditPasswordHint;
    this.loginEditUserName = loginEditUserName;
    this.loginEditUserName2 = loginEditUserName2;
    this.loginEditUserName2Hint = loginEditUserName2Hint;
    this.loginEditUserNameHint = loginEditUserNameHint;
    this.loginEditVerify = loginEditVerify;
    this.loginEditVerifyHint = loginEditVerifyHint;
    this.loginIvPrivacyCheck = loginIvPrivacyCheck;
    this.loginLayout = loginLayout;
    this.loginLayout1 = loginLayout1;
    this.loginLayout2 = loginLayout2;
    this.loginPasswordBtnCheckSee = loginPasswordBtnCheckSee;
    this.loginQuickBtnChangeOther = loginQuickBtnChangeOther;
    this.loginQuickBtnLogin = loginQuickBtnLogin;
    this.loginQuickIvPrivacy = loginQuickIvPrivacy;
    this.loginQuickLayout = loginQuickLayout;
    this.loginQuickTvPhone = loginQuickTvPhone;
    this.loginQuickTvPrivacy = loginQuickTvPrivacy;
    this.loginQuickTvSlogan = loginQuickTvSlogan;
    this.loginTvAgreement = loginTvAgreement;
    this.loginTvAgreement1 = loginTvAgreement1;
    this.loginTvAgreement2 = loginTvAgreement2;
    this.loginVerifyPhoneNumBtn = loginVerifyPhoneNumBtn;
    this.loginVerifySendVoiceBtn = loginVerifySendVoiceBtn;
    this.registBtnCleanUserNick = registBtnCleanUserNick;
    this.registBtnCleanUserPsw = registBtnCleanUserPsw;
  }

  /**
   * Returns the exact view passed to bind, the top of the bound tree, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is built with no parent container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityLoginnewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or the addView call
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityLoginnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params suited
    // to parent, yet still returns the layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.activity_loginnew, parent, false);
    if (attachToParent) {
      // Attaching here instead of through the inflater keeps root as the layout's own top view,
      // which bind needs because it casts that view to LinearLayout.
      parent.addView(root);
    }
    // Binding runs after the add, so if an id is missing the exception is thrown while root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any already-built view, not only one from inflate. rootView must be a LinearLayout, or
   * the cast at the end throws ClassCastException, and every listed id must be found under it.
   */
  @NonNull
  public static ActivityLoginnewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this labeled block with a single break and skips the return,
    // landing on the error code below; id then still holds the id that was not found.
    missingId: {
      // Lookups stop at the first miss. For example, if app_title_layout is found but
      // login_bottom_layout is not, the exception names login_bottom_layout and no later id is
      // checked.
      id = R.id.app_title_layout;
      // findChildViewById returns null when no view under rootView has the id. Its result is typed
      // by the variable it is assigned to, so a view of the wrong class fails with
      // ClassCastException here instead of reaching the null check.
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.login_bottom_layout;
      LinearLayout loginBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBottomLayout == null) {
        break missingId;
      }

      id = R.id.login_btn_back;
      ImageView loginBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnBack == null) {
        break missingId;
      }

      id = R.id.login_btn_login_1;
      Button loginBtnLogin1 = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLogin1 == null) {
        break missingId;
      }

      id = R.id.login_btn_login_2;
      Button loginBtnLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLogin2 == null) {
        break missingId;
      }

      id = R.id.login_change_tab_layout;
      // Fetched as a plain View, because only the region's top view is needed here; its inner
      // views are resolved by the nested binding.
      View loginChangeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginChangeTabLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never gets null. Anything it
      // throws is not caught here and leaves this method directly instead of going through the id
      // report below.
      LayoutLoginChangeTabLayoutBinding binding_loginChangeTabLayout = LayoutLoginChangeTabLayoutBinding.bind(loginChangeTabLayout);

      id = R.id.login_edit_password;
      EditText loginEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEditPassword == null) {
        break missingId;
      }

      id = R.id.login_edit_password_hint;
      TextView loginEditPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (loginEditPasswordHint == null) {
        break missingId;
      }

      id = R.id.login_edit_user_name;
      EditText loginEditUserName = ViewBindings.findChildViewById(rootView, id);
      if (loginEditUserName == null) {
        break missingId;
      }

      id = R.id.login_edit_user_name_2;
      EditText loginEditUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (loginEditUserName2 == null) {
        break missingId;
      }

      id = R.id.login_edit_user_name_2_hint;
      TextView loginEditUserName2Hint = ViewBindings.findChildViewById(rootView, id);
      if (loginEditUserName2Hint == null) {
        break missingId;
      }

      id = R.id.login_edit_user_name_hint;
      TextView loginEditUserNameHint = ViewBindings.findChildViewById(rootView, id);
      if (loginEditUserNameHint == null) {
        break missingId;
      }

      id = R.id.login_edit_verify;
      EditText loginEditVerify = ViewBindings.findChildViewById(rootView, id);
      if (loginEditVerify == null) {
        break missingId;
      }

      id = R.id.login_edit_verify_hint;
      TextView loginEditVerifyHint = ViewBindings.findChildViewById(rootView, id);
      if (loginEditVerifyHint == null) {
        break missingId;
      }

      id = R.id.login_iv_privacy_check;
      ImageView loginIvPrivacyCheck = ViewBindings.findChildViewById(rootView, id);
      if (loginIvPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.login_layout;
      FrameLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_layout_1;
      LinearLayout loginLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout1 == null) {
        break missingId;
      }

      id = R.id.login_layout_2;
      LinearLayout loginLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout2 == null) {
        break missingId;
      }

      id = R.id.login_password_btn_check_see;
      CheckBox loginPasswordBtnCheckSee = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordBtnCheckSee == null) {
        break missingId;
      }

      id = R.id.login_quick_btn_change_other;
      TextView loginQuickBtnChangeOther = ViewBindings.findChildViewById(rootView, id);
      if (loginQuickBtnChangeOther == null) {
        break missingId;
      }

      id = R.id.login_quick_btn_login;
      Button loginQuickBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginQuickBtnLogin == null) {
        break missingId;
      }

      id = R.id.login_quick_iv_privacy;
      ImageView loginQuickIvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginQuickIvPrivacy == null) {
        break missingId;
      }

      id = R.id.login_quick_layout;
      FrameLayout loginQuickLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginQuickLayout == null) {
        break missingId;
      }

      id = R.id.login_quick_tv_phone;
      TextView loginQuickTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginQuickTvPhone == null) {
        break missingId;
      }

      id = R.id.login_quick_tv_privacy;
      TextView loginQuickTvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginQuickTvPrivacy == null) {
        break missingId;
      }

      id = R.id.login_quick_tv_slogan;
      TextView loginQuickTvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (loginQuickTvSlogan == null) {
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

      id = R.id.login_tv_agreement_2;
      TextView loginTvAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (loginTvAgreement2 == null) {
        break missingId;
      }

      id = R.id.login_verify_phone_num_btn;
      Button loginVerifyPhoneNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginVerifyPhoneNumBtn == null) {
        break missingId;
      }

      id = R.id.login_verify_send_voice_btn;
      LinearLayout loginVerifySendVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginVerifySendVoiceBtn == null) {
        break missingId;
      }

      id = R.id.regist_btn_clean_user_nick;
      ImageView registBtnCleanUserNick = ViewBindings.findChildViewById(rootView, id);
      if (registBtnCleanUserNick == null) {
        break missingId;
      }

      id = R.id.regist_btn_clean_user_psw;
      ImageView registBtnCleanUserPsw = ViewBindings.findChildViewById(rootView, id);
      if (registBtnCleanUserPsw == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. Arguments are matched to the constructor by
      // position, and many share a type such as TextView, so swapping two would still compile but
      // would store the wrong views.
      return new ActivityLoginnewBinding((LinearLayout) rootView, appTitleLayout,
          loginBottomLayout, loginBtnBack, loginBtnLogin1, loginBtnLogin2,
          binding_loginChangeTabLayout, loginEditPassword, loginEditPasswordHint, loginEditUserName,
          loginEditUserName2, loginEditUserName2Hint, loginEditUserNameHint, loginEditVerify,
          loginEditVerifyHint, loginIvPrivacyCheck, loginLayout, loginLayout1, loginLayout2,
          loginPasswordBtnCheckSee, loginQuickBtnChangeOther, loginQuickBtnLogin, loginQuickIvPrivacy,
          loginQuickLayout, loginQuickTvPhone, loginQuickTvPrivacy, loginQuickTvSlogan,
          loginTvAgreement, loginTvAgreement1, loginTvAgreement2, loginVerifyPhoneNumBtn,
          loginVerifySendVoiceBtn, registBtnCleanUserNick, registBtnCleanUserPsw);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/login_edit_verify, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means bind and both inflate methods never hand back a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
