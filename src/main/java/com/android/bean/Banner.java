package com.android.bean;

import java.io.Serializable;

/**
 * A banner of the home, me or search page; type says what a tap opens and target where.
 */
public class Banner implements Serializable {
    private String type;
    private String imgUrl;
    private String target;

    public String getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
