/*
 * Runs the payment step for a new order, for an append (supplementary) payment, or for an order
 * bundled with a VIP purchase. It reads the order id and amounts from the launch intent or saved
 * state, shows a SelectBuyPaymentDialog, and fills it by fetching the amount due and the wallet
 * balance. When the user starts paying, toPay or toPayAndBuyVip picks a service type and either
 * pays from the wallet or asks OrderManager for a WeChat, Alipay or Zhima prepay;
 * MyBroadcastReceiver handles the answers. The receiver launches the payment app and records payId
 * and isNeedCheckPayId, which onStart uses one second after the user returns to query the pay
 * status. The success paths shown lead to showCheckPayStateDialog, whose success callback runs
 * paySuccessAction to open the next page, while failures lead to showPayFailDialog.
 */
package com.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.activity.dialog.MyPayStateCheckedDialog;
import com.android.alipay.MyAlipay;
import com.android.application.DaowayApplication;
import com.android.bean.ALIPrepay;
import com.android.bean.User;
import com.android.bean.WXPrepay;
import com.android.control.order.OrderManager;
import com.android.control.tool.ArithTool;
import com.android.control.tool.DevicesInfoUtil;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.android.daoway.R;
import com.android.daoway.wxapi.WXpayment;
import com.android.data.DB;
import com.android.view.MyAlertDialog;
import com.android.view.MyConfirmDialog;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.android.view.SelectBuyPaymentDialog;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

/**
 * 确认买单页
 *
 */
public class SelectBuyPaymentActivity extends MyBaseActivity {
    /**
     * Balance fetched by loadUserWalletInfo and compared with payMoney when the wallet (index 0)
     * is chosen in toPay; it stays 0 until the balance arrives.
     */
    private double money_wallet = 0;// 钱包余额

    /**
     * Fifteen minutes in milliseconds: 15 × 60 × 1000 = 900000.
     */
    public static final long SURPLUS_TIME = 15 * 60 * 1000L;
    /**
     * When fromActivityStr equals this value, a successful payment opens OrderDetailsActivity
     * instead of OperationCompleteActivity, and checkIsFirstOrder skips the coupon lookup.
     */
    public static final String FROM_TAXI = "order_details";
    /**
     * When fromActivityStr equals this value, abandoning payment also calls openSplash and
     * broadcasts change_activity with changeActivityId 3 before the page closes.
     */
    public static final String BACK_BUY = "BuyInforFragment";
    /**
     * Action registered on mReceiver; receiving it clears the pending status check and shows the
     * payment-failed dialog.
     */
    public static final String DIALOG_CANCEL = "SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG";

    /**
     * The ways a recharge can be paid.
     */
    public enum PayType {BANK_PAY, ALI_PAY, WX_PAY}

    /**
     * Holds the user's payment choice; getPayType returns the index switched on in toPay: -1 none,
     * 0 wallet, 1 Alipay, 2 WeChat, 5 Zhima, per the case comments. onDestroy sets it to null,
     * which is why callbacks check it.
     */
    private SelectBuyPaymentDialog selectBuyPaymentDialog;
    /**
     * Shared spinner shown before each request and cancelled by the callbacks and by onResume;
     * setAutoDismiss(false) leaves the closing to that code.
     */
    private MyProgressBarDialog mProgressDialog;
    private String orderId;// 订单号
    /**
     * Starts as the intent's totalMoney; for non-append orders loadOrderNeedBill replaces it with
     * tobe_paid_bill. Any value below 0.009 counts as nothing to pay.
     */
    private double payMoney;// 应该支付的现金
    /**
     * True for a supplementary payment; it changes the service type, the back-key handling and the
     * result that startOrderFinishPage returns.
     */
    private boolean isAppendOrder;
    /**
     * Compared with payMoney in toPay; when payMoney is larger, the payment covers both the order
     * and an append.
     */
    private double tobePaidBill;
    /**
     * Passed to every prepay and wallet request; can become null if the intent lacks coupon_id.
     */
    private String couponId = "";
    /**
     * Set true when an external payment app or page is launched with a known payId, so
     * checkOrderPayState on the next onStart queries the status. Result broadcasts and
     * checkOrderPayState clear it, so the same payment is not queried twice.
     */
    private boolean isNeedCheckPayId;// 是否需要验证支付状态
    /**
     * Cleared at the start of each payment attempt and set from the prepay answer; passed to the
     * status query and to MyPayStateCheckedDialog.
     */
    private String payId;
    private MyBroadcastReceiver mReceiver;

    /*******************************************************************************************************************
     * 生命周期 Starts
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys match the intent extras except techConfirmType, which is saved as the derived
        // boolean "hasTech"; onCreate restores from the same keys.
        outState.putSerializable("myOrderId", orderId);
        outState.putBoolean("isAppendOrder", isAppendOrder);
        outState.putDouble("tobePaidBill", tobePaidBill);
        outState.putDouble("totalMoney", payMoney);
        outState.putBoolean("isShowZhima", isShowZhima);
        outState.putString("vipLogId", vipLogId);
        outState.putBoolean("hasTech", hasTechConfirmType0);
        outState.putString("coupon_id", couponId);
        outState.putString("operationState", fromActivityStr);

        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the Zhima option in the dialog and makes showPayFailDialog offer Zhima when another
     * method failed.
     */
    private boolean isShowZhima;
    /**
     * The "operationState" extra; compared with FROM_TAXI and BACK_BUY to choose where the page
     * goes on success or on abandon.
     */
    private String fromActivityStr;
    /**
     * A non-empty value marks a VIP purchase merged with the order: payment goes through
     * toPayAndBuyVip, and the wallet balance is not loaded.
     */
    private String vipLogId;
    /**
     * True only when techConfirmType is 0; a missing extra defaults to -1 and gives false.
     * loadUserPayState refreshes it, and it is passed to OperationCompleteActivity as has_tech.
     */
    private boolean hasTechConfirmType0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar = false;
        edgeToEdgeStatus = EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(false, R.color.translucent);
        // A null bundle means a fresh launch, so values come from the intent; otherwise they come
        // from the state saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            //创建
            Intent intent = getIntent();
            orderId = intent.getStringExtra("myOrderId");
            isAppendOrder = intent.getBooleanExtra("isAppendOrder", false);
            tobePaidBill = intent.getDoubleExtra("tobePaidBill", 0);
            payMoney = intent.getDoubleExtra("totalMoney", 0);
            isShowZhima = intent.getBooleanExtra("isShowZhima", false);
            couponId = intent.getStringExtra("coupon_id");
            fromActivityStr = intent.getStringExtra("operationState");
            hasTechConfirmType0 = intent.getIntExtra("techConfirmType", -1) == 0;
            vipLogId = intent.getStringExtra("vipLogId");
        } else {
            //恢复
            orderId = savedInstanceState.getString("myOrderId");
            isAppendOrder = savedInstanceState.getBoolean("isAppendOrder");
            tobePaidBill = savedInstanceState.getDouble("tobePaidBill", 0);
            payMoney = savedInstanceState.getDouble("totalMoney", 0);
            isShowZhima = savedInstanceState.getBoolean("isShowZhima");
            couponId = savedInstanceState.getString("coupon_id");
            fromActivityStr = savedInstanceState.getString("operationState");
            hasTechConfirmType0 = savedInstanceState.getBoolean("hasTech");
            vipLogId = savedInstanceState.getString("vipLogId");
        }
        setTitle("");

        // The third argument is true when vipLogId is non-empty, so the dialog is built for the
        // VIP-merged payment.
        selectBuyPaymentDialog = new SelectBuyPaymentDialog(this, false, !MyTextUtil.isEmptyString(vipLogId));
        selectBuyPaymentDialog.setListener(new SelectBuyPaymentDialog.MyOnPayFinishListener() {
            @Override
            public void onCloseDialog() {
                // Closing the dialog ends an append payment at once; for a normal order it first
                // fetches the discount so the abandon confirmation can show it.
                if (isAppendOrder) {
                    closePage();
                } else {
                    loadPayDiscount();
                }
            }

            @Override
            public void onStartPay() {
                if (!MyTextUtil.isEmptyString(vipLogId)) {
                    toPayAndBuyVip();
                } else {
                    toPay();
                }
            }
        });

        selectBuyPaymentDialog.show();

        // Shown immediately and left up until a load callback or onResume cancels it; the user can
        // cancel it with back.
        mProgressDialog = new MyProgressBarDialog(this);
        mProgressDialog.setAutoDismiss(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        // 注册广播
        mReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER");// 预支付获取完成-微信
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT");// 获取支付结果-微信
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER");// 预支付获取完成-支付宝
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT");// 获取支付结果-支付宝
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER");// 获取芝麻信用授权码
        filter.addAction("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT");// 获取芝麻信用订单状态
        filter.addAction("com.android.daoway.ACTION_USER_WALLET_INFO");// 获取钱包信息
        filter.addAction("com.android.daoway.ACTION_USER_LOAD_COUPON_URL");// 获取支付成功跳转的url
        filter.addAction(DIALOG_CANCEL);// 支付宝/微信支付失败

        myRegisterReceiver(this, mReceiver, filter);

        // Runs on the next main-loop pass after onCreate. Append payments use the intent's amount
        // and load only the wallet; normal orders fetch the amount due, whose success callback
        // then loads the wallet.
        new Handler().post(() -> {
            if (isAppendOrder) {
                selectBuyPaymentDialog.refreshRealPayTextView(payMoney);
                loadUserWalletInfo();
            } else {
                loadOrderNeedBill();
                if (isShowZhima) {
                    selectBuyPaymentDialog.showZhimaCredit();
                }
            }
        });
    }

    @Override
    protected void myOnClick(View v) {

    }

    private void backPayment() {
        loadPayDiscount();
    }

    /**
     * Fetches the order's discount, then asks whether to abandon payment. A missing data object
     * leaves the discount at 0, which selects the generic 15-minute message; a failed request only
     * shows a toast, and the user stays on the page.
     */
    private void loadPayDiscount() {
        showProgressDialog();
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/discount";// 订单优惠url
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadPayDiscount";
        task.mId = "loadPayDiscount" + orderId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                hideProgressDialog();
                double discount = 0;
                JSONObject content = result.optJSONObject("data");
                if (content != null) {
                    discount = content.optDouble("bill", 0D);
                }
                showBackDialog(discount);
            }

            @Override
            public void onFail(String msg, int resultCode, boolean isError) {
                hideProgressDialog();
                MyToast.showToast(SelectBuyPaymentActivity.this, msg, isError);
            }
        });
    }

    /**
     * Builds the abandon confirmation. "放弃支付" may redirect to the splash flow and closes the page.
     * "立即支付" dismisses both dialogs and restarts payment through the VIP or normal path.
     */
    private void showBackDialog(double discount) {
        //提示确定
        final MyConfirmDialog dialog = new MyConfirmDialog(this);
        dialog.setTitle("确定放弃支付吗？");
        if (discount > 0) {
            String priceStr = String.format("%s元", Util.getDecimalFormat00().format(discount));
            SpannableString ss = new SpannableString(String.format("本单已享活动优惠%s，您真的要放弃支付吗？", priceStr));
            // The prefix "本单已享活动优惠" is 8 characters, so the span from 8 to 8 + priceStr.length()
            // colours exactly the inserted amount text.
            ss.setSpan(new ForegroundColorSpan(0xFFE94840), 8, 8 + priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.setMessage(ss);
        } else {
            dialog.setMessage("本单超15分钟未支付，将会自动取消，您真的要放弃支付吗？");
        }
        dialog.setShowIvCloseView(true);
        dialog.setButtonStyleBtn(true);
        dialog.setNegativeButtonTextColor(ContextCompat.getColor(this, R.color.text_hui));
        dialog.setNegativeButtonTextBackground(R.drawable.view_border_r5_gray);
        dialog.setNegativeButton("放弃支付", v -> {
            // Only for pages opened from BACK_BUY: open the splash, then broadcast a
            // change_activity request with id 3, limited to this package by setPackage.
            if (TextUtils.equals(fromActivityStr, BACK_BUY)) {
                openSplash();
                Intent intent = new Intent("com.android.daoway.broadcast.change_activity");
                intent.putExtra("changeActivityId", 3);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
            // finish() does not tear the activity down at once, so the dialogs can still be
            // dismissed after it.
            closePage();
            dialog.dismiss();
            if (selectBuyPaymentDialog != null) {
                selectBuyPaymentDialog.dismiss();
            }
        });
        dialog.setPositiveButton("立即支付", v -> {
            dialog.dismiss();
            if (selectBuyPaymentDialog != null) {
                selectBuyPaymentDialog.dismiss();
            }
            if (!MyTextUtil.isEmptyString(vipLogId)) {
                toPayAndBuyVip();
            } else {
                toPay();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here (repeat count 0). Append payments close
        // normally; for other orders the key is consumed and the abandon confirmation flow starts.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isAppendOrder) {
                return super.onKeyDown(keyCode, event);
            } else {
                backPayment();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发起订单支付
     */
    private void toPay() {
        // Clearing these stops checkOrderPayState from querying a payId left over from an earlier
        // attempt.
        payId = null;
        isNeedCheckPayId = false;
        String serviceType;
        // Example: payMoney 100 and tobePaidBill 80 give ArithTool.sub = 20 > 0, so
        // "ORDER,APPEND_PAY"; with equal amounts the type is "ORDER".
        if (isAppendOrder) {
            serviceType = "APPEND_PAY";
        } else {
            if (ArithTool.sub(payMoney, tobePaidBill) > 0) {
                serviceType = "ORDER,APPEND_PAY";
            } else {
                serviceType = "ORDER";
            }
        }

        // Amounts under 0.009, for example 0.005, count as zero and are settled through the wallet
        // request without reading the selected method.
        if (payMoney < 0.009) {
            requestWalletPay(serviceType);
            return;
        }
        // -1 means no method is selected, so nothing happens and no request is sent.
        int selectedIndex = selectBuyPaymentDialog.getPayType();
        double walletSelectedBill = selectBuyPaymentDialog.getWalletSelectedBill();
        if (selectedIndex == -1) {
            return;
        }
        switch (selectedIndex) {
            case 2:// 微信支付
                // Without WeChat installed, the page shows a toast and closes; otherwise the
                // prepay answer is handled by the receiver's WX_LOAD_OVER branch.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    mProgressDialog.show();
                    OrderManager.getInstance(this).LoadWXPrepay(orderId, walletSelectedBill, couponId, payMoney, serviceType, isAppendOrder);
                    MobclickAgent.onEvent(this, "pay");
                } else {
                    MyToast.showToast(this, "请先安装微信");
                    closePage();
                }
                break;
            case 1:// 支付宝支付
                MobclickAgent.onEvent(this, "pay");
                // The Alipay operation info and pre-consult id come from the dialog and are
                // forwarded with the prepay request; the answer is handled by the receiver's
                // ALI_LOAD_OVER branch.
                String operationInfo = selectBuyPaymentDialog.getAlipayOperationInfo();
                String alipayPreConsultId = selectBuyPaymentDialog.getAlipayPreConsultId();
                OrderManager.getInstance(this).loadALIPrepay(orderId, walletSelectedBill, couponId, payMoney,
                        serviceType, operationInfo, alipayPreConsultId, isAppendOrder);
                mProgressDialog.show();
                break;
            case 5:// 芝麻信用
                mProgressDialog.show();
                MobclickAgent.onEvent(this, "pay");
                // No install check for Zhima; the answer is handled by the receiver's
                // ZHIMA_LOAD_OVER branch.
                OrderManager.getInstance(this).loadZhimaPrepay(orderId, walletSelectedBill, couponId, payMoney, serviceType);
                break;
            case 0:
                // 钱包余额需不小于应付金额
                if (ArithTool.round(money_wallet - payMoney) >= 0) {
                    requestWalletPay(serviceType);
                } else {
                    final MyAlertDialog dialog = new MyAlertDialog(this);
                    dialog.setTitle("钱包余额不足");
                    dialog.setMessage("请选择其他支付方式");
                    dialog.setPositiveButton("确定", v -> {
                        dialog.dismiss();
                        closePage();
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * VIP-merged payment: the service type is always "VIP", the wallet amount sent is 0, and only
     * WeChat and Alipay are handled. Unlike toPay, a missing WeChat only shows a toast and leaves
     * the page open.
     */
    private void toPayAndBuyVip() {
        payId = null;
        isNeedCheckPayId = false;
        // A zero amount is still settled through the wallet request, tagged "VIP".
        if (payMoney < 0.009) {
            requestWalletPay("VIP");
            return;
        }
        String serviceType = "VIP";
        int selectedIndex = selectBuyPaymentDialog.getPayType();
        if (selectedIndex == -1) {
            return;
        }
        switch (selectedIndex) {
            case 2:// 微信支付
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    mProgressDialog.show();
                    // The Merge variants add vipLogId so the order and the VIP purchase are paid
                    // together.
                    OrderManager.getInstance(this).LoadWXPrepayMerge(orderId, 0, couponId, payMoney, serviceType, vipLogId);
                    MobclickAgent.onEvent(this, "pay");
                } else {
                    MyToast.showToast(this, "请先安装微信");
                }
                break;
            case 1:// 支付宝支付
                MobclickAgent.onEvent(this, "pay");
                mProgressDialog.show();
                String operationInfo = selectBuyPaymentDialog.getAlipayOperationInfo();
                String alipayPreConsultId = selectBuyPaymentDialog.getAlipayPreConsultId();
                OrderManager.getInstance(this).loadALIPrepayMerge(orderId, 0, couponId, payMoney,
                        serviceType, operationInfo, alipayPreConsultId, vipLogId);
                break;
            default:
                break;
        }
    }

    /**
     * 关闭页面
     */
    private void closePage() {
        finish();// 关闭页面
    }

    /**
     * 钱包支付
     */
    private void requestWalletPay(String serviceType) {
        // Pays from the wallet. Success opens the status dialog with code 4, which also cancels
        // the spinner. On failure, an error message waits for a tap before closing, while other
        // messages close at once.
        mProgressDialog.show();
        MobclickAgent.onEvent(this, "pay");
        OrderManager.getInstance(this).payForWallet(orderId, couponId, payMoney,
                isAppendOrder, serviceType, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        showCheckPayStateDialog(4, false);
                    }

                    @Override
                    public void onFail(String msg, int resultCode, boolean isError) {
                        if (isError) {
                            MyToast.showDialog(SelectBuyPaymentActivity.this, msg, v -> closePage());
                        } else {
                            MyToast.showToast(SelectBuyPaymentActivity.this, msg);
                            closePage();
                        }
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
    }

    @Override
    protected String currentActivityName() {
        // Name this activity reports to the base class.
        return "SelectBuyPaymentActivity";
    }

    /**
     * 加载钱包信息
     */
    private void loadUserWalletInfo() {
        //用户钱包余额信息
        UserManager.getInstance(this).loadUserWalletInfo(new MyDownloadListener() {

            @Override
            public void onSuccess(JSONObject result) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // The balance is read from data.money, or from a top-level money field when data
                // is absent; a missing field gives 0.
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    money_wallet = data.optDouble("money", 0);
                } else {
                    money_wallet = result.optDouble("money", 0);
                }
                if (selectBuyPaymentDialog != null) {
                    selectBuyPaymentDialog.refreshWalletBillView(money_wallet);
                }
            }

            @Override
            public void onFail(String msg, int resultCode, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(SelectBuyPaymentActivity.this, msg);
                if (selectBuyPaymentDialog != null) {
                    selectBuyPaymentDialog.refreshPaymentSelected();
                }
            }
        });
    }

    /**
     * 检查应付金额为0
     */
    private void checkRealPay() {
		// Called after the amount due is loaded: a zero amount is paid at once through the wallet
		// request, with no service type.
		if (payMoney < 0.009) {
			// 应付金额为0
			requestWalletPay(null);
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner left up by a prepay request is cancelled when the user returns from a
        // payment app; any exception from cancelling is only logged.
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

        // Waits one second after each start, then checks a pending external payment; on first
        // launch isNeedCheckPayId is false, so nothing is queried.
        new Handler().postDelayed(this::checkOrderPayState, 1000L);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    /*******************************************************************************************************************
     * 生命周期 Ends
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 with 200 comes from OperationCompleteActivity and passes 200 back. 12345 is the
        // coupon web page, which leads to the finish page whatever its result. 1030 with RESULT_OK
        // reloads the wallet balance.
        if (requestCode == 101 && resultCode == 200) {
            setResult(200);
            finish();
        } else if (requestCode == 12345) {
            //从优惠券网页回来
            delayedFinish();
        } else if (requestCode == 1030 && resultCode == RESULT_OK) {
            loadUserWalletInfo();
        }
    }

    /**
     * Confirms the result from the order details. On request failure it retries up to three times,
     * one second apart; a fourth failure shows the message and closes the page. Example: the
     * counter goes 0→1→2→3, then resets.
     */
    private void loadUserPayState() {
        if (TextUtils.isEmpty(orderId) || isFinishing()) {
            return;
        }
        mProgressDialog.show();
        OrderManager.getInstance(this).loadOrderDetails(orderId, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                loadPayStateCount = 0;
                JSONObject content = result.optJSONObject("data");
                if (content != null) {
                    hasTechConfirmType0 = content.optInt("techConfirmType", -1) == 0;
                    if (!isAppendOrder) {
                        //只有订单支付才需要检查这个字段
                        int orderMode = Integer.parseInt(content.optString("statusId"));
                        if (orderMode != 0 && orderMode != 1) {
                            //支付失败
                            showPayFailDialog();
                            return;
                        }

                        // When the dialog reports pay type 4, payment code 6 is stored through
                        // DB.savePayment.
                        if (selectBuyPaymentDialog != null && selectBuyPaymentDialog.getPayType() == 4) {
                            DB.savePayment(SelectBuyPaymentActivity.this, 6);
                        }
                        showCheckPayStateDialog(-1, false);
                    } else {
                        //如果是补单，则判断补单的情况
                        JSONObject conte1 = content.optJSONObject("appendOrder");
                        // For an append payment, the presence of the appendOrder object decides
                        // between the status dialog and the failure dialog.
                        if (conte1 == null) {
                            //支付失败
                            showPayFailDialog();
                            return;
                        }
                        showCheckPayStateDialog(-1, false);
                    }
                } else {
                    showPayFailDialog();
                }
            }

            @Override
            public void onFail(String msg, int resultCode, boolean isError) {
                if (loadPayStateCount < 3) {
                    loadPayStateCount = (short) (loadPayStateCount + 1);
                    new Handler().postDelayed(() -> {
                        //重新检验
                        loadUserPayState();
                    }, 1000L);
                } else {
                    loadPayStateCount = 0;
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    if (isError) {
                        MyToast.showDialog(SelectBuyPaymentActivity.this, msg, v -> closePage());
                    } else {
                        MyToast.showToast(SelectBuyPaymentActivity.this, msg);
                        closePage();
                    }
                }
            }
        });
    }

    /**
     * Retry counter shared by loadUserPayState's failure callback; reset on success and after the
     * last retry.
     */
    private short loadPayStateCount;

    /**
     * Acts only when an external payment is pending and payId is set. The flag is cleared before
     * the query, so a later onStart does not ask again, and a failed query only hides the spinner.
     * "PAID" leads to the status dialog; any other state leads to the failure dialog.
     */
    private void checkOrderPayState() {
        if (isNeedCheckPayId) {
            if (!MyTextUtil.isEmptyString(payId)) {
                isNeedCheckPayId = false;
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                OrderManager.getInstance(this).loadOrderPayStatus(payId, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        JSONObject content = result.optJSONObject("data");
                        if (content != null) {
                            String stateStr = content.optString("state");
                            if (TextUtils.equals(stateStr, "PAID")) {
                                if (selectBuyPaymentDialog != null) {
                                    // A WeChat selection (2) maps to code 1 and any other
                                    // selection to 2, matching the codes the WX and Ali result
                                    // broadcasts use.
                                    showCheckPayStateDialog(selectBuyPaymentDialog.getPayType() == 2 ? 1 : 2, false);
                                }
                            } else {
                                showPayFailDialog();
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg, int resultCode, boolean isError) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }
                });
            }
        }
    }

    /**
     * 支付成功完成后调用，显示下一步页面
     */
    private void startOrderFinishPage() {
        // A normal order opens the order details or OperationCompleteActivity and returns 200. An
        // append payment returns 200 with myOrderId in the result intent. Both then finish.
        if (!isAppendOrder) {
            if (TextUtils.equals(fromActivityStr, FROM_TAXI)) {
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("myOrderId", orderId);
                intent.putExtra("isBuyOrder", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OperationCompleteActivity.class);
                intent.putExtra("myOrderId", orderId);
                intent.putExtra("has_tech", hasTechConfirmType0);
                startActivityForResult(intent, 101);
            }
            setResult(200);
        } else {
            Intent i = new Intent();
            i.putExtra("myOrderId", orderId);
            setResult(200, i);
        }
        finish();
    }

    /**
     * Forwards straight to startOrderFinishPage; nothing is delayed here.
     */
    private void delayedFinish() {
        startOrderFinishPage();
    }

    /**
     * 检查是否要拉起首单页面
     */
    private void checkIsFirstOrder() {
        // Pages opened from FROM_TAXI go straight to the finish page. Otherwise the "firstOrder"
        // coupon URL is requested, and the receiver's COUPON_URL branch opens a web page or the
        // finish page.
        if (TextUtils.equals(fromActivityStr, FROM_TAXI)) {
            startOrderFinishPage();
        } else {
            UserManager.getInstance(this).loadCouponURL("firstOrder");
        }
    }

    private void loadOrderNeedBill() {
        // The userId query is added only for a logged-in user, for example "?userId=123";
        // otherwise the URL ends at need_bill.
        String userId = "";
        User user = UserManager.getInstance(this).getUserInfo();
        if (user != null) {
            userId = "?userId=" + user.getUserId();
        }
        String url = DaowayApplication.BASE_URL + "/daoway/rest/order/" + orderId + "/need_bill" + userId;// 订单应付金额url
        DownloadTask task = new DownloadTask();
        task.mUrl = url;
        task.mTag = "loadOrderNeedBill2";
        task.mId = "loadOrderNeedBill2" + orderId;
        task.cookieStatus = 2;
        task.cookiePath = "linjiacookie";
        DownloadCenter.getInstance(this).start(task, new MyDownloadListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // A missing field gives 0, which makes checkRealPay below pay at once through the
                // wallet request.
                payMoney = result.optDouble("tobe_paid_bill", 0);

                selectBuyPaymentDialog.refreshRealPayTextView(payMoney);
                // VIP-merged payments show a wallet balance of 0 instead of loading it.
                if (MyTextUtil.isEmptyString(vipLogId)) {
                    loadUserWalletInfo();
                } else {
                    if (selectBuyPaymentDialog != null) {
                        selectBuyPaymentDialog.refreshWalletBillView(0);
                    }
                }
                checkRealPay();
            }

            @Override
            public void onFail(String msg, int resultCode, boolean isError) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                MyToast.showToast(SelectBuyPaymentActivity.this, msg);
                if (selectBuyPaymentDialog != null) {
                    selectBuyPaymentDialog.refreshPaymentSelected();
                }
            }
        });
    }

    /**
     * Closes any fail dialog and the spinner before showing the status dialog. Codes passed here
     * are 1 (WeChat), 2 (Alipay), 4 (wallet) and -1 (confirmed from order details); isAnimate is
     * true only for password-free Alipay success.
     */
    private void showCheckPayStateDialog(int payType, boolean isAnimate) {
        dismissPayFailDialog();
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        MyPayStateCheckedDialog dialog2 = new MyPayStateCheckedDialog(this, payId, payType, isAnimate, new MyPayStateCheckedDialog.MyOnPayStateListener() {
            @Override
            public void onSuccess(int payType) {
                paySuccessAction(payType);
            }

            @Override
            public void onFail() {
                showPayFailDialog();
            }
        });
        dialog2.show();
    }

    /**
     * A normal order goes on to the first-order check and an append payment to the finish page;
     * the payment code is stored unless it is -1.
     */
    private void paySuccessAction(int payType) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!isAppendOrder) {
            //检查是否是首单
            checkIsFirstOrder();
        } else {
            //已支付的情况
            delayedFinish();
        }
        if (payType != -1) {
            DB.savePayment(this, payType);
        }
    }

    /**
     * Both are kept in fields so dismissPayFailDialog can close whichever one is showing.
     */
    private MyAlertDialog mPayFailDialog;
    private MyConfirmDialog mPayFailDialog2;

    private void showPayFailDialog() {
        // Zhima is offered only when it is enabled and the failed choice was not Zhima itself (5);
        // otherwise a plain notice closes the page.
        if (isShowZhima && selectBuyPaymentDialog.getPayType() != 5) {
            mPayFailDialog2 = new MyConfirmDialog(this);
            mPayFailDialog2.setCanceledOnTouchOutside(false);
            mPayFailDialog2.setCancelable(false);
            mPayFailDialog2.setTitle("支付失败");
            SpannableString ss = new SpannableString("去试试【芝麻先享后付】吧，0元下单，服务完成才扣款哦～");
            // The prefix "去试试" is 3 characters, so indices 3 to 11 colour "【芝麻先享后付】" including
            // both brackets.
            ss.setSpan(new ForegroundColorSpan(0xFF1677FF), 3, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPayFailDialog2.setMessage(ss);
            mPayFailDialog2.setButtonStyleBtn(true);
            mPayFailDialog2.setNegativeButtonTextColor(ContextCompat.getColor(this, R.color.text_5));
            mPayFailDialog2.setNegativeButtonTextBackground(R.drawable.view_border_r5_red);
            mPayFailDialog2.setNegativeButton("取消", v -> {
                closePage();
                dismissPayFailDialog();
                if (selectBuyPaymentDialog != null) {
                    selectBuyPaymentDialog.dismiss();
                }
            });
            // Selects Zhima in the dialog and calls toPay again, which now follows the Zhima case.
            mPayFailDialog2.setPositiveButton("先享后付",
                    v -> {
                        if (selectBuyPaymentDialog != null) {
                            selectBuyPaymentDialog.setZhimaPaySelected();
                            selectBuyPaymentDialog.dismiss();
                        }
                        dismissPayFailDialog();
                        toPay();
                    });
        } else {
            mPayFailDialog = new MyAlertDialog(this);
            mPayFailDialog.setCanceledOnTouchOutside(false);
            mPayFailDialog.setCancelable(false);
            mPayFailDialog.setTitle("支付失败");
            mPayFailDialog.setPositiveButton("我知道了", v -> {
                dismissPayFailDialog();
                closePage();
            });
        }
    }

    private void dismissPayFailDialog() {
        // Both dialogs are dismissed inside one try block, so an exception is only logged.
        try {
            if (mPayFailDialog != null) {
                mPayFailDialog.dismiss();
            }
            if (mPayFailDialog2 != null) {
                mPayFailDialog2.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 接受广播的类
     *
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        /**
         * Routes payment broadcasts by action; the "status" extra defaults to false, so a
         * broadcast without it takes the failure path.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean loadSuccess = intent.getBooleanExtra("status", false);
            if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_OVER".equals(action)) {// 预支付获取完成-微信
                // A successful prepay stores payId and marks the payment for checking on return,
                // then opens WeChat. A failure shows the message, and the page closes on tap.
                if (loadSuccess) {
                    WXPrepay wxPrepay = (WXPrepay) intent.getSerializableExtra("WXPrepay");
                    if (wxPrepay != null) {
                        payId = wxPrepay.getPayId();
                        isNeedCheckPayId = true;
                        WXpayment.getInstance(SelectBuyPaymentActivity.this).pay(wxPrepay);
                    }
                } else {
                    String errorId = intent.getStringExtra("msg");
                    MyToast.showDialog(SelectBuyPaymentActivity.this, errorId, v -> closePage());
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_WX_LOAD_RESULT".equals(action)) {// 获取支付结果-微信
                // The result has arrived, so the onStart query is cancelled to avoid a second
                // status check.
                isNeedCheckPayId = false;
                showCheckPayStateDialog(1, false);
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_OVER".equals(action)) {// 预支付获取完成-支付宝
                if (loadSuccess) {
                    ALIPrepay aliPrepay = (ALIPrepay) intent.getSerializableExtra("ALIPrepay");
                    if (aliPrepay != null) {
                        payId = aliPrepay.getPayId();
                        // Password-free payment has no app to launch: the prepay already holds the
                        // outcome, so this either shows the animated status dialog or the failure
                        // dialog.
                        if (aliPrepay.isPayNoPasswordType()) {//免密协议支付
                            isNeedCheckPayId = false;
                            if (aliPrepay.isPayNoPasswordTypeSuccess()) {
                                showCheckPayStateDialog(2, true);
                            } else {
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }
                                showPayFailDialog();
                            }
                        } else {
                            // Normal Alipay: mark for checking on return, then start MyAlipay with
                            // the signed order string.
                            isNeedCheckPayId = true;
                            new MyAlipay(SelectBuyPaymentActivity.this, aliPrepay.getFinalString(), orderId);
                        }
                    }
                } else {
                    String errorId = intent.getStringExtra("msg");
                    MyToast.showDialog(SelectBuyPaymentActivity.this, errorId, v -> closePage());
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT".equals(action)) {// 获取支付结果-支付宝
                isNeedCheckPayId = false;
                showCheckPayStateDialog(2, false);
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_OVER".equals(action)) {// 获取芝麻信用授权码
                if (loadSuccess) {
                    // This local orderId hides the field. An empty value means a signing step is
                    // still needed; a non-empty one means the order is already settled and goes to
                    // the status dialog with -1.
                    String orderId = intent.getStringExtra("order_id");
                    payId = intent.getStringExtra("payId");
                    if (MyTextUtil.isEmptyString(orderId)) {
                        String signStr = intent.getStringExtra("sign_str");
                        // Builds an alipays scheme URL around the URL-encoded page address with
                        // the encoded signStr inside, then wraps that whole scheme, encoded again,
                        // in a web URL. The scheme opens directly when the Alipay app is
                        // installed, and the web URL otherwise; NEW_TASK is added and any
                        // exception is only logged.
                        if (!MyTextUtil.isEmptyString(signStr)) {
                            isNeedCheckPayId = true;
                            try {
                                String urlTmp = "alipays://platformapi/startapp?appId=20000067&url="
                                        + Util.getStringByURLEncode("https://render.alipay.com/p/yuyan/180020010000706007/index"
                                        + ".html?signStr=" + Util.getStringByURLEncode
                                        (signStr));
                                String url = "https://render.alipay.com/p/s/i/?scheme=" + Util
                                        .getStringByURLEncode(urlTmp);
                                Intent viewIntent;
                                Uri uri = null;
                                if (DevicesInfoUtil.checkAliPayInstalled(SelectBuyPaymentActivity
                                        .this)) {
                                    uri = Uri.parse(urlTmp);
                                } else {
                                    uri = Uri.parse(url);
                                }
                                viewIntent = new Intent("android.intent.action.VIEW", uri);
                                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(viewIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        //支付成功走的也是这里
                        isNeedCheckPayId = false;
                        showCheckPayStateDialog(-1, false);
                    }
                } else {
                    String errorId = intent.getStringExtra("msg");
                    MyToast.showDialog(SelectBuyPaymentActivity.this, errorId, v -> closePage());
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                }
            } else if ("com.android.daoway.ACTION_ODRDER_PAYMENT_ZHIMA_LOAD_RESULT".equals(action)) {// 获取芝麻信用订单状态
                // 延迟检查订单支付状态
                new Handler().postDelayed(SelectBuyPaymentActivity.this::loadUserPayState, 1000L);

                // When the stored user's Zhima status is not "VALID", user info is reloaded. The
                // return only ends onReceive; the loadUserPayState scheduled above still runs.
                if (DaowayApplication.getUser_2() != null) {
                    // 用户没有开通芝麻信用
                    if (!TextUtils.equals(DaowayApplication.getUser_2().getZhimaStatus(), "VALID")) {
                        UserManager.getInstance(SelectBuyPaymentActivity.this).loadUserInfo(null);
                        return;
                    }
                }
            } else if ("com.android.daoway.ACTION_USER_LOAD_COUPON_URL".equals(action)) {//广播-支付完成后跳转的网页链接
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // Only a successful answer with apply true opens the web page; otherwise the
                // finish page opens directly.
                if (loadSuccess && intent.getBooleanExtra("apply", false)) {
                    User user = UserManager.getInstance(SelectBuyPaymentActivity.this).getUser();
                    String jumpUrl = intent.getStringExtra("sucessUrl");
                    //需要拼上userId
                    if (user != null && jumpUrl != null) {
                        // The userId is appended with "&" when the URL already has a query, for
                        // example "a?x=1" becomes "a?x=1&userId=…", and with "?" otherwise.
                        if (jumpUrl.contains("?")) {
                            jumpUrl = jumpUrl + "&userId=" + user.getUserId();
                        } else {
                            jumpUrl = jumpUrl + "?userId=" + user.getUserId();
                        }
                    }
                    Intent activity = new Intent(SelectBuyPaymentActivity.this, BannerWebviewActivity.class);
                    activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.putExtra("url", jumpUrl);
                    activity.putExtra("shareUrl", intent.getStringExtra("shareUrl"));
                    activity.putExtra("shareIcon", intent.getStringExtra("shareIcon"));
                    activity.putExtra("shareContent", intent.getStringExtra("shareContent"));
                    activity.putExtra("shareTitle", intent.getStringExtra("shareTitle"));
                    activity.putExtra("orderId", orderId);

                    // Request code 12345 makes onActivityResult open the finish page when the web
                    // page returns.
                    startActivityForResult(activity, 12345);
                } else {
                    //不跳转
                    startOrderFinishPage();
                }
            } else if (DIALOG_CANCEL.equals(action)) {// 支付宝/微信支付失败
                // A cancelled or failed external payment: drop the pending check and show the
                // failure dialog.
                isNeedCheckPayId = false;
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                showPayFailDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. Nulling the dialog makes later callbacks skip
        // it.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        selectBuyPaymentDialog = null;
        super.onDestroy();
    }

}
