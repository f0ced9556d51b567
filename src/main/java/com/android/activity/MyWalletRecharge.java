/*
 * Lets the user enter a recharge amount, pick WX or ALI payment, and request a prepay order
 * through OrderManager. Results come back as broadcasts to a non-exported receiver, which is
 * registered in onCreate and unregistered in onDestroy. A successful WX or ALI prepay is handed to
 * the matching payment helper, and a failure shows its message. The general payment action cancels
 * the progress dialog and closes the screen a second later. The user is read in onResume, loaded
 * in the background if absent, and read again at submit time.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.alipay.AliPayHelper;
import com.android.application.ClickLogger;
import com.android.control.order.OrderManager;
import com.android.control.user.UserManager;
import com.android.bean.ALIPrepay;
import com.android.bean.User;
import com.android.bean.WXPrepay;
import com.android.daoway.R;
import com.android.daoway.wxapi.WxPayManager;
import com.android.view.MoneyTextWatcher;
import com.android.view.MyProgressBarDialog;
import com.android.view.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 我的钱包；充值页面
 */
public class MyWalletRecharge extends MyBaseActivity {
    User user;
    /**
     * Forwarded with both recharge requests; null if the launching intent did not set it.
     */
    private String referer;
    private ImageView wxRadio;
    private ImageView aliRadio;
    private ImageView bankRadio;
    private SelectBuyPaymentActivity.PayType paymentType;
    private MyProgressBarDialog progressDialog;
    private PaymentResultReceiver paymentReceiver;
    private EditText moneyInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_recharge);

        referer =getIntent().getStringExtra("referer");

        progressDialog = new MyProgressBarDialog(this);
        progressDialog.setTouchCancelable(true);
        // Starts as BANK_PAY with the bank radio selected. Submitting in this state only shows the
        // choose-payment toast, so WX or ALI must be picked first.
        paymentType = SelectBuyPaymentActivity.PayType.BANK_PAY;
        findViewById(R.id.wallet_btn_recharge_recharge).setOnClickListener(this);
        findViewById(R.id.wallet_btn_recharge).setOnClickListener(this);

        findViewById(R.id.layout_pay_wx_rechge).setOnClickListener(this);
        findViewById(R.id.layout_pay_ali_rechge).setOnClickListener(this);
        wxRadio = (ImageView) findViewById(R.id.payment_radio1);
        aliRadio = (ImageView) findViewById(R.id.payment_radio2);
        bankRadio = (ImageView) findViewById(R.id.payment_radio3);
        // The WX and ALI radio icons are clickable as well as their rows; the bank radio gets no
        // listener.
        wxRadio.setOnClickListener(this);
        aliRadio.setOnClickListener(this);
        bankRadio.setSelected(true);

        paymentReceiver = new PaymentResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_RECHARGE");
        intentFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_RECHARGE");
        intentFilter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT");
        // Not exported, so only broadcasts from this app reach the receiver; it must be
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, paymentReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        moneyInput = (EditText) findViewById(R.id.wallet_text_money_sum);
        moneyInput.addTextChangedListener(new MoneyTextWatcher(this, moneyInput));
    }

    @Override
    protected void onResume() {
        // Reads the cached user; if there is none, loadUserInfo is started and the submit path
        // reads the user again later.
        user = UserManager.getInstance(this).getUser();
        if (user == null) {
            UserManager.getInstance(this).loadUserInfo(new UserLoadCallback(this));
        }
        super.onResume();
    }

    @Override
    protected void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_btn_recharge:
                ClickLogger.log("MyWalletRecharge : wallet_btn_recharge");
                // This id closes the screen; the submit button is wallet_btn_recharge_recharge.
                finish();
                break;
            case R.id.layout_pay_ali_rechge:
            // The row and its radio icon share one branch, so either selects ALI_PAY.
            case R.id.payment_radio2:
                ClickLogger.log("MyWalletRecharge : layout_pay_ali_rechge");
                wxRadio.setSelected(false);
                aliRadio.setSelected(true);
                paymentType = SelectBuyPaymentActivity.PayType.ALI_PAY;
                break;
            case R.id.layout_pay_wx_rechge:
            // The row and its radio icon share one branch, so either selects WX_PAY.
            case R.id.payment_radio1:
                ClickLogger.log("MyWalletRecharge : layout_pay_wx_rechge");
                wxRadio.setSelected(true);
                aliRadio.setSelected(false);
                paymentType = SelectBuyPaymentActivity.PayType.WX_PAY;
                break;
            case R.id.wallet_btn_recharge_recharge:
                ClickLogger.log("MyWalletRecharge : wallet_btn_recharge_recharge");
                // Checks run in order: empty input gets a prompt, 0 gets the not-zero message, and
                // above 100000 or below 0 gets the out-of-range message. For example 100000 passes
                // but 100000.01 is rejected.
                String moneyStr = moneyInput.getText().toString().trim();
                if (TextUtils.equals("", moneyStr)) {
                    Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                } else {
                    double money = Double.parseDouble(moneyStr);
                    if (money == 0) {
                        Toast.makeText(this, "充值金额不能为0", Toast.LENGTH_SHORT).show();
                    } else if (money > 100000 || money < 0) {
                        Toast.makeText(this, "充值金额不在范围内", Toast.LENGTH_SHORT).show();
                    } else {
                        if (money > 0) {
                            if (user == null) {
                                // Reads the user again in case the background load started in
                                // onResume has finished since.
                                user = UserManager.getInstance(this).getUser();
                            }
                            if (user == null) {
                                ToastUtil.show(MyWalletRecharge.this, "正在获取用户信息，请稍后重试");
                            } else if (paymentType == SelectBuyPaymentActivity.PayType.WX_PAY) {
                            	UMShareAPI api=UMShareAPI.get(MyWalletRecharge.this);
                                // The WX request is sent only when the WX client is installed. The
                                // dialog is shown only on this path and is cancelled when the
                                // general payment broadcast arrives.
                                if(api.isInstall(MyWalletRecharge.this, SHARE_MEDIA.WEIXIN)){
                                	OrderManager.getInstance(this).requestWxRecharge(user.getUserId(), money,referer);
                                	progressDialog.showDialog();
                                }else{
                                	ToastUtil.show(MyWalletRecharge.this, "请先安装微信");
                                }
                            } else if (paymentType == SelectBuyPaymentActivity.PayType.ALI_PAY) {
                                // The ALI request shows no progress dialog.
                                OrderManager.getInstance(this).requestAliRecharge(user.getUserId(), money,referer);
                            } else {
                                ToastUtil.show(MyWalletRecharge.this, "请选择支付方式");
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(paymentReceiver);
        super.onDestroy();
    }

    private class PaymentResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_RECHARGE".equals(action)) {
                // A false or missing status means the prepay request failed, and msg carries the
                // text to show.
                if (intent.getBooleanExtra("status", false)) {
                    // do payment
                    WXPrepay prepay = (WXPrepay) intent.getSerializableExtra("WXPrepay");
                    // The serialized prepay is handed to WxPayManager to carry out the payment.
                    WxPayManager.getInstance(context).pay(prepay);
                } else {
                    Toast.makeText(context, intent.getStringExtra("msg"), Toast.LENGTH_SHORT).show();
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_RECHARGE".equals(action)) {
                if (intent.getBooleanExtra("status", false)) {
                    // do payment
                    ALIPrepay prepay = (ALIPrepay) intent.getSerializableExtra("ALIPrepay");
                    // The helper is built with the ALI prepay and an empty third argument; the
                    // instance is not kept.
                    new AliPayHelper(context, prepay, "");
                } else {
                    Toast.makeText(context, intent.getStringExtra("msg"), Toast.LENGTH_SHORT).show();
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT".equals(action)) {
                // Cancels the dialog at once and closes the screen one second later.
                dismissLater();
                progressDialog.cancel();
            }
        }
    }

    private void dismissLater() {
        // Created on the receiver's thread, which is the main thread for a receiver registered
        // without a handler, so finish runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000L);
    }

    @Override
    protected String currentActivityName() {
        return MyWalletRecharge.class.getSimpleName();
    }

}
