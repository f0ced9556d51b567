package com.android.bean;

import java.io.Serializable;

/**
 * A service address, filled from an order and handed to the service-times lookup, which reads
 * it back through the getters.
 */
public class Address implements Serializable {
    private String addr;
    private String city;
    private String doorNum;
    private double lat;
    private double lot;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLot() {
        return lot;
    }

    public void setLot(double lot) {
        this.lot = lot;
    }
}
