/*
 * Holds one shipment tracking record: carrier fields plus a list of stops, each a station with its
 * time. Nothing sorts traces, so the stops keep the order they were read in, and getTraces returns
 * the held list itself.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The express tracking of an order with its trace.
 */
public class OrderExpressItem implements Serializable {
    private String state;
    private ArrayList<TracesEntity> traces;
    private String expressCode;
    private String shipper;
    private String logo;

    public String getState() {
        return state;
    }

    public ArrayList<TracesEntity> getTraces() {
        return traces;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getShipper() {
        return shipper;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Static, so each stop carries no link to its OrderExpressItem.
     */
    public static class TracesEntity implements Serializable {
        private String station;
        private long createtime;

        public String getStation() {
            return station;
        }

        public long getCreatetime() {
            return createtime;
        }
    }
}
