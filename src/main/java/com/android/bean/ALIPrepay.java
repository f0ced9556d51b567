package com.android.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Alipay prepay reply of pay/ali_prepay: the pay id and the order string for the Alipay SDK.
 */
public class ALIPrepay implements Serializable {
    private String payId;
    private String finalString;
    private boolean payNoPasswordType;
    private boolean payNoPasswordTypeSuccess;

    public String getPayId() {
        return payId;
    }

    public String getFinalString() {
        return finalString;
    }

    public boolean isPayNoPasswordType() {
        return payNoPasswordType;
    }

    public boolean isPayNoPasswordTypeSuccess() {
        return payNoPasswordTypeSuccess;
    }

    /**
     * Reads the data object of an ali_prepay reply: the pay id, the signed order string that is
     * handed to the Alipay SDK and the two flags of a password-free payment. A null object gives an
     * empty prepay whose flags are false.
     */
    public static ALIPrepay json2ALIPrepay(JSONObject json) {
        ALIPrepay prepay = new ALIPrepay();
        if (json != null) {
            prepay.payId = json.optString("payId");
            prepay.finalString = json.optString("finalString");
            prepay.payNoPasswordType = json.optBoolean("payNoPasswordType");
            prepay.payNoPasswordTypeSuccess = json.optBoolean("payNoPasswordTypeSuccess");
        }
        return prepay;
    }
}
