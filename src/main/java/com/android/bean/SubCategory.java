/*
 * Read-only pair of a price's name and id; with no setters, only deserialization fills them.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A price of a fee table.
 */
public class SubCategory implements Serializable {
    private String priceName;
    private String priceId;

    public String getPriceName() {
        return priceName;
    }

    public String getPriceId() {
        return priceId;
    }
}
