package com.android.activity;

import com.android.alipay.MyAlipay;
import com.android.bean.ALIPrepay;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

/**
 * Answer of the shop application's Alipay prepay: starts Alipay with the signed order string, or
 * shows why the prepay failed.
 */
public class PayAlipayCallback extends MyDownloadListener {

    private final ApplyShopPayActivity activity;

    public PayAlipayCallback(ApplyShopPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.progressDialog.cancel();
        ALIPrepay prepay = ALIPrepay.json2ALIPrepay(json.optJSONObject("data"));
        new MyAlipay(activity, prepay.getFinalString(), "");
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        activity.progressDialog.cancel();
        MyToast.showToast(activity, msg);
    }
}
