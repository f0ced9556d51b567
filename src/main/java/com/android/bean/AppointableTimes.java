/*
 * Models one bookable day: its date as a long, the same day as text, a day-wide busy flag and the
 * list of time slots, each slot with its own busy flag and two int markers.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One bookable day of appointable_times with its time slots.
 */
public class AppointableTimes implements Serializable {
    private long date;
    private ArrayList<MyTimes> times;
    private String strDate;
    /**
     * The day flag and each slot's flag are separate fields; nothing here derives one from the
     * other.
     */
    private boolean busy;

    public long getDate() {
        return date;
    }

    public ArrayList<MyTimes> getTimes() {
        return times;
    }

    public String getStrDate() {
        return strDate;
    }

    public boolean isBusy() {
        return busy;
    }

    public static class MyTimes implements Serializable {
        private String time;
        private boolean busy;
        private int isAppointment;
        private int isNightFeeTime;

        public String getTime() {
            return time;
        }

        public boolean isBusy() {
            return busy;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public int getIsNightFeeTime() {
            return isNightFeeTime;
        }
    }
}
