/*
 * Runs a phone-number sign-up and sign-in screen as a four-step flow, with the current step held
 * in mStep. The user enters a number, and checkPhone asks the server whether it is registered. A
 * registered number slides in a code-login panel. A new number slides in four one-digit code
 * boxes, whose completed code logs in through goToRegist and then opens a nickname-and-password
 * panel. Server calls go through UserManager and VerifyManager callbacks, and some results arrive
 * as broadcasts handled by MyBroadcastReceiver. VerifyCodeUtil holds the phone number and resend
 * countdown that both code buttons share, and mHandler mirrors each countdown tick onto those
 * buttons.
 */
package com.android.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyAnimationUtils;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyAlertDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.Locale;

import org.json.JSONObject;

public class RegistActivity extends MyBaseActivity {
    
    private TextView tvTitle, btnSendVoice;
    /**
     * Each panel view is shown or hidden as a whole; switching steps slides one panel out by a
     * full screen width while the next slides in.
     */
    private View inputPhoneLayout, phoneClear, btnNext1, verifyLayout, sendVoiceLayout, setPswLayout, btnCompleted;
    /**
     * etCode1 to etCode4 each hold one digit of the SMS code; their watchers and key listeners
     * move focus between them in order.
     */
    private EditText mEditPhone, mEditNick, mEditPassword, mEditPasswordConfirm, etCode1, etCode2, etCode3, etCode4;
    private MyProgressBarDialog mProgressDialog;
    private TextView tvNickPrompt, tvPswPrompt, tvPswConfirmPrompt;
    private ImageView mCheckBoxAgreement;
    private MyBroadcastReceiver mReceiver;
    /**
     * Decides what back() does, so every method that swaps panels also updates it.
     */
    private OptionStep mStep;
    
    /**
     * phoneNum is the number currently being checked or verified; newPhoneNum comes from the
     * caller's intent or saved state, and when it is non-empty the phone-entry step is skipped and
     * backing out of LOGIN or VERIFY closes the screen.
     */
    private String phoneNum, newPhoneNum;
    /**
     * verifyCodeViewWH is the square side of each code box in pixels; inputVerifyCodeNum counts
     * filled boxes and triggers goToRegist when it reaches 4.
     */
    private int screenWidth, verifyCodeViewWH, inputVerifyCodeNum;
    private View loginLayout, verifyCodeLayout;
    private Button btnResend;
    private Button btnLoginVerify;
    private EditText etLoginPhone, etLoginCode;
    /**
     * Set from a successful code login in goToRegist, or loaded from DB in submitUserInfo when
     * still null.
     */
    private User loginUser;
    /**
     * The four box digits joined in order, sent with phoneNum by goToRegist.
     */
    private String verifyCodeStr;

    /**
     * Only this request code closes the screen in onActivityResult; the forget-password screen is
     * started with 101, so its result leaves this screen open.
     */
    private static final int VERIFY_PHONE = 25;
    
    /**输入手机号，登录，获取短信验证码，设置密码*/
    private enum OptionStep {
        /**
         * COMPLETED is the nickname-and-password panel, reached only after a successful code
         * login, so leaving from it still counts as success.
         */
        PHONE_NUM, LOGIN, VERIFY, COMPLETED
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the caller-supplied number is saved, so a recreated screen repeats checkPhone just
        // when the caller had given one.
        outState.putString("phoneNum", newPhoneNum);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Saved state wins over the intent, so a restored screen keeps the number it had before
        // recreation.
        if(savedInstanceState != null){
            newPhoneNum = savedInstanceState.getString("phoneNum");
        }else{
            newPhoneNum = getIntent().getStringExtra("phoneNum");
        }
        screenWidth = Util.getScreenWidth(this);
        // Four boxes share the width left after a 54dp margin; e.g. 1080px wide at a density of 3
        // gives (1080 - 162) / 4 = 229px per box.
        verifyCodeViewWH = (screenWidth - DisplayUtil.dip2px(this, 54))/4;
        mReceiver = new MyBroadcastReceiver();
        // The three actions carry registration, nickname-check and code-verify results; the
        // receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.daoway.ACTION_USER_REGIST");
        filter.addAction("com.android.daoway.ACTION_USER_CHECK_NAME");
        filter.addAction("com.android.daoway.ACTION_VERIFY_REGIST");

        myRegisterReceiver(this, mReceiver, filter);

        mProgressDialog = new MyProgressBarDialog(this);
        // Must run before the next line, because initView is what assigns mEditPassword.
        initView();
        mEditPassword.setOnEditorActionListener(new MyOnEditorActionListener());
        // Without a caller number the user starts at phone entry; otherwise the number is filled
        // in and checked right away.
        if(TextUtils.isEmpty(newPhoneNum)) {
            mStep = OptionStep.PHONE_NUM;
            inputPhoneLayout.setVisibility(View.VISIBLE);
        }else{
            mEditPhone.setText(newPhoneNum);
            phoneNum = newPhoneNum;
            // VERIFY is set before the server answers; checkPhone's callback may still move the
            // flow to LOGIN.
            mStep = OptionStep.VERIFY;
            checkPhone(newPhoneNum);
        }
    }

    /**
     * Looks up every panel's views, sizes the code boxes and the header image, and attaches all
     * listeners; onCreate relies on it having run before it touches any view field.
     */
    private void initView() {
        tvTitle = findViewById(R.id.regist_title);
        tvTitle.setText("输入手机号");

        inputPhoneLayout = findViewById(R.id.regist_layout_phone);
        btnNext1 = findViewById(R.id.regist_phone_btn_next);
        mEditPhone = findViewById(R.id.regist_edit_phone);
        phoneClear = findViewById(R.id.regist_btn_clean_phone);
        
        mCheckBoxAgreement = findViewById(R.id.regist_check_box_agreement);
        // The agreement box starts in the state held by the application class, and each tap
        // toggles it in myOnClick.
        mCheckBoxAgreement.setSelected(DaowayApplication.isCheckedPrivacy());
        TextView agreement = findViewById(R.id.regist_text_agreement);
        // 下划线
        agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreement.setOnClickListener(this);
        
        loginLayout = findViewById(R.id.regist_login_layout);
        etLoginPhone = findViewById(R.id.login_edit_user_name_2);
        etLoginCode = findViewById(R.id.login_edit_verify);
        btnLoginVerify = findViewById(R.id.login_verify_phone_num_btn);
        View btnLogin = findViewById(R.id.regist_btn_login);
        
        verifyLayout = findViewById(R.id.regist_verify_layout);
        verifyCodeLayout = findViewById(R.id.regist_verify_code_layout);
        btnResend = findViewById(R.id.regist_verify_send_btn);
        btnSendVoice = findViewById(R.id.regist_verify_send_voice_btn);
        btnSendVoice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        sendVoiceLayout = findViewById(R.id.regist_verify_send_voice_layout);
        etCode1 = findViewById(R.id.regist_verify_tv_code1);
        etCode2 = findViewById(R.id.regist_verify_tv_code2);
        etCode3 = findViewById(R.id.regist_verify_tv_code3);
        etCode4 = findViewById(R.id.regist_verify_tv_code4);
        // One LayoutParams object is shared by all four boxes, so they always have the same square
        // size.
        ViewGroup.LayoutParams lp = etCode1.getLayoutParams();
        lp.width = verifyCodeViewWH;
        lp.height = verifyCodeViewWH;
        etCode1.setLayoutParams(lp);
        etCode2.setLayoutParams(lp);
        etCode3.setLayoutParams(lp);
        etCode4.setLayoutParams(lp);
        
        LinearLayout layout = findViewById(R.id.regist_layout_step3_top_bg);
        setPswLayout = findViewById(R.id.regist_set_password_layout);
        mEditNick = findViewById(R.id.regist_edit_user_name);
        mEditPassword = findViewById(R.id.regist_edit_password);
        mEditPasswordConfirm = findViewById(R.id.regist_edit_password_confirm);
        btnCompleted = findViewById(R.id.regist_btn_completed);
        // Integer division runs first, so a 1080px screen gives 1080 / 75 = 14, then 14 * 38 =
        // 532px of height.
        layout.getLayoutParams().height = screenWidth/75*38;
        tvNickPrompt = findViewById(R.id.regist_tv_nick_promot);
        tvPswPrompt = findViewById(R.id.regist_tv_password_promot);
        tvPswConfirmPrompt = findViewById(R.id.regist_tv_password_confirm_promot);

        // Focus listeners validate a field when the user leaves it and show the matching prompt
        // text.
        mEditNick.setOnFocusChangeListener(new MyNickOnFocusChangeListener());
        mEditPassword.setOnFocusChangeListener(new MyPswOnFocusChangeListener());
        mEditPasswordConfirm.setOnFocusChangeListener(new MyPswConfirmOnFocusChangeListener());

        findViewById(R.id.regist_btn_skip).setOnClickListener(this);
        findViewById(R.id.regist_btn_back).setOnClickListener(this);
        mCheckBoxAgreement.setOnClickListener(this);
        findViewById(R.id.regist_text_forget_password).setOnClickListener(this);
        phoneClear.setOnClickListener(this);
        btnNext1.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnResend.setOnClickListener(this);
        btnSendVoice.setOnClickListener(this);
        btnLoginVerify.setOnClickListener(this);
        btnCompleted.setOnClickListener(this);

        mEditPhone.addTextChangedListener(new MyPhoneTextWatcher());
        mEditNick.addTextChangedListener(new MyNickTextWatcher());
        mEditPassword.addTextChangedListener(new MyPswTextWatcher());
        mEditPasswordConfirm.addTextChangedListener(new MyPsw2TextWatcher());
        // Each watcher and key listener is given its own box so it knows which neighbour to focus
        // next.
        etCode1.addTextChangedListener(new MyVerifyCodeTextWatcher(etCode1));
        etCode2.addTextChangedListener(new MyVerifyCodeTextWatcher(etCode2));
        etCode3.addTextChangedListener(new MyVerifyCodeTextWatcher(etCode3));
        etCode4.addTextChangedListener(new MyVerifyCodeTextWatcher(etCode4));

        etCode1.setOnKeyListener(new MyEditorOnKeyListener(etCode1));
        etCode2.setOnKeyListener(new MyEditorOnKeyListener(etCode2));
        etCode3.setOnKeyListener(new MyEditorOnKeyListener(etCode3));
        etCode4.setOnKeyListener(new MyEditorOnKeyListener(etCode4));
    }
    
    @Override
	protected void myOnClick(View v) {
        // Routes each registered click by view id; ids that match no branch do nothing.
        int i = v.getId();
        // Back and skip share back(), so both respect the current step.
        if (i == R.id.regist_btn_back || i == R.id.regist_btn_skip) {
            back();
        } else if (i == R.id.regist_btn_completed) {
            checkInputAndRegist();
        } else if (i == R.id.regist_text_agreement) {
            Intent intent = new Intent();
            intent.setClass(this, BannerWebviewActivity.class);
            intent.putExtra("url", "https://www.app-host.example/agreement/userAgreement.html");
            startActivity(intent);
        } else if (i == R.id.regist_check_box_agreement) {
            mCheckBoxAgreement.setSelected(!mCheckBoxAgreement.isSelected());
        } else if (i == R.id.regist_phone_btn_next) {
            // The number is trimmed and must pass Util.isPhoneNumber, and the agreement box must
            // be selected, before checkPhone runs.
            phoneNum = mEditPhone.getText().toString().trim();
            if (Util.isPhoneNumber(phoneNum)) {
                if (mCheckBoxAgreement.isSelected()) {
                    checkPhone(phoneNum);
                } else {
                    showToast("继续注册需同意用户协议");
                }
            } else {
                showToast("请输入正确的手机号码");
            }
        } else if (i == R.id.regist_btn_clean_phone) {
            mEditPhone.setText("");
        } else if (i == R.id.login_verify_phone_num_btn) {
            // Focus moves to the code field before validation, so it moves even when the number is
            // rejected.
            etLoginCode.requestFocus();
            phoneNum = etLoginPhone.getText().toString().trim();
            if (Util.isPhoneNumber(phoneNum)) {
                // The number is stored in VerifyCodeUtil first because loadVerifyCode reads it
                // from there, and the countdown is started with mHandler so the button re-enables
                // when it reaches zero.
                VerifyCodeUtil.setPhoneNum(phoneNum);
                VerifyCodeUtil.startCount(mHandler);
                loadVerifyCode(false);
                btnLoginVerify.setEnabled(false);
            } else {
                MyToast.showToast(this, "请输入正确的手机号码");
            }
        } else if (i == R.id.regist_btn_login) {
            loginForVerify();
        } else if (i == R.id.regist_text_forget_password) {
            Intent intent = new Intent();
            intent.setClass(this, ForgetPasswordActivity.class);
            // The forget-password screen is started for a result, but onActivityResult closes this
            // screen only for VERIFY_PHONE.
            startActivityForResult(intent, 101);
        } else if (i == R.id.regist_verify_send_btn) {
            // Resending a text code restarts the countdown, hides the voice option, and clears the
            // voice flag, so a later tap on the voice link shows the dialog instead.
            VerifyCodeUtil.setPhoneNum(phoneNum);
            VerifyCodeUtil.startCount(mHandler);
            loadVerifyCode(false);
            btnResend.setEnabled(false);
            sendVoiceLayout.setVisibility(View.GONE);
            VerifyCodeUtil.setSendVoice(false);
        } else if (i == R.id.regist_verify_send_voice_btn) {
            // A voice code is requested only while VerifyCodeUtil allows it; the button stays
            // disabled until loadVerifyCode's callback re-enables it.
            if (VerifyCodeUtil.isSendVoice()) {
                btnSendVoice.setEnabled(false);
                loadVerifyCode(true);
            } else {
                showVoiceVerifyDialog();
            }
        }
    }

    /**
     * 验证手机号是否注册
     */
    private void checkPhone(String num) {
        // The response's boolean "data" decides the route; org.json's optBoolean returns false
        // when the field is missing, so such a reply is treated as an unregistered number.
        UserManager.getInstance(this).checkPhone(num, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject.optBoolean("data")) {
                    //已注册,显示登录布局
                    openLoginView();
                } else {
                    //未注册，显示输入验证码布局
                    openGetVerifyCodeView();
                }
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                MyToast.showToast(RegistActivity.this, msg);
            }
        });
    }
    
    /**
     * 使用验证码登录
     */
    private void loginForVerify() {
        // This local shadows the field and is read from the login panel, so edits made there are
        // what get sent.
        String phoneNum = etLoginPhone.getText().toString().trim();
        String verifyCode = etLoginCode.getText().toString().trim();
        
        // Only an empty code is rejected here; the phone number is not checked again.
        if(TextUtils.isEmpty(verifyCode)){
            MyToast.showToast(this, "请输入验证码");
            return;
        }
        
        mProgressDialog.show();
        // On success a reload broadcast limited to this package is sent and RESULT_OK is returned
        // before closing; on failure the server message is shown and the login panel stays open.
        UserManager.getInstance(this).loginForVerify(phoneNum, verifyCode, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                sendBroadcast(new Intent("com.android.daoway.broadcast.main_reload_data").setPackage(getPackageName()));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean realFail) {
                MyToast.showToast(RegistActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }
    
    /**
     * Password login used by the receiver after a successful USER_REGIST broadcast; its success
     * path matches loginForVerify's.
     */
    public void login(String phoneNum, String password) {
        UserManager.getInstance(this).login(phoneNum, password, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                mProgressDialog.cancel();
                sendBroadcast(new Intent("com.android.daoway.broadcast.main_reload_data").setPackage(getPackageName()));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean realFail) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(RegistActivity.this, msg);
            }
        });
    }

    /**
     * Builds a dialog whose message depends on whether a voice code may still be requested, with a
     * button that has no listener.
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
     * Undoes one step according to mStep, either by sliding the previous panel back in or by
     * closing the screen.
     */
    private void back() {
        switch (mStep) {
            case PHONE_NUM:
                hideSoftInput();
                finish();
                break;
            case LOGIN:
                // With no caller number, LOGIN slides back to phone entry; with one there is no
                // earlier panel, so the screen closes.
                if (TextUtils.isEmpty(newPhoneNum)) {
                    mStep = OptionStep.PHONE_NUM;
                    tvTitle.setText("输入手机号");
                    MyAnimationUtils.translateAnim(inputPhoneLayout, -screenWidth, 0, 0, 0);
                    MyAnimationUtils.translateAnim(loginLayout, 0, screenWidth, 0, 0);
                    inputPhoneLayout.setVisibility(View.VISIBLE);
                    loginLayout.setVisibility(View.GONE);
                }else{
                    finish();
                }
                break;
            case VERIFY:
                // With a caller number the phone panel was never shown, so VERIFY closes the
                // screen after hiding the keyboard.
                if (!TextUtils.isEmpty(newPhoneNum)) {
                    hideSoftInput();
                    finish();
                    break;
                }
                mStep = OptionStep.PHONE_NUM;
                tvTitle.setText("输入手机号");
                MyAnimationUtils.translateAnim(inputPhoneLayout, -screenWidth, 0, 0, 0);
                MyAnimationUtils.translateAnim(verifyLayout, 0, screenWidth, 0, 0);
                verifyLayout.setVisibility(View.GONE);
                inputPhoneLayout.setVisibility(View.VISIBLE);
                break;
            case COMPLETED:
                // The account is already logged in at this step, so leaving still triggers a
                // reload and returns RESULT_OK.
                sendBroadcast(new Intent("com.android.daoway.broadcast.main_reload_data").setPackage(getPackageName()));
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * 输入完成，开始注册
     */
    private void checkInputAndRegist() {
        // Clearing focus first fires the focus listeners, so their prompts update before the
        // values are checked.
        mEditNick.clearFocus();
        mEditPassword.clearFocus();
        mEditPasswordConfirm.clearFocus();
        String nick = mEditNick.getText().toString().trim();
        // The nickname is optional: empty passes, otherwise its Util.length must be 4 to 20; e.g.
        // length 3 shakes the field, and length 0 continues.
        int nickLen = Util.length(nick);
        if((!TextUtils.isEmpty(nick) && nickLen < 4) || nickLen > 20){
            playAnim(mEditNick);
            return;
        }
        String password = mEditPassword.getText().toString().trim();
        String passwordConfirm = mEditPasswordConfirm.getText().toString().trim();
        int pswLen = Util.length(password);
        // Password and confirmation must each be 6 to 20 in Util.length and equal; the first
        // failing field shakes and nothing is sent.
        if (pswLen == 0) {
            playAnim(mEditPassword);
        } else if (pswLen < 6 || pswLen > 20) {
            playAnim(mEditPassword);
        } else {
            int pswConfirmLen = Util.length(passwordConfirm);
            if (pswConfirmLen == 0) {
                playAnim(mEditPasswordConfirm);
            } else if (pswConfirmLen < 6 || pswConfirmLen > 20) {
                playAnim(mEditPasswordConfirm);
            } else {
                if (!TextUtils.equals(password, passwordConfirm)) {
                    playAnim(mEditPasswordConfirm);
                } else {
                    // Stored in fields because submitUserInfo and its callback read them after
                    // this method returns.
                    submitNick = nick;
                    submitPsw = password;
                    mProgressDialog.show();
                    submitUserInfo();
                }
            }
        }
    }
    
    private String submitNick, submitPsw;
    
    /**
     * Uses the user from the code login, falling back to DB; with neither it returns without
     * sending a request.
     */
    private void submitUserInfo() {
        if(loginUser == null){
            loginUser = DB.loadUser(this);
        }
        if (loginUser == null) {
            return;
        }
        loginUser.setNick(submitNick);
        // The nickname travels inside the user object and the password as a separate argument.
        UserManager.getInstance(this).modifyUserInfo(loginUser.getUserId(), loginUser, submitPsw, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // Only a non-null "data" object is parsed with Gson into a User, which is
                    // stored in both UserManager and the application class, together with the
                    // password.
                    User user = GsonFactory.getSingletonGson().fromJson(data.toString(), User.class);
                    UserManager.getInstance(RegistActivity.this).setUserInfo(user);
                    DaowayApplication.setUser(user, submitPsw);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    MyToast.showToast(RegistActivity.this, "设置成功");
                    // After the success toast, the reload broadcast, result and finish run one
                    // second later on a new Handler.
                    new Handler().postDelayed(()->{
                        sendBroadcast(new Intent("com.android.daoway.broadcast.main_reload_data").setPackage(getPackageName()));
                        setResult(RESULT_OK);
                        finish();
                    }, 1000);
                }
            }

            @Override
            public void onFail(String msg, int errorCode, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(RegistActivity.this, msg, isError);
            }
        });
    }

    /**
     * 验证通过，去注册/登录
     */
    private void goToRegist() {
        // Logs in with the entered number and the four-digit code; success keeps the returned user
        // and opens the nickname-and-password panel, failure shows the message and leaves the
        // boxes as they are.
        mProgressDialog.show();
        UserManager.getInstance(this).loginForVerify(phoneNum, verifyCodeStr, new UserManager.LoginListener() {
            @Override
            public void onSuccess(User user) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                loginUser = user;
                openSetNickAndPswView();
            }

            @Override
            public void onFail(String msg, int errorCode, boolean realFail) {
                MyToast.showToast(RegistActivity.this, msg);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * 未注册，显示获取验证码布局
     */
    private void openGetVerifyCodeView() {
        // Slides the phone panel out and the code panel in, then plays the box fly-in animation.
        mStep = OptionStep.VERIFY;
        tvTitle.setText("输入手机验证码");
        MyAnimationUtils.translateAnim(inputPhoneLayout, 0, -screenWidth, 0, 0);
        MyAnimationUtils.translateAnim(verifyLayout, screenWidth, 0, 0, 0);
        inputPhoneLayout.setVisibility(View.GONE);
        verifyLayout.setVisibility(View.VISIBLE);
        playVerifyCodeViewAnim();
        // A new code is requested only when VerifyCodeUtil holds a different number; the countdown
        // is then reset to 60. Returning with the same number shows the too-frequent dialog and
        // sends nothing.
        if (!TextUtils.equals(VerifyCodeUtil.getPhoneNum(), phoneNum)) {
            VerifyCodeUtil.setRecLen((byte) 60);
            VerifyCodeUtil.setPhoneNum(phoneNum);
            VerifyCodeUtil.startCount(mHandler);
            loadVerifyCode(false);
        } else {
            showFrequentlyDialog();
        }
        // The voice option stays hidden for a freshly sent code.
        sendVoiceLayout.setVisibility(View.GONE);
        etCode1.requestFocus(100);
    }
    
    /**
     * msg.what carries the seconds left; while positive, both code buttons show the count and stay
     * disabled, and at zero or below they get their normal text and are enabled.
     */
    Handler mHandler = new Handler(msg -> {
        // Checks btnResend before touching the buttons, since this handler exists before onCreate
        // and initView assign them.
        if(btnResend == null){
            return false;
        }
        int sec = msg.what;
        if(sec > 0){
            btnLoginVerify.setText(String.format(Locale.CHINA, "重新获取(%d)", sec));
            btnLoginVerify.setEnabled(false);
            btnResend.setText(String.format(Locale.CHINA, "%ds后可重新发送", sec));
            btnResend.setEnabled(false);
        }else{
            btnLoginVerify.setText("获取验证码");
            btnLoginVerify.setEnabled(true);
            btnResend.setText("点击这里重新发送");
            btnResend.setEnabled(true);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    });
    
    /**
     * Each box flies in from the right edge while spinning -540 degrees about its centre, and
     * later boxes take longer, so they land one after another.
     */
    private void playVerifyCodeViewAnim() {
        TranslateAnimation animA1 = new TranslateAnimation(screenWidth, 0, 0, 0);
        RotateAnimation laterA1 = new RotateAnimation(0f, -540f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet setA1 = new AnimationSet(true);
        setA1.addAnimation(laterA1);
        setA1.addAnimation(animA1);
        setA1.setDuration(600);
        setA1.setInterpolator(new AccelerateDecelerateInterpolator());
        etCode1.startAnimation(setA1);

        // Boxes 2 to 4 overshoot to the left by 50, 80 and 120px, and their listeners slide them
        // back to 0.
        TranslateAnimation animA2 = new TranslateAnimation(screenWidth, -50, 0, 0);
        RotateAnimation laterA2 = new RotateAnimation(0f, -540f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet setA2 = new AnimationSet(true);
        setA2.addAnimation(laterA2);
        setA2.addAnimation(animA2);
        setA2.setDuration(650);
        setA2.setInterpolator(new AccelerateDecelerateInterpolator());
        setA2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The return slide gets longer for later boxes: 200, 250 and 300ms. For example,
                // box 4 spends 900ms flying in and 300ms returning, so it settles after 1200ms.
                TranslateAnimation animA2 = new TranslateAnimation(-50, 0, 0, 0);
                animA2.setDuration(200);
                animA2.setInterpolator(new DecelerateInterpolator());
                etCode2.startAnimation(animA2);
            }
        });
        etCode2.startAnimation(setA2);

        TranslateAnimation animA3 = new TranslateAnimation(screenWidth, -80, 0, 0);
        RotateAnimation laterA3 = new RotateAnimation(0f, -540f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet setA3 = new AnimationSet(true);
        setA3.addAnimation(laterA3);
        setA3.addAnimation(animA3);
        setA3.setDuration(750);
        setA3.setInterpolator(new AccelerateDecelerateInterpolator());
        setA3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                TranslateAnimation animA2 = new TranslateAnimation(-80, 0, 0, 0);
                animA2.setDuration(250);
                animA2.setInterpolator(new DecelerateInterpolator());
                etCode3.startAnimation(animA2);
            }
        });
        etCode3.startAnimation(setA3);

        TranslateAnimation animA4 = new TranslateAnimation(screenWidth, -120, 0, 0);
        RotateAnimation laterA4 = new RotateAnimation(0f, -540f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet setA4 = new AnimationSet(true);
        setA4.addAnimation(laterA4);
        setA4.addAnimation(animA4);
        setA4.setDuration(900);
        setA4.setInterpolator(new AccelerateDecelerateInterpolator());
        setA4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                TranslateAnimation animA2 = new TranslateAnimation(-120, 0, 0, 0);
                animA2.setDuration(300);
                animA2.setInterpolator(new DecelerateInterpolator());
                etCode4.startAnimation(animA2);
            }
        });
        etCode4.startAnimation(setA4);
    }

    /**
     * 短时间内多次发送
     */
    private void showFrequentlyDialog() {
        // Shown when the same number is reopened; its confirm button dismisses it.
        final Dialog dialog = new Dialog(this, R.style.dialog_no_title);
        dialog.setContentView(R.layout.verify_code_alert_view);
        View btnConfirm = dialog.findViewById(R.id.but_confirm);
        btnConfirm.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 已注册，显示登录布局
     */
    private void openLoginView() {
        // The checked number is copied into the login panel, so the user only has to request and
        // enter a code.
        mStep = OptionStep.LOGIN;
        tvTitle.setText("登录");
        etLoginPhone.setText(phoneNum);
        MyAnimationUtils.translateAnim(inputPhoneLayout, 0, -screenWidth, 0, 0);
        MyAnimationUtils.translateAnim(loginLayout, screenWidth, 0, 0, 0);
        inputPhoneLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        etLoginCode.requestFocus(100);
    }

    /**
     * 验证码验证通过，显示设置昵称密码布局
     */
    private void openSetNickAndPswView() {
        // Setting COMPLETED here makes back() treat leaving as success, because the account is
        // already logged in.
        mStep = OptionStep.COMPLETED;
        tvTitle.setText("完善账户信息");
        MyAnimationUtils.translateAnim(verifyLayout, 0, -screenWidth, 0, 0);
        MyAnimationUtils.translateAnim(setPswLayout, screenWidth, 0, 0, 0);
        verifyLayout.setVisibility(View.GONE);
        setPswLayout.setVisibility(View.VISIBLE);
        mEditNick.requestFocus(100);
    }

    /**
     * Sends for the number stored in VerifyCodeUtil, not the field, and does nothing when that
     * number is empty.
     */
    private void loadVerifyCode(boolean isVoiceVerify) {
        if (TextUtils.isEmpty(VerifyCodeUtil.getPhoneNum())) {
            return;
        }
        VerifyManager.getInstance(this).loadRegistVerification(VerifyCodeUtil.getPhoneNum(), isVoiceVerify,
                false, new MyDownloadListener() {
            
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Text success shows a toast. Voice success shows the dialog and clears
                        // the voice flag, so the next tap on the voice link shows the dialog
                        // instead of sending again.
                        if (!isVoiceVerify) {
                            showToast("验证短信已发送");
                        } else {
                            showVoiceVerifyDialog();
                            VerifyCodeUtil.setSendVoice(false);
                        }
                        // Re-enabled in both outcomes, since the voice branch of myOnClick
                        // disables it before calling here.
                        if (btnSendVoice != null) {
                            btnSendVoice.setEnabled(true);
                        }
                    }
            
                    @Override
                    public void onFail(String msg, int errorCode, boolean isError) {
                        VerifyCodeUtil.setRecLen((byte) -20);
                        showToast(msg);
                        if (btnSendVoice != null) {
                            btnSendVoice.setEnabled(true);
                        }
                    }
                });
    }
    
    /**
     * Plays the shake animation resource as the feedback for an invalid field or a wrong code.
     */
    private void playAnim(final View view) {
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        view.startAnimation(shakeAnim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (VERIFY_PHONE == requestCode && RESULT_OK == resultCode) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses go through back() and are consumed, so the step logic decides whether
        // the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops view references and unregisters the receiver that onCreate registered.
        mEditNick = null;
        mEditPhone = null;
        mEditPassword = null;
        mEditPasswordConfirm = null;
        mCheckBoxAgreement = null;
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "RegistActivity";
    }
    
    /**
     * Keeps the nickname within 20 in Util.length and free of emoji by putting back the last
     * accepted text.
     */
    private class MyNickTextWatcher implements TextWatcher {

        /**
         * Last accepted nickname; starts as null, so rejecting the very first input sets an empty
         * text, which the empty check then ignores.
         */
        private String temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                 if (s.toString().trim().length() > 0) {
                    tvNickPrompt.setVisibility(View.GONE);
                }
                // setText re-enters this watcher with temp, which passes and is accepted again;
                // e.g. typing a 21st unit restores the 20-unit text with the cursor at its end.
                String inputData = s.toString();
                if(Util.length(inputData) > 20){
                    mEditNick.setText(temp);
                    Editable ea = mEditNick.getText();
                    Selection.setSelection(ea, ea.length());
                }else{
                    if(Util.containsEmoji(inputData)){
                        mEditNick.setText(temp);
                        MyToast.showToast(RegistActivity.this, "不支持此表情输入!");
                    }else{
                        temp = inputData;
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}

    }
    
    /**
     * Enables the complete button only while both password fields hold at least 6 raw characters;
     * checkInputAndRegist still checks trimmed lengths.
     */
    private class MyPswTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                tvPswPrompt.setVisibility(View.GONE);
                // Reads the other field's current text, so typing into either field re-evaluates
                // the button.
                if (s.length() >= 6 && mEditPasswordConfirm.getText().toString().length() >= 6) {
                    btnCompleted.setEnabled(true);
                } else {
                    btnCompleted.setEnabled(false);
                }
            } else {
                btnCompleted.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    }
    
    private class MyPsw2TextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                tvPswConfirmPrompt.setVisibility(View.GONE);
                if (s.length() >= 6 && mEditPassword.getText().toString().length() >= 6) {
                    btnCompleted.setEnabled(true);
                } else {
                    btnCompleted.setEnabled(false);
                }
            } else {
                btnCompleted.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    }
    
    /**
     * Shows the clear button while there is text and dims the next button unless the text is a
     * valid number; the button stays clickable, and myOnClick checks the number again.
     */
    private class MyPhoneTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                // The fade-in plays only when the button was hidden, so typing more digits doesn't
                // restart it.
                if (phoneClear.getVisibility() == View.GONE) {
                    MyAnimationUtils.fadeInAnim(phoneClear, 100);
                }
                phoneClear.setVisibility(View.VISIBLE);
                if (Util.isPhoneNumber(s.toString())) {
                    btnNext1.setAlpha(1);
                } else {
                    btnNext1.setAlpha((float) 0.5);
                }
            } else {
                phoneClear.setVisibility(View.GONE);
                MyAnimationUtils.fadeOutAnim(phoneClear, 100);
                btnNext1.setAlpha((float) 0.5);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}

    }

    /**
     * Moves focus between code boxes from hardware key events; it returns false, so the box still
     * handles the key itself.
     */
    private class MyEditorOnKeyListener implements View.OnKeyListener {

        private EditText mEditText;

        private MyEditorOnKeyListener(EditText editText) {
            mEditText = editText;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Delete in an empty box 2 to 4 moves focus to the previous box with the cursor after
            // its digit.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (mEditText == etCode2) {
                    if (etCode2.length() == 0) {
                        etCode1.requestFocus();
                        etCode1.setSelection(etCode1.length());
                    }
                } else if (mEditText == etCode3) {
                    if (etCode3.length() == 0) {
                        etCode2.requestFocus();
                        etCode2.setSelection(etCode2.length());
                    }
                } else if (mEditText == etCode4) {
                    if (etCode4.length() == 0) {
                        etCode3.requestFocus();
                        etCode3.setSelection(etCode3.length());
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_NUM) {
                if (mEditText == etCode1) {
                    if (etCode1.length() == 1) {
                        etCode2.requestFocus();
                        etCode2.setSelection(etCode2.length());
                    }
                } else if (mEditText == etCode2) {
                    if (etCode2.length() == 1) {
                        etCode3.requestFocus();
                        etCode3.setSelection(etCode3.length());
                    }
                } else if (mEditText == etCode3) {
                    if (etCode3.length() == 1) {
                        etCode4.requestFocus();
                        etCode4.setSelection(etCode4.length());
                    }
                }
            }
            return false;
        }

    }

    /**
     * Moves focus forward when a box gets a digit and backward when it is cleared, and keeps
     * inputVerifyCodeNum in step.
     */
    private class MyVerifyCodeTextWatcher implements TextWatcher {

        private EditText mEditText;

        private MyVerifyCodeTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                // The counter, not the box contents, decides when to submit; e.g. typing 1, 2, 3,
                // 4 brings it from 0 to 4 and sends "1234".
                inputVerifyCodeNum++;
                int editTextViewId = mEditText.getId();
                if (editTextViewId == R.id.regist_verify_tv_code1) {
                    // The focus request for the next box is made with an argument of 50.
                    etCode2.requestFocus(50);
                } else if (editTextViewId == R.id.regist_verify_tv_code2) {
                    etCode3.requestFocus(50);
                } else if (editTextViewId == R.id.regist_verify_tv_code3) {
                    etCode4.requestFocus(50);
                }
            } else {
                inputVerifyCodeNum--;
                int editTextViewId = mEditText.getId();
                if (editTextViewId == R.id.regist_verify_tv_code2) {
                    etCode1.requestFocus();
                    if (etCode1.getText().length() > 0) {
                        // After moving back, the cursor goes after the previous box's single
                        // digit, so another delete removes it.
                        etCode1.setSelection(1);
                    }
                } else if (editTextViewId == R.id.regist_verify_tv_code3) {
                    etCode2.requestFocus();
                    if (etCode2.getText().length() > 0) {
                        etCode2.setSelection(1);
                    }
                } else if (editTextViewId == R.id.regist_verify_tv_code4) {
                    etCode3.requestFocus();
                    if (etCode3.getText().length() > 0) {
                        etCode3.setSelection(1);
                    }
                }
            }
            // Runs after every change, so clearing one box and re-entering it submits the code
            // again.
            if (inputVerifyCodeNum == 4) {
                StringBuilder sb = new StringBuilder();
                verifyCodeStr = sb.append(etCode1.getText().toString()).append(etCode2.getText().toString()).append(etCode3.getText().toString()).append(etCode4.getText().toString()).toString();
                goToRegist();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    }

    /**
     * Done or unspecified actions from the password field's keyboard run the same checks as the
     * complete button; returning false leaves the keyboard's default handling in place.
     */
    private class MyOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView editView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                checkInputAndRegist();
            }
            return false;
        }
    }
    
    /**
     * On leaving the password field, shows an empty or too-short prompt using the trimmed String
     * length, or hides the prompt at 6 characters or more.
     */
    private class MyPswOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                int length = mEditPassword.getText().toString().trim().length();
                if(length == 0){ // 密码不能为空
                    tvPswPrompt.setText("密码不能为空");
                    tvPswPrompt.setVisibility(View.VISIBLE);
                } else if (length < 6) {
                    tvPswPrompt.setText("密码过短");
                    tvPswPrompt.setVisibility(View.VISIBLE);
                } else {
                    tvPswPrompt.setVisibility(View.GONE);
                }
            }
        }

    }
    
    /**
     * Hides the mismatch prompt when both fields match; a non-empty different value shows it, and
     * an empty different value leaves the prompt unchanged.
     */
    private class MyPswConfirmOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                String psw = mEditPassword.getText().toString().trim();
                String pswConfirm = mEditPasswordConfirm.getText().toString().trim();
                if (TextUtils.equals(pswConfirm, psw)) {
                    tvPswConfirmPrompt.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(pswConfirm)) {
                    tvPswConfirmPrompt.setText("密码不一致");
                    tvPswConfirmPrompt.setVisibility(View.VISIBLE);
                }
            }
        }

    }
    
    /**
     * On leaving the nickname field, shows an empty or too-short prompt by Util.length. A name of
     * 4 or more is sent to checkName, and the receiver's CHECK_NAME branch shows any duplicate.
     */
    private class MyNickOnFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                String nick = mEditNick.getText().toString().trim();
                int nickLen = Util.length(nick);
                if(nickLen == 0){ // 昵称不能为空
                    tvNickPrompt.setText("昵称不能为空");
                    tvNickPrompt.setVisibility(View.VISIBLE);
                } else if (nickLen < 4) {
                    tvNickPrompt.setText("昵称过短");
                    tvNickPrompt.setVisibility(View.VISIBLE);
                } else {
                    tvNickPrompt.setVisibility(View.GONE);
                    UserManager.getInstance(RegistActivity.this).checkName(nick);
                }
            }
        }

    }
    
    /**
     * Each branch cancels the progress dialog first; "status" defaults to false, so a missing
     * extra is handled as a failure.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean status = intent.getBooleanExtra("status", false);
            if ("com.android.daoway.ACTION_USER_REGIST".equals(action)) {
                mProgressDialog.cancel();
                if (status) {
                    // A successful USER_REGIST result logs in with the "nick" and "password"
                    // extras.
                    String nickName = intent.getStringExtra("nick");
                    String password = intent.getStringExtra("password");
                    login(nickName, password);
                } else {
                    String msg = intent.getStringExtra("msg");
                    Toast.makeText(RegistActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            } else if ("com.android.daoway.ACTION_USER_CHECK_NAME".equals(action)) {
                mProgressDialog.cancel();
                if (status) {
                    // "exist" defaults to true, so a reply without it shows the duplicate-name
                    // prompt.
                    boolean isExist = intent.getBooleanExtra("exist", true);
                    if (isExist) {
                        tvNickPrompt.setText("昵称重复");
                        tvNickPrompt.setVisibility(View.VISIBLE);
                    } else {
                        tvNickPrompt.setVisibility(View.GONE);
                    }
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showToast(RegistActivity.this, msg);
                }
            } else if ("com.android.daoway.ACTION_VERIFY_REGIST".equals(action)) {
                mProgressDialog.cancel();
                // A verified code leads to goToRegist; a failure shakes the code row and falls
                // back to a default message when none is sent.
                if (status) {
                    showToast("验证成功");
                    goToRegist();
                } else {
                    playAnim(verifyCodeLayout);
                    String msg = intent.getStringExtra("msg");
                    if (TextUtils.isEmpty(msg)) {
                        msg = "验证码不正确！";
                    }
                    MyToast.showToast(RegistActivity.this, msg);
                }
            }

        }

    }
}
