/*
 * Holds the full detail of one order, with far more fields than the list entry in Order. Values
 * arrive through deserialization or reflection. The only setters are for appointTime, tv,
 * delayTimeComment and grabOverTime, so these four are the fields callers can change afterwards.
 * The nested AppendOrder type is reused by four fields. The lists (items, appendItems, img,
 * optionalNote and the two action timelines) are returned as the very ArrayList held here, so a
 * caller that edits one edits these details.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The full order of order/{id}.
 */
public class OrderDetails implements Serializable {
    /**
     * Kept apart from appendItems, and nothing here merges the two, so code that wants every
     * priced line must read both lists, either of which may be null.
     */
    private ArrayList<Price> items;
    private String serviceId;
    private String orderId;
    private int techConfirmType;
    private long appointTime;
    /**
     * Replaced through setTv. Because OrderDetails is Serializable, Technician must be
     * Serializable too for serializing the details to succeed.
     */
    private Technician tv;
    /**
     * A String here, while Order keeps statusId as an int, so matching a detail to its list entry
     * by status needs a conversion.
     */
    private String statusId;
    private String serviceTitle;
    private double lat;
    private double lot;
    private String address;
    private double fixFee;
    private String city;
    private String serviceCategory;
    private String buyerPhone;
    private int needAppointTime;
    private String orderCategory;
    private String dstAddress;
    private String servImgUrl;
    private String street;
    private String contactPerson;
    private double dstLat;
    private double dstLot;
    private boolean quick;
    private String house;
    private String note;
    /**
     * appendOrder, allStatusAppendOrder, partReturnOrder and allStatusPartReturnOrder are four
     * independent AppendOrder references. Any of them may be null, and nothing here keeps them
     * consistent with each other.
     */
    private AppendOrder appendOrder;
    private String appointmentTips;
    private String categoryId;
    private double extraFee;
    private int onlinePay;
    private OrderPayment orderPayment;
    private int paid;
    private String userPhone;
    private long delayTimeComment;
    private AppendOrder allStatusPartReturnOrder;
    private String communityId;
    private String couponId;
    /**
     * Spelled all lower case, unlike createTime in Order, so a deserializer that maps keys by
     * field name fills it only when the source key uses this spelling.
     */
    private long createtime;
    private String dstPhone;
    private String dstStreet;
    private String extraFeeName;
    private int gender;
    private int grabOverTime;
    private long modifyTime;
    private double noFixFeePrice;
    private String noteImg;
    private ArrayList<String> optionalNote;
    private int orderType;
    private String sellerEaseMobId;
    private String sellerId;
    private String sellerPhone;
    private String serviceAddress;
    private int showNoteImg;
    private int techStatus;
    private String templateServiceId;
    private double vipBill;
    private boolean hasDstAddr;
    private double adjustmentAmount;
    private AppendOrder allStatusAppendOrder;
    private ArrayList<Price> appendItems;
    private String comment;
    /**
     * A String here, while Order keeps comment_bonus as a double, so arithmetic on it needs
     * parsing first.
     */
    private String comment_bonus;
    private double couponBill;
    private String dstCity;
    private String dstContactPerson;
    private ArrayList<Img> img;
    /**
     * orderActions and orderServiceActions are two separate timelines. Nothing here sorts them, so
     * each keeps the order its entries were read in.
     */
    private ArrayList<OrderAction> orderActions;
    private ArrayList<OrderAction> orderServiceActions;
    private String orderStatusTitle;
    private AppendOrder partReturnOrder;
    private String policyNo;
    private int serviceStatus;
    private double totalPrice;
    private String vipLabel;
    private String vipLogId;
    private boolean hasInsurance;
    private boolean needCompensate;
    private boolean serviceDatong;
    private boolean zhimaCredit;

    public ArrayList<Price> getItems() {
        return items;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getTechConfirmType() {
        return techConfirmType;
    }

    public long getAppointTime() {
        return appointTime;
    }

    /**
     * Overwrites the read value with no check or conversion, so the caller must pass a time in the
     * same unit the field was read in.
     */
    public void setAppointTime(long appointTime) {
        this.appointTime = appointTime;
    }

    public Technician getTv() {
        return tv;
    }

    /**
     * Replaces the technician reference. Passing null clears it, and later getTv calls then return
     * null.
     */
    public void setTv(Technician tv) {
        this.tv = tv;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public double getLat() {
        return lat;
    }

    public double getLot() {
        return lot;
    }

    public String getAddress() {
        return address;
    }

    public double getFixFee() {
        return fixFee;
    }

    public String getCity() {
        return city;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public int getNeedAppointTime() {
        return needAppointTime;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public String getDstAddress() {
        return dstAddress;
    }

    public String getServImgUrl() {
        return servImgUrl;
    }

    public String getStreet() {
        return street;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public double getDstLat() {
        return dstLat;
    }

    public double getDstLot() {
        return dstLot;
    }

    public boolean isQuick() {
        return quick;
    }

    public String getHouse() {
        return house;
    }

    public String getNote() {
        return note;
    }

    public AppendOrder getAppendOrder() {
        return appendOrder;
    }

    public String getAppointmentTips() {
        return appointmentTips;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public double getExtraFee() {
        return extraFee;
    }

    public int getOnlinePay() {
        return onlinePay;
    }

    public OrderPayment getOrderPayment() {
        return orderPayment;
    }

    public int getPaid() {
        return paid;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public long getDelayTimeComment() {
        return delayTimeComment;
    }

    /**
     * Stores the value as given. It is independent of the same-named field in Order, so changing
     * one does not change the other.
     */
    public void setDelayTimeComment(long delayTimeComment) {
        this.delayTimeComment = delayTimeComment;
    }

    public AppendOrder getAllStatusPartReturnOrder() {
        return allStatusPartReturnOrder;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCouponId() {
        return couponId;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getDstPhone() {
        return dstPhone;
    }

    public String getDstStreet() {
        return dstStreet;
    }

    public String getExtraFeeName() {
        return extraFeeName;
    }

    public int getGender() {
        return gender;
    }

    public int getGrabOverTime() {
        return grabOverTime;
    }

    /**
     * Stores the int as given, with no range check.
     */
    public void setGrabOverTime(int grabOverTime) {
        this.grabOverTime = grabOverTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public double getNoFixFeePrice() {
        return noFixFeePrice;
    }

    public String getNoteImg() {
        return noteImg;
    }

    public ArrayList<String> getOptionalNote() {
        return optionalNote;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getSellerEaseMobId() {
        return sellerEaseMobId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public String getServiceAddress() {
        return serviceAddress;
    }

    public int getShowNoteImg() {
        return showNoteImg;
    }

    public int getTechStatus() {
        return techStatus;
    }

    public String getTemplateServiceId() {
        return templateServiceId;
    }

    public double getVipBill() {
        return vipBill;
    }

    public boolean isHasDstAddr() {
        return hasDstAddr;
    }

    public double getAdjustmentAmount() {
        return adjustmentAmount;
    }

    public AppendOrder getAllStatusAppendOrder() {
        return allStatusAppendOrder;
    }

    public ArrayList<Price> getAppendItems() {
        return appendItems;
    }

    public String getComment() {
        return comment;
    }

    public String getComment_bonus() {
        return comment_bonus;
    }

    public double getCouponBill() {
        return couponBill;
    }

    public String getDstCity() {
        return dstCity;
    }

    public String getDstContactPerson() {
        return dstContactPerson;
    }

    public ArrayList<Img> getImg() {
        return img;
    }

    public ArrayList<OrderAction> getOrderActions() {
        return orderActions;
    }

    public ArrayList<OrderAction> getOrderServiceActions() {
        return orderServiceActions;
    }

    public String getOrderStatusTitle() {
        return orderStatusTitle;
    }

    public AppendOrder getPartReturnOrder() {
        return partReturnOrder;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getVipLabel() {
        return vipLabel;
    }

    public String getVipLogId() {
        return vipLogId;
    }

    public boolean isHasInsurance() {
        return hasInsurance;
    }

    public boolean isNeedCompensate() {
        return needCompensate;
    }

    public boolean isServiceDatong() {
        return serviceDatong;
    }

    public boolean isZhimaCredit() {
        return zhimaCredit;
    }

    /**
     * Static, so an instance holds no reference to an OrderDetails and can be serialized on its
     * own. It has no setters, so its bill figures and states stay as read.
     */
    public static class AppendOrder implements Serializable {
        /**
         * bill, itemsBill, extraFee and tariffBill are separate doubles. Nothing here sums them or
         * checks that they agree.
         */
        private double bill;
        private int breakAppointment;
        private double extraFee;
        private String note;
        private String status;
        private double itemsBill;
        private String refundReasons;
        private String tariff;
        private double tariffBill;
        private String techState;

        public double getBill() {
            return bill;
        }

        public int getBreakAppointment() {
            return breakAppointment;
        }

        public double getExtraFee() {
            return extraFee;
        }

        public String getNote() {
            return note;
        }

        public String getStatus() {
            return status;
        }

        public double getItemsBill() {
            return itemsBill;
        }

        public String getRefundReasons() {
            return refundReasons;
        }

        public String getTariff() {
            return tariff;
        }

        public double getTariffBill() {
            return tariffBill;
        }

        public String getTechState() {
            return techState;
        }
    }
}
