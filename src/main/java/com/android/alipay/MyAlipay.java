package com.android.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.android.view.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order with Alipay. Creating it starts the payment with the signed order string from the
 * server; the outcome is broadcast inside the app:
 * <ul>
 * <li>"9000" (paid) and "8000"/"6004" (being processed): ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT, after
 * which the paying screen asks the server for the pay state by payId. Only the server's answer marks
 * the order paid.</li>
 * <li>anything else (cancelled, failed, no Alipay app): SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG, so
 * the order stays unpaid and the screen shows its pay-failed dialog.</li>
 * </ul>
 * The Alipay app is needed for the payment; without it the result is "4000" (failed).
 */
public class MyAlipay {

    static final String RESULT_PAID = "9000";
    static final String RESULT_PROCESSING = "8000";
    static final String RESULT_UNKNOWN = "6004";
    static final String RESULT_CANCELED = "6001";
    static final String RESULT_FAILED = "4000";

    static final String ACTION_PAYMENT = "com.android.daoway.ACTION_ODRDER_PAYMENT";
    static final String ACTION_ALI_LOAD_RESULT = "com.android.daoway.ACTION_ODRDER_PAYMENT_ALI_LOAD_RESULT";
    static final String ACTION_CANCEL_DIALOG = "SELECTBUYPAYMENTACTIVITY_CANCEL_DIALOG";

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private final Context context;
    private final String orderId;

    /**
     * @param orderInfo the signed order string (finalString of the server's prepay)
     * @param orderId   the order being paid; empty for a VIP purchase
     */
    public MyAlipay(Context context, String orderInfo, String orderId) {
        this.context = context;
        this.orderId = orderId;
        pay(context, orderInfo, result -> onPayResult(result, false));
    }

    MyAlipay(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
    }

    interface ResultCallback {
        void onResult(Map<String, String> result);
    }

    /**
     * Runs the payment off the main thread and hands the result map (resultStatus, memo, result)
     * to the callback on the main thread.
     */
    static void pay(final Context context, final String orderInfo, final ResultCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (!(context instanceof Activity) || TextUtils.isEmpty(orderInfo) || !isAlipayInstalled(context)) {
            final Map<String, String> failed = new HashMap<>();
            failed.put("resultStatus", RESULT_FAILED);
            failed.put("memo", "未安装支付宝");
            main.post(() -> callback.onResult(failed));
            return;
        }
        new Thread(() -> {
            Map<String, String> result;
            try {
                result = new PayTask((Activity) context).payV2(orderInfo, true);
            } catch (Exception e) {
                result = new HashMap<>();
                result.put("resultStatus", RESULT_FAILED);
                result.put("memo", e.getMessage());
            }
            final Map<String, String> outcome = result;
            main.post(() -> callback.onResult(outcome));
        }, "alipay").start();
    }

    static boolean isAlipayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the result status says the payment went through or is being processed, so the pay
     * state must be asked from the server.
     */
    static boolean needsServerCheck(Map<String, String> result) {
        String status = result == null ? null : result.get("resultStatus");
        return RESULT_PAID.equals(status) || RESULT_PROCESSING.equals(status) || RESULT_UNKNOWN.equals(status);
    }

    /**
     * Broadcasts the outcome of a payment as the paying screens expect it.
     *
     * @param recharge a wallet recharge: a paid result is final (ACTION_ODRDER_PAYMENT, payment 2)
     */
    void onPayResult(Map<String, String> result, boolean recharge) {
        String status = result == null ? null : result.get("resultStatus");
        Intent intent;
        if (needsServerCheck(result)) {
            if (recharge && RESULT_PAID.equals(status)) {
                intent = new Intent(ACTION_PAYMENT);
                intent.putExtra("payment", 2);
            } else {
                intent = new Intent(ACTION_ALI_LOAD_RESULT);
                intent.putExtra("id", orderId);
            }
        } else {
            if (RESULT_CANCELED.equals(status)) {
                MyToast.showToast(context, "已取消");
            } else {
                String memo = result == null ? null : result.get("memo");
                MyToast.showToast(context, TextUtils.isEmpty(memo) ? "支付失败" : memo);
            }
            intent = new Intent(ACTION_CANCEL_DIALOG);
        }
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
