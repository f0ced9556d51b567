/*
 * One selectable price option: id, name, price and service time as strings, plus a checked flag,
 * which is the only field with a setter. Because price is a string, any sum or comparison needs
 * parsing first.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A price option of the technician filter.
 */
public class FilterPrice implements Serializable {
    private boolean checked;
    private String id;
    private String name;
    private String price;
    private String serviceTime;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getServiceTime() {
        return serviceTime;
    }
}
