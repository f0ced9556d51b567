/*
 * Runs a three-screen password reset: phone entry, a four-cell verification code, then a new
 * password twice. mStep records the current screen, each forward move slides the old layout out
 * left and the new one in from the right, and back() reverses one step. A registered phone leads
 * to a code request and a countdown kept in VerifyCodeUtil's shared state, which reports to
 * mHandler. The code check is answered by an ACTION_VERIFY broadcast carrying the user id, which
 * later feeds modifyUserInfo and a login with the new password before the activity finishes with
 * RESULT_OK.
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
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.bean.User;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.MyAnimationUtils;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.view.MyAlertDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Screen state lives in instance fields shared by the listeners and network callbacks below. Every
 * one of them runs on the main thread except the TimerTask bodies, which only post messages.
 */
public class ForgetPasswordActivity extends MyBaseActivity {

    /**
     * Request code that onActivityResult checks before finishing this screen.
     */
    private static final int VERIFY_PHONE = 25;

    /**
     * back() has branches for PHONE_NUM, VERIFY and COMPLETED, and LOGIN goes to its default case,
     * which does nothing.
     */
    private enum OptionStep {
        PHONE_NUM, LOGIN, VERIFY, COMPLETED
    }

    private TextView tvTitle;

    private View inputPhoneLayout;
    private View btnNext1;
    private EditText mEditPhone;
    private View editPhoneLayout;
    private View phoneClear;
    private Timer mTimer;
    /**
     * Progress of the phone-field padding sweep, from 0 to MOVE_VALUE in steps of 5. The timer
     * methods set it and doActionHandler reads and steps it.
     */
    private int moveValue;
    /**
     * Padding per step of 5 in moveValue, so a full sweep moves 20 such units between the left and
     * right padding.
     */
    private int dp50;
    private static final int MOVE_VALUE = 100;


    private View verifyLayout;
    private View verifyCodeLayout;
    private EditText etCode1, etCode2, etCode3, etCode4;
    private Button btnResend;
    private TextView btnSendVoice;
    private View sendVoiceLayout;
    private int verifyCodeViewWH;


    private View setPswLayout;
    private EditText mEditPassword;
    private EditText mEditPasswordConfirm;
    private View passwordClear;
    private View passwordConfirmClear;
    private View btnCompleted;

    private MyProgressBarDialog mProgressDialog;

    private MyBroadcastReceiver mReceiver;

    /**
     * Decides which branch back() takes. checkPhone, the verify broadcast and back() itself change
     * it.
     */
    private OptionStep mStep;
    /**
     * Set only on a valid Next click. Later used for the code request, the verify call and the
     * final login.
     */
    private String phoneNum;
    /**
     * Filled from the successful verify broadcast. checkInputAndforget sends nothing while it is
     * empty.
     */
    private String userId;
    private int screenWidth;

    /**
     * Running tally kept by MyVerifyCodeTextWatcher. Non-empty changes add one and empty changes
     * subtract one, and the code is submitted when it reaches 4.
     */
    private int inputVerifyCodeNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        mStep = OptionStep.PHONE_NUM;

        // Example: if dip2px(70) gives 140 px, dp50 is 7, and a sweep's 20 steps shift 140 px of
        // padding from one side to the other.
        dp50 = DisplayUtil.dip2px(this, 70) / 20;
        screenWidth = Util.getScreenWidth(this);
        // Four square cells share the width left after 54dp of margins. Example: 1080 px wide at
        // density 3 gives (1080 − 162) / 4 = 229 px with integer division.
        verifyCodeViewWH = (screenWidth - DisplayUtil.dip2px(this, 54)) / 4;

        mReceiver = new MyBroadcastReceiver();

        // Both actions are registered, but MyBroadcastReceiver only has a branch for
        // ACTION_VERIFY.
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("com.android.daoway.ACTION_USER_CHECK_NAME");
        myFilter.addAction("com.android.daoway.ACTION_VERIFY");
        myRegisterReceiver(this, mReceiver, myFilter);

        mProgressDialog = new MyProgressBarDialog(this);

        initView();

        // The Done or Enter action submits from the first password field only. The confirm field
        // has no editor listener.
        mEditPassword.setOnEditorActionListener(new MyOnEditorActionListener());

    }

    private void initView() {

        tvTitle = (TextView) findViewById(R.id.forget_title);
        tvTitle.setText("输入手机号");

        inputPhoneLayout = findViewById(R.id.forget_layout_phone);
        btnNext1 = findViewById(R.id.forget_phone_btn_next);
        mEditPhone = (EditText) findViewById(R.id.forget_edit_phone);
        editPhoneLayout = findViewById(R.id.forget_edit_phone_layout);
        phoneClear = findViewById(R.id.forget_btn_clean_phone);

        inputPhoneLayout.setVisibility(View.VISIBLE);

        CheckBox seePassword = (CheckBox) findViewById(R.id.forget_password_btn_check_see);
        CheckBox seePasswordConfirm = (CheckBox) findViewById(R.id.forget_password_confirm_btn_check_see);

        seePassword.setOnCheckedChangeListener(new MyPasswordOnCheckedChangeListener());
        seePasswordConfirm.setOnCheckedChangeListener(new MyPasswordOnCheckedChangeListener2());

        // CompoundButton calls the listener only when the checked state actually changes.
        seePassword.setChecked(false);
        seePasswordConfirm.setChecked(false);

        verifyLayout = findViewById(R.id.forget_verify_layout);
        verifyCodeLayout = findViewById(R.id.forget_verify_code_layout);
        btnResend = (Button) findViewById(R.id.forget_verify_btn_resend);
        btnSendVoice = (TextView) findViewById(R.id.forget_verify_send_voice_btn);
        // Underlines the voice-code link text through its Paint flags.
        btnSendVoice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        sendVoiceLayout = findViewById(R.id.forget_verify_send_voice_layout);

        etCode1 = (EditText) findViewById(R.id.forget_verify_tv_code1);
        etCode2 = (EditText) findViewById(R.id.forget_verify_tv_code2);
        etCode3 = (EditText) findViewById(R.id.forget_verify_tv_code3);
        etCode4 = (EditText) findViewById(R.id.forget_verify_tv_code4);

        // Each of the four code cells gets width and height verifyCodeViewWH, making them squares
        // sized to the screen.
        ViewGroup.LayoutParams lp = etCode1.getLayoutParams();
        lp.width = verifyCodeViewWH;
        lp.height = verifyCodeViewWH;

        etCode1.setLayoutParams(lp);
        etCode2.setLayoutParams(lp);
        etCode3.setLayoutParams(lp);
        etCode4.setLayoutParams(lp);


        setPswLayout = findViewById(R.id.forget_set_password_layout);
        mEditPassword = (EditText) findViewById(R.id.forget_edit_password);
        mEditPasswordConfirm = (EditText) findViewById(R.id.forget_edit_password_confirm);
        passwordClear = findViewById(R.id.forget_btn_clean_password);
        passwordConfirmClear = findViewById(R.id.forget_btn_clean_password_confirm);
        btnCompleted = findViewById(R.id.forget_btn_completed);


        View btnBack = findViewById(R.id.forget_btn_back);

        btnBack.setOnClickListener(this);
        phoneClear.setOnClickListener(this);
        btnNext1.setOnClickListener(this);
        btnResend.setOnClickListener(this);
        btnSendVoice.setOnClickListener(this);
        passwordClear.setOnClickListener(this);
        passwordConfirmClear.setOnClickListener(this);
        btnCompleted.setOnClickListener(this);

        // The phone watcher drives the Next button and padding sweep. The two password watchers
        // gate the Completed button.
        mEditPhone.addTextChangedListener(new MyPhoneTextWatcher());
        mEditPassword.addTextChangedListener(new MyPswTextWatcher());
        mEditPasswordConfirm.addTextChangedListener(new MyPsw2TextWatcher());
        // Each code cell gets its own watcher and key listener holding that cell, so one class can
        // tell the cells apart.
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
        int id = v.getId();
        if (id == R.id.forget_btn_back) {
            back();

        } else if (id == R.id.forget_btn_completed) {
            checkInputAndforget();

        } else if (id == R.id.forget_phone_btn_next) {
            // phoneNum is stored before validation, so an invalid entry still overwrites the
            // previous value.
            phoneNum = mEditPhone.getText().toString().trim();
            if(Util.isPhoneNumber(phoneNum)){
                checkPhone(phoneNum);
            }else{
                showToast("手机号码不正确!");
            }

        } else if (id == R.id.forget_btn_clean_phone) {
            // setText("") first fires MyPhoneTextWatcher, which fades out Next and resets the
            // sweep if Next was visible. Next is then forced to GONE.
            mEditPhone.setText("");
            MyAnimationUtils.fadeOutAnim(btnNext1,300);
            btnNext1.setVisibility(View.GONE);

        } else if (id == R.id.forget_btn_clean_password) {
            mEditPassword.setText("");
            v.setVisibility(View.INVISIBLE);

        }else if(id == R.id.forget_btn_clean_password_confirm){
            mEditPasswordConfirm.setText("");
            v.setVisibility(View.INVISIBLE);

        }else if(id == R.id.forget_verify_btn_resend){
            // Resend: stores the number, restarts the countdown on mHandler and requests an SMS
            // code. Resend stays disabled until mHandler gets a non-positive count.
            VerifyCodeUtil.setPhoneNum(phoneNum);
            VerifyCodeUtil.startCount(mHandler);
            loadVerifyCode(false);
            btnResend.setEnabled(false);
            sendVoiceLayout.setVisibility(View.GONE);
            VerifyCodeUtil.setSendVoice(false);
        }else if(id == R.id.forget_verify_send_voice_btn){
            // The voice link is disabled while the request runs. Both callbacks of loadVerifyCode
            // enable it again.
            if(VerifyCodeUtil.isSendVoice()){
                btnSendVoice.setEnabled(false);
                loadVerifyCode(true);
            }else{
                showVoiceVerifyDialog();
            }
        }
    }


    /**
     * Asks UserManager whether the number is registered. Only a registered number moves the screen
     * to VERIFY. An unregistered one shows a toast, and a failed call shows the error.
     */
    private void checkPhone(final String phone){
        UserManager.getInstance(this).checkPhone(phone, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // optBoolean gives false when "data" is missing, so a reply without it is treated
                // as unregistered.
                boolean isRegistered = result.optBoolean("data");
                if(isRegistered){
                    mStep = OptionStep.VERIFY;
                    tvTitle.setText("输入手机验证码");

                    // Slides the phone layout out to the left by one screen width while the code
                    // layout comes in from the right.
                    MyAnimationUtils.translateAnim(inputPhoneLayout,0,-screenWidth,0,0);
                    MyAnimationUtils.translateAnim(verifyLayout,screenWidth,0,0,0);
                    inputPhoneLayout.setVisibility(View.GONE);
                    verifyLayout.setVisibility(View.VISIBLE);

                    playVerifyCodeViewAnim();

                    // A new code is requested only when the number differs from the one
                    // VerifyCodeUtil last stored. Re-entering the same number shows the frequency
                    // dialog and sends nothing.
                    if(!TextUtils.equals(VerifyCodeUtil.getPhoneNum(),phoneNum)){
                        // Resets the shared count to 60 before starting the countdown for the new
                        // number.
                        VerifyCodeUtil.setRecLen((byte)60);
                        VerifyCodeUtil.setPhoneNum(phoneNum);
                        VerifyCodeUtil.startCount(mHandler);
                        loadVerifyCode(false);
                    }else{
                        showFrequentlyDialog();
                    }

                    etCode1.requestFocus(100);

                }else{
                    MyToast.showToast(ForgetPasswordActivity.this,"该手机号未注册");
                }
            }

            @Override
            public void onFail(String error, int errorCode,boolean isError) {
                // isError is passed on so MyToast can choose how to show the server message.
                MyToast.showToast(ForgetPasswordActivity.this,error,isError);
            }
        });
    }


    /**
     * Chooses the dialog text by VerifyCodeUtil.isSendVoice(): voice_can_msg when a voice code may
     * be sent, voice_cannot_msg otherwise.
     */
    private void showVoiceVerifyDialog(){
        MyAlertDialog dialog = new MyAlertDialog(this);
        if(VerifyCodeUtil.isSendVoice()){
            dialog.setMessage(getResources().getString(R.string.voice_can_msg));
        }else{
            dialog.setMessage(getResources().getString(R.string.voice_cannot_msg));
        }

        dialog.setPositiveButton(getResources().getString(R.string.dialog_know), null);
    }

    /**
     * Created during field setup, so it runs on the activity's main thread and can safely change
     * editPhoneLayout's padding for the Timer. what 1 steps moveValue up and what 2 steps it down.
     */
    private Handler doActionHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Padding is left = (moveValue / 5) * dp50 and right = (100 − moveValue) / 5 *
                    // dp50. Example with dp50 = 7: at moveValue 0 it is 0 and 140, at 50 it is 70
                    // and 70. The last step applied is at 95 (133 and 7), then the timer is
                    // cancelled.
                    if(MOVE_VALUE - moveValue > 0){
                        editPhoneLayout.setPadding(moveValue / 5 * dp50, 0, (MOVE_VALUE - moveValue) / 5 * dp50, 0);
                        moveValue = moveValue + 5;
                    }else{
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                        }
                    }

                    break;
                case 2:
                    // The reverse of case 1. Example: at 100 it is 140 and 0, and the last step
                    // applied is at 5 (7 and 133) before the timer stops at 0.
                    if(moveValue > 0){
                        editPhoneLayout.setPadding(moveValue / 5 * dp50, 0, (MOVE_VALUE - moveValue) / 5 * dp50, 0);
                        moveValue = moveValue - 5;
                    }else{
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer.purge();
                            mTimer = null;
                        }
                    }

                    break;

            }
            // Returning false lets Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });


    /**
     * Sweeps the padding from 100 down to 0 every 10 ms, starting at once. The Timer thread only
     * posts messages, so the padding itself changes on the main thread in doActionHandler. The
     * timer stops when a sweep ends or a reset replaces it, and cancel() drops every task on it.
     */
    private void movePhoneEditText() {
        moveValue = MOVE_VALUE;
        if (mTimer == null)
            mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                doActionHandler.sendMessage(message);
            }
        }, 0, 10);
    }

    /**
     * Same sweep upward from 0, starting after 200 ms. A sweep still running is stopped first,
     * its pending messages are dropped, and a new Timer takes its place.
     */
    private void resetPhoneEditText() {
        moveValue = 0;
        if (mTimer != null)
            mTimer.cancel();
        doActionHandler.removeMessages(2);
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                doActionHandler.sendMessage(message);
            }
        }, 200, 10);
    }

    /**
     * Tracks the phone field. The clear button shows for any text, and Next plus the padding sweep
     * appear only at exactly 11 characters.
     */
    private class MyPhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!TextUtils.isEmpty(s)) {
                if (phoneClear.getVisibility() == View.GONE) {
                    MyAnimationUtils.fadeInAnim(phoneClear, 100);
                }
                phoneClear.setVisibility(View.VISIBLE);

                // Example: typing the 11th digit starts the sweep and fades in Next. Typing a
                // 12th, or deleting one, takes the else branch.
                if (s.length() == 11) {
                    movePhoneEditText();
                    MyAnimationUtils.fadeInAnim(btnNext1, 500);
                    btnNext1.setVisibility(View.VISIBLE);
                } else {
                    // Checking Next's visibility means the sweep is reset only once on leaving 11
                    // characters, not on every later keystroke.
                    if (btnNext1.getVisibility() == View.VISIBLE) {
                        MyAnimationUtils.fadeOutAnim(btnNext1, 300);
                        resetPhoneEditText();
                        btnNext1.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // When the field is emptied, the clear button is hidden and Next is also withdrawn
                // if it was visible.
                phoneClear.setVisibility(View.GONE);
                MyAnimationUtils.fadeOutAnim(phoneClear, 100);
                if (btnNext1.getVisibility() == View.VISIBLE) {
                    MyAnimationUtils.fadeOutAnim(btnNext1, 300);
                    resetPhoneEditText();
                    btnNext1.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Completed is enabled only while both password fields hold at least 6 characters. This
     * watcher checks its own text and reads the confirm field's length.
     */
    private class MyPswTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // At 6 characters or more the clear button is left as it was, since it became visible
            // while typing characters 1 to 5.
            if (!TextUtils.isEmpty(s) && s.length() >= 6) {
                if (mEditPasswordConfirm.getText().toString().length() >= 6) {
                    btnCompleted.setEnabled(true);
                } else {
                    btnCompleted.setEnabled(false);
                }
            } else {
                if (TextUtils.isEmpty(s)) {
                    passwordClear.setVisibility(View.INVISIBLE);
                    MyAnimationUtils.fadeOutAnim(passwordClear, 100);
                } else {
                    // Fades in only on the change from INVISIBLE, so later keystrokes don't replay
                    // the animation.
                    if(passwordClear.getVisibility() == View.INVISIBLE){
                        MyAnimationUtils.fadeInAnim(passwordClear,100);
                    }

                    passwordClear.setVisibility(View.VISIBLE);
                }
                btnCompleted.setEnabled(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Mirror of MyPswTextWatcher for the confirm field. It reads mEditPassword's length and drives
     * passwordConfirmClear.
     */
    private class MyPsw2TextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s) && s.length() >= 6) {
                if (mEditPassword.getText().toString().length() >= 6) {
                    btnCompleted.setEnabled(true);
                } else {
                    btnCompleted.setEnabled(false);
                }

            } else {
                if (TextUtils.isEmpty(s)) {
                    passwordConfirmClear.setVisibility(View.INVISIBLE);
                    MyAnimationUtils.fadeOutAnim(passwordConfirmClear, 100);
                } else {
                    if(passwordConfirmClear.getVisibility() == View.INVISIBLE){
                        MyAnimationUtils.fadeInAnim(passwordConfirmClear, 100);
                    }

                    passwordConfirmClear.setVisibility(View.VISIBLE);
                }
                btnCompleted.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    /**
     * Back moves one screen back. Only on the phone screen does it hide the keyboard and finish
     * the activity.
     */
    private void back() {
        switch (mStep) {
            case PHONE_NUM:
                hideSoftInput();
                this.finish();
                break;
            // Slides the code layout out to the right and brings the phone layout back from the
            // left. The countdown and cells are left as they are.
            case VERIFY:
                mStep = OptionStep.PHONE_NUM;
                tvTitle.setText("输入手机号");
                MyAnimationUtils.translateAnim(inputPhoneLayout,-screenWidth, 0,0,0);
                MyAnimationUtils.translateAnim(verifyLayout,0,screenWidth,0,0);
                verifyLayout.setVisibility(View.GONE);
                inputPhoneLayout.setVisibility(View.VISIBLE);
                break;
            case COMPLETED:
                mStep = OptionStep.VERIFY;
                tvTitle.setText("输入手机验证码");
                MyAnimationUtils.translateAnim(verifyLayout,-screenWidth,0,0,0);
                MyAnimationUtils.translateAnim(setPswLayout,0,screenWidth,0,0);
                setPswLayout.setVisibility(View.GONE);
                verifyLayout.setVisibility(View.VISIBLE);
                // Clearing both fields fires the password watchers, which disable Completed again.
                mEditPassword.setText("");
                mEditPasswordConfirm.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the first password as plain text while checked and masks it otherwise.
     */
    private class MyPasswordOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                mEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEditPassword.postInvalidate();
            // Changing the transformation redraws the text, and moving the selection to the end
            // keeps the cursor after the last character.
            Spannable spanText = mEditPassword.getText();
            Selection.setSelection(spanText, spanText.length());
        }
    }

    /**
     * Same toggle for the confirm field.
     */
    private class MyPasswordOnCheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                mEditPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEditPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEditPasswordConfirm.postInvalidate();
            Spannable spanText = mEditPasswordConfirm.getText();
            Selection.setSelection(spanText, spanText.length());
        }
    }

    /**
     * Moves to VERIFY like checkPhone's registered branch. It starts the countdown and SMS request
     * only when VerifyCodeUtil's count is exactly 60, and otherwise shows the unregistered toast.
     */
    private void checkPhoneHave(boolean isHave) {
        if (isHave) {
            mStep = OptionStep.VERIFY;

            MyAnimationUtils.translateAnim(inputPhoneLayout,0,-screenWidth,0,0);
            MyAnimationUtils.translateAnim(verifyLayout,screenWidth,0,0,0);
            inputPhoneLayout.setVisibility(View.GONE);
            verifyLayout.setVisibility(View.VISIBLE);

            if (VerifyCodeUtil.getRecLen() == 60) {
                VerifyCodeUtil.startCount(mHandler);
                loadVerifyCode(false);
            }
            etCode1.requestFocus(100);
        } else {
            MyToast.showToast(this, "该手机号未注册");
        }
    }

    /**
     * Checks run in this order and stop at the first failure: empty password, length outside 6 to
     * 20, the same two checks for the confirm field, then equality.
     */
    private void checkInputAndforget() {
        String psw = mEditPassword.getText().toString().trim();
        String psw2 = mEditPasswordConfirm.getText().toString().trim();

        // Lengths come from Util.length on the trimmed text. Leading and trailing spaces are
        // dropped before both the checks and the request.
        int lengthPsw = Util.length(psw);
        if (0 == lengthPsw) {
            showToast("请输入密码!");
            return;
        }

        if (lengthPsw < 6 || lengthPsw > 20) {
            showToast("密码为6-20位");
            return;
        }

        int lengthPsw2 = Util.length(psw2);
        if (0 == lengthPsw2) {
            showToast("请输入确认密码!");
            return;
        }

        if (lengthPsw2 < 6 || lengthPsw2 > 20) {
            showToast("确认密码为6-20位");
            return;
        }

        // Compares the trimmed strings. For example, "abc123 " and "abc123" count as equal.
        if (!TextUtils.equals(psw, psw2)) {
            showToast("两次密码不一致！");
            return;
        }

        // Without a userId from a successful verify nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(userId)) {
            mProgressDialog.show();
            // The progress dialog stays up after success because goLogin's callbacks cancel it. On
            // failure it is cancelled here.
            UserManager.getInstance(this).modifyUserInfo(userId, null, psw, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    goLogin();
                }

                @Override
                public void onFail(String error, int errorCode,boolean isError) {
                    MyToast.showToast(ForgetPasswordActivity.this, error,isError);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });
        }

    }

    /**
     * Logs in with the verified phone number and the new password, reading the password field
     * again and trimming it.
     */
    private void goLogin() {
        UserManager.getInstance(this).login(phoneNum, mEditPassword.getText()
                .toString().trim(), new UserManager.LoginListener() {

            @Override
            public void onSuccess(User user) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // RESULT_OK tells the caller that the reset ended with a signed-in user.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String error, int errorCode,boolean realFail) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // On a failed login the activity stays open on the password screen so the user can
                // retry.
                MyToast.showToast(ForgetPasswordActivity.this, error);
            }
        });
    }

    /**
     * Notice shown when the same number is entered again, instead of requesting a new code. Its
     * only button dismisses it.
     */
    private void showFrequentlyDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_no_title);
        dialog.setContentView(R.layout.verify_code_alert_view);
        dialog.findViewById(R.id.but_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Receives the result of VerifyManager.verify. A success moves to the password screen, and a
     * failure shakes the cells and shows a message.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing "status" extra defaults to false and is treated as a failed code.
            boolean flag = intent.getBooleanExtra("status", false);
            String msg;
            if ("com.android.daoway.ACTION_VERIFY".equals(action)) {
                mProgressDialog.dismiss();
                if (flag) {
                    showToast("验证成功");
                    tvTitle.setText("重设密码");
                    mStep = OptionStep.COMPLETED;

                    MyAnimationUtils.translateAnim(verifyLayout, 0,-screenWidth,0,0);
                    MyAnimationUtils.translateAnim(setPswLayout, screenWidth,0,0,0);
                    verifyLayout.setVisibility(View.GONE);
                    setPswLayout.setVisibility(View.VISIBLE);
                    mEditPassword.requestFocus(100);

                    // The id saved here is what checkInputAndforget later sends with the new
                    // password.
                    userId = intent.getStringExtra("id");
                    // Clearing each cell fires MyVerifyCodeTextWatcher, which lowers the tally and
                    // moves focus. The tally is then set to 0 so the next visit starts from a
                    // clean count.
                    etCode1.setText("");etCode2.setText("");
                    etCode3.setText("");etCode4.setText("");
                    etCode1.requestFocus(100);
                    inputVerifyCodeNum = 0;
                } else {
                    playAnim(verifyCodeLayout);
                    msg = intent.getStringExtra("msg");
                    // The server message is preferred, with a fixed "wrong code" text when none is
                    // given.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "验证码不正确！";
                    }
                    MyToast.showToast(ForgetPasswordActivity.this, msg);
                }
            }
        }
    }

    /**
     * Plays the shake animation resource on the given view, used for the code cells on a wrong
     * code.
     */
    private void playAnim( View view ){
        view.startAnimation(AnimationUtils.loadAnimation(this,R.anim.shake));
    }

    /**
     * Moves focus between the four code cells as they fill or empty, and submits the joined code
     * once the tally reaches 4.
     */
    private class MyVerifyCodeTextWatcher implements TextWatcher{

        private EditText mEditText;

        private MyVerifyCodeTextWatcher(EditText et){
            mEditText = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(!TextUtils.isEmpty(s)){
                // Filling cells 1 to 3 moves focus to the next cell. Filling cell 4 only counts
                // toward the tally.
                inputVerifyCodeNum += 1;
                int id = mEditText.getId();

                if(id == R.id.forget_verify_tv_code1){
                    etCode2.requestFocus(50);
                }else if(id == R.id.forget_verify_tv_code2){
                    etCode3.requestFocus(50);
                }else if(id == R.id.forget_verify_tv_code3){
                    etCode4.requestFocus(50);
                }
            }else{
                // Emptying cells 2 to 4 moves focus back one cell and puts the cursor after its
                // character if it has one.
                inputVerifyCodeNum -= 1;
                int id = mEditText.getId();

                if(id == R.id.forget_verify_tv_code2){
                    etCode1.requestFocus();
                    if(etCode1.getText().length() > 0)
                        etCode1.setSelection(1);
                }else if(id == R.id.forget_verify_tv_code3){
                    etCode2.requestFocus();
                    if(etCode2.getText().length() > 0)
                        etCode2.setSelection(1);
                }else if(id == R.id.forget_verify_tv_code4){
                    etCode3.requestFocus();
                    if(etCode3.getText().length() > 0){
                        etCode3.setSelection(1);
                    }
                }
            }

            // Example: typing 1, 2, 3, 4 into the cells raises the tally 1→2→3→4 and sends "1234"
            // with phoneNum. The reply arrives as the ACTION_VERIFY broadcast.
            if(inputVerifyCodeNum == 4){
                String inputCode = etCode1.getText().toString() + etCode2.getText().toString();
                inputCode += (etCode3.getText().toString() + etCode4.getText().toString());
                VerifyManager.getInstance(ForgetPasswordActivity.this).verify(inputCode,phoneNum);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Covers the case the watcher can't see: Delete in an already empty cell changes no text, so
     * this listener moves focus back to the previous cell instead.
     */
    private class MyEditorOnKeyListener implements View.OnKeyListener{

        private EditText mEditText;

        private MyEditorOnKeyListener(EditText et){
            mEditText = et;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Cell 1 has no branch because nothing precedes it.
            if(keyCode == KeyEvent.KEYCODE_DEL){
                if(mEditText == etCode2){
                    if(etCode2.length() == 0){
                        etCode1.requestFocus();
                        etCode1.setSelection(etCode1.length());
                    }
                }else if(mEditText == etCode3){
                    if(etCode3.length() == 0){
                        etCode2.requestFocus();
                        etCode2.setSelection(etCode2.length());
                    }
                }else if(mEditText == etCode4){
                    if(etCode4.length() == 0){
                        etCode3.requestFocus();
                        etCode3.setSelection(etCode3.length());
                    }
                }

            }
            // Returning false lets the EditText still handle the key, so one more Delete in the
            // previous cell removes its character.
            return false;
        }
    }

    /**
     * Countdown display. A positive what is the seconds left and keeps Resend disabled, and zero
     * or less switches it back to a clickable resend prompt.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what > 0) {
                // Example: what 42 shows "42s后可重新发送". Locale.CHINA fixes the number formatting
                // whatever the device locale is.
                btnResend.setText(String.format(Locale.CHINA, "%ds后可重新发送", msg.what));
                btnResend.setEnabled(false);
            } else {
                btnResend.setText("点击这里重新发送");
                btnResend.setEnabled(true);
            }
            return false;
        }
    });

    /**
     * Requests an SMS or voice code for the number stored in VerifyCodeUtil, not for phoneNum. It
     * does nothing if that stored number is empty.
     */
    private void loadVerifyCode(final boolean isVoice) {
        if(TextUtils.isEmpty(VerifyCodeUtil.getPhoneNum())){
            return;
        }

        VerifyManager.getInstance(this).loadRegistVerification( VerifyCodeUtil.getPhoneNum(), isVoice, false, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // An SMS success shows a toast. A voice success shows the voice dialog and turns
                // off the voice-allowed flag.
                if(!isVoice){
                    showToast("验证短信已发送");
                }else{
                    showVoiceVerifyDialog();
                    VerifyCodeUtil.setSendVoice(false);
                }
                if(btnSendVoice != null) {
                    btnSendVoice.setEnabled(true);
                }
            }

            @Override
            public void onFail(String error, int errorCode,boolean isError) {
                VerifyCodeUtil.setRecLen((byte)-20);
                showToast(error);
                if(btnSendVoice != null) {
                    btnSendVoice.setEnabled(true);
                }
            }
        });
    }

    /**
     * Treats the keyboard's Done action, or Enter reported as IME_NULL, on the first password
     * field as a tap on Completed.
     */
    private class MyOnEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_NULL) {
                checkInputAndforget();
            }
            // Returning false leaves the event unconsumed, so the keyboard's default handling
            // still runs.
            return false;
        }
    }

    /**
     * Each cell flies in from the right edge while spinning −540° about its centre. Later cells
     * take longer: 600, 650, 750 and 900 ms.
     */
    private void playVerifyCodeViewAnim(){
        TranslateAnimation anim = new TranslateAnimation(screenWidth,0,0,0);
        RotateAnimation anim2 = new RotateAnimation(0,-540,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(anim2);
        set.addAnimation(anim);
        set.setDuration(600);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        etCode1.startAnimation(set);

        // Cells 2 to 4 end past their places, at −50, −80 and −120 px. Each then slides back to 0
        // when its set ends.
        TranslateAnimation anim_1 = new TranslateAnimation(screenWidth,-50,0,0);
        RotateAnimation anim2_2 = new RotateAnimation(0,-540,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);

        AnimationSet set2 = new AnimationSet(true);
        set2.addAnimation(anim2_2);
        set2.addAnimation(anim_1);
        set2.setDuration(650);
        set2.setInterpolator(new AccelerateDecelerateInterpolator());
        set2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Settles cell 2 from −50 px back to its place over 200 ms, slowing down.
                TranslateAnimation anim_2 = new TranslateAnimation(-50,0,0,0);
                anim_2.setDuration(200);
                anim_2.setInterpolator(new DecelerateInterpolator());
                etCode2.startAnimation(anim_2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        etCode2.startAnimation(set2);

        TranslateAnimation anim_3 = new TranslateAnimation(screenWidth,-80,0,0);
        RotateAnimation anim2_3 = new RotateAnimation(0,-540,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);

        AnimationSet set3 = new AnimationSet(true);
        set3.addAnimation(anim2_3);
        set3.addAnimation(anim_3);
        set3.setDuration(750);
        set3.setInterpolator(new AccelerateDecelerateInterpolator());
        set3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Settles cell 3 from −80 px over 250 ms.
                TranslateAnimation anim_4 = new TranslateAnimation(-80,0,0,0);
                anim_4.setDuration(250);
                anim_4.setInterpolator(new DecelerateInterpolator());
                etCode3.startAnimation(anim_4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        etCode3.startAnimation(set3);

        TranslateAnimation anim_5 = new TranslateAnimation(screenWidth,-120,0,0);
        RotateAnimation anim2_5 = new RotateAnimation(0,-540,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);

        AnimationSet set5 = new AnimationSet(true);
        set5.addAnimation(anim2_5);
        set5.addAnimation(anim_5);
        set5.setDuration(900);
        set5.setInterpolator(new AccelerateDecelerateInterpolator());
        set5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Settles cell 4 from −120 px over 300 ms, finishing the entrance.
                TranslateAnimation anim_6 = new TranslateAnimation(-120,0,0,0);
                anim_6.setDuration(300);
                anim_6.setInterpolator(new DecelerateInterpolator());
                etCode4.startAnimation(anim_6);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        etCode4.startAnimation(set5);
    }

    /**
     * Closes this screen when a VERIFY_PHONE request returns RESULT_OK. Any other result leaves it
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (VERIFY_PHONE == requestCode && RESULT_OK == resultCode) {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the system never finishes the activity directly. back()
        // decides between stepping back and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The receiver registered in onCreate is unregistered before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        mEditPhone = null;
        mEditPassword = null;
        mEditPasswordConfirm = null;
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "ForgetPasswordActivity";
    }


}
