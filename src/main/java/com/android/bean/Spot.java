package com.android.bean;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import java.io.Serializable;

/**
 * A pick-up spot of the taxi map with the label placement state.
 */
public class Spot implements Serializable {
    /** Screen position of the spot, set on each label pass; never read from the server. */
    private transient Point point;
    private int direction;
    private String name;
    private LatLonBean latLon;
    private String address;
    private String hint;
    private boolean hide;
    private int distance;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    public LatLonBean getLatLon() {
        return latLon;
    }

    public String getAddress() {
        return address;
    }

    public String getHint() {
        return hint;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    /**
     * Bounds of the name drawn with the given paint, used to keep the map labels from overlapping.
     */
    public Rect getBounds(TextPaint paint) {
        Rect rect = new Rect();
        if (name != null) {
            paint.getTextBounds(name, 0, name.length(), rect);
        }
        return rect;
    }

    public int getDistance() {
        return distance;
    }

    public static class LatLonBean implements Serializable {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
