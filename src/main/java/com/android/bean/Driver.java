/*
 * Holds one driver's map position: latitude and longitude as doubles, which have setters, and a
 * float bearing that has only a getter. No value is checked for range.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A driver position on the taxi map.
 */
public class Driver implements Serializable {
    private float bearing;
    private double latitude;
    private double longitude;

    public float getBearing() {
        return bearing;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
