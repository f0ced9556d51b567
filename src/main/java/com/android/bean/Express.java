/*
 * Holds a parcel record for express tracking: carrier name and code, tracking code, order id,
 * state, a logo and the list of trace points. The shipper and express codes have setters, while
 * orderId, state and the traces are read-only here.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tracked parcel of the express search.
 */
public class Express implements Serializable {
    private String shipperName;
    private String expressCode;
    private String orderId;
    private String shipperCode;
    private String state;
    /**
     * Uses OrderExpressItem.TracesEntity as its element type, so both types share one trace shape.
     * That type must be Serializable for this list to serialize.
     */
    private ArrayList<OrderExpressItem.TracesEntity> tracesBean;
    private String logo;

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public String getState() {
        return state;
    }

    public ArrayList<OrderExpressItem.TracesEntity> getTracesBean() {
        return tracesBean;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
