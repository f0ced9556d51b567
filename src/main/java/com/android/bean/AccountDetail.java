/*
 * Carries the money parts of one order as read-only doubles plus a list of the item prices; every
 * amount reads as 0.0 and the list as null until filled from outside.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The money breakdown of an order: item prices, coupon, fee, tip and refunds.
 */
public class AccountDetail implements Serializable {
    private double coupon;
    private double dwtip;
    private double fee;
    private double returnMoney;
    private double actualMoney;
    private double orderPrice;
    /**
     * getmPrices returns this list itself, not a copy.
     */
    private List<Price> mPrices;

    public double getCoupon() {
        return coupon;
    }

    public double getDwtip() {
        return dwtip;
    }

    public double getFee() {
        return fee;
    }

    public double getReturnMoney() {
        return returnMoney;
    }

    public double getActualMoney() {
        return actualMoney;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public List<Price> getmPrices() {
        return mPrices;
    }
}
