/*
 * Holds one order as read from a list of orders. No constructor assigns its fields and only
 * delayTimeComment has a setter, so values arrive through deserialization or reflection. It refers
 * to Service1, OrderPayment, Price and Category objects, so Java serialization of an Order writes
 * that whole object graph, and each of those types must also be Serializable for it to succeed.
 * Primitive fields that are never filled stay 0, 0.0 or false, so a missing value reads the same
 * as a real zero.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the order list (orders/buyer_by).
 */
public class Order implements Serializable {
    /**
     * Null unless the source data fills it, since nothing here assigns a default, so callers must
     * check before reading the shop.
     */
    private Service1 service;
    private String orderId;
    private OrderPayment orderPayment;
    private int statusId;
    private long appointTime;
    private double fixFee;
    /**
     * Declared as List, while OrderDetails keeps its items as an ArrayList. getItems hands out
     * this same list, so any change a caller makes to it shows through every later call.
     */
    private List<Price> items;
    private long createTime;
    private String address;
    private String buyerPhone;
    /**
     * A double here, while OrderDetails keeps a field of the same name as a String, so moving the
     * value between the two classes needs a conversion.
     */
    private double comment_bonus;
    private double coupon;
    private String dstAddress;
    private int techConfirmType;
    private String technicianName;
    private double totalPrice;
    private Category category;
    private String city;
    private long delayTimeComment;
    private String dwid;
    private String orderCategory;
    private String servImgUrl;
    private int serviceTechConfirmType;
    private String technicianHeadPhoto;
    private boolean needCompensate;
    private boolean quick;
    private boolean zhimaCredit;
    private String contactPerson;
    private String couponId;
    private String dstCity;
    /**
     * dstLat/dstLot and lat/lot are doubles that read 0.0, 0.0 when unset, which is also a valid
     * point, so "no location" cannot be told from the coordinates alone.
     */
    private double dstLat;
    private double dstLot;
    private String dstPhone;
    private String dstStreet;
    private double lat;
    private double lot;
    private double noFixFeePrice;
    private int orderType;
    private int paid;
    private String statusDesc;
    private String street;
    private String technicianTags;
    private String vipLogId;

    public Service1 getService() {
        return service;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderPayment getOrderPayment() {
        return orderPayment;
    }

    public int getStatusId() {
        return statusId;
    }

    public long getAppointTime() {
        return appointTime;
    }

    public double getFixFee() {
        return fixFee;
    }

    public List<Price> getItems() {
        return items;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAddress() {
        return address;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public double getComment_bonus() {
        return comment_bonus;
    }

    public double getCoupon() {
        return coupon;
    }

    public String getDstAddress() {
        return dstAddress;
    }

    public int getTechConfirmType() {
        return techConfirmType;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public Category getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public long getDelayTimeComment() {
        return delayTimeComment;
    }

    /**
     * The only setter of the class, so delayTimeComment is the one field a caller can change after
     * the order is read. The value is stored as given, with no check.
     */
    public void setDelayTimeComment(long delayTimeComment) {
        this.delayTimeComment = delayTimeComment;
    }

    public String getDwid() {
        return dwid;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public String getServImgUrl() {
        return servImgUrl;
    }

    public int getServiceTechConfirmType() {
        return serviceTechConfirmType;
    }

    public String getTechnicianHeadPhoto() {
        return technicianHeadPhoto;
    }

    public boolean isNeedCompensate() {
        return needCompensate;
    }

    public boolean isQuick() {
        return quick;
    }

    public boolean isZhimaCredit() {
        return zhimaCredit;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDstCity() {
        return dstCity;
    }

    public double getDstLat() {
        return dstLat;
    }

    public double getDstLot() {
        return dstLot;
    }

    public String getDstPhone() {
        return dstPhone;
    }

    public String getDstStreet() {
        return dstStreet;
    }

    public double getLat() {
        return lat;
    }

    public double getLot() {
        return lot;
    }

    public double getNoFixFeePrice() {
        return noFixFeePrice;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPaid() {
        return paid;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStreet() {
        return street;
    }

    public String getTechnicianTags() {
        return technicianTags;
    }

    public String getVipLogId() {
        return vipLogId;
    }
}
