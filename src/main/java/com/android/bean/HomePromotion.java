/*
 * Holds one home-page promotion block: a link given by url and urlType, a title, a subject with
 * its background and font colours, an image, a showPrice flag, and a list of ContentEntity
 * entries, each an image with two price strings. Only url and showPrice have setters; the rest is
 * read-only.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A promotion block of the home page (indexEvent/all).
 */
public class HomePromotion implements Serializable {
    private String url;
    private ArrayList<ContentEntity> content;
    private String subject;
    private String title;
    private String urlType;
    private boolean showPrice;
    private String img;
    /**
     * The colours are kept as strings exactly as received, and nothing in this class parses them.
     */
    private String subjectBackColor;
    private String subjectFontColor;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<ContentEntity> getContent() {
        return content;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlType() {
        return urlType;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public String getImg() {
        return img;
    }

    public String getSubjectBackColor() {
        return subjectBackColor;
    }

    public String getSubjectFontColor() {
        return subjectFontColor;
    }

    public static class ContentEntity implements Serializable {
        private String img;
        private String price;
        private String aPrice;

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        /**
         * The getter for aPrice is named getaPrice, with a lower-case a that follows the field
         * name.
         */
        public String getaPrice() {
            return aPrice;
        }
    }
}
