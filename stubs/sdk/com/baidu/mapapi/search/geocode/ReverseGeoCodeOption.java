// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Parameters of GeoCoder.reverseGeoCode.
 */
public class ReverseGeoCodeOption {

    LatLng location;
    int newVersion;
    int radius = 1000;

    /** The point to describe; required. */
    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** 1 asks for the newer place data. */
    public ReverseGeoCodeOption newVersion(int newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    /** Radius in metres for nearby places. */
    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }
}
