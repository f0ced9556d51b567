/*
 * Describes one coupon: face value, minimum spend, validity times, status flags and the services
 * or prices it applies to. Amounts are doubles and times are longs, stored as given with no
 * conversion or checks. Most values are read-only. Setters exist for id, priceId and serviceIds,
 * and for the flags disabled, linqu, maunal, showShare, willExpire, canGave and firstDisabled.
 * ItemEntry is the element type of services and carries only an id.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coupon of the user or of a coupon centre.
 */
public class Coupon implements Serializable {
    /**
     * bill and minBill are separate amounts, and nothing in this class compares them.
     */
    private double bill;
    /**
     * id, couponId and couponAllocId are three distinct string fields, and only id can be changed
     * here.
     */
    private String id;
    private String name;
    private String type;
    private String note;
    private double minBill;
    private String priceId;
    private boolean disabled;
    private boolean linqu;
    private boolean used;
    private boolean expired;
    private double linquRatio;
    private String serviceTitle;
    private String categoryName;
    private boolean canLinqu;
    private String couponId;
    /**
     * startTime, endTime and expiredTime are longs kept as received. No unit conversion or
     * ordering between them is enforced.
     */
    private long endTime;
    /**
     * serviceIds holds plain id strings, while services holds ItemEntry objects that each wrap one
     * id. The two lists are not kept in step.
     */
    private ArrayList<String> serviceIds;
    private String status;
    private String couponAllocId;
    private int minLinquLevel;
    private String promotionType;
    private ArrayList<ItemEntry> services;
    private long startTime;
    private boolean maunal;
    private boolean showShare;
    private boolean vipCoupon;
    private boolean willExpire;
    /**
     * canGave is an int rather than a boolean, so whatever number is set is kept as given and not
     * reduced to two states.
     */
    private int canGave;
    private long expiredTime;
    private boolean firstDisabled;
    private boolean market;

    public double getBill() {
        return bill;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public double getMinBill() {
        return minBill;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isLinqu() {
        return linqu;
    }

    public void setLinqu(boolean linqu) {
        this.linqu = linqu;
    }

    public boolean isUsed() {
        return used;
    }

    public boolean isExpired() {
        return expired;
    }

    public double getLinquRatio() {
        return linquRatio;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isCanLinqu() {
        return canLinqu;
    }

    public String getCouponId() {
        return couponId;
    }

    public long getEndTime() {
        return endTime;
    }

    public ArrayList<String> getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(ArrayList<String> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public String getStatus() {
        return status;
    }

    public String getCouponAllocId() {
        return couponAllocId;
    }

    public int getMinLinquLevel() {
        return minLinquLevel;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public ArrayList<ItemEntry> getServices() {
        return services;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isMaunal() {
        return maunal;
    }

    public void setMaunal(boolean maunal) {
        this.maunal = maunal;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isVipCoupon() {
        return vipCoupon;
    }

    public boolean isWillExpire() {
        return willExpire;
    }

    public void setWillExpire(boolean willExpire) {
        this.willExpire = willExpire;
    }

    public int getCanGave() {
        return canGave;
    }

    public void setCanGave(int canGave) {
        this.canGave = canGave;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public boolean isFirstDisabled() {
        return firstDisabled;
    }

    public void setFirstDisabled(boolean firstDisabled) {
        this.firstDisabled = firstDisabled;
    }

    public boolean isMarket() {
        return market;
    }

    /**
     * The element type of services. It must stay Serializable so that a Coupon with a filled
     * services list can be serialized.
     */
    public static class ItemEntry implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
