/*
 * Holds one brand entry as five read-only strings: a link and its type, an image, a subject and a
 * title; any that were not filled read as null.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A brand entry of the Me page (indexEvent/all?type=brand).
 */
public class Brand implements Serializable {
    private String url;
    private String urlType;
    private String img;
    private String subject;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getImg() {
        return img;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }
}
