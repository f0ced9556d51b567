package com.android.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * WeChat prepay reply of pay/wx_prepay: the pay id and the WeChat pay request parameters.
 */
public class WXPrepay implements Serializable {
    private String payId;
    private String appid;
    private String noncestr;
    private String partnerid;
    private String pkg;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getPayId() {
        return payId;
    }

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPkg() {
        return pkg;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Reads the data object of a wx_prepay reply: the pay id and the parameters of the WeChat pay
     * request. The package value comes from the "package" key, which cannot be a field name.
     */
    public static WXPrepay json2WXPrepay(JSONObject json) {
        WXPrepay prepay = new WXPrepay();
        if (json != null) {
            prepay.payId = json.optString("payId");
            prepay.appid = json.optString("appid");
            prepay.noncestr = json.optString("noncestr");
            prepay.partnerid = json.optString("partnerid");
            prepay.pkg = json.optString("package");
            prepay.prepayid = json.optString("prepayid");
            prepay.sign = json.optString("sign");
            prepay.timestamp = json.optString("timestamp");
        }
        return prepay;
    }
}
