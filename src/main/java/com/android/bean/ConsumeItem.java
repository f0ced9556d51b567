/*
 * Holds one wallet consumption record: time, id, amount, title, type and two display flags,
 * olayTime and first, which have setters. json2ConsumeItem builds an instance from a JSONObject.
 * The remaining fields have only getters, so that reading is their one source here.
 */
package com.android.bean;

import com.android.control.gson.GsonUtil;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One wallet consumption row.
 */
public class ConsumeItem implements Serializable {
    private long createtime;
    private String id;
    private boolean olayTime;
    private double bill;
    private String title;
    private String type;
    private boolean first;

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public boolean isOlayTime() {
        return olayTime;
    }

    public void setOlayTime(boolean olayTime) {
        this.olayTime = olayTime;
    }

    public double getBill() {
        return bill;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * One wallet consumption row of the reply, read by its field names.
     */
    public static ConsumeItem json2ConsumeItem(JSONObject json) {
        // Turns the JSONObject back into its JSON text and passes it to GsonUtil.fromJson with
        // this class. A null json throws NullPointerException at toString, before any parsing
        // starts.
        return GsonUtil.fromJson(json.toString(), ConsumeItem.class);
    }
}
