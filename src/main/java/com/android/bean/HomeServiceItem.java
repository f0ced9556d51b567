package com.android.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A recommended category of the home page with its price items.
 */
public class HomeServiceItem implements Serializable {
    private ArrayList<Price> items;
    private String categoryName;
    private String categoryId;

    public ArrayList<Price> getItems() {
        return items;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Two groups are the same when they are for the same category, so a reloaded list does not
     * add a category twice.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HomeServiceItem)) {
            return false;
        }
        return TextUtils.equals(categoryId, ((HomeServiceItem) o).categoryId);
    }

    @Override
    public int hashCode() {
        return categoryId == null ? 0 : categoryId.hashCode();
    }
}
