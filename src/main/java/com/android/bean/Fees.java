/*
 * Forms a three-level fee table. Fees has a name, a selected flag and groups of type FeesTags;
 * each group has a name and rows of type FeesTagsItem; each row has a name and a double amount.
 * Every field on every level has a setter, so the table can be built in code as well as read.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A fee table of a price: named groups of fee rows.
 */
public class Fees implements Serializable {
    private boolean selected;
    private String name;
    private ArrayList<FeesTags> parentTags;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<FeesTags> getParentTags() {
        return parentTags;
    }

    public void setParentTags(ArrayList<FeesTags> parentTags) {
        this.parentTags = parentTags;
    }

    /**
     * A named group of fee rows. tags stays null until set, so a new group has no rows list to add
     * to.
     */
    public static class FeesTags implements Serializable {
        private String name;
        private ArrayList<FeesTags.FeesTagsItem> tags;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<FeesTags.FeesTagsItem> getTags() {
            return tags;
        }

        public void setTags(ArrayList<FeesTags.FeesTagsItem> tags) {
            this.tags = tags;
        }

        /**
         * One fee row. bill is stored as given, and no total over the rows is kept anywhere in the
         * table.
         */
        public static class FeesTagsItem implements Serializable {
            private double bill;
            private String name;

            public double getBill() {
                return bill;
            }

            public void setBill(double bill) {
                this.bill = bill;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
