/*
 * Holds one price entry of an activity page as plain fields with getters only, so nothing in the
 * class sets them after construction. An instance starts with zeros, nulls and false, and its
 * fields can be filled only from outside, for example by reflection or by Java deserialization,
 * which Serializable allows for the nested promotion entries too.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A price item shown on an activity page (activity centre).
 */
public class AcPrice implements Serializable {
    private double purchase_price;
    private String img_url;
    private double appointmentMinBill;
    private String name;
    private String notice;
    private String price_unit;
    /**
     * The getter hands back this list itself, not a copy, so changes made by a caller show up
     * here; it stays null if never filled.
     */
    private List<PromotionListBean> promotionList;
    private String service_title;
    private int supportAppointment;
    private String title;
    private String type;
    private String id;

    public double getPurchase_price() {
        return purchase_price;
    }

    public String getImg_url() {
        return img_url;
    }

    public double getAppointmentMinBill() {
        return appointmentMinBill;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public List<PromotionListBean> getPromotionList() {
        return promotionList;
    }

    public String getService_title() {
        return service_title;
    }

    public int getSupportAppointment() {
        return supportAppointment;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public static class PromotionListBean implements Serializable {
        private String promotion;

        public String getPromotion() {
            return promotion;
        }
    }
}
