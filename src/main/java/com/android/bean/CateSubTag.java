package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of secondary tags of a category.
 */
public class CateSubTag implements Serializable {
    private ArrayList<String> tags;
    private String group;

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getGroup() {
        return group;
    }
}
