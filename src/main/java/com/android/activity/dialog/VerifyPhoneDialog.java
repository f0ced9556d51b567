/*
 * Bottom sheet that collects a phone number and an SMS code, either to log in or to bind a phone
 * to an existing userId. The get-code button hands the number to VerifyCodeUtil and starts its
 * countdown, which drives mHandler to relabel the button. It then requests the code, and the
 * response sets login_phone. Submitting validates the fields, then either calls loginForVerify
 * when login_phone is true and userId is present, or verifies the code and reloads user info.
 * Every dismiss, whatever the outcome, hands the listener the current user info through onSuccess.
 */
package com.android.activity.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.bean.User;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.user.UserManager.LoginListener;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 短信登录及验证码
 */
public class VerifyPhoneDialog implements OnClickListener {
    private MyBottomSheetDialog mDialog;
    private Activity activity;

    // 登录注册
    private EditText mEditPhone, mEditVerify;
    private Button btnVerify;
    private boolean login_phone;    // 是否已使用该手机号登录过
    private String userId;  // 绑定手机号需要userId

    private LoginListener mListener;

    public static final int LOGIN_ACTION_INPUT = 1;
    public static final int LOGIN_ACTION_VERIFY = 2;
    public int loginActionType;

    private MyProgressBarDialog mProgressDialog;

    /**
     * @param activity 上下文
     * @param userId   用于绑定手机号
     * @param phone    已填写的手机号
     * @param listener 登录后回调
     */
    public VerifyPhoneDialog(Activity activity, String userId, String phone, LoginListener listener) {
        // With a null or finishing activity nothing is built and the dialog is never shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        this.userId = userId;
        this.mListener = listener;
        this.mDialog = new MyBottomSheetDialog(activity);
        this.mDialog.setContentView(R.layout.dialog_verify_phone);

        this.initView();
        // A phone passed in wins; otherwise the phone stored in DB is used, and the field stays
        // empty if neither exists.
        if (!MyTextUtil.isEmptyString(phone)) {
            mEditPhone.setText(phone);
        } else {
            String userPhone = DB.loadUserPhone(activity);
            if (!TextUtils.isEmpty(userPhone)) {
                mEditPhone.setText(userPhone);
            }
        }
        // Any dismissal, by the back button or after a successful submit, reports onSuccess with
        // the user info UserManager holds at that moment.
        mDialog.setOnDismissListener(dialog -> {
            if (listener != null) {
                final User user = UserManager.getInstance(activity).getUserInfo();
                listener.onSuccess(user);
            }
        });
        this.showLoginDialog();
    }

    private void showLoginDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void initView() {
        btnVerify = (Button) mDialog.findViewById(R.id.login_verify_phone_num_btn);
        Button btnFinish = (Button) mDialog.findViewById(R.id.verify_btn_finish);
        btnFinish.setOnClickListener(this);
        mDialog.findViewById(R.id.login_btn_back).setOnClickListener(this);
        btnVerify.setOnClickListener(this);
        mEditPhone = (EditText) mDialog.findViewById(R.id.login_edit_user_name_2);
        mEditVerify = (EditText) mDialog.findViewById(R.id.login_edit_verify);
        // 已登录过，未绑定手机号，文案调整
        if (!MyTextUtil.isEmptyString(userId)) {
            TextView tvTitle = (TextView) mDialog.findViewById(R.id.verify_tv_title);
            TextView tvTsInfo = (TextView) mDialog.findViewById(R.id.verify_tv_top_ts);
            tvTitle.setText("登录成功");
            tvTsInfo.setText("请填写手机号码，领取50元新用户券包");
            btnFinish.setText("立即领取");
        }

        // Created here once, so submit can show it without a null check.
        mProgressDialog = new MyProgressBarDialog(activity);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.login_btn_back) {
            this.closeDialog();
        } else if (i == R.id.login_verify_phone_num_btn) {
            mEditVerify.requestFocus();

            String phoneNum = mEditPhone.getText().toString().trim();
            if (Util.isPhoneNumber(phoneNum)) {
                // The number is stored in VerifyCodeUtil before loadVerifyCode runs, because that
                // method reads it from there and returns early if it is empty.
                VerifyCodeUtil.setPhoneNum(phoneNum);
                VerifyCodeUtil.startCount(mHandler);
                loadVerifyCode(false);
                // The button is disabled at once; mHandler keeps it disabled while the countdown
                // runs and re-enables it when the count ends.
                btnVerify.setEnabled(false);
                btnVerify.setTextColor(ContextCompat.getColor(activity, R.color.text_hui));
                VerifyCodeUtil.setSendVoice(true);
            } else {
                MyToast.showToast(activity, "请输入正确的手机号码！");
            }
        } else if (i == R.id.verify_btn_finish) {
            submit();
        }
    }

    /**
     * Receives countdown ticks. A positive what is the seconds left, so 42 shows "42s" and keeps
     * the button disabled, while zero or less restores the button text, colour and enabled state.
     * It is bound to the looper of the thread that builds the dialog.
     */
    Handler mHandler = new Handler(message -> {
        if (message.what > 0) {
            btnVerify.setText(String.format(Locale.getDefault(), "%ds", message.what));
            btnVerify.setEnabled(false);
            btnVerify.setTextColor(ContextCompat.getColor(activity, R.color.text_hui));
        } else {
            btnVerify.setText("获取验证码");
            btnVerify.setEnabled(true);
            btnVerify.setTextColor(ContextCompat.getColor(activity, R.color.text_5));
        }
        return false;
    });

    /**
     * 获取验证码
     *
     * @param isVoice 是否是语音验证
     */
    private void loadVerifyCode(final boolean isVoice) {
        // Nothing is requested until a phone number has been stored in VerifyCodeUtil.
        if (TextUtils.isEmpty(VerifyCodeUtil.getPhoneNum())) {
            return;
        }

        VerifyManager verifyManager = VerifyManager.getInstance(activity);
        verifyManager.loadVerification(VerifyCodeUtil.getPhoneNum(), isVoice, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // False when the response has no data object or no flag; submit takes the binding
                // path only when this is true.
                login_phone = data != null && data.optBoolean("login_phone", false);

                if (!isVoice) {
                    MyToast.showToast(activity, "验证短信已发送");
                }
            }

            @Override
            public void onFail(String content, int code, boolean isError) {
                VerifyCodeUtil.setRecLen((byte) -20);
                // A message about a server update is replaced with a rate-limit hint, and the
                // failure is shown as a dialog rather than a toast.
                if (content.contains("服务器更新")) {
                    content = "获取验证码太频繁，稍等1分钟再试吧";
                }
                MyToast.showDialog(activity, content);
            }
        });
    }

    private void submit() {
        // Checks run in order (empty number, invalid number, empty code), each with its own toast,
        // before any request is made.
        String phoneNumber = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            MyToast.showToast(activity, "请输入手机号码！");
            return;
        }

        if (!Util.isPhoneNumber(phoneNumber)) {
            MyToast.showToast(activity, "手机号码不正确!");
            return;
        }

        final String strVerify = mEditVerify.getText().toString().trim();
        if (TextUtils.isEmpty(strVerify)) {
            MyToast.showToast(activity, "请输入验证码！");
            return;
        }

        mProgressDialog.show();

        // Binding path: it needs the login_phone flag from the last code request and a userId.
        // Without a successful code request login_phone stays false and the verify path is used.
        if (login_phone && userId != null) {
            LoginListener loginListener = new LoginListener() {
                @Override
                public void onSuccess(User user) {
                    // The dialog closes only on success; on failure it stays open so the user can
                    // retry.
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    MyToast.showToast(activity, "绑定成功");
                    closeDialog();
                }

                @Override
                public void onFail(String content, int code, boolean realFail) {
                    MyToast.showDialog(activity, content);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            };
            UserManager.getInstance(activity).loginForVerify(userId, phoneNumber, strVerify, loginListener);
        } else {
            VerifyManager verifyManager = VerifyManager.getInstance(activity);
            verifyManager.verify(strVerify, phoneNumber, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject json) {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        try {
                            // This local userId shadows the field. A missing value becomes an
                            // empty string and is written to the current user along with the
                            // phone-certified flag.
                            String userId = data.optString("userId", "");
                            UserManager.getInstance(activity).getUser().setUserId(userId);
                            UserManager.getInstance(activity).getUser().setPhoneCertified(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // After the user info reload the dialog closes whether it succeeded or failed,
                    // which in turn fires the dismiss listener.
                    UserManager.LoginListener mListener = new UserManager.LoginListener() {
                        @Override
                        public void onSuccess(User user) {
                            if (mProgressDialog != null) {
                                mProgressDialog.cancel();
                            }
                            closeDialog();
                        }

                        @Override
                        public void onFail(String content, int code, boolean realFail) {
                            if (mProgressDialog != null) {
                                mProgressDialog.cancel();
                            }
                            closeDialog();
                        }
                    };
                    UserManager.getInstance(activity).loadUserInfo(mListener);
                    // The toast appears right away, before the user info reload finishes.
                    MyToast.showToast(activity, "绑定成功");
                }

                @Override
                public void onFail(String content, int code, boolean isError) {
                    // On failure the dialog stays open with the entered values.
                    MyToast.showToast(activity, content, isError);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });
        }
    }

    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
