/*
 * Changes the signed-in user's password: two text fields with clear buttons, and a submit that
 * checks the input and posts the new password to the server. On success the new password is passed
 * to DB.saveUser together with the user, and the screen closes after one second.
 */
package com.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.application.DaowayApplication;
import com.android.bean.User;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.data.DB;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyTextWatcher;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.fentalix.controler.tools.download.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class ModifyPasswordActivity extends MyBaseActivity {
    private EditText et_old, et_new;

    private MyProgressBarDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        et_old = (EditText) findViewById(R.id.modify_psw_edit_1);
        et_new = (EditText) findViewById(R.id.modify_psw_edit_2);

        ImageView btn1 = (ImageView) findViewById(R.id.modify_btn_clean_1);
        ImageView btn2 = (ImageView) findViewById(R.id.modify_btn_clean_2);
        findViewById(R.id.modify_btn_submit).setOnClickListener(this);
        findViewById(R.id.modify_psw_btn_back).setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        mProgressDialog = new MyProgressBarDialog(this);

        // Each watcher is given its own field and that field's clear button.
        et_old.addTextChangedListener(new MyTextWatcher(this, et_old, btn1));
        et_new.addTextChangedListener(new MyTextWatcher(this, et_new, btn2));
    }

    @Override
    protected void myOnClick(View view) {
        // Each clear button empties only its own field; submit runs every check in updatePassword.
        int i = view.getId();
        if (i == R.id.modify_psw_btn_back) {
            finish();
        } else if (i == R.id.modify_btn_clean_1) {
            et_old.setText("");
        } else if (i == R.id.modify_btn_clean_2) {
            et_new.setText("");
        } else if (i == R.id.modify_btn_submit) {
            updatePassword();
        }
    }

    private void updatePassword() {
        // Both entries are trimmed before the checks, so surrounding spaces never count toward the
        // minimum length and are never sent.
        final String psw_old = et_old.getText().toString().trim();
        if (TextUtils.isEmpty(psw_old)) {
            MyToast.showToast(this, "请输入密码");
            return;
        }
        final String psw_new = et_new.getText().toString().trim();
        // Empty input and input shorter than six characters are both rejected; e.g. "12345" fails
        // and "123456" passes.
        if (TextUtils.isEmpty(psw_new) || psw_new.length() < 6) {
            MyToast.showToast(this, "密码长度为6-20位");
            return;
        }
        if (!TextUtils.equals(psw_old, psw_new)) {
            MyToast.showToast(this, "两次密码不一致！");
            return;
        }
        // Without a signed-in user there is no id for the body or the URL, so nothing is sent.
        final User user = UserManager.getInstance(this).getUser();
        if (user == null) {
            MyToast.showToast(this, "请重新登录后再试");
            return;
        }

        mProgressDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.setRequestMethod("POST");
        requestParams.addBodyParameter("userId", user.getUserId());
        // The new password is percent-encoded as UTF-8 before it goes into the body; UTF-8 is a
        // charset every Java platform must support, so the catch is not expected to run.
        try {
            requestParams.addBodyParameter("new_pwd", URLEncoder.encode(psw_new, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The user id appears both in the path and in the body.
        String url = DaowayApplication.BASE_URL + "/daoway/rest/user/modify_password/" + user.getUserId();
        DownloadTask mTask = new DownloadTask();
        mTask.mUrl = url;
        mTask.requestParams = requestParams;
        mTask.mTag = "updatePassword";
        mTask.mId = "updatePassword";
        mTask.cookieStatus = 2;
        DownloadCenter.getInstance(this).start(mTask, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // Stores the user with the new password as typed, not the encoded form that was
                // sent.
                DB.saveUser(ModifyPasswordActivity.this, user, psw_new);

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(ModifyPasswordActivity.this, "修改成功");
                new Handler().postDelayed(ModifyPasswordActivity.this::finish, 1000);
            }

            @Override
            public void onFail(String msg, int status, boolean isError) {
                // On failure the fields keep their text, so the user can try again.
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(ModifyPasswordActivity.this, msg, isError);
            }
        });
    }

    @Override
    protected String currentActivityName() {
        return "ModifyPasswordActivity";
    }
}
