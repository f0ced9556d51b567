package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An express company; shippers are grouped by sortKey.
 */
public class Shipper implements Serializable {
    private String shipperName;
    private String sortKey;
    private ArrayList<Shipper> hotShipper;
    private String logo;
    private String shipperCode;

    public Shipper() {
    }

    /**
     * Used for the section rows of the shipper list (e.g. the hot-shipper row), keyed by sortKey.
     */
    public Shipper(String sortKey, String shipperName) {
        this.sortKey = sortKey;
        this.shipperName = shipperName;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public ArrayList<Shipper> getHotShipper() {
        return hotShipper;
    }

    /**
     * Kept as a copy in an ArrayList, which is what the list adapter reads back.
     */
    public void setHotShipper(List<Shipper> hotShipper) {
        this.hotShipper = hotShipper == null ? null : new ArrayList<>(hotShipper);
    }

    public String getLogo() {
        return logo;
    }

    public String getShipperCode() {
        return shipperCode;
    }
}
