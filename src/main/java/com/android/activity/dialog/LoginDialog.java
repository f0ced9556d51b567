/*
 * Shows one reusable bottom-sheet login dialog for the current activity. It offers account and
 * password login, phone and SMS code login, a carrier one-tap login built on FlyVerify, social
 * login through UMShareAPI, and a WAuthService identity login. setInfo builds the dialog or
 * refreshes it for the same activity. It then reads the cached Config, or loads it, to choose
 * between the one-tap overlay and the plain tabs. Each login path ends in a UserManager call whose
 * success goes through phoneVerify. That reports to the caller's listener and then dismisses the
 * dialog and broadcasts a reload. The shared fields isLoginSuccess, isFirstChangeTab and
 * isClickQuickVerify decide duplicate-success handling, silent fallback on the first one-tap
 * failure, and re-entry of one-tap taps.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.UpdateAppearance;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.UiElement;
import cn.fly.verify.pure.entity.VerifyResult;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.WParams;

import com.android.activity.BannerWebviewActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.User;
import com.android.control.tool.MD5Util;
import com.android.control.tool.MyAnimationUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.extend.ApkUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Process-wide singleton that handles clicks for every button in its layout. Each onClick re-reads
 * the activity through a weak reference, so a click after the activity is gone does nothing.
 */
public class LoginDialog implements View.OnClickListener {
    private ImageView ivNameClear, ivPswClear;
    private UserManager.LoginListener mListener;
    private EditText mEditPhone;
    private MyBottomSheetDialog mDialog;
    /**
     * Weak so the singleton does not keep a destroyed activity alive. getActivity returns null
     * both before the first setInfo and after collection, and every entry point checks for that.
     */
    private WeakReference<Activity> activityRef;
    private CheckBox cbSee;
    private MyProgressBarDialog mProgressBar;
    private EditText mEditVerify;
    private ImageView imageWClient;
    private ImageView imageQQ;
    private ImageView imageWX;
    private TextView tvTab1;
    private TextView tvTab2;
    private View tabLine_1;
    private View tabLine_2;
    private View loginLayout1;
    private View loginLayout2;
    private ImageView quickIvCheck;
    private View quickLayout;
    private TextView quickTvPhone, tvTab3;
    private TextView quickTvSlogan;
    private TextView quickTvPrivacy;
    private EditText mEditNick;
    private EditText mEditPsw;
    /**
     * While true, a one-tap pre-verify or token-login failure quietly switches to the SMS code
     * tab. After the first pre-verify failure it is false, so later failures show a toast instead.
     */
    private boolean isFirstChangeTab = true;
    /**
     * Guards the success paths so mListener.onSuccess and myFinish run at most once per show
     * attempt. checkShowDialog resets it.
     */
    private boolean isLoginSuccess;
    /**
     * Set when the one-tap login button starts quickVerify. Cleared on every failure and on
     * success, so repeated taps cannot start parallel verifications.
     */
    private boolean isClickQuickVerify;
    private Button btnVerify;
    /**
     * Its selected state is the privacy consent for the tab and social logins. It is seeded from
     * DaowayApplication.isCheckedPrivacy, flipped by taps, and forced on by the consent dialog's
     * accept button.
     */
    private ImageView ivCheck;

    /**
     * message.what carries the seconds left on the code countdown. A positive value shows "Ns" and
     * disables the button, and zero or below restores the button. Handler(Callback) binds to the
     * Looper of the thread that creates the instance, so that thread must have one.
     */
    Handler mHandler = new Handler(message -> {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        int recLen = message.what;
        if (recLen > 0) {
            btnVerify.setText(String.format(Locale.getDefault(), "%ds", recLen));
            btnVerify.setEnabled(false);
            btnVerify.setTextColor(ContextCompat.getColor(activity, R.color.text_hui));
        } else {
            btnVerify.setText("获取验证码");
            btnVerify.setEnabled(true);
            btnVerify.setTextColor(ContextCompat.getColor(activity, R.color.text_5));
        }
        // Returning false lets the Handler's own handleMessage run too, and the base Handler does
        // nothing there.
        return false;
    });

    /**
     * Private so instances come only from InstanceHolder, either its first load or its replacement
     * on activity destroy.
     */
    private LoginDialog() {
    }

    public static LoginDialog getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Single point for reaching the host activity. It returns null when setInfo was never called
     * or the activity was collected.
     */
    private Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    /**
     * Shows the dialog with no listener, so a dismiss without a logged-in user reports nothing.
     */
    public void setInfo(Activity activity) {
        initDialog(activity, null);
    }

    public void setInfo(Activity activity, UserManager.LoginListener listener) {
        initDialog(activity, listener);
    }

    /**
     * Ignores finishing activities, because a dialog cannot be attached to them. The listener is
     * replaced on every call, reuse included, so success later goes to the latest caller.
     */
    private void initDialog(Activity activity, UserManager.LoginListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mListener = listener;
        // The dialog is reused only for the same live activity. Reuse refreshes the saved phone,
        // clears the password and code, resyncs the privacy box, hides the password and returns to
        // tab 1. Any other activity gets a fresh dialog. When the activity that owns the dialog is
        // destroyed, a new instance replaces this one, so the singleton no longer holds its views.
        if (mDialog != null && InstanceHolder.instance.getActivity() == activity) {
            String userNick = DB.loadUserPhone(activity);
            if (!TextUtils.isEmpty(userNick)) {
                mEditNick.setText(userNick);
                mEditPhone.setText(userNick);
            }
            mEditPsw.setText("");
            mEditVerify.setText("");
            if (DaowayApplication.isCheckedPrivacy()) {
                ivCheck.setSelected(true);
                ivCheck.setImageResource(R.mipmap.img_login_checked);
            } else {
                ivCheck.setSelected(false);
                ivCheck.setImageResource(R.mipmap.img_login_unchecked);
            }
            // setChecked fires the checked-change listener only when the state actually changes.
            // So the password is re-masked here only if it was shown.
            cbSee.setChecked(false);
            setTabSelectIndex(1);
            checkShowDialog();
            return;
        }
        // Drops the old reference before binding the new activity. The old dialog is not dismissed
        // here.
        if (this.activityRef != null) {
            this.activityRef.clear();
        }
        this.activityRef = new WeakReference<>(activity);
        // The content view must be set before initView, because initView finds every view through
        // mDialog.findViewById.
        mDialog = new MyBottomSheetDialog(activity);
        mDialog.setContentView(R.layout.activity_login_dialog);
        initView();
        // Only LifecycleOwner activities get the reset. For any other activity the singleton keeps
        // its views until another activity calls setInfo.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                // The identity check skips the reset if this instance has already moved to a
                // different activity by the time the old one is destroyed.
                if (event == Lifecycle.Event.ON_DESTROY && getActivity() == activity) {
                    InstanceHolder.instance = new LoginDialog();
                }
            });
        }
        // The overlay is hidden on dismiss so the next show starts on the tabs, unless a later
        // pre-verify brings it back. The listener captured here is the one passed when this dialog
        // was built.
        mDialog.setOnDismissListener(di -> {
            if (quickLayout != null) {
                quickLayout.setVisibility(TextView.GONE);
            }
            if (listener == null) {
                return;
            }
            // A dismiss with no stored user counts as a failed login, with an empty message and
            // code 0. A dismiss after a successful login reports nothing.
            if (UserManager.getInstance(activity).getUser() == null) {
                listener.onFail("", 0, false);
            }
        });
        checkShowDialog();
    }

    /**
     * Picks how the dialog first appears. A cached Config with phone quick login starts a
     * pre-verify, which shows the dialog itself when it ends. Other cached configs show the tabs
     * at once. With no cached config, the choice waits for loadConfig.
     */
    private void checkShowDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        isLoginSuccess = false;
        Config config = UserManager.getInstance(activity).getConfig();
        if (config != null) {
            if (config.isPhone_quick_login()) {
                isFirstChangeTab = true;
                // isLoginSuccess is cleared above for every show attempt. isFirstChangeTab set to true
                // makes a preVerify failure fall back silently to the code tab instead of
                // toasting.
                isLoginSuccess = false;
                initAuthLoginSDK();
            } else {
                showLoginDialog();
            }
        } else {
            loadConfig();
        }
        // Runs on every show attempt whichever branch was taken. The branches only start async
        // work, so this upload is not held up by them.
        UserManager.getInstance(activity).uploadDevicesToken();
    }

    /**
     * Public and idempotent: it does nothing while the dialog is showing or before one has been
     * built.
     */
    public void showLoginDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Skips the dismiss when the activity is finishing, because its window may already be torn
     * down.
     */
    private void dismissLoginDialog() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Finds and wires every view in the inflated layout. It needs mDialog with content set. Fields
     * used by onClick, the Handler and the text watchers are assigned here, so nothing may use
     * them before this runs once.
     */
    private void initView() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Not cancelable, so a running request cannot be backed out by the back key. Every
        // callback below cancels it on its way out.
        mProgressBar = new MyProgressBarDialog(activity);
        mProgressBar.setCancelable(false);
        mProgressBar.setAutoDismiss(true);
        imageWClient = mDialog.findViewById(R.id.login_iv_wclient);
        imageQQ = mDialog.findViewById(R.id.login_iv_qq);
        imageWX = mDialog.findViewById(R.id.login_iv_wx);
        imageWClient.setOnClickListener(this);
        imageQQ.setOnClickListener(this);
        imageWX.setOnClickListener(this);

        tvTab1 = mDialog.findViewById(R.id.login_btn_tab_1);
        tvTab2 = mDialog.findViewById(R.id.login_btn_tab_2);
        tvTab3 = mDialog.findViewById(R.id.login_btn_tab_3);
        tabLine_1 = mDialog.findViewById(R.id.login_btn_tab_line_1);
        tabLine_2 = mDialog.findViewById(R.id.login_btn_tab_line_2);
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        tvTab3.setOnClickListener(this);

        loginLayout1 = mDialog.findViewById(R.id.login_layout_1);
        loginLayout2 = mDialog.findViewById(R.id.login_layout_2);

        btnVerify = mDialog.findViewById(R.id.login_verify_phone_num_btn);

        mDialog.findViewById(R.id.login_btn_login_1).setOnClickListener(this);
        mDialog.findViewById(R.id.login_btn_login_2).setOnClickListener(this);
        mDialog.findViewById(R.id.login_btn_back).setOnClickListener(this);
        mDialog.findViewById(R.id.login_tv_agreement).setOnClickListener(this);
        mDialog.findViewById(R.id.login_tv_agreement_1).setOnClickListener(this);
        mDialog.findViewById(R.id.login_tv_agreement_2).setOnClickListener(this);
        ivCheck = mDialog.findViewById(R.id.login_iv_privacy_check);
        if (DaowayApplication.isCheckedPrivacy()) {
            ivCheck.setSelected(true);
            ivCheck.setImageResource(R.mipmap.img_login_checked);
        } else {
            ivCheck.setSelected(false);
            ivCheck.setImageResource(R.mipmap.img_login_unchecked);
        }
        btnVerify.setOnClickListener(this);
        mEditPhone = mDialog.findViewById(R.id.login_edit_user_name_2);
        mEditVerify = mDialog.findViewById(R.id.login_edit_verify);

        mEditNick = mDialog.findViewById(R.id.login_edit_user_name);
        mEditPsw = mDialog.findViewById(R.id.login_edit_password);
        ivNameClear = mDialog.findViewById(R.id.regist_btn_clean_user_nick);
        ivPswClear = mDialog.findViewById(R.id.regist_btn_clean_user_psw);
        cbSee = mDialog.findViewById(R.id.login_password_btn_check_see);

        // One watcher class serves all four fields. Each instance compares its stored field
        // against the dialog fields to know which clear icon to drive.
        mEditNick.addTextChangedListener(new MyTextWatcher(mEditNick));
        mEditPsw.addTextChangedListener(new MyTextWatcher(mEditPsw));
        mEditPhone.addTextChangedListener(new MyTextWatcher(mEditPhone));
        mEditVerify.addTextChangedListener(new MyTextWatcher(mEditVerify));
        mEditPsw.setOnEditorActionListener(new MyOnEditorActionListener());
        ivNameClear.setOnClickListener(this);
        ivPswClear.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        // Shows or masks the password by swapping the transformation method. The cursor is then
        // put back at the end of the text, so the user keeps typing where they were.
        cbSee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEditPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEditPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEditPsw.postInvalidate();
            Editable etable = mEditPsw.getText();
            Selection.setSelection(etable, etable.length());
        });
        // On a new build the box normally starts unchecked, so this usually fires no listener, and
        // the masking comes from the layout.
        cbSee.setChecked(false);
        quickLayout = mDialog.findViewById(R.id.login_quick_layout);
        quickTvPhone = mDialog.findViewById(R.id.login_quick_tv_phone);
        quickTvSlogan = mDialog.findViewById(R.id.login_quick_tv_slogan);
        quickIvCheck = mDialog.findViewById(R.id.login_quick_iv_privacy);
        quickTvPrivacy = mDialog.findViewById(R.id.login_quick_tv_privacy);
        quickLayout.setOnClickListener(this);
        quickIvCheck.setOnClickListener(this);
        mDialog.findViewById(R.id.login_quick_btn_login).setOnClickListener(this);
        mDialog.findViewById(R.id.login_quick_btn_change_other).setOnClickListener(this);
        // Prefills the last saved phone into both the account field and the phone field. An empty
        // value leaves the layout's text.
        String user = DB.loadUserPhone(activity);
        if (!TextUtils.isEmpty(user)) {
            mEditNick.setText(user);
            mEditPhone.setText(user);
        }
        // tvTab1 is unselected in a fresh layout, so this call really switches to the account and
        // password layout.
        setTabSelectIndex(1);

        // Social icons are shown only for platforms UMShareAPI reports as installed. The identity
        // icon depends on a package check through ApkUtil.
        imageQQ.setVisibility(UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ) ? View.VISIBLE : View.GONE);
        imageWX.setVisibility(UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN) ? View.VISIBLE : View.GONE);
        if (ApkUtil.isInstall(activity, "cn.cyberIdentity.certification")) {
            imageWClient.setVisibility(View.VISIBLE);
        } else {
            imageWClient.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses first and then broadcasts. setPackage limits delivery to receivers inside this
     * app.
     */
    private void myFinish() {
        dismissLoginDialog();
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent("com.android.daoway.broadcast.main_reload_data");
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Shared finish step after a UserManager login. It reads the user UserManager stored, so it
     * must run after the login listener's success. A null user stops quietly and leaves the dialog
     * open.
     */
    private void phoneVerify() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        User user = UserManager.getInstance(activity).getUserInfo();
        if (user == null) {
            return;
        }
        // An uncertified phone opens VerifyPhoneDialog. Only that dialog's success finishes the
        // login, and its failure leaves this dialog as it is.
        if (!user.isPhoneCertified()) {
            new VerifyPhoneDialog(activity, user.getUserId(), user.getPhone(), new UserManager.LoginListener() {
                @Override
                public void onSuccess(User verifiedUser) {
                    if (isLoginSuccess) {
                        return;
                    }
                    isLoginSuccess = true;
                    if (mListener != null) {
                        mListener.onSuccess(user);
                    }
                    myFinish();
                }

                @Override
                public void onFail(String errMsg, int error, boolean realFail) {
                }
            });
        } else {
            // A certified user finishes at once with a toast, guarded by isLoginSuccess so only
            // one of several racing success paths reaches the listener.
            if (isLoginSuccess) {
                return;
            }
            isLoginSuccess = true;
            MyToast.showToast(activity, "登录成功");
            if (mListener != null) {
                mListener.onSuccess(user);
            }
            myFinish();
        }
    }

    @Override
    public void onClick(View view) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        int id = view.getId();
        // Social and identity logins need consent. Without it, the click goes to
        // showLoginPrivacyDialog with types 3, 4 and 5, which the consent handler maps back to
        // these same calls.
        if (id == R.id.login_iv_qq) {
            if (ivCheck.isSelected()) {
                goToLoginQQ();
            } else {
                showLoginPrivacyDialog(3);
            }
        } else if (id == R.id.login_iv_wx) {
            if (ivCheck.isSelected()) {
                goToLoginWX();
            } else {
                showLoginPrivacyDialog(4);
            }
        } else if (id == R.id.login_iv_wclient) {
            if (ivCheck.isSelected()) {
                goToLoginWClient();
            } else {
                showLoginPrivacyDialog(5);
            }
        } else if (id == R.id.login_btn_login_1) {
            goToLogin();
        } else if (id == R.id.login_btn_login_2) {
            goToLoginForVerify();
        } else if (id == R.id.login_btn_back) {
            dismissLoginDialog();
        } else if (id == R.id.regist_btn_clean_user_nick) {
            mEditNick.setText("");
        } else if (id == R.id.regist_btn_clean_user_psw) {
            mEditPsw.setText("");
        } else if (id == R.id.login_btn_tab_1) {
            setTabSelectIndex(1);
        } else if (id == R.id.login_btn_tab_2) {
            setTabSelectIndex(2);
        } else if (id == R.id.login_btn_tab_3) {
            setTabSelectIndex(3);
        } else if (id == R.id.login_verify_phone_num_btn) {
            mEditVerify.requestFocus();
            String phone = mEditPhone.getText().toString().trim();
            if (Util.isPhoneNumber(phone)) {
                VerifyCodeUtil.setPhoneNum(phone);
                // Starts the countdown before the request. mHandler then receives the remaining
                // seconds as message.what and redraws the button each tick.
                VerifyCodeUtil.startCount(mHandler);
                loadVerifyCode(false, phone);
                // Disables the button at once rather than waiting for the first Handler tick, so a
                // quick second tap cannot send two requests.
                btnVerify.setEnabled(false);
                btnVerify.setTextColor(ContextCompat.getColor(activity, R.color.text_hui));
                // Allows one voice-code request for this number. A successful voice request clears
                // the flag again in loadVerifyCode.
                VerifyCodeUtil.setSendVoice(true);
            } else {
                MyToast.showToast(activity, "请输入正确的手机号码！");
            }
        } else if (id == R.id.login_verify_send_voice_btn) {
            String phone = mEditPhone.getText().toString().trim();
            if (!Util.isPhoneNumber(phone)) {
                MyToast.showToast(activity, "请输入正确的手机号码！");
                return;
            }
            // A voice code is requested only while the send-voice flag is set, that is after an
            // SMS request and before a voice request has succeeded.
            if (VerifyCodeUtil.isSendVoice()) {
                loadVerifyCode(true, phone);
            }
        } else if (id == R.id.login_tv_agreement) {
            Intent intent = new Intent(activity, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.app.example/agreement/userAgreement.html");
            activity.startActivity(intent);
        } else if (id == R.id.login_tv_agreement_1) {
            Intent intent = new Intent(activity, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.app.example/app/privacy.html");
            activity.startActivity(intent);
        } else if (id == R.id.login_tv_agreement_2) {
            Intent intent = new Intent(activity, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.app.example/app/servicePrivacy.html");
            activity.startActivity(intent);
        } else if (id == R.id.login_iv_privacy_check) {
            if (ivCheck.isSelected()) {
                ivCheck.setSelected(false);
                ivCheck.setImageResource(R.mipmap.img_login_unchecked);
            } else {
                ivCheck.setSelected(true);
                ivCheck.setImageResource(R.mipmap.img_login_checked);
            }
        } else if (id == R.id.login_quick_btn_login) {
            // One-tap login has its own consent box, separate from ivCheck. showQuickLoginView
            // resets it to unchecked each time the overlay is filled.
            if (!quickIvCheck.isSelected()) {
                MyToast.showToast("请先勾选“已阅读并同意”相关协议再登录哦");
            } else {
                if (!isClickQuickVerify) {
                    isClickQuickVerify = true;
                    quickVerify();
                }
            }
        } else if (id == R.id.login_quick_btn_change_other) {
            // Hiding the overlay shows the tab layouts beneath it. No SDK state is touched.
            quickLayout.setVisibility(View.GONE);
        } else if (id == R.id.login_quick_iv_privacy) {
            if (quickIvCheck.isSelected()) {
                quickIvCheck.setSelected(false);
                quickIvCheck.setImageResource(R.mipmap.img_login_unchecked);
            } else {
                quickIvCheck.setSelected(true);
                quickIvCheck.setImageResource(R.mipmap.img_login_checked);
            }
        }
    }

    /**
     * Runs the carrier pre-verify that decides if one-tap login is possible. It shows the progress
     * bar and caps the wait at 5000 ms.
     */
    private void initAuthLoginSDK() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        FlyVerify.setPreVerifyTimeout(5000);
        FlyVerify.preVerify(new OperationCallback<PreVerifyResult>() {
            @Override
            public void onComplete(PreVerifyResult data) {
                // On success the overlay is filled before the dialog is shown, so the dialog first
                // appears with one-tap ready.
                showQuickLoginView(data);
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
                showLoginDialog();
            }

            @Override
            public void onFailure(VerifyException e) {
                // On the first failure the dialog shows straight on the code tab with no message.
                // Later failures, such as from the tab 3 button, leave the current view and toast.
                if (isFirstChangeTab) {
                    showLoginDialog();
                    setTabSelectIndex(2);
                } else {
                    if (e != null) {
                        // Message choice: a mapped message from Util.getModLoginErrorMessage if
                        // not empty. Otherwise the exception message or a fixed default, followed
                        // by the code, for example a code of 5 gives the text plus " code = 5".
                        String msg = Util.getModLoginErrorMessage(e);
                        if (!MyTextUtil.isEmptyString(msg)) {
                            MyToast.showToast(msg);
                        } else {
                            int error = e.getCode();
                            msg = MyTextUtil.getStringDefaultEmpty(e.getMessage(), "登录信息获取失败，请使用账号密码登录");
                            msg = String.format("%s code = %s", msg, error);
                            MyToast.showToast(msg);
                        }
                    } else {
                        MyToast.showToast("登录信息获取失败，请使用账号密码登录");
                    }
                }
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
                // Any failure turns off silent fallback for the rest of this instance's life,
                // because checkShowDialog sets it back to true only on the cached-config path.
                isFirstChangeTab = false;
            }
        });
    }

    /**
     * Fills the one-tap overlay from the pre-verify result: the masked phone, the slogan, and a
     * clickable consent line.
     */
    private void showQuickLoginView(PreVerifyResult result) {
        String phoneLast = result.getSecurityPhone();
        UiElement uiElement = result.getUiElement();
        String phoneProtocolText = uiElement.getPrivacyName();
        String url = uiElement.getPrivacyUrl();
        // One exact privacy URL gets a hidetop=true query added before it is linked. Any other URL
        // is used unchanged.
        if (TextUtils.equals("https://e.189.cn/sdk/agreement/detail.do", url)) {
            url = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
        }
        String text = uiElement.getSlogan();
        quickLayout.setVisibility(View.VISIBLE);
        quickTvPhone.setText(phoneLast);
        quickTvSlogan.setText(text);
        quickIvCheck.setSelected(false);
        quickIvCheck.setImageResource(R.mipmap.img_login_unchecked);
        // The fixed text around the placeholder sets the span offsets below. There are six
        // characters before the carrier name, a one-character joiner after it, then three titles
        // of six, four and four characters, each after a one-character separator.
        String protocolTipContent = String.format("已阅读并同意%s和示例用户协议、隐私政策、平台公约", phoneProtocolText);
        SpannableString spannableString = new SpannableString(protocolTipContent);
        int length = phoneProtocolText.length();
        // Worked example for a carrier name of 8 characters: spans cover 6 to 14, 15 to 21, 22 to
        // 26 and 27 to 31, where 31 is the full length. Changing the template text means changing
        // these offsets.
        spannableString.setSpan(new MyURLSpan(url, false), 6, length + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyURLSpan("https://www.app.example/agreement/userAgreement.html", false), length + 7, length + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyURLSpan("https://www.app.example/app/privacy.html", false), length + 14, length + 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyURLSpan("https://www.app.example/app/servicePrivacy.html", false), length + 19, protocolTipContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what sends taps to the ClickableSpans. Without it the links draw
        // but do not respond.
        quickTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        quickTvPrivacy.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Asks the SDK for the operator token. The progress bar stays up on success until
     * authPhoneLogin's callback cancels it.
     */
    private void quickVerify() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        FlyVerify.verify(new OperationCallback<VerifyResult>() {
            @Override
            public void onComplete(VerifyResult data) {
                try {
                    String operator = data.getOperator();
                    String operatorToken = data.getOpToken();
                    String preToken = data.getToken();
                    authPhoneLogin(operator, operatorToken, preToken);
                } catch (Exception e) {
                    isClickQuickVerify = false;
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
                isClickQuickVerify = false;
                if (e != null) {
                    String msg = Util.getModLoginErrorMessage(e);
                    if (!MyTextUtil.isEmptyString(msg)) {
                        MyToast.showToast(msg);
                    } else {
                        int error = e.getCode();
                        msg = MyTextUtil.getStringDefaultEmpty(e.getMessage(), "登录失败");
                        msg = String.format("%s code = %s", msg, error);
                        MyToast.showToast(msg);
                    }
                } else {
                    MyToast.showToast("登录失败");
                }
            }
        });
    }

    private void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // peekDecorView returns null if the window has no decor view yet, and it does not create
        // one, so nothing is hidden in that case.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Public variant taking any view in the window. Any exception from the input method service is
     * swallowed.
     */
    public void hideSoftInput(View view) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Index 3 changes no layouts. It reruns the pre-verify, which brings the overlay back on
     * success. Index 2 selects the code tab, and any other value selects tab 1. The isSelected
     * checks make repeat calls do nothing, and the keyboard is hidden only on a real switch.
     */
    private void setTabSelectIndex(int index) {
        if (index == 3) {
            initAuthLoginSDK();
            return;
        }
        if (index == 2) {
            if (!tvTab2.isSelected()) {
                tvTab1.setSelected(false);
                tvTab2.setSelected(true);
                tabLine_1.setVisibility(View.INVISIBLE);
                tabLine_2.setVisibility(View.VISIBLE);
                loginLayout1.setVisibility(View.GONE);
                loginLayout2.setVisibility(View.VISIBLE);
                hideSoftInput(mEditNick);
            }
        } else {
            if (!tvTab1.isSelected()) {
                tvTab1.setSelected(true);
                tvTab2.setSelected(false);
                tabLine_1.setVisibility(View.VISIBLE);
                tabLine_2.setVisibility(View.INVISIBLE);
                loginLayout1.setVisibility(View.VISIBLE);
                loginLayout2.setVisibility(View.GONE);
                hideSoftInput(mEditPhone);
            }
        }
    }

    /**
     * Exchanges the carrier tokens for an app session. Unlike the other logins, it finishes
     * straight away and skips phoneVerify.
     */
    private void authPhoneLogin(String operator, String operatorToken, String preToken) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        UserManager.getInstance(activity).loginForAuthPhone(operator, operatorToken, preToken, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
                if (isLoginSuccess) {
                    return;
                }
                isLoginSuccess = true;
                isClickQuickVerify = false;
                MyToast.showToast(activity, "登录成功");
                if (mListener != null) {
                    mListener.onSuccess(user);
                }
                myFinish();
            }

            @Override
            public void onFail(String errMsg, int error, boolean realFail) {
                // Shows the server message in a dialog. It then moves to the code tab only if no
                // earlier one-tap failure has cleared isFirstChangeTab.
                MyToast.showDialog(activity, errMsg);
                if (isFirstChangeTab) {
                    showLoginDialog();
                    setTabSelectIndex(2);
                }
                isFirstChangeTab = false;
                isClickQuickVerify = false;
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
            }
        });
    }

    /**
     * Runs when no Config is cached. The parsed Config here only chooses the first view and is not
     * stored by this method.
     */
    private void loadConfig() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        UserManager.getInstance(activity).loadGeneralConfig(activity, new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                // Called on both success and failure, before the login view is chosen.
                ProxyCheckedDialog.getInstance().checkNeedShowProxyDialog(activity);
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    String configStr = data.toString();
                    Config config = GsonFactory.getSingletonGson().fromJson(configStr, Config.class);
                    // Same choice as checkShowDialog: quick login starts the pre-verify, and any
                    // other case, including missing data, shows the tabs.
                    if (config.isPhone_quick_login()) {
                        initAuthLoginSDK();
                        return;
                    }
                }
                showLoginDialog();
            }

            @Override
            public void onFail(String msg, int error, boolean isError) {
                ProxyCheckedDialog.getInstance().checkNeedShowProxyDialog(activity);
                showLoginDialog();
            }
        });
    }

    private void loadVerifyCode(boolean isVoice, String phoneNum) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The request always goes out with isRegist set to true, whether the number is new or
        // already registered.
        boolean isRegist = true;
        VerifyManager.getInstance(activity).loadRegistVerification(phoneNum, isVoice, isRegist, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject object) {
                // An SMS success just confirms with a toast. A voice success clears the send-voice
                // flag, so a second voice request needs a new SMS round.
                if (!isVoice) {
                    MyToast.showToast(activity, "验证短信已发送");
                } else {
                    VerifyCodeUtil.setSendVoice(false);
                }
            }

            @Override
            public void onFail(String msg, int error, boolean isError) {
                // Hands a fixed negative value to VerifyCodeUtil's countdown on every failure,
                // before the message is shown.
                VerifyCodeUtil.setRecLen((byte) -20);
                // A server message with a specific phrase is replaced by a fixed retry-later
                // notice. Any other message is shown as it came.
                if (msg.contains("服务器更新")) {
                    msg = "获取验证码太频繁，稍等1分钟再试吧";
                }
                MyToast.showDialog(activity, msg);
            }
        });
    }

    /**
     * Account and password login. The checks run in order: non-empty account, non-empty trimmed
     * password, then consent. So the consent dialog appears only for complete input, and its
     * accept button reruns this method with every check again.
     */
    private void goToLogin() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String tel = mEditNick.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            MyToast.showToast(activity, "请输入手机号码或账号昵称");
            return;
        }
        String psw = mEditPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            MyToast.showToast(activity, "请输入密码");
            return;
        }
        if (!ivCheck.isSelected()) {
            showLoginPrivacyDialog(1);
            return;
        }
        mProgressBar.show();
        UserManager.getInstance(activity).login(tel, psw, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
                // Success goes through phoneVerify, which may still stop for phone certification
                // before the caller hears of it.
                phoneVerify();
            }

            @Override
            public void onFail(String errMsg, int error, boolean realFail) {
                MyToast.showToast(activity, errMsg);
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
            }
        });
    }

    /**
     * SMS code login, with the same check order. The number must pass Util.isPhoneNumber and the
     * code must be non-empty. Consent type 2 routes back here.
     */
    private void goToLoginForVerify() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String tel = mEditPhone.getText().toString().trim();
        if (!Util.isPhoneNumber(tel)) {
            MyToast.showToast(activity, "请输入正确的手机号码");
            return;
        }
        String verify = mEditVerify.getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            MyToast.showToast(activity, "请输入验证码");
            return;
        }
        if (!ivCheck.isSelected()) {
            showLoginPrivacyDialog(2);
            return;
        }
        mProgressBar.show();
        UserManager.getInstance(activity).loginForVerify(tel, verify, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
                phoneVerify();
            }

            @Override
            public void onFail(String errMsg, int error, boolean realFail) {
                MyToast.showToast(activity, errMsg);
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
            }
        });
    }

    private void goToLoginQQ() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Checks the install again even though initView hid the icon, because the state can change
        // while the dialog stays open.
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            getUserInfo(SHARE_MEDIA.QQ);
        } else {
            MyToast.showToast(activity, "请先安装QQ");
        }
    }

    private void goToLoginWX() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            getUserInfo(SHARE_MEDIA.WEIXIN);
        } else {
            MyToast.showToast(activity, "请先安装微信");
        }
    }

    private void goToLoginWClient() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A random certificate id, hashed with MD5Util, is made per attempt. The same value goes
        // into WParams and later to wClientLogin, which ties the server login to this auth
        // request.
        String certId = MD5Util.MD5(UUID.randomUUID().toString());
        WParams wParams = new WParams("YOUR_ORG_ID", "YOUR_APP_ID", certId, 0);
        new WAuthService(activity, wParams).getAuthResult(result -> {
            if (result == null) {
                return;
            }
            // Only result code C0000000 goes on to the server login, passing both data strings.
            // C0412002 gets a modal prompt, and any other code just toasts its description.
            if ("C0000000".equals(result.getResultCode())) {
                MyToast.showToast(result.getResultDesc());
                wClientLogin(result.getResultData().getIdCardAuthData(), result.getResultData().getCertPwdData(), certId);
            } else if ("C0412002".equals(result.getResultCode())) {
                MyToast.showDialog(activity, "请先安装国家网络身份认证App");
            } else {
                MyToast.showToast(result.getResultDesc());
            }
        });
    }

    private void wClientLogin(String idCardAuthData, String certPwdData, String certId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mProgressBar.show();
        UserManager.getInstance(activity).wClientLogin(idCardAuthData, certPwdData, certId, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
                phoneVerify();
            }

            @Override
            public void onFail(String errMsg, int error, boolean realFail) {
                MyToast.showToast(activity, errMsg);
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
            }
        });
    }

    /**
     * The parameter is the platform to query, despite its name. The progress bar shows now and is
     * cancelled in each callback branch except the return for other platforms.
     */
    private void getUserInfo(SHARE_MEDIA user) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mProgressBar.show();
        UMShareAPI.get(activity).getPlatformInfo(activity, user, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                if (map != null) {
                    String channel = "";
                    String openId = "";
                    // The openId comes from a different key per platform: uid for SHARE_MEDIA.QQ
                    // and unionid for SHARE_MEDIA.WEIXIN. channel gets the matching short code the
                    // server call expects.
                    if (platform == SHARE_MEDIA.QQ) {
                        openId = map.get("uid");
                        channel = "qq";
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        openId = map.get("unionid");
                        channel = "wx";
                    } else {
                        return;
                    }
                    String gender = map.get("gender");
                    String iconUrls = map.get("profile_image_url");
                    String nick = map.get("screen_name");
                    String token = map.get("access_token");

                    // Shown again because the progress dialog auto-dismisses, and the server login
                    // is a second round trip.
                    mProgressBar.show();
                    UserManager.getInstance(activity).thirdpartyLogin(channel, token, gender, iconUrls, nick, openId, new UserManager.LoginListener() {
                        @Override
                        public void onSuccess(User user) {
                            if (mProgressBar != null) {
                                mProgressBar.cancel();
                            }
                            phoneVerify();
                        }

                        @Override
                        public void onFail(String errMsg, int error, boolean realFail) {
                            MyToast.showToast(activity, errMsg);
                            if (mProgressBar != null) {
                                mProgressBar.cancel();
                            }
                        }
                    });

                } else {
                    mProgressBar.cancel();
                    MyToast.showToast(activity, "获取信息失败");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                mProgressBar.cancel();
                MyToast.showToast(activity, "获取信息失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyToast.showToast(activity, "已取消");
                mProgressBar.cancel();
            }

        });
    }

    /**
     * Builds the consent dialog that gates a login. type picks the action to rerun on accept: 1
     * password, 2 SMS code, 3 SHARE_MEDIA.QQ, 4 SHARE_MEDIA.WEIXIN, 5 identity client. Any other
     * value only sets consent.
     */
    private void showLoginPrivacyDialog(int type) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        MyConfirmDialog dialog = new MyConfirmDialog(activity);
        // Both outside taps and back are disabled, so the dialog closes only through its two
        // buttons. The negative button just closes it with no action.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setButtonStyleBtn(true);
        dialog.setTitle("用户协议及隐私政策");
        String content = "为了更好地保障您的合法权益，请您阅读并同意以下协议《用户协议》 《隐私政策》 《平台公约》";
        SpannableString spannableString = new SpannableString(content);
        // Offsets count the fixed message: the first bracketed title starts at index 25, and each
        // title with its brackets takes six characters. So the spans are 25 to 31, 32 to 38 and 39
        // to 45, with single spaces between them.
        spannableString.setSpan(new MyURLSpan("https://www.app.example/agreement/userAgreement.html"), 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyURLSpan("https://www.app.example/app/privacy.html"), 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyURLSpan("https://www.app.example/app/servicePrivacy.html"), 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setMessage(spannableString);
        dialog.setMsgViewGravity(Gravity.START);
        dialog.setNegativeButton("不同意", null);
        dialog.setPositiveButton("同意", v -> {
            dialog.dismiss();
            // Accepting sets consent on ivCheck before rerunning the action. The rerun then passes
            // the consent check instead of opening this dialog again.
            ivCheck.setSelected(true);
            ivCheck.setImageResource(R.mipmap.img_login_checked);
            if (type == 1) {
                goToLogin();
            } else if (type == 2) {
                goToLoginForVerify();
            } else if (type == 3) {
                goToLoginQQ();
            } else if (type == 4) {
                goToLoginWX();
            } else if (type == 5) {
                goToLoginWClient();
            }
        });
    }

    /**
     * Attached only to the password field, so pressing done there submits the password login.
     */
    private class MyOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Action id 0 is EditorInfo.IME_NULL, which some keyboards send for enter instead of
            // IME_ACTION_DONE.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == 0) {
                //点击键盘完成键，要做处理的部分
                goToLogin();
            }
            // Returns false in both cases so the default editor handling also runs, such as
            // closing the keyboard.
            return false;
        }
    }

    /**
     * Drives the clear icons beside the account and password fields. The watcher compares the
     * field it holds with the fields it knows, and the phone and code fields get no icon.
     */
    public class MyTextWatcher implements TextWatcher {
        // 监听的对象
        private final EditText mEditText;

        public MyTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When the text goes empty, the account icon always fades out. The password icon fades
            // only if it was visible, and both end INVISIBLE.
            if (TextUtils.isEmpty(s)) {
                if (mEditText == mEditNick) {
                    ivNameClear.setVisibility(View.INVISIBLE);
                    MyAnimationUtils.fadeOutAnim(ivNameClear, 100);
                } else if (mEditText == mEditPsw) {
                    if (ivPswClear.getVisibility() == View.VISIBLE) {
                        MyAnimationUtils.fadeOutAnim(ivPswClear, 100);
                    }
                    ivPswClear.setVisibility(View.INVISIBLE);
                } else if (mEditText == mEditPhone) {
                } else if (mEditText == mEditVerify) {
                }
            } else {
                if (mEditText == mEditNick) {
                    // Fades in only when moving from INVISIBLE, so typing more characters does not
                    // replay the animation for every keystroke.
                    if (ivNameClear.getVisibility() == View.INVISIBLE) {
                        MyAnimationUtils.fadeInAnim(ivNameClear, 100);
                    }
                    ivNameClear.setVisibility(View.VISIBLE);
                } else if (mEditText == mEditPsw) {
                    if (ivPswClear.getVisibility() == View.INVISIBLE) {
                        MyAnimationUtils.fadeInAnim(ivPswClear, 100);
                    }
                    ivPswClear.setVisibility(View.VISIBLE);
                } else if (mEditText == mEditPhone) {
                } else if (mEditText == mEditVerify) {
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Link span used in both consent texts. It opens the URL in BannerWebviewActivity and draws
     * with the app's link color.
     */
    private class MyURLSpan extends ClickableSpan implements UpdateAppearance {
        private boolean showUnderline;
        private final String mURL;

        /**
         * The one-argument form underlines by default, as used in the consent dialog. The one-tap
         * overlay passes false.
         */
        private MyURLSpan(String url) {
            this(url, true);
        }

        private MyURLSpan(String url, boolean showUnderline) {
            mURL = url;
            this.showUnderline = showUnderline;
        }

        @Override
        public void onClick(View widget) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // An empty URL makes the tap do nothing, so no blank web page opens.
            if (!MyTextUtil.isEmptyString(mURL)) {
                Intent intent = new Intent(activity, BannerWebviewActivity.class);
                intent.putExtra("url", mURL);
                activity.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super sets the default link look first. If the activity is gone, that default look
            // is kept and the custom color is not applied.
            super.updateDrawState(ds);
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            ds.setUnderlineText(showUnderline);
            ds.setColor(ContextCompat.getColor(activity, R.color.text_5));
        }
    }

    /**
     * The holder class is initialized on the first getInstance call. JVM class init makes that
     * creation happen once. The instance is replaced on the main thread when the activity that
     * owns its dialog is destroyed.
     */
    private static final class InstanceHolder {
        /**
         * Not final, because the lifecycle observer in initDialog swaps it for a new instance when
         * the owning activity is destroyed.
         */
        static LoginDialog instance = new LoginDialog();
    }
}
