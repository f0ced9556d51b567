package com.android.daoway.wxapi;

import android.content.Context;

import com.android.bean.WXPrepay;

/**
 * Starts WeChat payments of prepays from the server. It sends them through the shared WXpayment
 * instance; the outcome reaches WXPayEntryActivity.
 */
public class WxPayManager {

    private static WxPayManager instance;

    private final WXpayment payment;

    private WxPayManager(Context context) {
        payment = WXpayment.getInstance(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    public static synchronized WxPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new WxPayManager(context);
        }
        return instance;
    }

    /**
     * Sends the prepay to WeChat; a null prepay sends nothing.
     */
    public void pay(WXPrepay prepay) {
        payment.pay(prepay);
    }
}
