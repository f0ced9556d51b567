package com.android.alipay;

import android.content.Context;

import com.android.bean.ALIPrepay;

/**
 * Pays a wallet recharge with Alipay. Like MyAlipay, but a paid result ends the recharge at once
 * with ACTION_ODRDER_PAYMENT (payment 2); other results leave the wallet unchanged.
 */
public class AliPayHelper {

    /**
     * @param prepay  the server's prepay; its finalString is the signed order string
     * @param orderId the recharge order, empty when none
     */
    public AliPayHelper(Context context, ALIPrepay prepay, String orderId) {
        final MyAlipay alipay = new MyAlipay(context, orderId);
        MyAlipay.pay(context, prepay == null ? null : prepay.getFinalString(),
                result -> alipay.onPayResult(result, true));
    }
}
