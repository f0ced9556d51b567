/*
 * Lets the user enter bank-card account details, prove ownership of a phone number with an SMS or
 * voice code, and then bind the card. Details can be prefilled from an Account passed in or
 * restored from saved state. On submit, checkAllContent validates the fields in order, copies them
 * into that Account and asks VerifyManager to check the code. The result comes back as an
 * ACTION_VERIFY broadcast; on success UserManager.changeBindingCard is called, and its own
 * ACTION_USER_BANK_CARD broadcast either finishes the screen with RESULT_OK or shows the error.
 * The phone number and voice-code flag live in VerifyCodeUtil and are shared by the click handler,
 * loadVerifyCode and the voice dialog.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.bean.Account;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.tool.VerifyCodeUtil;
import com.android.control.user.UserManager;
import com.android.control.verify.VerifyManager;
import com.android.daoway.R;
import com.android.view.MyAlertDialog;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.util.Locale;

import org.json.JSONObject;

public class BindingBankCardActivity extends MyBaseActivity {
    private Spinner pSpinner;
    private TextView cardSpinner;
    private Button btn, sendVoiceBtn;
    private EditText etCity, etPhone, inputCode;
    private EditText etBranch, userName, bankNum;
    /**
     * Bank details being edited. It comes from saved state, or else from the launching intent, and
     * may be null for a first binding, in which case checkAllContent creates it. The same object
     * is passed to changeBindingCard and returned in the result intent.
     */
    private Account account;

    @Override
    protected String currentActivityName() {
        return "BindingBankCardActivity";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the account with any values checkAllContent has already copied into it, so they
        // survive recreation while a verification result is pending.
        outState.putSerializable("account", account);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bank_card);

        // Restored state takes priority over the intent, so edits already applied to the account
        // are not replaced by the original extra.
        if (savedInstanceState != null) {
            account = (Account) savedInstanceState.getSerializable("account");
        } else {
            account = (Account) getIntent().getSerializableExtra("account");
        }
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.binding_bank_card_layout);
        userName = (EditText) findViewById(R.id.binding_name_et);
        bankNum = (EditText) findViewById(R.id.binding_bank_num_et);
        // The helper shows the card number with spaces inserted, which is why checkAllContent
        // removes them again before storing.
        MyTextUtil.bankCardNumAddSpace(bankNum);
        cardSpinner = (TextView) findViewById(R.id.binding_bank_card_spinner);
        btn = (Button) findViewById(R.id.card_phone_num_btn);
        btn.setOnClickListener(this);
        sendVoiceBtn = (Button) findViewById(R.id.card_send_voice_btn);
        sendVoiceBtn.setOnClickListener(this);

        etPhone = (EditText) findViewById(R.id.card_phone_num);
        inputCode = (EditText) findViewById(R.id.card_phone_num_code);
        pSpinner = (Spinner) findViewById(R.id.binding_bank_card_province_spinner);
        etCity = (EditText) findViewById(R.id.binding_bank_card_et_city);
        etBranch = (EditText) findViewById(R.id.binding_bank_card_branch);
        // This array both fills the province spinner and is the lookup table in initAccountData,
        // so array indexes are spinner positions.
        String[] provinces = getResources().getStringArray(R.array.spinnername);
        //适配器
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.my_spinner_item, provinces);
        //加载适配器
        pSpinner.setAdapter(adapter);
        pSpinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

        cardSpinner.setOnClickListener(this);
        layout.setOnClickListener(this);
        findViewById(R.id.bank_btn_back).setOnClickListener(this);
        findViewById(R.id.binding_bank_card_btn).setOnClickListener(this);

        if (account != null) {
            initAccountData(provinces);
        }
        // The code check (ACTION_VERIFY) and the binding after it (ACTION_USER_BANK_CARD) report
        // by broadcast, not through a callback.
        mReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.daoway.ACTION_USER_BANK_CARD");
        filter.addAction("com.android.daoway.ACTION_VERIFY");
        myRegisterReceiver(this, mReceiver, filter);
    }

    private MyBroadcastReceiver mReceiver;

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without a status extra is treated as a failure.
            boolean status = intent.getBooleanExtra("status", false);
            if ("com.android.daoway.ACTION_USER_BANK_CARD".equals(action)) {
                if (status) {
                    MyToast.showToast(BindingBankCardActivity.this, "银行卡绑定成功");
                    // The account is added to the received broadcast intent, and that same intent
                    // is returned as the result data.
                    intent.putExtra("account", account);
                    BindingBankCardActivity.this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    String msg = intent.getStringExtra("msg");
                    MyToast.showToast(BindingBankCardActivity.this, msg);
                }
            } else if ("com.android.daoway.ACTION_VERIFY".equals(action)) {
                boolean isSuccess = intent.getBooleanExtra("status", false);
                if (isSuccess) {
                    // Passing verification only starts the binding. Its outcome arrives later as
                    // ACTION_USER_BANK_CARD.
                    UserManager.getInstance(BindingBankCardActivity.this).changeBindingCard(account);
                } else {
                    MyToast.showToast(BindingBankCardActivity.this, intent.getStringExtra("msg"));
                }

            }
        }
    }

    private class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            String province = adapterView.getItemAtPosition(i) + "";
            // These four are province-level municipalities, so the city name equals the province
            // name and the city field is filled in automatically.
            if (TextUtils.equals(province, "北京市") || TextUtils.equals(province, "天津市")
                    || TextUtils.equals(province, "上海市") || TextUtils.equals(province, "重庆市")) {
                etCity.setText(province);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Copies each non-blank account field into its view. The literal text "null" is treated as
     * blank too, so a serialized null never appears on screen. A province with no exact match in
     * the array leaves the spinner's selection unchanged.
     */
    public void initAccountData(String[] provinces) {
        String bankKaihu = account.getBankKaihu();
        if (!TextUtils.isEmpty(bankKaihu) && !TextUtils.equals(bankKaihu, "null")) {
            cardSpinner.setText(bankKaihu);
        }
        String bankAccount = account.getBankAccount();
        if (!TextUtils.isEmpty(bankAccount) && !TextUtils.equals(bankAccount, "null")) {
            bankNum.setText(bankAccount);
        }
        String bankName = account.getBankName();
        if (!TextUtils.isEmpty(bankName) && !TextUtils.equals(bankName, "null")) {
            userName.setText(bankName);
        }
        String bankProvince = account.getBankProvince();
        if (!TextUtils.isEmpty(bankProvince) && !TextUtils.equals(bankProvince, "null")) {
            for (int i = 0; i < provinces.length; i++) {
                if (TextUtils.equals(provinces[i], bankProvince)) {
                    pSpinner.setSelection(i);
                    break;
                }
            }
        }

        String bankBranch = account.getBankBranch();
        if (!TextUtils.isEmpty(bankBranch) && !TextUtils.equals(bankBranch, "null")) {
            etBranch.setText(bankBranch);
        }

        String bankCity = account.getBankCity();
        if (!TextUtils.isEmpty(bankCity) && !TextUtils.equals(bankCity, "null")) {
            etCity.setText(bankCity);
        }
    }

    @Override
    protected void myOnClick(View view) {
        int id = view.getId();
        if (id == R.id.binding_bank_card_btn) {
            checkAllContent();
        } else if (id == R.id.bank_btn_back) {
            finish();
        } else if (id == R.id.binding_bank_card_layout || id == R.id.binding_bank_card_spinner) {
            Intent intent = new Intent(this, BankNameActivity.class);
            startActivityForResult(intent, 100);
        } else if (id == R.id.card_phone_num_btn) {
            // SMS flow. It validates the phone, stores it in VerifyCodeUtil for loadVerifyCode to
            // read, starts the countdown, sends the request, then locks the button and hides the
            // voice option.
            inputCode.requestFocus();
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                MyToast.showToast(this, "手机号为空");
                return;
            }
            // An invalid number returns here without a toast from this method.
            if (!Util.isPhoneNumber(phone)) {
                return;
            }
            VerifyCodeUtil.setPhoneNum(phone);

            // The countdown reports remaining seconds to mHandler, which updates the button text
            // and re-enables it when the count reaches zero.
            VerifyCodeUtil.startCount(mHandler);

            loadVerifyCode(false);
            btn.setEnabled(false);
            sendVoiceBtn.setVisibility(View.GONE);
            // Sending an SMS clears the voice flag, so a voice tap afterwards shows the dialog
            // instead of requesting a call.
            VerifyCodeUtil.setSendVoice(false);
        } else if (id == R.id.card_send_voice_btn) {
            String phone = etPhone.getText().toString().trim();
            if (!Util.isPhoneNumber(phone)) {
                return;
            }
            // With the flag set, the button is disabled until loadVerifyCode's callback re-enables
            // it. Otherwise only the explanatory dialog is shown.
            boolean sendVoice = VerifyCodeUtil.isSendVoice();
            if (sendVoice) {
                sendVoiceBtn.setEnabled(false);
                loadVerifyCode(true);
            } else {
                showVoiceVerifyDialog();
            }
        }
    }

    /**
     * Each message's what is the remaining seconds. For example, what = 45 shows the resend label
     * with 45, while 0 or less restores the send label and re-enables the button.
     */
    Handler mHandler = new Handler((Message msg) -> {
        int time = msg.what;
        if (time > 0) {
            btn.setText(String.format(Locale.CHINA, "重新发送(%d)", time));
            btn.setEnabled(false);
        } else {
            btn.setText("发送验证码");
            btn.setEnabled(true);
        }
        return false;
    });

    /**
     * Requests an SMS or voice code for the phone stored in VerifyCodeUtil. It does nothing if no
     * phone has been stored yet, for instance when the SMS button was never tapped.
     */
    private void loadVerifyCode(boolean isVoice) {
        if (TextUtils.isEmpty(VerifyCodeUtil.getPhoneNum()))
            return;

        VerifyManager.getInstance(this).loadRegistVerification(VerifyCodeUtil.getPhoneNum(),
                isVoice, false, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!isVoice) {
                    MyToast.showToast(BindingBankCardActivity.this, "验证短信已发送");
                } else {
                    // After a voice code is requested, the flag is cleared, so a later voice tap
                    // shows the dialog rather than calling again.
                    showVoiceVerifyDialog();
                    VerifyCodeUtil.setSendVoice(false);
                }

                // Both callbacks re-enable the voice button, because the voice branch in myOnClick
                // disabled it before the request.
                if (sendVoiceBtn != null)
                    sendVoiceBtn.setEnabled(true);
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                MyToast.showToast(BindingBankCardActivity.this, msg, isError);
                VerifyCodeUtil.setRecLen((byte) -20);

                if (sendVoiceBtn != null)
                    sendVoiceBtn.setEnabled(true);
            }
        });
    }

    /**
     * Picks its message from VerifyCodeUtil's voice flag, and offers a single acknowledge button
     * with no action.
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
     * Checks name, province, city, bank, branch and card number in that order, and stops at the
     * first empty one with a dialog. Only when all are present does it write them into the account
     * and submit the code with the phone number.
     */
    private void checkAllContent() {
        String name = userName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToast.showDialog(this, "请输入账户名称");
            return;
        }
        String province = (String) pSpinner.getSelectedItem();
        // This value is the spinner's placeholder item, so leaving it selected counts as no
        // province.
        if (TextUtils.equals(province, "请选择开户行省份")) {
            MyToast.showDialog(this, "请选择开户行省份");
            return;
        }
        String city = etCity.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            MyToast.showDialog(this, "请输入开户行城市");
            return;
        }
        String card = cardSpinner.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            MyToast.showDialog(this, "请输入开户银行");
            return;
        }
        String branch = etBranch.getText().toString().trim();
        if (TextUtils.isEmpty(branch)) {
            MyToast.showDialog(this, "请输入开户支行");
            return;
        }
        // This removes the display spaces, so "6222 0212 3456" becomes "622202123456".
        String num = bankNum.getText().toString().trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(num)) {
            MyToast.showDialog(this, "请输入银行卡号");
            return;
        }

        // The account is created only here, for a first binding that had no extra and no saved
        // state.
        if (account == null) {
            account = new Account();
        }
        account.setBankName(name);
        account.setBankKaihu(card);
        account.setBankAccount(num);
        account.setBankProvince(province);
        account.setBankCity(city);
        account.setBankBranch(branch);

        // The card is bound only once the entered code has passed, in the ACTION_VERIFY branch.
        VerifyManager.getInstance(this).verify(inputCode.getText().toString().trim(),
                etPhone.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and BankNameActivity's result code must be 100. Any other result
        // leaves the bank label as it was.
        if (requestCode == 100 && resultCode == 100) {
            String bankName = data.getStringExtra("bankName");
            cardSpinner.setText(bankName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate is removed here so broadcasts stop reaching a
        // destroyed activity.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

}
