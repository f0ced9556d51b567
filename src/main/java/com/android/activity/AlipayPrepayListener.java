package com.android.activity;

import com.android.alipay.MyAlipay;
import com.android.bean.ALIPrepay;
import com.android.view.MyToast;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

/**
 * Answer of the shop application page's Alipay prepay: starts Alipay with the signed order
 * string, or shows why the prepay failed.
 */
public class AlipayPrepayListener extends MyDownloadListener {

    private final ServiceApplyWebviewActivity activity;

    public AlipayPrepayListener(ServiceApplyWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        ALIPrepay prepay = ALIPrepay.json2ALIPrepay(json.optJSONObject("data"));
        new MyAlipay(activity, prepay.getFinalString(), "");
    }

    @Override
    public void onFail(String msg, int code, boolean isError) {
        MyToast.showToast(activity, msg);
    }
}
