/*
 * Holds one VIP purchase record as server data: amounts, times, location, buyer and status. Every
 * field except first is exposed through a getter only; first has only a setter, so callers can
 * mark a record, but it has no getter in this class.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * One VIP purchase record.
 */
public class VipLog implements Serializable {
    /**
     * Money values are doubles, so sums of bonus, bill and total_price can carry binary rounding
     * and should be formatted before display.
     */
    private double bonus;
    /**
     * createtime, complete_time, startTime and endTime are longs with no unit stated here; they
     * stay 0 when the data does not fill them.
     */
    private long createtime;
    private String city;
    private String community;
    private long complete_time;
    private String county;
    private boolean first;
    private double bill;
    private long endTime;
    private String icon_path;
    private String nickname;
    private String partnerTypeDesc;
    private long startTime;
    private int status;
    private String statusDesc;
    private double total_price;
    private String type;
    private String typeStr;

    public double getBonus() {
        return bonus;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getCity() {
        return city;
    }

    public String getCommunity() {
        return community;
    }

    public long getComplete_time() {
        return complete_time;
    }

    public String getCounty() {
        return county;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public double getBill() {
        return bill;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPartnerTypeDesc() {
        return partnerTypeDesc;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public double getTotal_price() {
        return total_price;
    }

    public String getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }
}
