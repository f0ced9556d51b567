/*
 * A read-only photo or video entry. Six fields are Strings and score is an int, and none has a
 * setter. uploadTime is kept as a String rather than a long, so comparing times needs parsing.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A photo or video of a technician.
 */
public class Photo implements Serializable {
    private String img;
    private int score;
    private String mediaType;
    private String preview;
    private String id;
    private String type;
    private String uploadTime;

    public String getImg() {
        return img;
    }

    public int getScore() {
        return score;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPreview() {
        return preview;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUploadTime() {
        return uploadTime;
    }
}
