package com.android.bean;

import java.io.Serializable;

/**
 * A picture of a user profile.
 */
public class Picture implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
