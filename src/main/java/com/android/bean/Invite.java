/*
 * Holds one invited user's record: userId, nickname and icon_path, a partner type, status as both
 * a string and an int statusId, bonus and total price amounts, creation and completion times, and
 * a hasOrder flag. All fields are read-only, through getters whose names keep the underscores of
 * the fields.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * One invited user of the generalize (invite) detail.
 */
public class Invite implements Serializable {
    private double bonus;
    private long complete_time;
    private long createtime;
    private String icon_path;
    private String nickname;
    private String partnerType;
    private String status;
    /**
     * status and statusId are stored separately, and nothing here keeps them consistent.
     */
    private int statusId;
    private double total_price;
    private String userId;
    private boolean hasOrder;

    public double getBonus() {
        return bonus;
    }

    public long getComplete_time() {
        return complete_time;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusId() {
        return statusId;
    }

    public double getTotal_price() {
        return total_price;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isHasOrder() {
        return hasOrder;
    }
}
