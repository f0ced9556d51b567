package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city of the city list; cities are grouped by sortKey.
 */
public class City implements Serializable {
    private String sortKey;
    private String name;
    private String county;
    private String city;
    private ArrayList<City> hotCity;
    private int isSelf;
    private double lat;
    private double lng;
    private String province;

    public City() {
    }

    /**
     * Used for the header rows of the city list (the located city, the hot-city row), which carry a
     * section key, a name and the coordinates instead of server data.
     */
    public City(String sortKey, String name, double lat, double lng) {
        this.sortKey = sortKey;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getName() {
        return name;
    }

    public String getCounty() {
        return county;
    }

    public String getCity() {
        return city;
    }

    public ArrayList<City> getHotCity() {
        return hotCity;
    }

    public void setHotCity(ArrayList<City> hotCity) {
        this.hotCity = hotCity;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getProvince() {
        return province;
    }
}
