/*
 * Forms a two-level category tree. Each category has an id, a name, a check flag and a list of
 * SubCategory entries, and each entry has its own id, name and check flag. The flags on the two
 * levels are independent, so setting one never changes the other.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category of a supermarket with its sub categories.
 */
public class GoodsCategory implements Serializable {
    private List<SubCategory> sub;
    private boolean check;
    private String id;
    private String name;

    public List<SubCategory> getSub() {
        return sub;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Kept Serializable so that a category together with its sub list can be serialized.
     */
    public static class SubCategory implements Serializable {
        private String id;
        private boolean check;
        private String name;

        public String getId() {
            return id;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getName() {
            return name;
        }
    }
}
