/*
 * Shows a merchant's income summary. Each time the screen resumes, it fetches account data through
 * UserManager and fills the withdrawn, balance, total and withdrawal-method labels from the parsed
 * Account. A progress dialog stays up until either callback runs. The parsed Account is kept in a
 * field and handed to the withdrawal-way screen on click, so it is null until the first successful
 * load. Clicks are routed through myOnClick to other screens or to a manual reload, and the
 * connection-error view is shown only when a load fails while the device is offline.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.android.bean.Account;
import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.easemob.chatuidemo.utils.CommonUtils;
import com.hjq.gson.factory.GsonFactory;
import com.fentalix.controler.tools.download.MyDownloadListener;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class MyIncomeActivity extends MyBaseActivity {
	private TextView tvTodayIncome, noWithdrawal, okWithdrawal, cardTxt;
	private View noNetworkView;
	private Account account;
	private MyProgressBarDialog pDialog;
	/**
	 * Set to 1 when a bank or Alipay account is present and to 0 otherwise; it is only written,
	 * never read, in the code here.
	 */
	private int cardFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isModifyStutusbar = false;
		super.onCreate(savedInstanceState);
		setStatusbarStatus(false, R.color.view_bg_blue);
		setContentView(R.layout.activity_my_income);
		tvTodayIncome = findViewById(R.id.income_today_withdrawal);
		noWithdrawal = (TextView) findViewById(R.id.income_no_withdrawal);
		noWithdrawal.getPaint().setFakeBoldText(true);
		okWithdrawal = findViewById(R.id.income_ok_withdrawal);
		noNetworkView = findViewById(R.id.income_layout_connection_error_bg);
		cardTxt = findViewById(R.id.bank_card_txt);
		findViewById(R.id.income_btn_back).setOnClickListener(this);
		findViewById(R.id.income_btn_refresh).setOnClickListener(this);
		findViewById(R.id.income_balance_layout).setOnClickListener(this);
		findViewById(R.id.income_no_withdrawal_layout).setOnClickListener(this);
		findViewById(R.id.income_ok_withdrawal_layout).setOnClickListener(this);
		findViewById(R.id.income_water_layout).setOnClickListener(this);
		findViewById(R.id.bank_card_layout).setOnClickListener(this);
		findViewById(R.id.income_btn_info).setOnClickListener(this);
		pDialog = new MyProgressBarDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate does not load, so this call does the first load and also refetches amounts each
		// time the user comes back from a screen opened here.
		loadAccountInfo();
	}

	public void loadAccountInfo() {
		// Shown before the request and cancelled in both callbacks, including a success whose
		// response has no "data" object.
		pDialog.show();
		UserManager.getInstance(this).loadUserAccountInfo(new MyDownloadListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {
					// Replaced on every successful load; when "data" is missing, the previous
					// account and all labels are left as they were.
					account = GsonFactory.getSingletonGson().fromJson(data.toString(), Account.class);
					DecimalFormat decimalFormat = Util.getDecimalFormat00();
					okWithdrawal.setText(String.format("%s元", decimalFormat.format(account.getTotalWithdraw())));
					noWithdrawal.setText(String.format("%s元", decimalFormat.format(account.getTotalBalance())));
					// An account counts as set only if it is non-empty and not the literal text
					// "null"; either a bank or an Alipay account is enough.
					if ((!TextUtils.isEmpty(account.getBankAccount()) && !TextUtils.equals("null", account.getBankAccount()))
							|| (!TextUtils.isEmpty(account.getAlipayAccount()) && !TextUtils.equals("null", account.getAlipayAccount()))) {
						cardTxt.setText("已设置");
						cardFlag = 1;
					} else {
						cardTxt.setText("未设置");
						cardFlag = 0;
					}
					// The headline total is the sum of four amounts, for example 100 + 50 + 20 + 5
					// = 175, formatted with the same formatter as the other labels.
					String todayIncome = decimalFormat.format(
							account.getTotalWithdraw() + account.getTotalBalance() + account.getTotalReview() + account.getTotalPending());
					try {
						SpannableString spannableString = new SpannableString(todayIncome);
						int position = todayIncome.lastIndexOf(".");
						// Renders everything from the last dot to the end at 35sp; for text
						// "175.00" the dot is at index 3, so ".00" is resized. With no dot,
						// position is -1, setSpan throws, and the catch shows the plain text
						// instead.
						spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(MyIncomeActivity.this, 35)), position, todayIncome.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						tvTodayIncome.setText(spannableString, TextView.BufferType.SPANNABLE);
					} catch (Exception e) {
						tvTodayIncome.setText(todayIncome);
					}
					// Success hides any connection-error view left from an earlier failed load.
					noNetworkView.setVisibility(View.GONE);
				}
				if (pDialog != null)
					pDialog.cancel();
			}

			@Override
			public void onFail(String failMsg, int failCode, boolean isError) {
				MyToast.showToast(MyIncomeActivity.this, failMsg);
				if (pDialog != null)
					pDialog.cancel();
				// The error overlay appears only when the failure coincides with no connectivity;
				// other failures show only the toast.
				if (!CommonUtils.isNetWorkConnected(MyIncomeActivity.this)) {
					noNetworkView.setVisibility(View.VISIBLE);
				} else {
					noNetworkView.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void myOnClick(View v) {
		int id = v.getId();
		if (id == R.id.income_btn_back) {
			finish();
		} else if (id == R.id.income_no_withdrawal_layout) {
			Intent intent = new Intent(this, MyWithdrawalActivity.class);
			startActivity(intent);
		} else if (id == R.id.income_ok_withdrawal_layout) {
			Intent intent = new Intent(this, MyShopOkWithdrawalDetails.class);
			startActivity(intent);
		} else if (id == R.id.income_balance_layout) {
			Intent intent = new Intent(this, MyWithdrawalActivity.class);
			startActivity(intent);
		} else if (id == R.id.income_water_layout) {
			Intent intent = new Intent(this, MyShopIncomeDetail.class);
			startActivity(intent);
		} else if (id == R.id.bank_card_layout) {
			Intent intent = new Intent(this, WithdrawalWayActivity.class);
			// Passes the last parsed account, which is still null if no load has succeeded yet.
			intent.putExtra("account", account);
			startActivity(intent);
		} else if (id == R.id.income_btn_refresh) {
			loadAccountInfo();
		} else if (id == R.id.income_btn_info) {
			Intent intent = new Intent(this, BannerWebviewActivity.class);
			intent.putExtra("url", "https://www.help-portal.example/agreement/help_income.html");
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected String currentActivityName() {
		return "MyIncomeActivity";
	}

}
