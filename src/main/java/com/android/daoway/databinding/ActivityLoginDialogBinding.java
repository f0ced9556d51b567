/*
 * Turns the activity_login_dialog layout into one object that holds typed references to the root
 * and its named child views. Callers either call inflate, which builds the view tree and may
 * attach it to a parent, or call bind on a tree they already have. Either way the work ends in
 * bind, which looks up each required child by id. If any child is missing, bind fails with an
 * exception naming it; otherwise it hands every view to the private constructor. The fields are
 * final, so a binding keeps pointing at the same views for as long as it exists.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * Each public field is the view found under the matching id in the layout, and bind leaves none of
 * them null. Callers should read views through these fields rather than calling findViewById
 * again.
 */
public final class ActivityLoginDialogBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot; bind casts the root view to LinearLayout, so a
   * layout whose root is another type fails before any lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both. Changing
   * one therefore changes the other.
   */
  @NonNull
  public final LinearLayout bsDialogContentLayout;

  @NonNull
  public final ImageView loginBtnBack;

  @NonNull
  public final Button loginBtnLogin1;

  @NonNull
  public final Button loginBtnLogin2;

  @NonNull
  public final TextView loginBtnTab1;

  @NonNull
  public final TextView loginBtnTab2;

  @NonNull
  public final TextView loginBtnTab3;

  /**
   * Typed as plain View, so only generic View calls are available without a further cast.
   */
  @NonNull
  public final View loginBtnTabLine1;

  @NonNull
  public final View loginBtnTabLine2;

  @NonNull
  public final EditText loginEditPassword;

  @NonNull
  public final EditText loginEditUserName;

  @NonNull
  public final EditText loginEditUserName2;

  @NonNull
  public final EditText loginEditVerify;

  @NonNull
  public final LinearLayout loginInputLayout;

  @NonNull
  public final ImageView loginIvPrivacyCheck;

  @NonNull
  public final ImageView loginIvQq;

  @NonNull
  public final ImageView loginIvWclient;

  @NonNull
  public final ImageView loginIvWx;

  @NonNull
  public final FrameLayout loginLayout;

  @NonNull
  public final LinearLayout loginLayout1;

  @NonNull
  public final LinearLayout loginLayout2;

  /**
   * The only CheckBox in the binding, so checked-state listeners must be attached here.
   */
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
  public final ImageView registBtnCleanUserNick;

  @NonNull
  public final ImageView registBtnCleanUserPsw;

  /**
   * Private, so bind is the only way to create a binding; by the time it runs, every argument has
   * already been checked for null.
   */
  private ActivityLoginDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bsDialogContentLayout, @NonNull ImageView loginBtnBack,
      @NonNull Button loginBtnLogin1, @NonNull Button loginBtnLogin2, @NonNull TextView loginBtnTab1,
      @NonNull TextView loginBtnTab2, @NonNull TextView loginBtnTab3, @NonNull View loginBtnTabLine1,
      @NonNull View loginBtnTabLine2, @NonNull EditText loginEditPassword,
      @NonNull EditText loginEditUserName, @NonNull EditText loginEditUserName2,
      @NonNull EditText loginEditVerify, @NonNull LinearLayout loginInputLayout,
      @NonNull ImageView loginIvPrivacyCheck, @NonNull ImageView loginIvQq,
      @NonNull ImageView loginIvWclient, @NonNull ImageView loginIvWx,
      @NonNull FrameLayout loginLayout, @NonNull LinearLayout loginLayout1,
      @NonNull LinearLayout loginLayout2, @NonNull CheckBox loginPasswordBtnCheckSee,
      @NonNull TextView loginQuickBtnChangeOther, @NonNull Button loginQuickBtnLogin,
      @NonNull ImageView loginQuickIvPrivacy, @NonNull FrameLayout loginQuickLayout,
      @NonNull TextView loginQuickTvPhone, @NonNull TextView loginQuickTvPrivacy,
      @NonNull TextView loginQuickTvSlogan, @NonNull TextView loginTvAgreement,
      @NonNull TextView loginTvAgreement1, @NonNull TextView loginTvAgreement2,
      @NonNull Button loginVerifyPhoneNumBtn, @NonNull ImageView registBtnCleanUserNick,
      @NonNull ImageView registBtnCleanUserPsw) {
    // Pure assignment with no checks or copies, so the order of the assignments does not matter.
    this.rootView = rootView;
    this.bsDialogContentLayout = bsDialogContentLayout;
    this.loginBtnBack = loginBtnBack;
    this.loginBtnLogin1 = loginBtnLogin1;
    this.loginBtnLogin2 = loginBtnLogin2;
    this.loginBtnTab1 = loginBtnTab1;
    this.loginBtnTab2 = loginBtnTab2;
    this.loginBtnTab3 = loginBtnTab3;
    this.loginBtnTabLine1 = loginBtnTabLine1;
    this.loginBtnTabLine2 = loginBtnTabLine2;
    this.loginEditPassword = loginEditPassword;
    this.loginEditUserName = loginEditUserName;
    this.loginEditUserName2 = loginEditUserName2;
    this.loginEditVerify = loginEditVerify;
    this.loginInputLayout = loginInputLayout;
    this.loginIvPrivacyCheck = loginIvPrivacyCheck;
    this.loginIvQq = loginIvQq;
    this.loginIvWclient = loginIvWclient;
    this.loginIvWx = loginIvWx;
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
    this.registBtnCleanUserNick = registBtnCleanUserNick;
    this.registBtnCleanUserPsw = registBtnCleanUserPsw;
  }

  /**
   * Satisfies ViewBinding and returns the LinearLayout type directly, so callers need no cast when
   * passing the root to setContentView or a dialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. Without a parent, LayoutInflater cannot work out
   * the root's layout params from a container, so the caller owns the detached tree.
   */
  @NonNull
  public static ActivityLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls addView on it
   * directly.
   */
  @NonNull
  public static ActivityLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent, while attaching is left to the explicit addView below. Because of this, the method
    // always gets the layout's own root back rather than the parent.
    View root = inflater.inflate(R.layout.activity_login_dialog, parent, false);
    // The root is attached before bind runs, so a missing child still throws, but only after the
    // tree is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search the new root's subtree, never the parent's, so views elsewhere in the parent
    // cannot satisfy an id.
    return bind(root);
  }

  /**
   * Works for any tree whose root is a LinearLayout holding descendants with the 34 ids below. It
   * makes no layout or visibility changes, only lookups.
   */
  @NonNull
  public static ActivityLoginDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block stands in for a shared error path: any failed lookup breaks out to the
    // code after the block, and the return inside is reached only if every lookup succeeds.
    missingId: {
      // This cast happens before any id is set. A non-LinearLayout root therefore throws
      // ClassCastException rather than the named missing-view error.
      LinearLayout bsDialogContentLayout = (LinearLayout) rootView;

      id = R.id.login_btn_back;
      // findChildViewById is generic, so the assignment casts the found view to ImageView. A view
      // with this id but a different class throws ClassCastException here, not a missing-view
      // error.
      ImageView loginBtnBack = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first absent view. For example, if login_btn_tab_2 and login_iv_qq are both
      // missing, only login_btn_tab_2 is reported and no later ids are checked.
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

      id = R.id.login_btn_tab_1;
      TextView loginBtnTab1 = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTab1 == null) {
        break missingId;
      }

      id = R.id.login_btn_tab_2;
      TextView loginBtnTab2 = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTab2 == null) {
        break missingId;
      }

      id = R.id.login_btn_tab_3;
      TextView loginBtnTab3 = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTab3 == null) {
        break missingId;
      }

      id = R.id.login_btn_tab_line_1;
      View loginBtnTabLine1 = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTabLine1 == null) {
        break missingId;
      }

      id = R.id.login_btn_tab_line_2;
      View loginBtnTabLine2 = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTabLine2 == null) {
        break missingId;
      }

      id = R.id.login_edit_password;
      EditText loginEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEditPassword == null) {
        break missingId;
      }

      // Two separate ids, login_edit_user_name and login_edit_user_name_2, must both exist, since
      // each gets its own field and null check.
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

      id = R.id.login_edit_verify;
      EditText loginEditVerify = ViewBindings.findChildViewById(rootView, id);
      if (loginEditVerify == null) {
        break missingId;
      }

      id = R.id.login_input_layout;
      LinearLayout loginInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginInputLayout == null) {
        break missingId;
      }

      id = R.id.login_iv_privacy_check;
      ImageView loginIvPrivacyCheck = ViewBindings.findChildViewById(rootView, id);
      if (loginIvPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.login_iv_qq;
      ImageView loginIvQq = ViewBindings.findChildViewById(rootView, id);
      if (loginIvQq == null) {
        break missingId;
      }

      id = R.id.login_iv_wclient;
      ImageView loginIvWclient = ViewBindings.findChildViewById(rootView, id);
      if (loginIvWclient == null) {
        break missingId;
      }

      id = R.id.login_iv_wx;
      ImageView loginIvWx = ViewBindings.findChildViewById(rootView, id);
      if (loginIvWx == null) {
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

      // A CheckBox is expected here. A plain view with this id would fail the cast at assignment.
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

      id = R.id.regist_btn_clean_user_nick;
      ImageView registBtnCleanUserNick = ViewBindings.findChildViewById(rootView, id);
      if (registBtnCleanUserNick == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 34 ids resolved to views of the expected
      // types.
      id = R.id.regist_btn_clean_user_psw;
      ImageView registBtnCleanUserPsw = ViewBindings.findChildViewById(rootView, id);
      if (registBtnCleanUserPsw == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; it is the same object already bound to
      // bsDialogContentLayout.
      return new ActivityLoginDialogBinding((LinearLayout) rootView, bsDialogContentLayout,
          loginBtnBack, loginBtnLogin1, loginBtnLogin2, loginBtnTab1, loginBtnTab2, loginBtnTab3,
          loginBtnTabLine1, loginBtnTabLine2, loginEditPassword, loginEditUserName,
          loginEditUserName2, loginEditVerify, loginInputLayout, loginIvPrivacyCheck, loginIvQq,
          loginIvWclient, loginIvWx, loginLayout, loginLayout1, loginLayout2,
          loginPasswordBtnCheckSee, loginQuickBtnChangeOther, loginQuickBtnLogin,
          loginQuickIvPrivacy, loginQuickLayout, loginQuickTvPhone, loginQuickTvPrivacy,
          loginQuickTvSlogan, loginTvAgreement, loginTvAgreement1, loginTvAgreement2,
          loginVerifyPhoneNumBtn, registBtnCleanUserNick, registBtnCleanUserPsw);
    }
    // Reached only through a break, so id holds the id of the lookup that failed. getResourceName
    // gives the full "package:type/entry" form, for example ending in "id/login_iv_qq".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, which keeps the @NonNull promise on
    // every field and on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
