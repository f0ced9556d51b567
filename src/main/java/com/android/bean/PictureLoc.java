package com.android.bean;

import java.io.Serializable;

/**
 * A region found in a searched picture: its place in the picture and its image.
 */
public class PictureLoc implements Serializable {
    private String base64;
    private int x;
    private int y;
    private int height;
    private int width;

    public String getBase64() {
        return base64;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
