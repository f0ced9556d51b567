package com.android.bean;

import java.io.Serializable;

/**
 * A tag shown on a technician in a list.
 */
public class TechListTag implements Serializable {
    private boolean red;
    private String name;

    public TechListTag() {
    }

    public TechListTag(String name, boolean red) {
        this.name = name;
        this.red = red;
    }

    public boolean isRed() {
        return red;
    }

    public String getName() {
        return name;
    }
}
