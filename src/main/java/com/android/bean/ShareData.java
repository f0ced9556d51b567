/*
 * Carries what a share shows. The four-argument constructor fills title, content, imgUrl and url,
 * while the no-argument one leaves every field null or 0. Setters exist only for imgUrl, type,
 * index and imgResId, so the width, height and qr size and position floats stay 0 unless
 * deserialization fills them.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * What a share shows: title, content, image and link.
 */
public class ShareData implements Serializable {
    private String imgUrl;
    private String type;
    private String content;
    private String url;
    private String title;
    private String iconUrl;
    private int index;
    private float qrHeight;
    private float qrWidth;
    private float height;
    /**
     * Kept next to imgUrl. Both can be set at once, and nothing here chooses between them.
     */
    private int imgResId;
    private float qrLeft;
    private float qrTop;
    private float width;

    public ShareData() {
    }

    /**
     * All four parameters are Strings, so swapping title and content, or imgUrl and url, still
     * compiles. Arguments must follow this order.
     */
    public ShareData(String title, String content, String imgUrl, String url) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getQrHeight() {
        return qrHeight;
    }

    public float getQrWidth() {
        return qrWidth;
    }

    public float getHeight() {
        return height;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public float getQrLeft() {
        return qrLeft;
    }

    public float getQrTop() {
        return qrTop;
    }

    public float getWidth() {
        return width;
    }
}
