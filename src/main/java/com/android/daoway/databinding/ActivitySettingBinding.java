/*
 * Wraps the settings screen layout R.layout.activity_setting in an object that holds a typed,
 * non-null reference to its root LinearLayout and to 30 child views found by id. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every id in a fixed order and
 * either returns a fully populated instance or throws, naming the first id it could not find. The
 * constructor is private and every field is final, so an instance can only come from bind and its
 * references never change after that.
 */
package com.android.daoway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.daoway.R;

/**
 * Implements ViewBinding, so getRoot gives the top view of the bound tree. Each public field is
 * assigned once, in the constructor, from a lookup that bind has already checked for null.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Holds the view that bind received, after bind casts it to LinearLayout. It is private and
   * reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the id app_title_layout, the same id that the dark-mode and shopkeeper
   * bindings in this package also require.
   */
  @NonNull
  public final RelativeLayout appTitleLayout;

  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final Button settingBtnLogout;

  @NonNull
  public final ProgressBar settingClearProgressBar;

  @NonNull
  public final TextView settingLayoutAbout;

  @NonNull
  public final TextView settingLayoutAddressCommon;

  @NonNull
  public final TextView settingLayoutAppointIcon;

  @NonNull
  public final TextView settingLayoutCertify;

  /**
   * This RelativeLayout is bound on its own, and so are settingLayoutClearTv and
   * settingClearProgressBar. Code that uses them reads each field directly rather than searching
   * inside this container.
   */
  @NonNull
  public final RelativeLayout settingLayoutClear;

  @NonNull
  public final TextView settingLayoutClearTv;

  @NonNull
  public final TextView settingLayoutCommentWe;

  @NonNull
  public final TextView settingLayoutDaowayPolicy;

  @NonNull
  public final TextView settingLayoutFeedback;

  @NonNull
  public final TextView settingLayoutHelp;

  @NonNull
  public final TextView settingLayoutInfoList;

  @NonNull
  public final TextView settingLayoutMeInfo;

  @NonNull
  public final TextView settingLayoutModifyPhone;

  @NonNull
  public final TextView settingLayoutModifyPsw;

  @NonNull
  public final TextView settingLayoutPrivacyPolicy;

  @NonNull
  public final TextView settingLayoutReport;

  @NonNull
  public final TextView settingLayoutRestoreOrder;

  @NonNull
  public final TextView settingLayoutSdkList;

  @NonNull
  public final RelativeLayout settingLayoutSetAlipay;

  /**
   * Declared as a FrameLayout, while the text for the same row is a separate TextView field.
   * Changing either view's class in the layout means changing both the field type and the matching
   * local type in bind.
   */
  @NonNull
  public final FrameLayout settingLayoutSetDarkMode;

  @NonNull
  public final TextView settingLayoutSetDarkModeTv;

  @NonNull
  public final RelativeLayout settingLayoutSetNotice;

  @NonNull
  public final RelativeLayout settingLayoutSetTechShield;

  @NonNull
  public final TextView settingLayoutUnsubscribe;

  @NonNull
  public final TextView settingLayoutUserAgreement;

  /**
   * Typed as plain View, so bind accepts any view class under setting_unsubscribe_line. Every
   * other field needs its declared class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View settingUnsubscribeLine;

  /**
   * Private, so the only caller is bind, which has already made sure every argument is non-null.
   * The parameter order must match the argument order of the new call in bind. Most neighbours
   * share the type TextView, so a swapped pair would still compile and silently bind the wrong
   * views.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appTitleLayout, @NonNull ImageView settingBack,
      @NonNull Button settingBtnLogout, @NonNull ProgressBar settingClearProgressBar,
      @NonNull TextView settingLayoutAbout, @NonNull TextView settingLayoutAddressCommon,
      @NonNull TextView settingLayoutAppointIcon, @NonNull TextView settingLayoutCertify,
      @NonNull RelativeLayout settingLayoutClear, @NonNull TextView settingLayoutClearTv,
      @NonNull TextView settingLayoutCommentWe, @NonNull TextView settingLayoutDaowayPolicy,
      @NonNull TextView settingLayoutFeedback, @NonNull TextView settingLayoutHelp,
      @NonNull TextView settingLayoutInfoList, @NonNull TextView settingLayoutMeInfo,
      @NonNull TextView settingLayoutModifyPhone, @NonNull TextView settingLayoutModifyPsw,
      @NonNull TextView settingLayoutPrivacyPolicy, @NonNull TextView settingLayoutReport,
      @NonNull TextView settingLayoutRestoreOrder, @NonNull TextView settingLayoutSdkList,
      @NonNull RelativeLayout settingLayoutSetAlipay,
      @NonNull FrameLayout settingLayoutSetDarkMode, @NonNull TextView settingLayoutSetDarkModeTv,
      @NonNull RelativeLayout settingLayoutSetNotice,
      @NonNull RelativeLayout settingLayoutSetTechShield,
      @NonNull TextView settingLayoutUnsubscribe, @NonNull TextView settingLayoutUserAgreement,
      @NonNull View settingUnsubscribeLine) {
    this.rootView = rootView;
    this.appTitleLayout = appTitleLayout;
    this.settingBack = settingBack;
    this.settingBtnLogout = settingBtnLogout;
    this.settingClearProgressBar = settingClearProgressBar;
    this.settingLayoutAbout = settingLayoutAbout;
    this.settingLayoutAddressCommon = settingLayoutAddressCommon;
    this.settingLayoutAppointIcon = settingLayoutAppointIcon;
    this.settingLayoutCertify = settingLayoutCertify;
    this.settingLayoutClear = settingLayoutClear;
    this.settingLayoutClearTv = settingLayoutClearTv;
    this.settingLayoutCommentWe = settingLayoutCommentWe;
    this.settingLayoutDaowayPolicy = settingLayoutDaowayPolicy;
    this.settingLayoutFeedback = settingLayoutFeedback;
    this.settingLayoutHelp = settingLayoutHelp;
    this.settingLayoutInfoList = settingLayoutInfoList;
    this.settingLayoutMeInfo = settingLayoutMeInfo;
    this.settingLayoutModifyPhone = settingLayoutModifyPhone;
    this.settingLayoutModifyPsw = settingLayoutModifyPsw;
    this.settingLayoutPrivacyPolicy = settingLayoutPrivacyPolicy;
    this.settingLayoutReport = settingLayoutReport;
    this.settingLayoutRestoreOrder = settingLayoutRestoreOrder;
    this.settingLayoutSdkList = settingLayoutSdkList;
    this.settingLayoutSetAlipay = settingLayoutSetAlipay;
    this.settingLayoutSetDarkMode = settingLayoutSetDarkMode;
    this.settingLayoutSetDarkModeTv = settingLayoutSetDarkModeTv;
    this.settingLayoutSetNotice = settingLayoutSetNotice;
    this.settingLayoutSetTechShield = settingLayoutSetTechShield;
    this.settingLayoutUnsubscribe = settingLayoutUnsubscribe;
    this.settingLayoutUserAgreement = settingLayoutUserAgreement;
    this.settingUnsubscribeLine = settingUnsubscribeLine;
  }

  /**
   * Returns the same LinearLayout instance on every call: the object bind was given, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so LayoutInflater has no parent to build layout
   * params for the root. Delegates to the three-argument overload.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is then used for
   * addView. When attachToParent is false, parent may be null and is only passed to the inflater.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it returns the layout's own top view rather than
    // parent. A non-null parent still lets it build matching layout params for that view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated top view, which bind
    // needs in order to cast it to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails exactly as a direct
    // bind call would.
    return bind(root);
  }

  /**
   * Also usable on a tree that already exists. rootView must be a LinearLayout; otherwise the cast
   * at the constructor call throws ClassCastException, but only after all 30 lookups have passed.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of the lookups decides which id gets reported. If both setting_back and
    // setting_layout_help were absent, the break would happen with id still holding setting_back,
    // because lookup stops at the first null.
    missingId: {
      // findChildViewById searches under rootView and returns null when nothing carries the id.
      // Its return type is inferred from the variable, so a view of the wrong class under the
      // right id throws ClassCastException on assignment instead of taking the break.
      id = R.id.app_title_layout;
      RelativeLayout appTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (appTitleLayout == null) {
        break missingId;
      }

      id = R.id.setting_back;
      ImageView settingBack = ViewBindings.findChildViewById(rootView, id);
      if (settingBack == null) {
        break missingId;
      }

      id = R.id.setting_btn_logout;
      Button settingBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingBtnLogout == null) {
        break missingId;
      }

      id = R.id.setting_clear_progressBar;
      ProgressBar settingClearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (settingClearProgressBar == null) {
        break missingId;
      }

      id = R.id.setting_layout_about;
      TextView settingLayoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutAbout == null) {
        break missingId;
      }

      id = R.id.setting_layout_address_common;
      TextView settingLayoutAddressCommon = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutAddressCommon == null) {
        break missingId;
      }

      id = R.id.setting_layout_appoint_icon;
      TextView settingLayoutAppointIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutAppointIcon == null) {
        break missingId;
      }

      id = R.id.setting_layout_certify;
      TextView settingLayoutCertify = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutCertify == null) {
        break missingId;
      }

      // This container is required even though its text and progress bar are looked up separately,
      // so the layout must keep all three ids.
      id = R.id.setting_layout_clear;
      RelativeLayout settingLayoutClear = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutClear == null) {
        break missingId;
      }

      id = R.id.setting_layout_clear_tv;
      TextView settingLayoutClearTv = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutClearTv == null) {
        break missingId;
      }

      id = R.id.setting_layout_comment_we;
      TextView settingLayoutCommentWe = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutCommentWe == null) {
        break missingId;
      }

      id = R.id.setting_layout_daoway_policy;
      TextView settingLayoutDaowayPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutDaowayPolicy == null) {
        break missingId;
      }

      id = R.id.setting_layout_feedback;
      TextView settingLayoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutFeedback == null) {
        break missingId;
      }

      id = R.id.setting_layout_help;
      TextView settingLayoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutHelp == null) {
        break missingId;
      }

      id = R.id.setting_layout_info_list;
      TextView settingLayoutInfoList = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutInfoList == null) {
        break missingId;
      }

      id = R.id.setting_layout_me_info;
      TextView settingLayoutMeInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutMeInfo == null) {
        break missingId;
      }

      id = R.id.setting_layout_modify_phone;
      TextView settingLayoutModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutModifyPhone == null) {
        break missingId;
      }

      id = R.id.setting_layout_modify_psw;
      TextView settingLayoutModifyPsw = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutModifyPsw == null) {
        break missingId;
      }

      id = R.id.setting_layout_privacy_policy;
      TextView settingLayoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.setting_layout_report;
      TextView settingLayoutReport = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutReport == null) {
        break missingId;
      }

      id = R.id.setting_layout_restore_order;
      TextView settingLayoutRestoreOrder = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutRestoreOrder == null) {
        break missingId;
      }

      id = R.id.setting_layout_sdk_list;
      TextView settingLayoutSdkList = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutSdkList == null) {
        break missingId;
      }

      id = R.id.setting_layout_set_alipay;
      RelativeLayout settingLayoutSetAlipay = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutSetAlipay == null) {
        break missingId;
      }

      // The row itself must be a FrameLayout (or subclass), and the next lookup needs a TextView
      // under its own id. Each is checked independently of the other.
      id = R.id.setting_layout_set_dark_mode;
      FrameLayout settingLayoutSetDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutSetDarkMode == null) {
        break missingId;
      }

      id = R.id.setting_layout_set_dark_mode_tv;
      TextView settingLayoutSetDarkModeTv = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutSetDarkModeTv == null) {
        break missingId;
      }

      id = R.id.setting_layout_set_notice;
      RelativeLayout settingLayoutSetNotice = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutSetNotice == null) {
        break missingId;
      }

      id = R.id.setting_layout_set_tech_shield;
      RelativeLayout settingLayoutSetTechShield = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutSetTechShield == null) {
        break missingId;
      }

      id = R.id.setting_layout_unsubscribe;
      TextView settingLayoutUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutUnsubscribe == null) {
        break missingId;
      }

      id = R.id.setting_layout_user_agreement;
      TextView settingLayoutUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (settingLayoutUserAgreement == null) {
        break missingId;
      }

      // Last lookup. Control reaches the constructor call only after all 30 succeed, so a partly
      // built binding is never returned.
      id = R.id.setting_unsubscribe_line;
      View settingUnsubscribeLine = ViewBindings.findChildViewById(rootView, id);
      if (settingUnsubscribeLine == null) {
        break missingId;
      }

      // The root cast happens here, after every child lookup, so a layout with the wrong root
      // class still pays for all 30 searches before failing.
      return new ActivitySettingBinding((LinearLayout) rootView, appTitleLayout, settingBack,
          settingBtnLogout, settingClearProgressBar, settingLayoutAbout, settingLayoutAddressCommon,
          settingLayoutAppointIcon, settingLayoutCertify, settingLayoutClear, settingLayoutClearTv,
          settingLayoutCommentWe, settingLayoutDaowayPolicy, settingLayoutFeedback,
          settingLayoutHelp, settingLayoutInfoList, settingLayoutMeInfo, settingLayoutModifyPhone,
          settingLayoutModifyPsw, settingLayoutPrivacyPolicy, settingLayoutReport,
          settingLayoutRestoreOrder, settingLayoutSdkList, settingLayoutSetAlipay,
          settingLayoutSetDarkMode, settingLayoutSetDarkModeTv, settingLayoutSetNotice,
          settingLayoutSetTechShield, settingLayoutUnsubscribe, settingLayoutUserAgreement,
          settingUnsubscribeLine);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns the
    // number into a full name of the form package:id/entry. For example, if
    // setting_clear_progressBar is absent, the message ends in id/setting_clear_progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return type honest. The caller gets
    // no binding and none of the views found before the failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
