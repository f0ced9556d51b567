/*
 * An image reference with int width and height, plus img, url and type strings, all read-only.
 * Width and height are 0 when they were never filled.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * An image with its size.
 */
public class Img implements Serializable {
    private String img;
    private int height;
    private String url;
    private int width;
    private String type;

    public String getImg() {
        return img;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public String getType() {
        return type;
    }
}
