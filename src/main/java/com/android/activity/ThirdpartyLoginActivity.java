/*
 * Runs the login screen, which offers account and password login, phone plus SMS or voice code
 * login, one-tap login with the device's own number, QQ or WEIXIN login through the share SDK, and
 * a certificate-based login through WAuthService. Clicks arrive in myOnClick, which checks the
 * privacy checkbox and then calls a goToLogin* method. Each login path first passes a one-time
 * gate: if hasRequestPermissions is false it stores the path in loginActionType, uploads the
 * device token, and continueLogin replays that same path. A successful server login goes through
 * phoneVerify, which may detour through VerifyPhoneNumActivity, and ends in startMainActivity.
 * startMainActivity clears cart and order data and routes either to location selection or to the
 * main screen.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.UiElement;
import cn.fly.verify.pure.entity.VerifyResult;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.WParams;

import com.android.activity.dialog.ProxyCheckedDialog;
import com.android.application.DaowayApplication;
import com.android.bean.Config;
import com.android.bean.SupermarketInfo;
import com.android.bean.User;
import com.android.control.CartManager;
import com.android.control.community.CommunityManager;
import com.android.control.order.OrderManager;
import com.android.control.tool.MD5Util;
import com.android.control.tool.MyAnimationUtils;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.hyphenate.chat.EMClient;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.extend.ApkUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Only one privacy checkbox (ivCheck) gates the tab logins, while the one-tap overlay has its own
 * checkbox (quickIvCheck), so agreeing in one does not tick the other.
 */
public class ThirdpartyLoginActivity extends MyBaseActivity {

    /**
     * Action codes stored in loginActionType and passed to showLoginPrivacyDialog, so a login
     * interrupted by the token upload or the privacy prompt can be resumed on the same path.
     */
    public static final int LOGIN_ACTION_INPUT = 1;
    public static final int LOGIN_ACTION_VERIFY = 2;
    public static final int LOGIN_ACTION_QQ = 3;
    public static final int LOGIN_ACTION_WX = 4;
    public static final int LOGIN_ACTION_AUTH = 5;
    /**
     * Set just before checkPermissions and read once by continueLogin; it keeps its last value, so
     * it only matters for the first login attempt in this activity.
     */
    public int loginActionType;
    private EditText mEditNick;
    private EditText mEditPsw;
    private ImageView ivNameClear;
    private ImageView ivPswClear;
    private ImageView imageQQ;
    private ImageView imageWX;
    /**
     * Entry for the certificate-based login; onStart hides it unless the package named there is
     * installed.
     */
    private View loginWClient;
    //TAB 页
    private TextView tvTab1;
    private TextView tvTab2;
    //账号、密码提示
    private View mNickHint;
    private View mPswHint;
    //进度框
    private MyProgressBarDialog mProgressBar;
    /**
     * Becomes true on the first login attempt and stays true, so every login method after that
     * skips the device-token upload and calls its server directly.
     */
    private boolean hasRequestPermissions;
    private ImageView ivCheck;
    private View changeTabLayout;
    private View loginLayout1;
    private View loginLayout2;
    //第2个布局
    private EditText mEditPhone;
    private EditText mEditVerify;
    private Button btnVerify;
    private View btnSendVoice;
    private View mPhoneHint;
    private View mVerifyHint;
    /**
     * Guards the one-tap login button against double taps; it is set before authPhoneLogin runs
     * and cleared on each success, failure or exception path.
     */
    private boolean isClickQuickVerify;
    /**
     * True until the first failed pre-verification or one-tap login; while true, a failure quietly
     * falls back to the SMS tab instead of showing an error.
     */
    private boolean isFirstChangeTab = true;
    private boolean isAuthPhoneBack;
    /**
     * Overlay that covers the tabs with the pre-verified masked number; showQuickLoginView shows
     * it and "change other" hides it.
     */
    private View quickLayout;
    private TextView quickTvPhone;
    private TextView quickTvSlogan;
    private ImageView quickIvCheck;
    private TextView quickTvPrivacy;

    /**
     * Finishes any login that returns a User: uncertified users go to VerifyPhoneNumActivity with
     * request code 12300, which onActivityResult handles, while certified users are sent on
     * directly. If getUserInfo returns null, nothing happens and the screen stays.
     */
    private void phoneVerify() {
        User user = UserManager.getInstance(this).getUserInfo();
        if (user != null) {
            if (!user.isPhoneCertified()) {
                Intent intent = new Intent(this, VerifyPhoneNumActivity.class);
                intent.putExtra("fromLogin", true);
                intent.putExtra("userId", user.getUserId());
                startActivityForResult(intent, 12300);
            } else {
                loginTOF = true;
                MyToast.showToast(this, "登录成功");
                startMainActivity();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always leaves through startMainActivity, so the cart and order data are cleared and
        // the next screen is chosen the same way as after a login.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startMainActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //点击事件
    @Override
    protected void myOnClick(View v) {

        int i = v.getId();
        // The QQ, WEIXIN and certificate entries only start a login when ivCheck is ticked;
        // otherwise the privacy dialog runs first and resumes the action once the user agrees.
        if (i == R.id.login_layout_QQ) {
            if (ivCheck.isSelected()) {
                goToLoginQQ();
            } else showLoginPrivacyDialog(LOGIN_ACTION_QQ);

        } else if (i == R.id.login_layout_WX) {
            if (ivCheck.isSelected()) {
                goToLoginWX();
            } else showLoginPrivacyDialog(LOGIN_ACTION_WX);

        } else if (i == R.id.login_layout_wclient) {
            if (ivCheck.isSelected()) {
                goToLoginWClient();
            } else showLoginPrivacyDialog(LOGIN_ACTION_AUTH);

        } else if (i == R.id.login_btn_login_1) {
            goToLogin();

        } else if (i == R.id.login_btn_login_2) {
            goToLoginForVerify();

        } else if (i == R.id.login_btn_back) {
            startMainActivity();

        } else if (i == R.id.regist_btn_clean_user_nick) {
            mEditNick.setText("");

        } else if (i == R.id.regist_btn_clean_user_psw) {
            mEditPsw.setText("");

        } else if (i == R.id.login_btn_tab1) {

            // tvTab1 is selected only while the password layout shows, and its text then offers
            // registration, so a second tap opens RegistActivity with request code 100 instead of
            // switching tabs.
            if (tvTab1.isSelected()) {
                Intent intent = new Intent();
                intent.setClass(this, RegistActivity.class);
                startActivityForResult(intent, 100);
            } else {
                setTabSelectIndex(1);
            }

        } else if (i == R.id.login_btn_tab2) {
            // setTabSelectIndex only ever sets tvTab2 to unselected, so tapping it from the
            // password layout opens the SMS layout (index 2). Tapping it from the SMS layout gives
            // index 3, which starts one-tap pre-verification.
            if (tvTab1.isSelected()) {
                setTabSelectIndex(!tvTab2.isSelected() ? 2 : 3);
            } else {
                setTabSelectIndex(tvTab2.isSelected() ? 2 : 3);
            }
        } else if (i == R.id.login_verify_phone_num_btn) {
            // Focus moves to the code field before validation, so the user can type the code while
            // the request is in flight.
            mEditVerify.requestFocus();
            String phoneNum = mEditPhone.getText().toString().trim();
            if (Util.isPhoneNumber(phoneNum)) {
                VerifyCodeUtil.setPhoneNum(phoneNum);
                // The countdown runs through mHandler, which sets the button text each tick and,
                // near the end, reveals the voice-code button.
                VerifyCodeUtil.startCount(mHandler);
                loadVerifyCode(false, phoneNum);
                btnVerify.setEnabled(false);
                btnVerify.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
                //语音验证 显示逻辑
                VerifyCodeUtil.setSendVoice(true);
            } else {
                MyToast.showToast(this, "请输入正确的手机号码！");
            }

        } else if (i == R.id.login_verify_send_voice_btn) {
            String phoneNum = mEditPhone.getText().toString().trim();
            if (Util.isPhoneNumber(phoneNum)) {
                // The voice button is disabled until loadVerifyCode's callback re-enables it,
                // which blocks repeat requests while one is pending.
                if (VerifyCodeUtil.isSendVoice()) {
                    btnSendVoice.setEnabled(false);
                    loadVerifyCode(true, phoneNum);
                } else {
                    showVoiceVerifyDialog();
                }
            } else {
                MyToast.showToast(this, "请输入正确的手机号码！");
            }

        } else if (i == R.id.login_tv_agreement) {
            Intent intent = new Intent(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.homeservice.example/agreement/userAgreement.html");
            startActivity(intent);

        } else if (i == R.id.login_tv_agreement_1) {
            Intent intent = new Intent(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.homeservice.example/app/privacy.html");
            startActivity(intent);

        } else if (i == R.id.login_tv_agreement_2) {
            Intent intent = new Intent(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.homeservice.example/app/servicePrivacy.html");
            startActivity(intent);
        } else if (i == R.id.login_iv_privacy_check) {
            // Toggles both the selected state, which the login methods read, and the image, which
            // is only the visual.
            if (ivCheck.isSelected()) {
                ivCheck.setSelected(false);
                ivCheck.setImageResource(R.mipmap.img_login_unchecked);
            } else {
                ivCheck.setSelected(true);
                ivCheck.setImageResource(R.mipmap.img_login_checked);
            }
        } else if (i == R.id.login_quick_btn_login) {
            // Shows a toast and stops when the overlay's own checkbox is unticked; the main
            // ivCheck is not consulted here.
            if (!quickIvCheck.isSelected()) {
                MyToast.showToast("请先勾选“已阅读并同意”相关协议再登录哦");
                return;
            } else {
                if (!isClickQuickVerify) {
                    isClickQuickVerify = true;
                    authPhoneLogin();
                }

            }

        } else if (i == R.id.login_quick_btn_change_other) {
            // Only hides the overlay, and the tab that was already set under it becomes usable.
            quickLayout.setVisibility(View.GONE);

        } else if (i == R.id.login_quick_iv_privacy) {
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
     * Countdown callback: msg.what is the value VerifyCodeUtil.startCount posts. Positive values
     * show as "Ns" and keep the button grey and disabled; zero or below restores the "get code"
     * label and re-enables it. At a value of 1 the voice button appears one second later, around
     * when the count hits 0. Returning false lets the Handler's own handleMessage also run.
     */
    Handler mHandler = new Handler(msg -> {
        int recLen = msg.what;
        if (recLen > 0) {
            String remindTxt = String.format(Locale.getDefault(), "%ds", recLen);
            btnVerify.setText(remindTxt);
            btnVerify.setEnabled(false);
            btnVerify.setTextColor(ContextCompat.getColor(ThirdpartyLoginActivity.this, R.color.text_hui));
            if (recLen == 1) {
                new Handler().postDelayed(() -> {
                    btnSendVoice.setVisibility(View.VISIBLE);
                    btnSendVoice.setEnabled(true);
                }, 1000);
            }
        } else {
            btnVerify.setText("获取验证码");
            btnVerify.setEnabled(true);
            btnVerify.setTextColor(ContextCompat.getColor(ThirdpartyLoginActivity.this, R.color.text_5));
        }
        return false;
    });

    @Override
    protected String currentActivityName() {
        return "ThirdpartyLoginActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog cannot be cancelled by the user and is closed only by the callbacks
        // that call cancel().
        setContentView(R.layout.activity_loginnew);
        mProgressBar = new MyProgressBarDialog(this);
        mProgressBar.setCancelable(false);
        mProgressBar.setAutoDismiss(true);

        LinearLayout loginLayoutWX = findViewById(R.id.login_layout_WX);
        LinearLayout loginLayoutQQ = findViewById(R.id.login_layout_QQ);
        loginWClient = findViewById(R.id.login_layout_wclient);
        imageQQ = findViewById(R.id.login_iv_qq);
        imageWX = findViewById(R.id.login_iv_wx);

        loginLayoutQQ.setOnClickListener(this);
        loginLayoutWX.setOnClickListener(this);
        loginWClient.setOnClickListener(this);
        //切换登录
        tvTab1 = findViewById(R.id.login_btn_tab1);
        tvTab2 = findViewById(R.id.login_btn_tab2);
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        changeTabLayout = findViewById(R.id.login_change_tab_layout);

        loginLayout1 = findViewById(R.id.login_layout_1);
        loginLayout2 = findViewById(R.id.login_layout_2);
        btnVerify = findViewById(R.id.login_verify_phone_num_btn);
        btnSendVoice = findViewById(R.id.login_verify_send_voice_btn);
        findViewById(R.id.login_btn_login_1).setOnClickListener(this);
        findViewById(R.id.login_btn_login_2).setOnClickListener(this);

        findViewById(R.id.login_btn_back).setOnClickListener(this);

        findViewById(R.id.login_tv_agreement).setOnClickListener(this);

        findViewById(R.id.login_tv_agreement_1).setOnClickListener(this);

        findViewById(R.id.login_tv_agreement_2).setOnClickListener(this);

        ivCheck = findViewById(R.id.login_iv_privacy_check);
        // Starts the checkbox from the app-wide privacy flag, so a user who already agreed is not
        // prompted again.
        if (DaowayApplication.isCheckedPrivacy()) {
            ivCheck.setSelected(true);
            ivCheck.setImageResource(R.mipmap.img_login_checked);
        } else {
            ivCheck.setSelected(false);
            ivCheck.setImageResource(R.mipmap.img_login_unchecked);
        }

        btnVerify.setOnClickListener(this);
        btnSendVoice.setOnClickListener(this);

        mEditPhone = findViewById(R.id.login_edit_user_name_2);
        mEditVerify = findViewById(R.id.login_edit_verify);

        mEditNick = findViewById(R.id.login_edit_user_name);

        mEditPsw = findViewById(R.id.login_edit_password);

        mPhoneHint = findViewById(R.id.login_edit_user_name_2_hint);

        mVerifyHint = findViewById(R.id.login_edit_verify_hint);

        mNickHint = findViewById(R.id.login_edit_user_name_hint);

        mPswHint = findViewById(R.id.login_edit_password_hint);

        ivNameClear = findViewById(R.id.regist_btn_clean_user_nick);

        ivPswClear = findViewById(R.id.regist_btn_clean_user_psw);

        CheckBox checkBoxPsw = findViewById(R.id.login_password_btn_check_see);

        mEditNick.addTextChangedListener(new MyTextWatcher(mEditNick));
        mEditPsw.addTextChangedListener(new MyTextWatcher(mEditPsw));
        mEditPhone.addTextChangedListener(new MyTextWatcher(mEditPhone));
        mEditVerify.addTextChangedListener(new MyTextWatcher(mEditVerify));
        mEditPsw.setOnEditorActionListener(new MyOnEditorActionListener());

        ivNameClear.setOnClickListener(this);

        ivPswClear.setOnClickListener(this);

        ivCheck.setOnClickListener(this);

        // Switches between showing and masking the password, then moves the cursor to the end,
        // because changing the transformation method can leave the selection at the start.
        checkBoxPsw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mEditPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEditPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEditPsw.postInvalidate();
            CharSequence text = mEditPsw.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        });

        // Setting it to false at startup fires the listener, so the password starts masked.
        checkBoxPsw.setChecked(false);
        quickLayout = findViewById(R.id.login_quick_layout);
        quickTvPhone = findViewById(R.id.login_quick_tv_phone);
        quickTvSlogan = findViewById(R.id.login_quick_tv_slogan);
        quickIvCheck = findViewById(R.id.login_quick_iv_privacy);
        quickTvPrivacy = findViewById(R.id.login_quick_tv_privacy);
        quickLayout.setOnClickListener(this);
        quickIvCheck.setOnClickListener(this);
        findViewById(R.id.login_quick_btn_login).setOnClickListener(this);
        findViewById(R.id.login_quick_btn_change_other).setOnClickListener(this);
        // Pre-fills both the account field and the phone field with the last saved phone number.
        // The account field's watcher would clear the password, which is still empty at this
        // point.
        String phomeNum = DB.loadUserPhone(this);
        if (!TextUtils.isEmpty(phomeNum)) {
            mEditNick.setText(phomeNum);
            mEditPhone.setText(phomeNum);
        }

        // The SMS layout is the default tab; one-tap login is tried on top of it only when the
        // config allows it.
        setTabSelectIndex(2);
        // A cached config decides at once whether to pre-verify the number; without one,
        // loadConfig fetches it and makes the same decision in its callback.
        Config config = UserManager.getInstance(this).getConfig();
        if (config != null) {
            if (config.isPhone_quick_login()) {
                isAuthPhoneBack = true;
                initAuthLoginSDK();
            }
        } else {
            loadConfig();
        }
        DB.saveFirstRun(this);

        View bottomLayout = findViewById(R.id.login_bottom_layout);
        // Gives the bottom layout a negative bottom margin equal to the keyboard's height, so it
        // stays behind the keyboard instead of rising above it. For example, a 900 px keyboard
        // inset gives bottomMargin -900, and 0 when the keyboard closes.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, windowInsets) -> {
            Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
            mlp.bottomMargin = -imeInsets.bottom;
            bottomLayout.setLayoutParams(mlp);
            return windowInsets;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so installing or removing an app while this screen is in the
        // background updates the icons when it returns. A missing app gets a color filter and a
        // disabled icon; the click handler still checks installation itself.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            imageQQ.setColorFilter(0x99FFFFFF);
            imageQQ.setEnabled(false);
        } else {
            imageQQ.clearColorFilter();
            imageQQ.setEnabled(true);
        }

        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            imageWX.setColorFilter(0x99FFFFFF);
            imageWX.setEnabled(false);
        } else {
            imageWX.clearColorFilter();
            imageWX.setEnabled(true);
        }

        if (ApkUtil.isInstall(this, "cn.cyberIdentity.certification")) {
            loginWClient.setVisibility(View.VISIBLE);
        } else {
            loginWClient.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Despite the name, this only marks the gate as passed and uploads the device token;
     * continueLogin then replays the stored action.
     */
    private void checkPermissions() {
        hasRequestPermissions = true;
        upLoadDevicesToken();
    }

    private void upLoadDevicesToken() {
        // Both outcomes go on to continueLogin, so a failed token upload never blocks login.
        UserManager.getInstance(this).uploadDevicesToken(new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (mProgressBar != null) mProgressBar.cancel();
                continueLogin();
            }

            @Override
            public void onFail(String description, int errorCode, boolean isError) {
                if (mProgressBar != null) mProgressBar.cancel();
                continueLogin();
            }
        });
    }

    /**
     * Re-enters the method stored in loginActionType; each of those now passes the gate because
     * hasRequestPermissions is already true. An unknown value does nothing.
     */
    private void continueLogin() {
        switch (loginActionType) {
            case LOGIN_ACTION_INPUT:
                goToLogin();
                break;
            case LOGIN_ACTION_VERIFY:
                goToLoginForVerify();
                break;
            case LOGIN_ACTION_QQ:
                goToLoginQQ();
                break;
            case LOGIN_ACTION_WX:
                goToLoginWX();
                break;

            case LOGIN_ACTION_AUTH:
                authPhoneLogin();
                break;
        }
    }

    private void initAuthLoginSDK() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        // 设置预取号超时时间
        FlyVerify.setPreVerifyTimeout(5000);
        // onComplete fills the one-tap overlay. onFailure either falls back to the SMS tab, on the
        // first failure, or shows an error built from Util.getModLoginErrorMessage. If that
        // message is empty, the exception's message (or a default) is used with the error code
        // appended.
        FlyVerify.preVerify(new OperationCallback<PreVerifyResult>() {
            @Override
            public void onComplete(PreVerifyResult result) {
                showQuickLoginView(result);
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                if (isFirstChangeTab) {
                    setTabSelectIndex(2);
                } else {
                    if (e != null) {
                        String text = Util.getModLoginErrorMessage(e);
                        if (MyTextUtil.isEmptyString(text)) {
                            int code = e.getCode();
                            text = String.format("%s code = %s", MyTextUtil.getStringDefaultEmpty(e.getMessage(), "登录信息获取失败，请使用账号密码登录"), code);
                            MyToast.showToast(text);
                        } else {
                            MyToast.showToast(text);
                        }
                    } else {
                        MyToast.showToast("登录信息获取失败，请使用账号密码登录");
                    }
                }
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
                isFirstChangeTab = false;
            }
        });
    }

    /**
     * Fills the one-tap overlay from the pre-verification result: the masked number, the slogan,
     * and a privacy line whose links go to the carrier's policy and the app's three documents. The
     * overlay checkbox is reset to unticked every time, so the user must agree again.
     */
    private void showQuickLoginView(PreVerifyResult result) {
        String phoneNum = result.getSecurityPhone();
        result.getOperator();
        UiElement uiElement = result.getUiElement();

        String policyName = uiElement.getPrivacyName();
        String url = uiElement.getPrivacyUrl();
        // One known carrier policy URL is replaced by the same address with an extra query
        // parameter before it is used as a link.
        if (TextUtils.equals("https://e.189.cn/sdk/agreement/detail.do", url)) {
            url = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
        }
        String slogan = uiElement.getSlogan();

        quickLayout.setVisibility(View.VISIBLE);
        quickTvPhone.setText(phoneNum);

        quickTvSlogan.setText(slogan);
        quickIvCheck.setSelected(false);
        quickIvCheck.setImageResource(R.mipmap.img_login_unchecked);

        // The span offsets below depend on this exact template. With a policy name of length L:
        // prefix chars 0-6, policy name 6 to 6+L, agreement 7+L to 13+L, privacy 14+L to 18+L, and
        // convention 19+L to the end (23+L). For L = 10 the spans are 6-16, 17-23, 24-28 and
        // 29-33. Editing the fixed words means recomputing every offset.
        String privacy = String.format("已阅读并同意%s和%s、%s、%s", policyName, "优家用户协议", "隐私政策", "平台公约");
        SpannableString spanString = new SpannableString(privacy);
        int length = policyName.length();
        spanString.setSpan(new MyURLSpan(url, false), 6, 6 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new MyURLSpan("https://www.homeservice.example/agreement/userAgreement.html", false), 7 + length, 13 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new MyURLSpan("https://www.homeservice.example/app/privacy.html", false), 14 + length, 18 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new MyURLSpan("https://www.homeservice.example/app/servicePrivacy.html", false), 19 + length, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        quickTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        quickTvPrivacy.setText(spanString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Index 3 does not switch layouts; it starts pre-verification, which shows the overlay on
     * success. Index 2 shows the SMS layout with both tabs unselected. Any other index shows the
     * password layout, selects tvTab1 and relabels it as the register entry. The tab bar is made
     * visible in all cases.
     */
    private void setTabSelectIndex(int index) {
        if (changeTabLayout.getVisibility() != View.VISIBLE) {
            changeTabLayout.setVisibility(View.VISIBLE);
        }
        if (index == 3) {
            initAuthLoginSDK();
        } else if (index == 2) {
            tvTab2.setSelected(false);
            tvTab2.setText("本机号一键登录");
            loginLayout1.setVisibility(View.GONE);
            loginLayout2.setVisibility(View.VISIBLE);
            tvTab1.setSelected(false);
            tvTab1.setText("账户密码登录");
        } else {
            loginLayout1.setVisibility(View.VISIBLE);
            loginLayout2.setVisibility(View.GONE);
            tvTab1.setText("新用户快速注册");
            tvTab1.setSelected(true);
            tvTab2.setText("手机号快捷登录");
        }
    }

    /**
     * Sends the three tokens from FlyVerify.verify to the server. Success goes straight to
     * startMainActivity, skipping phoneVerify, because the number itself was just verified.
     * Failure shows a dialog and, on the first failure, falls back to the SMS tab.
     */
    private void authPhoneLogin(String operator, String opToken, String token) {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        UserManager.getInstance(this).loginForAuthPhone(operator, opToken, token, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                if (mProgressBar != null) {
                    mProgressBar.cancel();
                }
                isClickQuickVerify = false;
                MyToast.showToast(ThirdpartyLoginActivity.this, "登录成功");
                startMainActivity();
            }

            @Override
            public void onFail(String description, int errorCode, boolean realFail) {
                MyToast.showDialog(ThirdpartyLoginActivity.this, description);
                if (isFirstChangeTab) {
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
     * One-tap login: after the token gate it asks FlyVerify for the operator and the two tokens
     * and passes them to the server overload. Any exception while reading the result only clears
     * isClickQuickVerify.
     */
    private void authPhoneLogin() {
        if (!hasRequestPermissions) {
            loginActionType = LOGIN_ACTION_AUTH;
            checkPermissions();
            return;
        }
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        FlyVerify.verify(new OperationCallback<VerifyResult>() {
            @Override
            public void onComplete(VerifyResult result) {
                try {
                    String operator = result.getOperator();
                    String opToken = result.getOpToken();
                    String token = result.getToken();
                    authPhoneLogin(operator, opToken, token);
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
                    String text = Util.getModLoginErrorMessage(e);
                    if (MyTextUtil.isEmptyString(text)) {
                        int code = e.getCode();
                        text = String.format("%s code = %s", MyTextUtil.getStringDefaultEmpty(e.getMessage(), "登录失败"), code);
                        MyToast.showToast(text);
                    } else {
                        MyToast.showToast(text);
                    }
                } else {
                    MyToast.showToast("登录失败");
                }
            }
        });
    }

    /**
     * Common exit for every successful login and for back. It clears order and cart data and logs
     * out of EMClient if that SDK is running. It then opens LocationActivity when no community is
     * saved or its name is empty; otherwise it loads the saved supermarket into CommunityManager
     * and opens MainActivity. The intent marks the launch as coming from the welcome flow, and
     * this activity finishes.
     */
    private void startMainActivity() {
        OrderManager.getInstance(this).clearOrderData();
        CartManager.getInstance(this).clearAndSave();
        if (EMClient.getInstance().isSdkInited()) {
            EMClient.getInstance().logout(true, null);
        }

        Intent intent = new Intent();
        intent.putExtra("isFromWelcome", true);
        SupermarketInfo supermarketInfo = DB.getSelectedCommunity(this);
        if (supermarketInfo == null) {
            intent.setClass(this, LocationActivity.class);
        } else {
            if (supermarketInfo.getCommunity() == null || MyTextUtil.isEmptyString(supermarketInfo.getCommunity().getName())) {
                intent.setClass(this, LocationActivity.class);
            } else {
                CommunityManager.getInstance(this).setSupermarketInfo(supermarketInfo);
                intent.setClass(this, MainActivity.class);
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * Picks the message from VerifyCodeUtil.isSendVoice: one text while a voice code can still be
     * requested, another once it has been used.
     */
    private void showVoiceVerifyDialog() {
        MyAlertDialog dialog = new MyAlertDialog(this);
        if (VerifyCodeUtil.isSendVoice()) {
            dialog.setMessage(getResources().getString(R.string.voice_can_msg));
        } else {
            dialog.setMessage(getResources().getString(R.string.voice_cannot_msg));
        }
        dialog.setPositiveButton(getResources().getString(R.string.dialog_know), null);
    }

    /**
     * Fetches the general config when none is cached. The data object is saved raw via
     * DB.saveConfig and parsed with Gson to decide on pre-verification. Both outcomes then let
     * ProxyCheckedDialog decide whether to show its dialog.
     */
    private void loadConfig() {
        showProgressDialog();
        UserManager.getInstance(this).loadGeneralConfig(this, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    String configStr = data.toString();
                    DB.saveConfig(ThirdpartyLoginActivity.this, configStr);
                    Config config = GsonFactory.getSingletonGson().fromJson(configStr, Config.class);
                    if (config.isPhone_quick_login()) {
                        isAuthPhoneBack = true;
                        initAuthLoginSDK();
                    }
                }
                ProxyCheckedDialog.getInstance().checkNeedShowProxyDialog(ThirdpartyLoginActivity.this);
                hideProgressDialog();
            }

            @Override
            public void onFail(String description, int errorCode, boolean isError) {
                hideProgressDialog();
                ProxyCheckedDialog.getInstance().checkNeedShowProxyDialog(ThirdpartyLoginActivity.this);
            }
        });
    }

    /**
     * isSend true asks for a voice code, false for an SMS. After an SMS the voice button is hidden
     * until the countdown reaches 1. After a voice code the flag is cleared, so the next voice tap
     * only shows the dialog. Every callback re-enables the voice button.
     */
    private void loadVerifyCode(boolean isSend, String phoneNum) {
        VerifyManager.getInstance(this).loadRegistVerification(phoneNum, isSend, true, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (!isSend) {
                    MyToast.showToast(ThirdpartyLoginActivity.this, "验证短信已发送");
                    if (btnSendVoice != null) {
                        btnSendVoice.setVisibility(View.INVISIBLE);
                    }

                } else {
                    showVoiceVerifyDialog();
                    VerifyCodeUtil.setSendVoice(false);
                }
                if (btnSendVoice != null) {
                    btnSendVoice.setEnabled(true);
                }
            }

            @Override
            public void onFail(String description, int errorCode, boolean isError) {
                // Sets the countdown to a negative value, which mHandler treats as finished, so
                // the code button can be used again.
                VerifyCodeUtil.setRecLen((byte) -20);
                String errorTip = description;
                // A server message containing this phrase is replaced with a "too frequent, wait a
                // minute" message.
                if (description.contains("服务器更新")) {
                    errorTip = "获取验证码太频繁，稍等1分钟再试吧";
                }
                MyToast.showDialog(ThirdpartyLoginActivity.this, errorTip);
                if (btnSendVoice != null) {
                    btnSendVoice.setEnabled(true);
                }
            }
        });
    }

    /**
     * Checks run in order: account, password, privacy checkbox, then the token gate. The first
     * that fails stops the method, and the privacy and gate branches resume it afterwards. On
     * success it goes through phoneVerify.
     */
    private void goToLogin() {
        String nick = mEditNick.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            MyToast.showToast(this, "请输入手机号码或账号昵称");
            return;
        }

        String psw = mEditPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            MyToast.showToast(this, "请输入密码");
            return;
        }
        if (!ivCheck.isSelected()) {
            showLoginPrivacyDialog(LOGIN_ACTION_INPUT);
            return;
        }
        if (!hasRequestPermissions) {
            loginActionType = LOGIN_ACTION_INPUT;
            checkPermissions();
            return;
        }
        mProgressBar.show();
        UserManager.getInstance(this).login(nick, psw, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                if (mProgressBar != null) mProgressBar.cancel();
                phoneVerify();
            }

            @Override
            public void onFail(String description, int errorCode, boolean realFail) {
                MyToast.showToast(ThirdpartyLoginActivity.this, description);
                if (mProgressBar != null) mProgressBar.cancel();
            }
        });
    }

    /**
     * Same check order as goToLogin, but the phone must pass Util.isPhoneNumber and the code must
     * be non-empty.
     */
    private void goToLoginForVerify() {
        String nick = mEditPhone.getText().toString().trim();
        if (!Util.isPhoneNumber(nick)) {
            MyToast.showToast(this, "请输入正确的手机号码");
            return;
        }
        String code = mEditVerify.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            MyToast.showToast(this, "请输入验证码");
            return;
        }

        if (!ivCheck.isSelected()) {
            showLoginPrivacyDialog(LOGIN_ACTION_VERIFY);
            return;
        }
        if (!hasRequestPermissions) {
            loginActionType = LOGIN_ACTION_VERIFY;
            checkPermissions();
            return;
        }
        mProgressBar.show();
        UserManager.getInstance(this).loginForVerify(nick, code, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                if (mProgressBar != null) mProgressBar.cancel();
                phoneVerify();
            }

            @Override
            public void onFail(String description, int errorCode, boolean realFail) {
                MyToast.showToast(ThirdpartyLoginActivity.this, description);
                if (mProgressBar != null) mProgressBar.cancel();
            }
        });
    }

    /**
     * Only an installed QQ app starts the share-SDK login; otherwise it shows a hint to install
     * it.
     */
    private void goToLoginQQ() {
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            if (!hasRequestPermissions) {
                loginActionType = LOGIN_ACTION_QQ;
                checkPermissions();
                return;
            }

            getUserInfo(SHARE_MEDIA.QQ);
        } else {
            MyToast.showToast(this, "请先安装QQ");
        }
    }

    private void goToLoginWX() {

        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {

            if (!hasRequestPermissions) {
                loginActionType = LOGIN_ACTION_WX;
                checkPermissions();
                return;
            }

            getUserInfo(SHARE_MEDIA.WEIXIN);
        } else {
            MyToast.showToast(this, "请先安装微信");
        }
    }

    /**
     * The request ID is the MD5 of a random UUID, and the same ID is sent to the server in
     * wClientLogin so both sides refer to one request. A null result is ignored. The success code
     * leads to the certificate data and password; one other code asks the user to install the
     * identity app; any other code shows the result's description.
     */
    private void goToLoginWClient() {
        final String reqId = MD5Util.MD5(UUID.randomUUID().toString());
        WParams params = new WParams("00000150", "0001", reqId, 1);
        WAuthService mWAuthService = new WAuthService(this, params);
        mWAuthService.getAuthResult(result -> {
            if (result == null) return;
            if ("C0000000".equals(result.getResultCode())) {
                // 获取到返回参数，进入业务逻辑处理获取结果后的流程
                // 解析获取到的参数，获取《数字证书登录认证报文》、《数字证书密码消息认证码》、《业务请求唯一标志》
                String cardData = result.getResultData().getIdCardAuthData();
                String password = result.getResultData().getCertPwdData();
                wClientLogin(cardData, password, reqId);
            } else if ("C0412002".equals(result.getResultCode())) {
                MyToast.showDialog(this, "请先安装国家网络身份认证App");
            } else {
                MyToast.showToast(result.getResultDesc());
            }
        });
    }

    /**
     * Server login with the certificate data; it follows the same success path as password login,
     * through phoneVerify.
     */
    private void wClientLogin(String cardData, String password, String reqId) {
        mProgressBar.show();
        UserManager.getInstance(this).wClientLogin(cardData, password, reqId, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                if (mProgressBar != null) mProgressBar.cancel();
                phoneVerify();
            }

            @Override
            public void onFail(String description, int errorCode, boolean realFail) {
                MyToast.showToast(description);
                if (mProgressBar != null) mProgressBar.cancel();
            }
        });
    }

    /**
     * Asks the share SDK for the user's profile, then logs in on the server with it. The result
     * comes back through onActivityResult, which forwards it to UMShareAPI. The profile map gives
     * gender, avatar, name and access token. A null map, an error or a cancel closes the progress
     * dialog with a message.
     */
    private void getUserInfo(SHARE_MEDIA platfrom) {
        mProgressBar.show();
        UMShareAPI.get(this).getPlatformInfo(this, platfrom, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platfrom, int i, Map<String, String> map) {
                if (map != null) {
                    String openId = "";
                    String type = "";
                    if (platfrom == SHARE_MEDIA.QQ) {
                        // QQ uses the "uid" entry as openId, WEIXIN uses "unionid"; any other
                        // platform returns without closing the progress dialog.
                        openId = map.get("uid");
                        type = "qq";
                    } else if (platfrom == SHARE_MEDIA.WEIXIN) {
                        openId = map.get("unionid");
                        type = "wx";
                    } else {
                        return;
                    }

                    String gender = map.get("gender");
                    String iconUrl = map.get("profile_image_url");
                    String name = map.get("screen_name");
                    String token = map.get("access_token");
                    mProgressBar.show();
                    UserManager.getInstance(ThirdpartyLoginActivity.this).thirdpartyLogin(type, token, gender, iconUrl, name, openId, new UserManager.LoginListener() {
                        @Override
                        public void onSuccess(User user) {
                            if (mProgressBar != null) mProgressBar.cancel();
                            phoneVerify();
                        }

                        @Override
                        public void onFail(String description, int errorCode, boolean realFail) {
                            MyToast.showToast(ThirdpartyLoginActivity.this, description);
                            if (mProgressBar != null) mProgressBar.cancel();
                        }
                    });
                } else {
                    mProgressBar.cancel();
                    MyToast.showToast(ThirdpartyLoginActivity.this, "获取信息失败");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                mProgressBar.cancel();
                MyToast.showToast(ThirdpartyLoginActivity.this, "获取信息失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                MyToast.showToast(ThirdpartyLoginActivity.this, "已取消");
                mProgressBar.cancel();
            }
        });
        // Posted to run after this call returns, so the SMS tab shows behind the platform's auth
        // screen whatever the outcome.
        new Handler().post(() -> setTabSelectIndex(2));
    }

    /**
     * Modal privacy prompt that cannot be dismissed by tapping outside or pressing back. "Agree"
     * ticks ivCheck and re-runs the requested action; "disagree" only closes it. The spans cover
     * each bracketed title including its brackets: 25-31, 32-38 and 39-45 in this 45-character
     * message, so they must be recounted if the text changes.
     */
    private void showLoginPrivacyDialog(final int actionType) {
        final MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setButtonStyleBtn(true);
        dialog.setTitle("用户协议及隐私政策");
        SpannableString spanString = new SpannableString("为了更好地保障您的合法权益，请您阅读并同意以下协议《用户协议》 《隐私政策》 《平台公约》");
        spanString.setSpan(new MyURLSpan("https://www.homeservice.example/agreement/userAgreement.html"), 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new MyURLSpan("https://www.homeservice.example/app/privacy.html"), 32, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new MyURLSpan("https://www.homeservice.example/app/servicePrivacy.html"), 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setMessage(spanString);
        dialog.setMsgViewGravity(Gravity.START);
        dialog.setNegativeButton("不同意", null);
        dialog.setPositiveButton("同意", v -> {
            dialog.dismiss();
            ivCheck.setSelected(true);
            ivCheck.setImageResource(R.mipmap.img_login_checked);
            if (actionType == LOGIN_ACTION_INPUT) {
                goToLogin();
            } else if (actionType == LOGIN_ACTION_VERIFY) {
                goToLoginForVerify();
            } else if (actionType == LOGIN_ACTION_QQ) {
                goToLoginQQ();
            } else if (actionType == LOGIN_ACTION_WX) {
                goToLoginWX();
            } else if (actionType == LOGIN_ACTION_AUTH) {
                goToLoginWClient();
            }
        });
    }

    /**
     * One watcher per field, keyed by the EditText it was built with. Each event shows or hides
     * that field's placeholder and, for account and password, the clear button. The fade
     * animations run only when the clear button's visibility actually changes.
     */
    public class MyTextWatcher implements TextWatcher {
        private final EditText mEditText;

        public MyTextWatcher(EditText editText) {
            super();
            mEditText = editText;
        }

        //编辑框的内容发生改变之前的回调方法
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        //编辑框的内容正在发生改变时的回调方法
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {//text 是改变后的字符串
                if (mEditText == mEditNick) {
                    ivNameClear.setVisibility(View.INVISIBLE);
                    MyAnimationUtils.fadeOutAnim(ivNameClear, 100);

                    mNickHint.setVisibility(View.VISIBLE);
                    // Any change to the account field, including clearing it, wipes the password,
                    // so a saved password is never paired with a different account.
                    if (!TextUtils.isEmpty(mEditPsw.getText())) {
                        mEditPsw.setText("");
                    }
                } else if (mEditText == mEditPsw) {
                    //密码框为空就不显示清除按钮
                    if (ivPswClear.getVisibility() == View.VISIBLE) {
                        MyAnimationUtils.fadeOutAnim(ivPswClear, 100);
                    }
                    ivPswClear.setVisibility(View.INVISIBLE);

                    mPswHint.setVisibility(View.VISIBLE);

                } else if (mEditText == mEditPhone) {
                    mPhoneHint.setVisibility(View.VISIBLE);
                } else if (mEditText == mEditVerify) {
                    mVerifyHint.setVisibility(View.VISIBLE);
                }
            } else {//不为空
                if (mEditText == mEditNick) {
                    if (ivNameClear.getVisibility() == View.INVISIBLE) {
                        MyAnimationUtils.fadeInAnim(ivNameClear, 100);
                    }

                    ivNameClear.setVisibility(View.VISIBLE);
                    mNickHint.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(mEditPsw.getText())) {
                        mEditPsw.setText("");
                    }
                } else if (mEditText == mEditPsw) {
                    //密码框不为空就显示清除按钮
                    if (ivPswClear.getVisibility() == View.INVISIBLE) {
                        MyAnimationUtils.fadeInAnim(ivPswClear, 100);
                    }
                    ivPswClear.setVisibility(View.VISIBLE);

                    mPswHint.setVisibility(View.GONE);

                } else if (mEditText == mEditPhone) {
                    mPhoneHint.setVisibility(View.GONE);
                } else if (mEditText == mEditVerify) {
                    mVerifyHint.setVisibility(View.GONE);
                }
            }
        }


        //编辑框的内容改变以后,用户没有继续输入时 的回调方法
        @Override
        public void afterTextChanged(Editable s) {
        }

    }


    /**
     * Enter or Done on the password keyboard submits the password login. Returning false leaves
     * the event to the default handling too.
     */
    private class MyOnEditorActionListener implements EditText.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                goToLogin();
            }
            return false;
        }

    }

    /**
     * Request code 1198 restarts the device-token upload, which then resumes the stored login
     * through continueLogin.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        closePermissionFloatWindow();

        switch (requestCode) {
            case 1198:
                upLoadDevicesToken();
                break;
        }
    }

    /**
     * Every result is forwarded to UMShareAPI first so the share-SDK login gets its callback. Code
     * 12300 is the phone-verification screen: OK marks the user certified and continues, skip and
     * phone-login continue, and cancel logs the user out and stays here. Code 100 is registration,
     * which continues only on OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12300) {
            if (resultCode == RESULT_OK) {
                loginTOF = true;
                MyToast.showToast(this, "登录成功");
                UserManager.getInstance(this).getUser().setPhoneCertified(true);
                startMainActivity();
            } else if (resultCode == VerifyPhoneNumActivity.RESULT_SKIP) {
                startMainActivity();
            } else if (resultCode == VerifyPhoneNumActivity.RESULT_LOGIN_PHONE) {
                loginTOF = true;
                startMainActivity();
            } else if (resultCode == RESULT_CANCELED) {
                loginTOF = false;
                UserManager.getInstance(this).logout();
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                startMainActivity();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clickable link that opens its URL in BannerWebviewActivity and draws in the text_5 color.
     * The one-argument constructor leaves showUnderline false, so neither constructor shows an
     * underline unless asked, and an empty URL makes the tap do nothing.
     */
    private class MyURLSpan extends ClickableSpan implements UpdateAppearance {
        private final String mURL;
        private boolean showUnderline;

        private MyURLSpan(String url) {
            mURL = url;
        }

        private MyURLSpan(String url, boolean showUnderline) {
            mURL = url;
            this.showUnderline = showUnderline;
        }

        @Override
        public void onClick(View widget) {
            if (MyTextUtil.isEmptyString(mURL)) {
                return;
            }
            Intent intent = new Intent(ThirdpartyLoginActivity.this, BannerWebviewActivity.class);
            intent.putExtra("url", mURL);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(showUnderline);
            ds.setColor(ContextCompat.getColor(ThirdpartyLoginActivity.this, R.color.text_5));
        }
    }

}
