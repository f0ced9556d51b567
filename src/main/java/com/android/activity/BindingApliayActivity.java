/*
 * Form for binding an Alipay account and account holder's name, guarded by an SMS or voice
 * verification code. The user sends a code to the entered phone, with a countdown on the send
 * button driven by mHandler. Submitting writes the fields into the Account and asks VerifyManager
 * to check the code. Results then arrive as broadcasts: a positive ACTION_VERIFY triggers
 * UserManager.changeBindingCard, and a positive ACTION_USER_BANK_CARD returns the account to the
 * caller with RESULT_OK. The phone number, the countdown and whether voice sending is allowed are
 * shared state in VerifyCodeUtil.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.bean.Account;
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

public class BindingApliayActivity extends MyBaseActivity {

	private EditText etName, etNameName, etPhone, etCode;
	private Account account;
	private Button btnNum;
	private Button sendVoiceBtn;
	private MyBroadcastReceiver mReceiver;
	
	/**
	 * Each message's what value drives the send button: above zero it shows a countdown such as
	 * 重新发送(30) and stays disabled; at zero or below it gets its send label back and is enabled.
	 */
	Handler mHandler = new Handler((msg) ->{
		int i = msg.what;
		if (i > 0) {
			btnNum.setText(String.format(Locale.CHINA, "重新发送(%d)", i));
			btnNum.setEnabled(false);
		} else {
			btnNum.setText("发送验证码");
			btnNum.setEnabled(true);
		}
		return false;
	});

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("account", account);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_apliay);
		if (savedInstanceState != null) {
			account = (Account) savedInstanceState.getSerializable("account");
		} else
			account = (Account) getIntent().getSerializableExtra("account");

		findViewById(R.id.ap_btn_back).setOnClickListener(this);
		etName = (EditText) findViewById(R.id.ap_name_et);
		etNameName = (EditText) findViewById(R.id.ap_name_et_name);
		etPhone = (EditText) findViewById(R.id.ap_phone_num);
		etCode = (EditText) findViewById(R.id.ap_phone_num_code);
		btnNum = (Button) findViewById(R.id.ap_phone_num_btn);
		sendVoiceBtn = (Button) findViewById(R.id.ap_send_voice_btn);
		Button btn = (Button) findViewById(R.id.binding_ap_btn);

		btnNum.setOnClickListener(this);
		sendVoiceBtn.setOnClickListener(this);
		btn.setOnClickListener(this);
		
		if (account != null) {
			// The literal text "null" is filtered out as well as empty text, so a stored value of
			// that text is not put into the field.
			if (!TextUtils.isEmpty(account.getAlipayAccount()) && !TextUtils.equals("null", account.getAlipayAccount())) {
				etName.setText(account.getAlipayAccount());
			}
			if (!TextUtils.isEmpty(account.getAlipayName()) && !TextUtils.equals("null", account.getAlipayName())) {
				etNameName.setText(account.getAlipayName());
			}
		}
		
		mReceiver = new MyBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.daoway.ACTION_USER_BANK_CARD");
		filter.addAction("com.android.daoway.ACTION_VERIFY");
		// ACTION_VERIFY carries the result of the code check that submit starts, and
		// ACTION_USER_BANK_CARD carries the result of the binding itself; onDestroy unregisters
		// this receiver.
		myRegisterReceiver(this, mReceiver, filter);
	}

	@Override
	protected void myOnClick(View view) {
		int id = view.getId();
		if (id == R.id.ap_btn_back) {
			finish();

		} else if (id == R.id.binding_ap_btn) {
			submit();

		} else if (id == R.id.ap_phone_num_btn) {
			etCode.requestFocus();
			String phoneNum = etPhone.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNum)) {
				MyToast.showToast(BindingApliayActivity.this, "手机号为空");
				return;
			}
			// An invalid number is ignored without a message. For a valid one, the number is
			// stored, the countdown starts, an SMS code is requested, and the voice button is
			// hidden while voice sending is marked unavailable.
			if (Util.isPhoneNumber(phoneNum)) {
				VerifyCodeUtil.setPhoneNum(phoneNum);
				VerifyCodeUtil.startCount(mHandler);
				loadVerifyCode(false);
				btnNum.setEnabled(false);
				sendVoiceBtn.setVisibility(View.GONE);
				VerifyCodeUtil.setSendVoice(false);
			}

		} else if (id == R.id.ap_send_voice_btn) {
			String phoneNum = etPhone.getText().toString().trim();
			if (Util.isPhoneNumber(phoneNum)) {
				// Voice sending goes ahead only when VerifyCodeUtil allows it, with the button
				// disabled until either callback enables it again. Otherwise the dialog explains
				// that voice cannot be used.
				if (VerifyCodeUtil.isSendVoice()) {
					sendVoiceBtn.setEnabled(false);
					loadVerifyCode(true);
				} else {
					showVoiceVerifyDialog();
				}
			}
		}
	}

	private void submit() {
		String bankName = etName.getText().toString().trim();
		String name = etNameName.getText().toString().trim();
		
		// The name is checked first, so when both fields are empty only the name prompt appears.
		if(TextUtils.isEmpty(name))
		{
			MyToast.showToast(this, "请输入您的姓名");
			return;
		}
		
		if (TextUtils.isEmpty(bankName))
		{
			MyToast.showToast(this, "请输入您的支付宝账号！");
			return;
		}
		
		// The fields are written into the account passed in. The account is bound only once the
		// entered code has passed (ACTION_VERIFY); the outcome comes back through the
		// ACTION_USER_BANK_CARD broadcast.
		if (account == null) {
			account = new Account();
		}
		account.setAlipayAccount(bankName);
		account.setAlipayName(name);
		// Phone and code are read from the fields now, so the phone sent for checking is the
		// field's current text.
		VerifyManager.getInstance(this).verify(etCode.getText().toString().trim(),
				etPhone.getText().toString().trim());
	}

	private void loadVerifyCode(final boolean isVoice) {
		// No request is made without a stored phone number. The voice button is enabled again
		// because the caller may have just disabled it.
		if (TextUtils.isEmpty(VerifyCodeUtil.getPhoneNum())) {
			sendVoiceBtn.setEnabled(true);
			return;
		}
		VerifyManager.getInstance(this).loadRegistVerification(VerifyCodeUtil.getPhoneNum(), isVoice, false, new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject json) {
				if (!isVoice)
					MyToast.showToast(BindingApliayActivity.this, "验证短信已发送");
				else{
					// The dialog is built before setSendVoice(false), so its message reflects the
					// state while voice was still allowed.
					showVoiceVerifyDialog();
					VerifyCodeUtil.setSendVoice(false);
				}
				if(sendVoiceBtn != null)
					sendVoiceBtn.setEnabled(true);
			}

			@Override
			public void onFail(String msg, int resultCode, boolean isError) {
				MyToast.showToast(BindingApliayActivity.this, msg, isError);
				VerifyCodeUtil.setRecLen((byte) -20);
				if(sendVoiceBtn != null)
					sendVoiceBtn.setEnabled(true);
			}
		});
	}
	
	private void showVoiceVerifyDialog(){
		MyAlertDialog dialog = new MyAlertDialog(this);
		// The message depends on the voice flag at the time the dialog is built.
		if (VerifyCodeUtil.isSendVoice())
			dialog.setMessage(getResources().getString(R.string.voice_can_msg));
		else
			dialog.setMessage(getResources().getString(R.string.voice_cannot_msg));
		dialog.setPositiveButton(getResources().getString(R.string.dialog_know), null);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mReceiver != null)
			unregisterReceiver(mReceiver);
	}

	@Override
	protected String currentActivityName() {
		return "BindingApliayActivity";
	}
	
	private class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Both actions read a boolean status extra that defaults to false, so a broadcast
			// without it counts as a failure.
			boolean status = intent.getBooleanExtra("status", false);
			if ("com.android.daoway.ACTION_USER_BANK_CARD".equals(action)) {
				if (status) {
					MyToast.showToast(BindingApliayActivity.this, "支付宝绑定成功");

					// The bound account is added to the received intent, and that intent is reused
					// as the result data for the caller.
					intent.putExtra("account", account);
					BindingApliayActivity.this.setResult(RESULT_OK, intent);
					finish();

				} else {
					String msg = intent.getStringExtra("msg");
					MyToast.showToast(BindingApliayActivity.this, msg);
				}

			} else if ("com.android.daoway.ACTION_VERIFY".equals(action)) {
				// A successful verification binds the account.
				if (intent.getBooleanExtra("status", false))
					UserManager.getInstance(BindingApliayActivity.this)
							.changeBindingCard(account);
				else
					MyToast.showToast(BindingApliayActivity.this,
							intent.getStringExtra("msg"));
			}
		}
	}
}
