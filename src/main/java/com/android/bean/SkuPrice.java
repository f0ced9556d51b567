/*
 * Read-only holder of one SKU: its name, unit, source price and VIP price. With no setters and no
 * constructor arguments, only reflection-based deserialization fills its fields.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * One SKU of a price item.
 */
public class SkuPrice implements Serializable {
    private String name;
    private double sourcePrice;
    private String unit;
    private double vipPrice;

    public String getName() {
        return name;
    }

    public double getSourcePrice() {
        return sourcePrice;
    }

    public String getUnit() {
        return unit;
    }

    public double getVipPrice() {
        return vipPrice;
    }
}
