// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts a coordinate of another system to the map's own (BD-09) system.
 * Usage: new CoordinateConverter().from(CoordType.COMMON).coord(latLng).convert().
 */
public class CoordinateConverter {

    /** Source coordinate systems. COMMON is the national GCJ-02 system used by most services. */
    public enum CoordType {
        COMMON
    }

    private CoordType from = CoordType.COMMON;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    /**
     * Returns the converted point, or null when no coordinate was given. GCJ-02 to BD-09 is the
     * published offset: a small rotation and scale around the origin plus a fixed shift.
     */
    public LatLng convert() {
        if (coord == null) {
            return null;
        }
        if (from != CoordType.COMMON) {
            return coord;
        }
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = coord.longitude;
        double y = coord.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
