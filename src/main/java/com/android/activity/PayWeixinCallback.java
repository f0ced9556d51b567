package com.android.activity;

import com.android.bean.WXPrepay;
import com.android.daoway.wxapi.WXpayment;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

/**
 * Answer of the shop application's WeChat prepay: hands the prepay to WeChat, or shows why the
 * prepay failed.
 */
public class PayWeixinCallback extends MyDownloadListener {

    private final ApplyShopPayActivity activity;

    public PayWeixinCallback(ApplyShopPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        WXPrepay prepay = WXPrepay.json2WXPrepay(json.optJSONObject("data"));
        WXpayment.getInstance(activity).pay(prepay);
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        activity.progressDialog.cancel();
        MyToast.showToast(activity, msg);
    }
}
