/*
 * Holds a service community and its booking limits as server data. Only the community can be
 * replaced after loading; the lead time, available days, start and end times and vacation bounds
 * have getters only.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * The current service location (community) and its booking limits.
 */
public class SupermarketInfo implements Serializable {
    private Community community;
    private double aheadHours;
    private String availableDays;
    private String endTime;
    private long endVacationTime;
    private String startTime;
    private long startVacationTime;

    public Community getCommunity() {
        return community;
    }

    /**
     * Swaps the community alone; the booking limits stay those of the loaded data.
     */
    public void setCommunity(Community community) {
        this.community = community;
    }

    public double getAheadHours() {
        return aheadHours;
    }

    public String getAvailableDays() {
        return availableDays;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getEndVacationTime() {
        return endVacationTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getStartVacationTime() {
        return startVacationTime;
    }
}
