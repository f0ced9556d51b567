/*
 * Collects one shop's share of the cart: its id and name, fee and minimum-buy figures, a modify
 * time, and the prices chosen in it. Apart from the price list every field has a setter, so the
 * caller copies shop data in and then appends prices through getPrices.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One shop in the cart with its cart prices, built on the client from the shoppingcart reply.
 */
public class CartService implements Serializable {
    private String serviceId;
    /** Never null: the cart screen adds to it right after creating the shop. */
    private ArrayList<Price> prices = new ArrayList<>();
    /**
     * Doubles default to 0.0; the class itself never compares the summed prices with minBuyPrice
     * or adds fixFee.
     */
    private double minBuyPrice;
    private int isManyItems;
    private long modifyTime;
    private double fixFee;
    private double noFixFeePrice;
    private String serviceName;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Returns the live list, so adding to the result changes this shop's prices.
     */
    public ArrayList<Price> getPrices() {
        return prices;
    }

    public double getMinBuyPrice() {
        return minBuyPrice;
    }

    public void setMinBuyPrice(double minBuyPrice) {
        this.minBuyPrice = minBuyPrice;
    }

    public int getIsManyItems() {
        return isManyItems;
    }

    public void setIsManyItems(int isManyItems) {
        this.isManyItems = isManyItems;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public double getFixFee() {
        return fixFee;
    }

    public void setFixFee(double fixFee) {
        this.fixFee = fixFee;
    }

    public double getNoFixFeePrice() {
        return noFixFeePrice;
    }

    public void setNoFixFeePrice(double noFixFeePrice) {
        this.noFixFeePrice = noFixFeePrice;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
