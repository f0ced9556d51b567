package com.android.bean;

import java.io.Serializable;

/**
 * A sub category of a shop with its number of prices.
 */
public class SubCategories implements Serializable {
    private String name;
    private String id;
    private int priceNum;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getPriceNum() {
        return priceNum;
    }
}
