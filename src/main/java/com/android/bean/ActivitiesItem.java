/*
 * Describes one grid cell of an activity page as a mutable holder whose fields all have setters,
 * so a caller can build a cell step by step. Each cell pairs layout numbers (span size, four
 * paddings, width and height) with the page colour and item type and with its content: a price, a
 * coupon or a picture URL. Nothing in the class limits a cell to one kind of content.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * One cell of the activity page grid, built on the client from Activities.
 */
public class ActivitiesItem implements Serializable {
    /**
     * Price, coupon and activity_pic can all be set at once and the class does not check which one
     * a cell uses, so code that reads a cell has to tell them apart itself, for instance by
     * testing for null.
     */
    private AcPrice price;
    private String activity_color;
    private String activity_item_type;
    /**
     * Int layout values default to 0 when never set; the class does not check them for negative
     * numbers.
     */
    private int spanSize;
    private int paddingBottom;
    private int paddingEnd;
    private int paddingStart;
    private int paddingTop;
    private Coupon coupon;
    private int span;
    private String activity_pic;
    private int height;
    private int width;

    public AcPrice getPrice() {
        return price;
    }

    public void setPrice(AcPrice price) {
        this.price = price;
    }

    public String getActivity_color() {
        return activity_color;
    }

    public void setActivity_color(String activity_color) {
        this.activity_color = activity_color;
    }

    public String getActivity_item_type() {
        return activity_item_type;
    }

    public void setActivity_item_type(String activity_item_type) {
        this.activity_item_type = activity_item_type;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public String getActivity_pic() {
        return activity_pic;
    }

    public void setActivity_pic(String activity_pic) {
        this.activity_pic = activity_pic;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
