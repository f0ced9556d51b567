/*
 * Holds one extra charge: its amount, name, a distance and a note, serializable with a fixed
 * serialVersionUID so older streams stay readable after compatible changes.
 */
package com.android.bean;

import java.io.Serializable;

public class ExtraFee implements Serializable {
    private static final long serialVersionUID = 3329911479751071303L;
    private double extraFeeBill;
    private String extraFeeName;
    /**
     * Stored as a whole number; the class sets no unit or range.
     */
    private int distance;
    private String note;

    public double getExtraFeeBill() {
        return extraFeeBill;
    }

    public void setExtraFeeBill(double extraFeeBill) {
        this.extraFeeBill = extraFeeBill;
    }

    public int getDistance() {
        return this.distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getExtraFeeName() {
        return this.extraFeeName;
    }

    public void setExtraFeeName(String extraFeeName) {
        this.extraFeeName = extraFeeName;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
