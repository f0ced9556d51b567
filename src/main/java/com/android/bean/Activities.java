/*
 * Describes one activity page: colours, images and title as strings, a display type number, and
 * three lists of coupons, prices and services. All fields are read-only through getters.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An activity page: its look and the coupons, prices and services it lists.
 */
public class Activities implements Serializable {
    private String activity_color;
    private String activity_item_type;
    private String activity_desc_img;
    private String activity_logo;
    private String activity_title;
    private List<Coupon> coupons;
    private int displayType;
    /**
     * Prices and services share the AcPrice type, so the same item code can show either list; each
     * getter returns its list itself and may return null.
     */
    private List<AcPrice> prices;
    private List<AcPrice> services;

    public String getActivity_color() {
        return activity_color;
    }

    public String getActivity_item_type() {
        return activity_item_type;
    }

    public String getActivity_desc_img() {
        return activity_desc_img;
    }

    public String getActivity_logo() {
        return activity_logo;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public int getDisplayType() {
        return displayType;
    }

    public List<AcPrice> getPrices() {
        return prices;
    }

    public List<AcPrice> getServices() {
        return services;
    }
}
