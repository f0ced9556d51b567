package com.android.bean;

import java.io.File;
import java.io.Serializable;

/**
 * A picture on the device.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String dirName;
    /** Last-modified time of the file in ms, used to sort newest first. */
    private long lastUpdateAt;

    public LocalMedia(String path) {
        this.path = path;
        if (path != null) {
            this.lastUpdateAt = new File(path).lastModified();
        }
    }

    public String getPath() {
        return path;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public long getLastUpdateAt() {
        return lastUpdateAt;
    }
}
