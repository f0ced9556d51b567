/*
 * Certifies a phone number in two steps. A tap on the SMS or voice button validates the number and
 * calls loadVerifyCode, whose answer records in loginPhone whether the number already owns an
 * account. submit then either logs in to that account through UserManager or checks the code
 * through VerifyManager and stores the phone. The SMS request also starts VerifyCodeUtil's
 * countdown, which posts the seconds left to mHandler to relabel the button. Without any code
 * request, loginPhone stays false and submit takes the plain verify path.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.bean.User;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.daoway.databinding.ActivityVerifyPhoneNumBinding;
import com.android.data.DB;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Certifies the phone of a user who logged in without one (started by ThirdpartyLoginActivity
 * with request 12300, extras fromLogin and userId). Results: RESULT_OK when the code was verified
 * and the phone is now certified, 100 when the phone already had an account and that account is
 * now logged in, 222 when the user skips, RESULT_CANCELED on back (the caller then logs out).
 */
public class VerifyPhoneNumActivity extends MyBaseActivity {

    /**
     * Custom result codes next to RESULT_OK and RESULT_CANCELED, so the caller can tell the four
     * outcomes apart.
     */
    public static final int RESULT_LOGIN_PHONE = 100;
    public static final int RESULT_SKIP = 222;

    private ActivityVerifyPhoneNumBinding binding;
    /**
     * The logged-in user's id from the intent; it is only used when logging in to the phone's own
     * account.
     */
    private String userId;
    /** From the last code request: the phone has already logged in as an account of its own. */
    private boolean loginPhone;

    /** msg.what is the seconds left of the resend countdown; 0 re-enables the button. */
    private final Handler mHandler = new Handler(msg -> {
        if (msg.what > 0) {
            // For example, what = 45 shows "45s" and keeps the button disabled, grey, until a
            // message with 0 arrives.
            binding.verifyPhoneNumBtn.setText(String.format(Locale.getDefault(), "%ds", msg.what));
            binding.verifyPhoneNumBtn.setEnabled(false);
            binding.verifyPhoneNumBtn.setTextColor(ContextCompat.getColor(this, R.color.text_hui));
        } else {
            binding.verifyPhoneNumBtn.setText("获取验证码");
            binding.verifyPhoneNumBtn.setEnabled(true);
            binding.verifyPhoneNumBtn.setTextColor(ContextCompat.getColor(this, R.color.text_5));
        }
        // Returning false lets the Handler's own handleMessage run as well; for this plain Handler
        // that does nothing.
        return false;
    });

    @Override
    protected String currentActivityName() {
        return "VerifyPhoneNumActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVerifyPhoneNumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        // Only a caller coming from login gets the skip button and the "login succeeded" title.
        if (intent.getBooleanExtra("fromLogin", false)) {
            binding.verifyTvTitle.setText("登录成功");
            binding.verifyBtnSkip.setVisibility(View.VISIBLE);
        } else {
            binding.verifyTvTitle.setText("验证手机号");
            binding.verifyBtnSkip.setVisibility(View.GONE);
        }
        binding.verifyTvTopTs.setText("为了您的账户安全，请验证手机号码");
        binding.verifyBtnFinish.setText("完成");
        binding.verifyPhoneNumBtn.setText("获取验证码");
        binding.verifySendVoiceBtn.setText("语音验证码");
        binding.verifySendVoiceBtn.setVisibility(View.INVISIBLE);
        binding.progressBar1.setVisibility(View.GONE);

        // Fills in the phone that was saved after an earlier successful verification, if there is
        // one.
        String phone = DB.loadUserPhone(this);
        if (!TextUtils.isEmpty(phone)) {
            binding.verifyPhoneNum.setText(phone);
        }
        binding.verifyBtnBack.setOnClickListener(this);
        binding.verifyBtnFinish.setOnClickListener(this);
        binding.verifyBtnSkip.setOnClickListener(this);
        binding.verifyPhoneBtnClear.setOnClickListener(this);
        binding.verifyPhoneNumBtn.setOnClickListener(this);
        binding.verifySendVoiceBtn.setOnClickListener(this);
    }

    @Override
    protected void myOnClick(View v) {
        int i = v.getId();
        if (i == R.id.verify_btn_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (i == R.id.verify_btn_skip) {
            setResult(RESULT_SKIP);
            finish();
        } else if (i == R.id.verify_phone_btn_clear) {
            binding.verifyPhoneNum.setText("");
        } else if (i == R.id.verify_phone_num_btn || i == R.id.verify_send_voice_btn) {
            String phoneNum = binding.verifyPhoneNum.getText().toString().trim();
            if (!Util.isPhoneNumber(phoneNum)) {
                MyToast.showToast(this, "请输入正确的手机号码！");
                return;
            }
            binding.verifyPhoneNumCode.requestFocus();
            boolean isVoice = i == R.id.verify_send_voice_btn;
            // Only the SMS request records the number with VerifyCodeUtil and starts the
            // countdown; a voice request leaves the button state as it is.
            if (!isVoice) {
                VerifyCodeUtil.setPhoneNum(phoneNum);
                VerifyCodeUtil.startCount(mHandler);
            }
            loadVerifyCode(phoneNum, isVoice);
        } else if (i == R.id.verify_btn_finish) {
            submit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gives the same RESULT_CANCELED as the on-screen back button,
        // instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadVerifyCode(String phoneNum, boolean isVoice) {
        VerifyManager.getInstance(this).loadVerification(phoneNum, isVoice, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                // A missing data object or a missing flag counts as false, so submit then takes
                // the plain verify path.
                loginPhone = data != null && data.optBoolean("login_phone", false);
                // The voice option appears only after an SMS request has succeeded.
                if (!isVoice) {
                    MyToast.showToast(VerifyPhoneNumActivity.this, "验证短信已发送");
                    binding.verifySendVoiceBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String description, int errorCode, boolean isError) {
                VerifyCodeUtil.setRecLen((byte) -20);
                // A failure whose text contains the server-update phrase is shown as a request to
                // wait a minute and try again.
                if (description.contains("服务器更新")) {
                    description = "获取验证码太频繁，稍等1分钟再试吧";
                }
                MyToast.showDialog(VerifyPhoneNumActivity.this, description);
            }
        });
    }

    private void submit() {
        String phoneNum = binding.verifyPhoneNum.getText().toString().trim();
        if (!Util.isPhoneNumber(phoneNum)) {
            MyToast.showToast(this, "请输入正确的手机号码！");
            return;
        }
        String code = binding.verifyPhoneNumCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            MyToast.showToast(this, "请输入验证码！");
            return;
        }
        // Showing the progress bar and disabling the finish button blocks a second submit until a
        // callback arrives; onSubmitFailed undoes both.
        binding.progressBar1.setVisibility(View.VISIBLE);
        binding.verifyBtnFinish.setEnabled(false);
        if (loginPhone) {
            // The phone has an account of its own: log in to it, handing on this user's id.
            UserManager.getInstance(this).loginForVerify(userId, phoneNum, code, new UserManager.LoginListener() {
                @Override
                public void onSuccess(User user) {
                    // Closes with RESULT_LOGIN_PHONE; the caller then goes on with the account
                    // that is now logged in.
                    setResult(RESULT_LOGIN_PHONE);
                    finish();
                }

                @Override
                public void onFail(String description, int errorCode, boolean realFail) {
                    onSubmitFailed(description);
                }
            });
            return;
        }
        VerifyManager.getInstance(this).verify(code, phoneNum, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // The cached user, if there is one, is updated in memory so that readers of
                // UserManager see the certified phone. DB keeps the number so that it is filled in
                // next time.
                User user = UserManager.getInstance(VerifyPhoneNumActivity.this).getUserInfo();
                if (user != null) {
                    user.setPhone(phoneNum);
                    user.setPhoneCertified(true);
                }
                DB.saveUserPhone(VerifyPhoneNumActivity.this, phoneNum);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String description, int errorCode, boolean isError) {
                onSubmitFailed(description);
            }
        });
    }

    /**
     * Shared by both submit paths: it re-enables the form so the user can correct the code and try
     * again.
     */
    private void onSubmitFailed(String description) {
        binding.progressBar1.setVisibility(View.GONE);
        binding.verifyBtnFinish.setEnabled(true);
        MyToast.showToast(this, description);
    }
}
