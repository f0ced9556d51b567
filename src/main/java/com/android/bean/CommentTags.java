/*
 * Holds the review form data for one order as plain values that can only be read: a technician
 * flag, a list of per-technician rating entries, and price, service, technician and work photo
 * fields. No field has a setter, so each value comes from however the object is built and is then
 * only read.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What can be reviewed for an order: the item, the service and the technician ratings.
 */
public class CommentTags implements Serializable {
    private boolean techComment;
    /**
     * Stays null until filled, as does every object field of this class.
     */
    private ArrayList<TechRating> orderTechCommentViews;
    private String priceName;
    private int priceNum;
    private String serviceImg;
    private String serviceTitle;
    private String techLabel;
    private String techName;
    private String workPhoto;

    public boolean isTechComment() {
        return techComment;
    }

    public ArrayList<TechRating> getOrderTechCommentViews() {
        return orderTechCommentViews;
    }

    public String getPriceName() {
        return priceName;
    }

    public int getPriceNum() {
        return priceNum;
    }

    public String getServiceImg() {
        return serviceImg;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getTechLabel() {
        return techLabel;
    }

    public String getTechName() {
        return techName;
    }

    public String getWorkPhoto() {
        return workPhoto;
    }
}
