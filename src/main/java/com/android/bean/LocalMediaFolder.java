/*
 * Groups the device pictures of one folder: the LocalMedia list, its name, its path, the first
 * image path and an image count. imageNum is set separately from images, so the count and the list
 * size can differ unless both are set together. The list assigned to images must itself be
 * serializable for a folder to serialize.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of device pictures.
 */
public class LocalMediaFolder implements Serializable {
    private List<LocalMedia> images;
    private String firstImagePath;
    private String name;
    private int imageNum;
    private String path;

    public List<LocalMedia> getImages() {
        return images;
    }

    public void setImages(List<LocalMedia> images) {
        this.images = images;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
