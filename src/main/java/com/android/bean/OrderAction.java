/*
 * A read-only timeline step: no setter or constructor assigns actionTime, status or statusId, so
 * only deserialization or reflection fills them.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * One step of an order timeline.
 */
public class OrderAction implements Serializable {
    private long actionTime;
    private int status;
    private String statusId;

    public long getActionTime() {
        return actionTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusId() {
        return statusId;
    }
}
