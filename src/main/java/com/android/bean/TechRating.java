/*
 * One rating row: name, text and data are read-only, and score alone can be changed, through
 * setScore.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One rating of a technician in the review form.
 */
public class TechRating implements Serializable {
    private float score;
    private HashMap<String,String> data;
    private String name;
    private String text;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    /**
     * Returns the stored map itself, so a caller's changes show on this rating.
     */
    public HashMap<String,String> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
