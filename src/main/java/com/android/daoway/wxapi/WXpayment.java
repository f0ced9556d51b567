/*
 * Process-wide holder of one IWXAPI that turns a WXPrepay into a PayReq and sends it to WeChat;
 * the result is delivered through WXPayEntryActivity.
 */
package com.android.daoway.wxapi;

import android.content.Context;

import com.android.bean.WXPrepay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXpayment {

    private Context context;

    private static final String TAG = "MicroMsg.SDKSample.PayActivity";

    private static WXpayment instance;

    private IWXAPI api;

    private WXpayment(Context c){
        this.context = c;
        api  = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }

    /**
     * Lazily created and not synchronized; the context from the first call is kept and later
     * contexts are ignored.
     */
    public static WXpayment getInstance(Context context){
        if(instance==null){
            instance = new WXpayment(context);
        }
        return instance;
    }

    public void pay(WXPrepay prepay){
        if(prepay==null) return ;
        PayReq payReq = new PayReq();
        payReq.appId=prepay.getAppid();
        payReq.partnerId = prepay.getPartnerid();
        payReq.prepayId = prepay.getPrepayid();
        payReq.nonceStr = prepay.getNoncestr();
        payReq.timeStamp = prepay.getTimestamp();
        payReq.packageValue = prepay.getPkg();
        payReq.sign = prepay.getSign();
        // extData carries the pay id so it travels with the request.
        payReq.extData = prepay.getPayId();
        api.sendReq(payReq);
    }
}
