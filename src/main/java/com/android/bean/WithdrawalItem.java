/*
 * Holds one withdrawal row; json2WithdrawalItem fills it by passing the row's JSON text to
 * GsonUtil.fromJson.
 */
package com.android.bean;

import com.android.control.gson.GsonUtil;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One withdrawal row.
 */
public class WithdrawalItem implements Serializable {
    private double bill;
    private long createtime;
    private String state;
    private String title;

    public double getBill() {
        return bill;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One withdrawal row of the reply, read by its field names.
     */
    public static WithdrawalItem json2WithdrawalItem(JSONObject json) {
        // json must not be null, since toString is called on it first; the result of fromJson is
        // returned unchanged, with no fallback.
        return GsonUtil.fromJson(json.toString(), WithdrawalItem.class);
    }
}
