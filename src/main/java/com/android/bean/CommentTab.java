package com.android.bean;

import java.io.Serializable;

/**
 * A filter tab of a comment list: its title, the filter value sent and the count shown.
 */
public class CommentTab implements Serializable {
    private String filter;
    private String count;
    private String name;

    /**
     * name is the tab title, filter the value sent as the comments filter.
     */
    public CommentTab(String name, String filter) {
        this.name = name;
        this.filter = filter;
    }

    public CommentTab(String name, String count, String filter) {
        this.name = name;
        this.count = count;
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }
}
