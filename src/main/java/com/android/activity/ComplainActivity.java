/*
 * Lets the user report another user: the target's id and name come from saved state or the
 * launching intent, a reason is picked from a radio group and an optional description typed, and
 * both are sent through UserManager. The result comes back asynchronously as a broadcast with the
 * ACTION_USER_REPORT_USER action, which the receiver turns into a toast, dismisses the progress
 * dialog and, on success, closes the screen. The receiver is registered in onCreate and
 * unregistered in onDestroy, so replies are only handled while the activity exists.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;

import java.util.Locale;

public class ComplainActivity extends MyBaseActivity {

    private RadioGroup mRadioGroup;
    private EditText et;
    private TextView tv;
    private ImageButton ib;
    private MyProgressBarDialog pbDialog;
    private String targetUserId;//用户id
    private String targetUserName;//用户昵称

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Storing both values lets onCreate restore them after recreation instead of depending on
        // the intent extras.
        outState.putString("targetUserId", targetUserId);
        outState.putString("targetUserName", targetUserName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Saved state wins over the intent; on a first launch savedInstanceState is null, so the
        // extras are read instead.
        if (savedInstanceState != null) {
            targetUserId = savedInstanceState.getString("targetUserId");
            targetUserName = savedInstanceState.getString("targetUserName");
        } else {
            targetUserId = getIntent().getStringExtra("targetUserId");
            targetUserName = getIntent().getStringExtra("targetUserName");
        }
        // The dialog must exist before the receiver is registered, because every handled broadcast
        // calls cancel on it.
        pbDialog = new MyProgressBarDialog(this);
        initBroadcast();
        initView();

    }

    /*-----------------------------广播接收器 begin--------------------------------------*/
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.daoway.ACTION_USER_REPORT_USER".equals(intent.getAction())) {
                // The status extra defaults to false, so a broadcast without it is treated as a
                // failure.
                boolean status = intent.getBooleanExtra("status", false);
                if (status) {
                    MyToast.showToast(ComplainActivity.this, "提交成功~");
                    // After success the activity finishes 1000 ms later, leaving the toast visible
                    // in the meantime.
                    new Handler().postDelayed(() -> finish(), 1000);
                } else {
                    String msg = intent.getStringExtra("msg");
                    // A missing or empty message falls back to the generic error string from
                    // resources.
                    if (TextUtils.isEmpty(msg)) {
                        msg = getResources().getString(R.string.error_prompt_text);
                    }
                    MyToast.showToast(ComplainActivity.this, msg);
                }
                // Runs for both outcomes, closing the dialog opened by submit.
                pbDialog.cancel();
            }
        }
    };

    private void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.daoway.ACTION_USER_REPORT_USER");
        myRegisterReceiver(this, mBroadcastReceiver, filter);
    }
/*----------------------------广播接收器 end---------------------------------------*/

    private void initView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.report_radioGroup);
        et = (EditText) findViewById(R.id.report_et_supplement);
        tv = (TextView) findViewById(R.id.report_tv_text_count);
        ib = (ImageButton) findViewById(R.id.report_add_black_check);
        // The toggle starts selected; tapping either the button or its surrounding layout flips
        // it.
        ib.setSelected(true);//默认状态置为Selected
        findViewById(R.id.report_btn_back).setOnClickListener(this);
        findViewById(R.id.report_btn_submit).setOnClickListener(this);
        findViewById(R.id.report_add_black_check_layout).setOnClickListener(this);
        ib.setOnClickListener(this);
        // 给输入框设置监听器
        MyTextWatcher myTextWatcher = new MyTextWatcher();
        et.addTextChangedListener(myTextWatcher);
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.report_btn_back:    //  事件：返回
                finish();
                break;
            case R.id.report_btn_submit:  // 事件：提交
                submit();
                break;
            // Both ids fall through to the same toggle, so the whole row acts as one control.
            case R.id.report_add_black_check_layout:
            case R.id.report_add_black_check:
                ib.setSelected(!ib.isSelected());
                break;
            default:
                break;
        }
    }

    // 提交
    private void submit() {
        // The keyboard is hidden before the progress dialog appears.
        hideSoftInput();
        // 获取RadioGroup中选中的id
        int rb_id = mRadioGroup.getCheckedRadioButtonId();
        // 根据选中的id获取该RadioButton对象
        RadioButton rb = (RadioButton) mRadioGroup.findViewById(rb_id);
        String reportMsg = rb.getText().toString();//获取举报原因
        String edit = et.getText().toString().trim();//举报描述
        pbDialog.show();
        // The message is the chosen reason, the platform line separator, then the trimmed
        // description, e.g. reason "Spam" and an empty description give "Spam" followed by a
        // newline; the outcome arrives later as a broadcast, not as a return value.
        UserManager.getInstance(this).reportUser(targetUserId, reportMsg + System.getProperty("line.separator") + edit);
    }

    private class MyTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s)) {
                // The counter shows the current length over 50, e.g. 12 characters give "12/50";
                // empty input shows "0/50".
                tv.setText(String.format(Locale.CHINA, "%d/50", s.length()));
            } else {
                tv.setText("0/50");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onDestroy() {
        if (mBroadcastReceiver != null) {
            // Unregistering here pairs with the registration in initBroadcast so no broadcast
            // reaches a destroyed activity.
            unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected String currentActivityName() {
        return "ComplainActivity";
    }
}
