/*
 * Holds one category tab: an id, a name and a leftSelected flag, all settable.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A category tab of category/withtags.
 */
public class CategoryTags implements Serializable {
    private String id;
    private String name;
    /**
     * False by default; the class does not clear other tabs when one is set, so any rule of a
     * single selected tab is up to its callers.
     */
    private boolean leftSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isLeftSelected() {
        return leftSelected;
    }

    public void setLeftSelected(boolean leftSelected) {
        this.leftSelected = leftSelected;
    }
}
