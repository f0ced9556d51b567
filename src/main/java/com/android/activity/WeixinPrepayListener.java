package com.android.activity;

import com.android.bean.WXPrepay;
import com.android.daoway.wxapi.WXpayment;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

/**
 * Answer of the shop application page's WeChat prepay: hands the prepay to WeChat, or shows why
 * the prepay failed.
 */
public class WeixinPrepayListener extends MyDownloadListener {

    private final ServiceApplyWebviewActivity activity;

    public WeixinPrepayListener(ServiceApplyWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        WXpayment.getInstance(activity).pay(WXPrepay.json2WXPrepay(json.optJSONObject("data")));
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        MyToast.showToast(activity, msg);
    }
}
