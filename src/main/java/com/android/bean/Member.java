/*
 * Holds a user's VIP membership summary: the dwVip value, the discount and current savings as
 * doubles, the expiry time, icon and nickname, and a list of CouponViewBean entries. userId is the
 * only field of Member with a setter, and gain is the only writable field of CouponViewBean.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The VIP membership of the user with its coupons.
 */
public class Member implements Serializable {
    private String dwVip;
    private double discountBill;
    /**
     * Each CouponViewBean in this list must be Serializable for a Member that holds it to
     * serialize.
     */
    private ArrayList<CouponViewBean> couponViewList;
    private long expiredtime;
    private String iconPath;
    private String nickname;
    private double nowSavePrice;
    private String userId;

    public String getDwVip() {
        return dwVip;
    }

    public double getDiscountBill() {
        return discountBill;
    }

    public ArrayList<CouponViewBean> getCouponViewList() {
        return couponViewList;
    }

    public long getExpiredtime() {
        return expiredtime;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getNickname() {
        return nickname;
    }

    public double getNowSavePrice() {
        return nowSavePrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class CouponViewBean implements Serializable {
        private String couponId;
        private double bill;
        private long expiredtime;
        private String note;
        private String couponName;
        private double minBill;
        /**
         * totalNum and used are separate counts, and no remaining count is stored. A remaining
         * count would be totalNum minus used; for example, 5 and 2 give 3.
         */
        private int totalNum;
        private int used;
        /**
         * gain is the one field of this class that can be changed after the object is built.
         */
        private boolean gain;

        public String getCouponId() {
            return couponId;
        }

        public double getBill() {
            return bill;
        }

        public long getExpiredtime() {
            return expiredtime;
        }

        public String getNote() {
            return note;
        }

        public String getCouponName() {
            return couponName;
        }

        public double getMinBill() {
            return minBill;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getUsed() {
            return used;
        }

        public boolean isGain() {
            return gain;
        }

        public void setGain(boolean gain) {
            this.gain = gain;
        }
    }
}
