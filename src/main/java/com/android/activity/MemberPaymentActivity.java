/*
 * Runs a membership payment screen. It takes the amount, dwVip and entry from saved state or the
 * launching intent, then shows a payment-method dialog. It asks OrderManager for a prepay and
 * hands the result to WXpayment or MyAlipay. Outcomes come back three ways: the prepay callback,
 * broadcasts caught by MyBroadcastReceiver, and a delayed status query from onStart. The payId and
 * isNeedCheckPayId fields are shared by all three and decide whether that query runs. Success
 * flows through MyPayStateCheckedDialog, paySuccessAction and startOrderFinishPage, while failure
 * ends in showPayFailDialog, whose button closes the page.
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

import com.android.activity.dialog.MyPayStateCheckedDialog;
import com.android.alipay.MyAlipay;
import com.android.bean.ALIPrepay;
import com.android.bean.WXPrepay;
import com.android.control.order.OrderManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.wxapi.WXpayment;
import com.android.data.DB;
import com.android.view.MyAlertDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.SelectBuyPaymentDialog;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

public class MemberPaymentActivity extends MyBaseActivity {

    /**
     * Amount sent with the prepay request and shown in the dialog; it becomes 0 when neither the
     * saved state nor the intent carries it.
     */
    private double totalMoney;
    private String orderId;
    /**
     * Passed through to LoadPrepayVip; when it is empty, confirming success also opens
     * MyMemberActivity.
     */
    private String dwVip;
    /**
     * Id from the latest prepay response, used by checkOrderPayState and MyPayStateCheckedDialog;
     * toPay resets it to null at the start of every attempt.
     */
    private String payId;
    private String entry;
    /**
     * True only while a payment handed to an external pay flow still awaits verification;
     * checkOrderPayState consumes it, and result broadcasts clear it.
     */
    private boolean isNeedCheckPayId;
    private SelectBuyPaymentDialog selectBuyPaymentDialog;
    private MyAlertDialog mPaySuccessDialog;
    private MyAlertDialog mPayFailDialog;
    /**
     * Action this screen's own receiver listens for; receiving it is treated as a failed payment.
     */
    public static final String DIALOG_CANCEL = "SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG";
    private MyProgressBarDialog mProgressDialog;
    private MyBroadcastReceiver mReceiver;

    @Override
    protected String currentActivityName() {
        return "MemberPaymentActivity";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only these three values survive recreation; payId and isNeedCheckPayId are not saved, so
        // a recreated screen will not run the delayed status check.
        outState.putDouble("totalMoney", totalMoney);
        outState.putString("dwVip", dwVip);
        outState.putString("entry", entry);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so they already hold these values while the base class's
        // onCreate runs.
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);

        setStatusbarStatus(false, R.color.translucent);

        // Saved state takes priority over the intent, so a recreated screen keeps the values it
        // started with.
        if (savedInstanceState != null) {
            totalMoney = savedInstanceState.getDouble("totalMoney", 0f);
            dwVip = savedInstanceState.getString("dwVip");
            entry = savedInstanceState.getString("entry");
        } else {
            totalMoney = getIntent().getDoubleExtra("totalMoney", 0f);
            dwVip = getIntent().getStringExtra("dwVip");
            entry = getIntent().getStringExtra("entry");
        }

        setTitle("");

        // The dialog opens at once; closing it finishes the activity, and starting payment calls
        // toPay. The wallet part is refreshed with 0.
        selectBuyPaymentDialog = new SelectBuyPaymentDialog(this, true, false);
        selectBuyPaymentDialog.setListener(new SelectBuyPaymentDialog.MyOnPayFinishListener() {
            @Override
            public void onCloseDialog() {
                closePage();
            }

            @Override
            public void onStartPay() {
                toPay();
            }
        });
        selectBuyPaymentDialog.show();
        selectBuyPaymentDialog.refreshRealPayTextView(totalMoney);
        selectBuyPaymentDialog.refreshWalletBillView(0);

        // Registered here and unregistered in onDestroy; covers prepay-over and result actions for
        // both pay methods, the generic payment action and DIALOG_CANCEL.
        mReceiver = new MyBroadcastReceiver();
        IntentFilter filters = new IntentFilter();
        filters.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER");
        filters.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT");
        filters.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER");
        filters.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT");
        filters.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT");
        filters.addAction(DIALOG_CANCEL);

        myRegisterReceiver(this, mReceiver, filters);

        mProgressDialog = new MyProgressBarDialog(this);
        mProgressDialog.setAutoDismiss(false);
        mProgressDialog.setCancelable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground hides any progress dialog still up from a payment hand-off;
        // exceptions are printed and ignored.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again when the user comes back from a payment app, so this 300 ms delayed
        // call verifies a pending payment; a result broadcast that clears isNeedCheckPayId within
        // that delay turns the check into a no-op.
        new Handler().postDelayed(this::checkOrderPayState, 300);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void myOnClick(View v) {

    }

    /**
     * toString of these constants ("WXPAY" or "ALIPAY") is what LoadPrepayVip receives as the pay
     * type.
     */
    private enum PayType {WXPAY, ALIPAY}

    private PayType mPayType;

    /**
     * Maps the dialog's pay type: 1 becomes ALIPAY and 2 becomes WXPAY. Any other value returns
     * before the progress dialog or any request, so nothing happens.
     */
    private void toPay() {
        payId = null;
        isNeedCheckPayId = false;

        final int payType = selectBuyPaymentDialog.getPayType();
        switch (payType) {
            case 1:
                mPayType = PayType.ALIPAY;
                break;
            case 2:
                mPayType = PayType.WXPAY;
                break;
            default:
                return;
        }

        mProgressDialog.show();

        // The response's "data" object is parsed according to mPayType, which was fixed before
        // this request was sent.
        OrderManager.getInstance(this).LoadPrepayVip(totalMoney, dwVip, mPayType.toString(), null, entry, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject jsonObject = result.optJSONObject("data");
                if (mPayType == PayType.WXPAY) {
                    // Clears the payId held by OrderManager, then sets the flag before handing off
                    // to WXpayment so the onStart check will verify the result.
                    OrderManager.getInstance(MemberPaymentActivity.this).setPayId("");
                    WXPrepay data = WXPrepay.json2WXPrepay(jsonObject);
                    payId = data.getPayId();
                    isNeedCheckPayId = true; //需要验证支付状态
                    WXpayment.getInstance(MemberPaymentActivity.this).pay(data);
                } else if (mPayType == PayType.ALIPAY) {
                    ALIPrepay data = ALIPrepay.json2ALIPrepay(jsonObject);
                    payId = data.getPayId();
                    // A no-password payment already carries its outcome, so no status query is
                    // armed. Success opens the check dialog as type 2 with isNoPasswordPay true,
                    // and failure goes straight to the fail dialog.
                    if (data.isPayNoPasswordType()) {//无密支付回调
                        isNeedCheckPayId = false;
                        if (data.isPayNoPasswordTypeSuccess()) {
                            showCheckPayStateDialog(2, true);
                        } else {
                            if (mProgressDialog != null) {
                                mProgressDialog.cancel();
                            }
                            showPayFailDialog();
                        }
                    } else { //有密支付回调   需要验证支付状态
                        payId = data.getPayId();
                        // The flag is set before MyAlipay starts, so the check in onStart after
                        // returning can verify the payment.
                        isNeedCheckPayId = true;
                        new MyAlipay(MemberPaymentActivity.this, data.getFinalString(), "");
                    }
                }
            }

            @Override
            public void onFail(String msg, int code, boolean isError) {
                // With isError the message dialog closes the page when tapped; otherwise a toast
                // is shown and the page closes immediately. Either way the progress dialog is
                // hidden.
                if (isError) {
                    MyToast.showDialog(MemberPaymentActivity.this, msg, view -> closePage());
                } else {
                    MyToast.showToast(MemberPaymentActivity.this, msg);
                    closePage();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
            }
        });
    }

    /**
     * Runs only when a payment is pending and payId is non-empty. The flag is cleared first, so a
     * repeated onStart cannot query twice, and a failed query is not retried.
     */
    private void checkOrderPayState() {
        if (isNeedCheckPayId && !MyTextUtil.isEmptyString(payId)) {
            isNeedCheckPayId = false;//防止重复验证
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            OrderManager.getInstance(this).loadOrderPayStatus(payId, new MyDownloadListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }

                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        // Only state "PAID" counts as success. Dialog pay type 2 (WXPAY in toPay)
                        // maps to 1 and anything else to 2, matching the 1 and 2 the receiver uses
                        // for the two result actions. A missing "data" object shows nothing beyond
                        // hiding progress.
                        if (TextUtils.equals(data.optString("state"), "PAID")) {//支付成功
                            if (selectBuyPaymentDialog != null) {
                                showCheckPayStateDialog(selectBuyPaymentDialog.getPayType() == 2 ? 1 : 2, false);
                            }
                        } else {
                            showPayFailDialog();
                        }
                    }

                }

                @Override
                public void onFail(String msg, int code, boolean isError) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            });
        }
    }

    /**
     * Handles the same prepay outcomes as toPay when they arrive by broadcast, plus results,
     * cancellation and a direct payment code. A missing "status" extra reads as false.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean status = intent.getBooleanExtra("status", false);
            String msg;
            if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER".equals(action)) {
                // A failed prepay shows the supplied message and stops without arming a status
                // check.
                if (!status) {
                    msg = intent.getStringExtra("msg");
                    MyToast.showToast(MemberPaymentActivity.this, msg);
                    mProgressDialog.cancel();
                    return;
                }

                final WXPrepay data = (WXPrepay) intent.getSerializableExtra("WXPrepay");
                if (data != null) {
                    payId = data.getPayId();
                    isNeedCheckPayId = true;//需要验证支付状态
                    WXpayment.getInstance(context).pay(data);

                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT".equals(action)) {
                // A direct result clears the flag so the delayed onStart query does not also run,
                // then opens the check dialog as type 1.
                isNeedCheckPayId = false;
                showCheckPayStateDialog(1, false);
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER".equals(action)) {
                if (status) {
                    ALIPrepay data = (ALIPrepay) intent.getSerializableExtra("ALIPrepay");
                    if (data != null) {
                        payId = data.getPayId();
                        // Same split as the Alipay branch in toPay: a no-password result is
                        // decided here, otherwise MyAlipay is launched with verification armed.
                        if (data.isPayNoPasswordType()) {
                            isNeedCheckPayId = false;
                            if (data.isPayNoPasswordTypeSuccess()) {
                                showCheckPayStateDialog(2, true);
                            } else {
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }
                                showPayFailDialog();
                            }
                        } else {
                            isNeedCheckPayId = true;
                            new MyAlipay(context, data.getFinalString(), "");
                        }
                    }
                } else {
                    msg = intent.getStringExtra("msg");
                    MyToast.showToast(MemberPaymentActivity.this, msg);
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT".equals(action)) {
                // Same as the result branch above, but with check dialog type 2.
                isNeedCheckPayId = false;
                showCheckPayStateDialog(2, false);
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT".equals(action)) {
                // The payment code defaults to 0 when absent; it is stored and the success page
                // follows without a status check.
                int pay = intent.getIntExtra("payment", 0);
                DB.savePayment(context, pay);

                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                startOrderFinishPage();


            } else if (DIALOG_CANCEL.equals(action)) {
                // Cancellation clears any pending verification, so a later onStart does not query,
                // and reports failure.
                isNeedCheckPayId = false;
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                showPayFailDialog();
            }
        }
    }

    private void closePage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child returning 200 on request 101 passes 200 up and finishes. Request 12345 leads to
        // the success page whatever its result code.
        if (requestCode == 101 && resultCode == 200) {
            setResult(200);
            finish();
        } else if (requestCode == 12345) {
            startOrderFinishPage();
        }
    }

    private void startOrderFinishPage() {
        // Guards against stacking a second success dialog; the dismiss listener nulls the field so
        // a later call can build a new one.
        if (mPaySuccessDialog != null && mPaySuccessDialog.isShowing()) {
            return;
        }
        // Reloads the user's info with no listener, presumably so membership data elsewhere
        // reflects the payment.
        UserManager.getInstance(MemberPaymentActivity.this).loadUserInfo(null);
        mPaySuccessDialog = new MyAlertDialog(this);
        mPaySuccessDialog.setCanceledOnTouchOutside(false);
        mPaySuccessDialog.setCancelable(false);
        mPaySuccessDialog.setTitle("支付成功");
        mPaySuccessDialog.setOnDismissListener(di -> mPaySuccessDialog = null);
        mPaySuccessDialog.setPositiveButton("确定", view -> {
            mPaySuccessDialog.dismiss();
            // TextUtils.isEmpty treats both null and "" as empty; the result is set to 200 in
            // either case before finishing.
            if (TextUtils.isEmpty(dwVip)) {
                startActivity(new Intent(this, MyMemberActivity.class));
            }

            setResult(200);
            finish();
        });
    }

    /**
     * Clears any earlier failure dialog and the progress dialog first. MyPayStateCheckedDialog
     * receives payId, the type code and the no-password flag, and reports a payment code or a
     * failure.
     */
    private void showCheckPayStateDialog(int payType, boolean isNoPasswordPay) {
        dismissPayFailDialog();
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        MyPayStateCheckedDialog myPayStateCheckedDialog = new MyPayStateCheckedDialog(this, payId, payType, isNoPasswordPay, new MyPayStateCheckedDialog.MyOnPayStateListener() {
            @Override
            public void onSuccess(int payment) {
                paySuccessAction(payment);
            }

            @Override
            public void onFail() {
                showPayFailDialog();
            }
        });
        myPayStateCheckedDialog.show();
    }

    /**
     * Stores the payment code the same way the ACTION_ODRDER_PAYMENT branch does, then goes to the
     * success page.
     */
    private void paySuccessAction(int payment) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        DB.savePayment(MemberPaymentActivity.this, payment);
        startOrderFinishPage();
    }

    /**
     * A new dialog is built on each call. It cannot be cancelled by back or an outside touch, and
     * its button dismisses it and closes the page.
     */
    private void showPayFailDialog() {
        mPayFailDialog = new MyAlertDialog(this);
        mPayFailDialog.setCanceledOnTouchOutside(false);
        mPayFailDialog.setCancelable(false);
        mPayFailDialog.setTitle("支付失败");
        mPayFailDialog.setPositiveButton("我知道了", view -> {
            mPayFailDialog.dismiss();
            closePage();
        });
    }

    private void dismissPayFailDialog() {
        // Exceptions thrown by dismiss are printed and ignored, so showing the check dialog still
        // proceeds.
        try {
            if (mPayFailDialog != null) {
                mPayFailDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
