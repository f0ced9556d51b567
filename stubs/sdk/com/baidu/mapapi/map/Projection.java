// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts between points of the map and pixels of its view, for the camera at the time the
 * projection was taken. Web-Mercator: at zoom z the world is 256 * 2^z pixels wide.
 */
public final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final double worldSize;
    private final double centerWorldX;
    private final double centerWorldY;
    private final double centerScreenX;
    private final double centerScreenY;

    Projection(MapStatus status, int width, int height, int paddingLeft, int paddingTop,
               int paddingRight, int paddingBottom) {
        this.worldSize = 256.0 * Math.pow(2, status.zoom);
        this.centerWorldX = worldX(status.target.longitude);
        this.centerWorldY = worldY(status.target.latitude);
        this.centerScreenX = paddingLeft + (width - paddingLeft - paddingRight) / 2.0;
        this.centerScreenY = paddingTop + (height - paddingTop - paddingBottom) / 2.0;
    }

    /** The pixel of the view where the point is drawn (may lie outside the view). */
    public Point toScreenLocation(LatLng latLng) {
        double x = centerScreenX + worldX(latLng.longitude) - centerWorldX;
        double y = centerScreenY + worldY(latLng.latitude) - centerWorldY;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** The point of the map drawn at the pixel of the view. */
    public LatLng fromScreenLocation(Point point) {
        double x = centerWorldX + point.x - centerScreenX;
        double y = centerWorldY + point.y - centerScreenY;
        double lng = x / worldSize * 360.0 - 180.0;
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        double n = Math.PI * (1 - 2 * y / worldSize);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat)), lng);
    }

    private double worldX(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double worldY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
