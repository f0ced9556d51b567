/*
 * Holds one status row. express links to an OrderExpressItem and stays null unless filled, so a
 * row without shipment data has no express object to read.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * One row of the order status timeline (order/buyer_by/{id}/track).
 */
public class OrderStatusItem implements Serializable {
    /**
     * ext is a String paired with the int extType. Nothing here checks that the two match.
     */
    private String ext;
    private int extType;
    private String buyerTitle;
    private long createtime;
    private int state;
    private OrderExpressItem express;
    private String note;

    public String getExt() {
        return ext;
    }

    public int getExtType() {
        return extType;
    }

    public String getBuyerTitle() {
        return buyerTitle;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getState() {
        return state;
    }

    public OrderExpressItem getExpress() {
        return express;
    }

    public String getNote() {
        return note;
    }
}
