/*
 * Holds one media item of a photo or video list, either parsed from the server or built by the app
 * through its constructors; setters let callers change most fields later, such as the mute flag
 * and myType.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * One item of a photo/video list. mediaType 1 is a video (url plays, img is its cover), 2 a live
 * video, anything else a picture shown from img.
 */
public class Video implements Serializable {
    private int mediaType;
    private String img;
    private String url;
    private String uploadTime;
    private int score;
    private String headFramePhoto;
    private int myType;
    private String id;
    /**
     * False until setVolumeMute is called.
     */
    private boolean volumeMute;

    public Video() {
    }

    /**
     * Builds a playable item from a url and a cover img; pass the mediaType the item should be
     * shown as.
     */
    public Video(String url, String img, int mediaType) {
        this.url = url;
        this.img = img;
        this.mediaType = mediaType;
    }

    /**
     * Image-only item: mediaType stays 0 and url null, so the item falls into the picture case.
     */
    public Video(String img) {
        this.img = img;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * headFramePhoto has no setter, so only deserialization fills it.
     */
    public String getHeadFramePhoto() {
        return headFramePhoto;
    }

    public int getMyType() {
        return myType;
    }

    public void setMyType(int myType) {
        this.myType = myType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isVolumeMute() {
        return volumeMute;
    }

    public void setVolumeMute(boolean volumeMute) {
        this.volumeMute = volumeMute;
    }
}
